/*
 * Collects a login name and an image captcha and checks both locally. It then chains two server
 * calls: the captcha check and, only if that succeeds, a lookup of whether the account has a bound
 * phone. initView wires the captcha image and the next button and fetches the first captcha. Each
 * tap on the image fetches a new captcha and replaces captchaUuid, which the check must send
 * together with the typed code. OneStepCallback receives the login name and phone only when the
 * lookup reports a bound phone; otherwise a warning toast ends the step.
 */
package com.selsavan.app.loginregiste.fragment;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.hybrid.ui.models.CommonValModel;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.models.BindingPhoneOrEmail;
import com.selsavan.app.models.BitmapVerifyModels;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;

import app.callback.NetCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.databinding2.ForgotOneFragmentBinding;
import toast.ToastUtil;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ForgetOneFragment extends BaseFragment<ForgotOneFragmentBinding> implements View.OnClickListener {



    /**
     * Uuid of the most recently loaded captcha; null until the first captcha response arrives, and
     * overwritten on every reload.
     */
    private String captchaUuid;
    OneStepCallback callback;
    private String extraValue;
    /**
     * Written by submitForm and read later in checkBoundPhone, so the lookup uses the name as it
     * stood when the user tapped next.
     */
    String userName;

    public static ForgetOneFragment newInstance() {
        return new ForgetOneFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_one;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ViewUtils.setClickListeners(this, binding.imgVerify, binding.tvNext);
        // Fetching here puts a captcha on screen as soon as the view is built, before any tap.
        loadCaptcha();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_verify:
                loadCaptcha();
                break;
            case R.id.tvNext:
               UiUtils.hideKeyboardDelayed(getContext());
                submitForm();
                break;
            default:
                break;
        }
    }

    private void submitForm() {
        // Trimmed and lower-cased before the length check. For example, "  Alice01 " becomes
        // "alice01", which has 7 characters and passes the inclusive range of 4 to 13.
        userName = binding.userEdit.getText().toString().trim().toLowerCase();
        if (userName.length() < 4 || userName.length() > 13) {
            ToastUtil.showWarning(getString(R.string.login_information));
            return;
        }
        String verify = binding.editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.showWarning("验证码不能为空");
            return;
        }

        // Only codes shorter than four characters are rejected here; a longer code is sent to the
        // server as typed.
        if (verify.length() < 4) {
            ToastUtil.showWarning("验证码为四位");
            return;
        }

        verifyCaptcha(verify);
    }

    private void verifyCaptcha(String verify) {
        Map<String, String> params = new HashMap<>();
        params.put("code", verify);
        // Pairs the typed code with the uuid of the image currently shown. Reloading the captcha
        // changes this value.
        params.put("uuid", captchaUuid);

        HttpClient.with(this)
                .post("public/otherVerify/validateCaptcha", params, new NetCallback<CommonValModel>(false, true) {
                    @Override
                    public void handleData(CommonValModel data) {
                        // Only a successful captcha check moves on to the phone lookup;
                        // handleError defers entirely to the base callback.
                        checkBoundPhone();
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                    }
                });
    }

    private void checkBoundPhone() {

        Map<String, String> params = new HashMap<>();
        params.put("login_name", userName);
        // If the fragment is no longer attached to an activity, the lookup is skipped silently.
        if(getActivity() == null){
            return;
        }

        HttpClient.with(this)
                .post("public/forgot/customerByName", params, new NetCallback<BindingPhoneOrEmail>(false, true) {
            @Override
            public void handleData(BindingPhoneOrEmail data) {
                // A null response and an account without a bound phone both end in the warning
                // toast, and the flow stays on this step.
                if (data != null && data.isBindPhone()) {
                    callback.successOneFragment(userName, data.getPhone());
                } else {
                    ToastUtil.showWarning("当前账号没有绑定手机号，忘记密码请联系客服。");
                }
            }
        });
    }


    // Enables the next button once both the login name and the captcha are filled in.
    private void observeInputs() {
        // combineLatest emits only after both text streams have produced a value, then
        // re-evaluates on each change to either field.
        Observable
                .combineLatest(RxTextView.textChanges(binding.userEdit),
                        RxTextView.textChanges(binding.editVerify),
                        new BiFunction<CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence loginName, CharSequence verify) throws Exception {
                                return AppUtils.isNotEmpty(loginName.toString()) &&
                                        AppUtils.isNotEmpty(verify.toString());
                            }
                        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isValid) throws Exception {
                setNextEnabled(isValid);
            }

            public void setNextEnabled(Boolean isEnabled) throws Exception {
                binding.tvNext.setEnabled(isEnabled);
            }
        });
    }

    /**
     * Posts with no parameters; the response carries both the uuid and the image.
     */
    private void loadCaptcha() {
        //loading code and uuid
        HttpClient.with(this)
                .post("public/otherVerify/captcha", null, new NetCallback<BitmapVerifyModels>(false, true) {
            @Override
            public void handleData(BitmapVerifyModels data) {
                if (data != null) {
                    // The uuid is stored before the image loads, so a later check uses the uuid
                    // that belongs to this image.
                    captchaUuid = data.getUuid();

                    // The source is Base64-encoded image bytes; Glide shows the retry drawable if
                    // it cannot decode them.
                    byte[] bytes = Base64.decode(data.getSrc(), Base64.DEFAULT);
                    // Skips the image load when the fragment is detached, though the uuid has
                    // already been updated.
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(bytes)
                                .error(R.drawable.retry_psw)
                                .into(binding.imgVerify);
                    }
                }
            }
        });

    }

    public void setCallback(OneStepCallback callback){
        this.callback = callback;
    }

    /**
     * The second argument carries the bound phone returned by the lookup.
     */
    public interface OneStepCallback{
        void successOneFragment(String loginName, String extraValue);
    }
}

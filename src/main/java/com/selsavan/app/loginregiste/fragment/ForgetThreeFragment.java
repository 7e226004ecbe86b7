/*
 * Takes a new password and posts it together with the access id and login name that a host
 * supplies through setAccountInfo. The next button is guarded against rapid repeated taps. It
 * checks only that the trimmed password is not empty before sending the update. On success it
 * shows a toast and passes the password on through ThreeStepCallback.
 */
package com.selsavan.app.loginregiste.fragment;

import android.text.TextUtils;
import android.view.View;

import com.in.net.HttpClient;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;

import app.callback.NetCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.databinding2.ForgotThreeFragmentBinding;
import toast.ToastUtil;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ForgetThreeFragment extends BaseFragment<ForgotThreeFragmentBinding> implements View.OnClickListener {


    private String loginName;
    private String extraValue;
    /**
     * Sent as access_id; it must come from the previous step through setAccountInfo before the
     * user submits.
     */
    private String accessId;
    ThreeStepCallback callback;

    public static ForgetThreeFragment newInstance() {
        return new ForgetThreeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_three;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ViewUtils.setClickListeners(this, binding.tvNext);
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tvNext:
                UiUtils.hideKeyboardDelayed(getContext());
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {

        // Trimmed, so a password of only spaces counts as empty, and leading or trailing spaces
        // never become part of the new password.
        final String password = binding.newPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showWarning("密码不能为空");
            return;
        }
        // With no context, nothing is sent and no message is shown.
        if (getContext() == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("access_id", accessId);
        params.put("pwd", password);
        params.put("login_name", loginName);

        // Relies on the base NetCallback for failures; only the success path is handled here.
        HttpClient.with(this)
                .post("public/forgot/stepThreeUpdatePassword", params, new NetCallback<Object>(false, true) {
            @Override
            public void handleData(Object data) {

                ToastUtil.showSuccess("密码修改成功");

                // Runs only after the server accepts the update, and needs setCallback to have
                // been called first.
                callback.successThreeFragment(password);
            }
        });

    }

    // Enables the next button once a new password is entered; the same text stream feeds both inputs.
    private void observePasswordInput() {
        // textChanges emits the field's current text on subscription, so the button state is set
        // at once rather than waiting for the first edit.
        InitialValueObservable<CharSequence> passwordChanges = RxTextView.textChanges(binding.newPassword);
        Observable
                .combineLatest(passwordChanges,
                        passwordChanges,
                        new BiFunction<CharSequence, CharSequence, Boolean>() {

                            @Override
                            public Boolean apply(CharSequence pass, CharSequence passTwo) throws Exception {
                                // Both arguments come from the same field, so only non-emptiness
                                // of the password decides whether next is enabled.
                                return AppUtils.isNotEmpty(passTwo.toString());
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

    public void setCallback(ThreeStepCallback callback){
        this.callback = callback;
    }

    /**
     * All three values are kept as given; accessId and loginName go into the update request.
     */
    public void setAccountInfo(String accessId, String loginName, String extraValue) {
        this.accessId = accessId;
        this.loginName = loginName;
        this.extraValue = extraValue;
    }

    public interface ThreeStepCallback{
        /**
         * Receives the password that the server has just accepted.
         */
        void successThreeFragment(String password);
    }
}

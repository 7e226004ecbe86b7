/*
 * Sends a verification code for the account named through setAccountInfo, then checks the code the
 * user types. On success it hands the server's access id and the code on through TwoStepCallback.
 * Sending a code starts a 60-second resend countdown driven by an RxJava interval. The interval's
 * Disposable is replaced on every restart and disposed in onDestroy. countdownSeconds holds the
 * seconds left and returns to 60 when the countdown ends.
 */
package com.selsavan.app.loginregiste.fragment;

import android.view.View;

import com.in.net.HttpClient;
import com.valvonex.hybrid.ui.models.CommonValModel;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;

import app.callback.NetCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.databinding2.ForgotTwoBinding;
import toast.ToastUtil;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgetTwoFragment extends BaseFragment<ForgotTwoBinding> implements View.OnClickListener{

    /**
     * Seconds left before the resend button becomes active again; shown and then decremented on
     * each tick.
     */
    private int countdownSeconds = 60;
    private String loginName;
    /**
     * Text placed in the phone field when the view is built, so setAccountInfo must run before
     * initView.
     */
    private String displayText;
    /**
     * Holds the running interval so that a restart or onDestroy can stop it; null until the first
     * code is sent.
     */
    private Disposable countdownDisposable;
    TwoStepCallback callback;


    public static ForgetTwoFragment newInstance() {
        return new ForgetTwoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_two;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
       ViewUtils.setClickListeners(this, binding.tvSendVerify, binding.tvNext);
       if (isAdded()) {
           binding.phoneEdit.setText(displayText);
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so ticks no longer touch the binding after the fragment is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) return;
        if (getContext() == null) return;
        UiUtils.hideKeyboardDelayed(getContext());


        switch (v.getId()) {
            case R.id.tv_send_verify:
                sendVerifyCode();
                UiUtils.hideKeyboardDelayed(getContext());
                break;
            case R.id.tvNext:
                UiUtils.hideKeyboardDelayed(getContext());
                submitVerifyCode();
                break;
            default:
                break;
        }
    }


    private void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        // The request carries only the login name.
        params.put("login_name", loginName);
        if (getContext() == null) return;

        HttpClient.with(this)
                .post("public/forgot/stepOneSendCode", params, new NetCallback<String>(false, true) {
            @Override
            public void handleData(String data) {
                // Disabled at once, because the interval's first tick arrives only one second
                // later; without this, a second tap could request another code in that gap.
                binding.tvSendVerify.setClickable(false);
                ToastUtil.showSuccess("验证码已发送");
                startCountdown();
            }
        });
    }

    private void submitVerifyCode() {
        // The code is not checked locally, so an empty field is still sent to the server.
        final String code = binding.editVerify.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("code", code);
        if (getContext() == null) return;

        HttpClient.with(this)
                .post("public/forgot/stepTwoCheckCode", params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {

                // A null response leaves the user on this step with no message.
                if(data != null){
                    String accessId = data.getValue();
                    // Passes the access id and the code on to the next step.
                    callback.successTwoFragment(accessId, code);
                }

            }
        });
    }


    // Enables the next button once both the phone field and the verification code are filled in.
    private void observeInputs() {
        // Emits once both fields have produced text, then re-evaluates on each change to either
        // field.
        Observable
                .combineLatest(RxTextView.textChanges(binding.phoneEdit),
                        RxTextView.textChanges(binding.editVerify),
                        new BiFunction<CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence phoneNumber, CharSequence verify) throws Exception {
                                return AppUtils.isNotEmpty(phoneNumber.toString()) &&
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


    public void setCallback(TwoStepCallback callback){
        this.callback = callback;
    }

    public void setAccountInfo(String loginName, String displayText){
        this.loginName = loginName;
        this.displayText = displayText;
    }

    // Ticks once per second to drive the resend countdown on the UI thread.
    private void startCountdown() {

        // Disposing the earlier interval first keeps two intervals from decrementing the same
        // counter, which would make the countdown run twice as fast.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The first emission comes after one second. Results are observed on the main thread
        // because every tick updates views.
        countdownDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick, ForgetTwoFragment::ignoreError);

    }
    /**
     * Makes the button non-clickable again on every tick, then lets updateCountdown set the text
     * or end the countdown.
     */
    private void onCountdownTick(Long seconds) throws Exception {

        binding.tvSendVerify.setClickable(false);
        updateCountdown();
    }

    /**
     * The counter field drives the display, not the tick value. Ticks 1 to 60 show 60 down to 1.
     * On tick 61 the counter is 0, so the interval is disposed, the label and clickability are
     * restored, and the counter goes back to 60 for the next send.
     */
    private void updateCountdown() {
        if (countdownSeconds < 1) {
            countdownDisposable.dispose();
            binding.tvSendVerify.setClickable(true);
            binding.tvSendVerify.setText("获取验证码");
            countdownSeconds = 60;
            return;
        }
        // The remaining seconds are converted to a string before formatting, and the counter is
        // decremented only after it is displayed.
        binding.tvSendVerify.setText(String.format("重新发送(%s)", countdownSeconds + ""));
        countdownSeconds--;
    }

    /**
     * Receives errors from the countdown interval and does nothing with them, so an error ends the
     * countdown without any UI change.
     */
    private static void ignoreError(Throwable e) throws Exception {

    }

    public interface TwoStepCallback{
        /**
         * accessId is the value field of the server's check response; code is the trimmed code
         * that passed the check.
         */
        void successTwoFragment(String accessId, String code);
    }

}

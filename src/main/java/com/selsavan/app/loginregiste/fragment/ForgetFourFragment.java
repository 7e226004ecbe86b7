/*
 * Logs in with a login name and password that a host supplies through setLoginCredentials, then
 * reports success through FourStepCallback. A tap on the next button passes a fast-click guard and
 * builds the request. It shows a progress dialog and dismisses it on both the success and the
 * error path. On success it also stores the login type in the app cache.
 */
package com.selsavan.app.loginregiste.fragment;

import android.view.View;

import com.in.net.exception.NetException;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.utils.LoginRequests;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;

import cache.CacheManager;
import app.databinding2.ForgotFourFragmentBinding;
import dialog.ProgressDialogUtils;
import toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetFourFragment extends BaseFragment<ForgotFourFragmentBinding> implements View.OnClickListener {


    /**
     * Set only through setLoginCredentials; null until then.
     */
    private String password;
    private String loginName;
    FourStepCallback callback;

    public static ForgetFourFragment newInstance() {
        return new ForgetFourFragment();
    }

    /**
     * Both values go into the login request exactly as given, so they must be set before the user
     * taps next.
     */
    public void setLoginCredentials(String loginName, String password){
        this.loginName = loginName;
        this.password = password;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_four;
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
        // Drops taps that UiUtils.isFastClick flags, so a rapid double tap cannot start two logins
        // with two progress dialogs.
        if (UiUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tvNext:
                submitLogin();
                break;
            default:
                break;
        }
    }



    private void submitLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("password", password);
        // Current epoch time in milliseconds as a decimal string, taken when the request is built.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The parameters are built first, but with no context the method returns before any dialog
        // or request, so nothing is shown or sent.
        if (getContext() == null)
            return;

        UiUtils.hideKeyboardDelayed(getContext());
        ProgressDialogUtils.show(getContext());
        LoginRequests.login(ForgetFourFragment.this, params, new LoginRequests.LoginCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                super.handleData(data);


                // Requires setCallback to have been called before a login succeeds; the callback
                // runs before the progress dialog is dismissed.
                callback.successFourFragment();
                ProgressDialogUtils.dismiss();

                ToastUtil.showSuccess("登录成功");
                // Both cache entries are written only after a successful login, marking it as a
                // normal login with isCommon set to true.
                CacheManager.getInstance(LikeApp.get()).put("loginType", "normal");
                CacheManager.getInstance(LikeApp.get()).put("isCommon", true);

            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                // The error path also dismisses the dialog, so a failed login does not leave the
                // progress dialog on screen.
                ToastUtil.showError(e.message);
                ProgressDialogUtils.dismiss();
            }
        });
    }

    public void setCallback(FourStepCallback callback){
        this.callback = callback;
    }

    /**
     * Implemented by the host to learn that the login in this step succeeded; it carries no data.
     */
    public interface FourStepCallback{
        void successFourFragment();
    }
}

/*
 * Runs the four forgot-password steps in one container, each step replacing the last through its
 * success callback. The activity is every step's callback and passes values forward. The login
 * name from step one is kept in a field and used again in steps three and four. Step two's
 * accessId and code go to step three, and step three's password goes to step four. Once step four
 * reports success, the phone-bind check runs before the screen closes.
 */
package com.selsavan.app.loginregiste.activity;

import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.loginregiste.fragment.ForgetFourFragment;
import com.selsavan.app.loginregiste.fragment.ForgetOneFragment;
import com.selsavan.app.loginregiste.fragment.ForgetThreeFragment;
import com.selsavan.app.loginregiste.fragment.ForgetTwoFragment;
import com.selsavan.app.utils.UiUtils;

import app.api2.NewBindApi;
import app.databinding2.ForgotPassBinding;

/**
 * Hosts the four forgot-password steps in frameLayout: account and captcha, SMS code, new
 * password, login. Each step gets its callback and the previous steps' values before it shows.
 * After the login the phone-bind flag is fetched (as LoginActivity does) before the screen closes.
 */
public class ForgotPassActivity extends CommonActivity<ForgotPassBinding> implements
        ForgetOneFragment.OneStepCallback, ForgetTwoFragment.TwoStepCallback,
        ForgetThreeFragment.ThreeStepCallback, ForgetFourFragment.FourStepCallback {

    /**
     * Set by successOneFragment, and read by successTwoFragment and successThreeFragment, so step
     * one must come first.
     */
    private String loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_forgot_pass);
    }

    @Override
    protected void initPage() {
        // Only the first step is created here; each later step is created in the callback of the
        // one before.
        ForgetOneFragment one = ForgetOneFragment.newInstance();
        one.setCallback(this);
        UiUtils.replaceFragment(this, one, false, R.id.frameLayout);
    }

    @Override
    public void successOneFragment(String loginName, String phone) {
        this.loginName = loginName;
        ForgetTwoFragment two = ForgetTwoFragment.newInstance();
        two.setCallback(this);
        // Step two gets both the name and the phone from step one.
        two.setAccountInfo(loginName, phone);
        UiUtils.replaceFragment(this, two, false, R.id.frameLayout);
    }

    @Override
    public void successTwoFragment(String accessId, String code) {
        ForgetThreeFragment three = ForgetThreeFragment.newInstance();
        three.setCallback(this);
        // Gets the access id and code from step two, and the name kept from step one.
        three.setAccountInfo(accessId, loginName, code);
        UiUtils.replaceFragment(this, three, false, R.id.frameLayout);
    }

    @Override
    public void successThreeFragment(String password) {
        ForgetFourFragment four = ForgetFourFragment.newInstance();
        four.setCallback(this);
        // Step four logs in with the kept name and the new password from step three.
        four.setLoginCredentials(loginName, password);
        UiUtils.replaceFragment(this, four, false, R.id.frameLayout);
    }

    @Override
    public void successFourFragment() {
        // Both outcomes close with RESULT_OK, so a failed bind check does not keep the user here.
        NewBindApi.checkNewBind(getApplicationContext(), new NewBindApi.NewBindCallback() {
            @Override
            public void onResult(boolean isBind) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError() {
                setResult(RESULT_OK);
                finish();
            }
        }, false);
    }
}

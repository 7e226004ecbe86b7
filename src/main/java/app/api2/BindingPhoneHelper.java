/*
 * Checks a phone string and, if it passes, opens the phone binding dialog with the given listener
 * and phone.
 */
package app.api2;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import toast.ToastUtil;

import com.selsavan.app.R;
import com.selsavan.app.takemoney.dialog.BindingPhoneDialog;
import com.selsavan.app.utils.AppUtils;

public class BindingPhoneHelper {
    public static void showBindingDialog(FragmentActivity activity, BindingPhoneDialog.OnBindingListener listener, String maskedPhone) {
        // A value that is empty, or shorter than 11 characters, shows the same message and stops.
        if (TextUtils.isEmpty(maskedPhone)) {
            ToastUtil.showMessage(activity.getString(R.string.login_phone_no_empty));
            return;
        }
        if (maskedPhone.length() < 11) {
            ToastUtil.showMessage(activity.getString(R.string.login_phone_no_empty));
            return;
        }
        // A value containing '*' passes with only the length check above. A value without '*' must
        // also pass AppUtils.isPhoneNumber.
        if (!maskedPhone.contains("*") && !AppUtils.isPhoneNumber(maskedPhone)) {
            ToastUtil.showMessage(activity.getString(R.string.login_phone_no_true));
            return;
        }
        BindingPhoneDialog dialog = BindingPhoneDialog.newInstance();
        dialog.setListener(listener);
        dialog.setPhone(maskedPhone);
        // The dialog's simple class name is used as its fragment tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}

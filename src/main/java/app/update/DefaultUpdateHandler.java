/*
 * Default update handler that runs updates in the foreground rather than silently, leaves the
 * received update model unchanged, and shows a progress dialog during the update.
 */
package app.update;

import com.valvonex.autoapdate.AbstractUpdateDialog;
import com.valvonex.autoapdate.UpdateProgressDialog;
import com.valvonex.autoapdate.models.AutoUpdateModel;

/**
 * 应用更新处理类
 */

public class DefaultUpdateHandler implements UpdateHandler {

    @Override
    public boolean isSilent() {
        /**
         * 后台更新
         */
        return false;
    }

    @Override
    public void onModelReceived(AutoUpdateModel model) {
        /**
         * 可以在这里对升级模型进行修改
         */
    }

    @Override
    public AbstractUpdateDialog createDialog() {

        return new UpdateProgressDialog();
    }
}

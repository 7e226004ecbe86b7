package app.update;

import com.valvonex.autoapdate.AbstractUpdateDialog;
import com.valvonex.autoapdate.models.AutoUpdateModel;

/**
 * 升级接口handler
 */

public interface UpdateHandler {

    /**
     *判断，@return是否后台更新
     */
    boolean isSilent();

    /**
     * 接受到升级模型，可用于修改模型的操作@param model update model
     */
    void onModelReceived(AutoUpdateModel model);


    /**
     * 创建升级对话框
     */
    AbstractUpdateDialog  createDialog();
}

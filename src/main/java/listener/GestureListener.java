package listener;

import android.support.v4.app.DialogFragment;

import com.valvonex.hybrid.gesture.config.GestureViewType;

/**
 * 手势界面（锁屏、设置、验证）的结果回调。
 */
public interface GestureListener {

    /**
     * 每次画完一个图案：result 为图案（节点编号串），success 为这次输入是否通过。
     */
    void onGestureInputFinish(DialogFragment dialog, String result, boolean success);

    /**
     * 输错次数达到上限。
     */
    void onGestureWrongMaxCount(DialogFragment dialog, GestureViewType viewType);

    /**
     * 界面结束：success 为是否完成（解锁、设置或验证成功），result 为输错的次数。
     */
    void onGestureFinished(DialogFragment dialog, GestureViewType viewType, boolean success, int result);
}

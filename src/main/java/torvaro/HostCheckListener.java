package torvaro;

import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckResultModel;

import java.util.List;

/**
 * Called by TorvaRoManager. onStart comes first, then either onError, or onHostsReady followed by
 * onProgress per host and finally onResult.
 */
public interface HostCheckListener {
    void onStart();
    // 测速的过程
    void onProgress(List<String> hosts, boolean success, SpeedCheckResultModel srcm, String bestUrl);
    // 测速的结果
    void onResult(List<SpeedCheckResultModel> result);
    // 成功获取到Host后回调
    void onHostsReady(List<String> hosts);
    // 出错时使用
    void onError(NetException ne);
}

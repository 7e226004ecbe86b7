/*
 * Callback contract for a domain check: its start, a failed domain request, the received domain
 * list, per-domain speed-test progress and the final results.
 */
package com.in.net.domain;

import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckResultModel;

import java.util.List;

public interface DomainCheckListener {
    void onStart();

    void onError(NetException ne);

    void onDomainsReceived(List<String> domains);

    void onSpeedCheckProgress(List<String> domains, boolean complete, SpeedCheckResultModel model, String url);

    void onSpeedCheckFinished(List<SpeedCheckResultModel> result);

}

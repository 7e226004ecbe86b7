package com.in.net.domain;

import static org.junit.Assert.assertEquals;

import com.in.net.AppConfig;
import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.CacheManager;
import testsupport.TestServers;

/**
 * On its own: DomainChecker is one per process and drops a check while another still waits for
 * the domain list.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainCheckTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        // in both live backends: the check the app starts with asks a gateway picked at random and
        // may finish after the test's own, so it must find the same list
        List<String> domains = Arrays.asList(
                TestServers.slowBackend.getBaseUrl(), TestServers.deadBase, TestServers.backend.getBaseUrl());
        TestServers.backend.getState().setDomains(domains);
        TestServers.slowBackend.getState().setDomains(domains);
    }

    @Test
    public void domainCheckKeepsTheFastestDomainOfTheDnsList() {
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        final boolean[] started = new boolean[1];
        final List<SpeedCheckResultModel> results = new ArrayList<>();
        final DomainCheckListener listener = new DomainCheckListener() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onError(NetException ne) {
            }

            @Override
            public void onDomainsReceived(List<String> domains) {
            }

            @Override
            public void onSpeedCheckProgress(List<String> domains, boolean complete, SpeedCheckResultModel model, String url) {
            }

            @Override
            public void onSpeedCheckFinished(List<SpeedCheckResultModel> result) {
                results.addAll(result);
            }
        };
        // the check the app starts with may still be asking for the list: that one drops new calls
        TestServers.await(() -> {
            if (!started[0]) {
                DomainChecker.getInstance().startCheck(listener);
            }
            return started[0];
        });
        TestServers.await(() -> !results.isEmpty());

        assertEquals(3, results.size());
        assertEquals(TestServers.backend.getBaseUrl(), AppConfig.getCache("domain"));
        assertEquals(TestServers.backend.getBaseUrl(), DomainUtils.getDomain());
        assertEquals(TestServers.backend.getBaseUrl(), DomainChecker.getInstance().getSpeedCheckResult().getCheckUrl());
    }
}

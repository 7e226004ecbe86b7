/*
 * Exercises the app's network layer under Robolectric against local backends. It covers a login
 * post followed by a balance request on the same session. It covers error answers reaching
 * handleError, with only code 405 broadcasting net.loginOut. It covers the gateway speed check
 * choosing the fastest live base of three. It covers the public config fetch storing the push
 * address and the GC host. Each test starts with the backend cached as the chosen gateway, so
 * requests go straight there without a new check.
 */
package com.in.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.in.net.exception.NetException;
import com.in.net.gateway.CheckCallback;
import com.in.net.gateway.GatewayCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.in.net.tools.NetConstants;
import com.selsavan.app.LikeApp;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UserModel;
import com.valvonex.hybrid.ui.models.CommonValModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api2.BalanceApi;
import app.callback.NetCallback;
import app.config.PublicConfig;
import cache.CacheManager;
import testsupport.TestServers;
import torvaro.TorvaRoManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        // the start-up fetch and GC-host check of each test's app see the same config as the test
        TestServers.putPublicConfig("public_ips_ip", "127.0.0.1:9123");
        TestServers.putPublicConfig("GC_Host", TestServers.backend.getBaseUrl());
    }

    @Before
    public void useFastGateway() {
        // what a finished gateway check leaves behind
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    private static Map<String, String> login(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", name);
        params.put("password", password);
        return params;
    }

    @Test
    public void signedPostReachesHandleDataAndTheSessionCarriesOn() {
        TestServers.backend.getState().setBalance("demo", "12.5");
        final UserModel[] user = new UserModel[1];
        // The response body is converted to UserModel and handed to handleData.
        HttpClient.with(LikeApp.get()).post(NetConstants.Api.LOGIN, login("demo", "demo123"), new NetCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                // Saving the user here is what the following balance request relies on to run as
                // the logged-in demo user.
                UserHelper.INSTANT.saveUser(data);
                user[0] = data;
            }
        });
        TestServers.await(() -> user[0] != null);
        assertEquals("demo", user[0].getLoginName());

        final String[] balance = new String[1];
        BalanceApi.fetchBalance(LikeApp.get(), new BalanceApi.BalanceCallback() {
            @Override
            public void successBalanceRequest(CommonValModel value) {
                balance[0] = value.getValue();
            }

            @Override
            public void failBalanceReqeust(NetException exception) {
                balance[0] = "error " + exception.httpCode;
            }
        });
        TestServers.await(() -> balance[0] != null);
        // The balance set as 12.5 comes back as 12.50, with two decimal places.
        assertEquals("12.50", balance[0]);
    }

    @Test
    public void errorEnvelopeReachesHandleErrorAndOnly405LogsOut() {
        final List<String> broadcasts = new ArrayList<>();
        // Each local broadcast action is recorded, so the list shows exactly which logouts were
        // sent and in what order.
        LocalBroadcastManager.getInstance(LikeApp.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("net.loginOut"));

        final NetException[] wrongPassword = new NetException[1];
        HttpClient.with(LikeApp.get()).post(NetConstants.Api.LOGIN, login("demo", "nope"), new NetCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
            }

            @Override
            public void handleError(NetException e) {
                // Calling super keeps NetCallback's own error handling in the path whose
                // broadcasts the test counts.
                super.handleError(e);
                wrongPassword[0] = e;
            }
        });
        TestServers.await(() -> wrongPassword[0] != null);
        // A wrong password gives a non-empty message and sends no logout.
        assertFalse(wrongPassword[0].message.isEmpty());
        assertTrue(broadcasts.isEmpty());

        final NetException[] notLoggedIn = new NetException[1];
        // Posted with null params. The backend answers this path with 405, which the exception
        // carries as the string httpCode.
        HttpClient.with(LikeApp.get()).post("public/credits/totalAvailable", null, new NetCallback<CommonValModel>() {
            @Override
            public void handleData(CommonValModel data) {
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                notLoggedIn[0] = e;
            }
        });
        TestServers.await(() -> notLoggedIn[0] != null);
        assertEquals("405", notLoggedIn[0].httpCode);
        assertEquals(Arrays.asList("net.loginOut"), broadcasts);
    }

    @Test
    public void gatewayCheckPicksTheFastestLiveBase() {
        // With no cached gateway, startCheck has to measure every base instead of reusing a
        // result.
        CacheManager.get().remove("cache_key_gateway");
        final List<SpeedCheckResultModel> results = new ArrayList<>();
        final boolean[] done = new boolean[1];
        // null is the first argument, and of the callback only onCheckFinished is used.
        GatewayCheckManager.INSTANT.startCheck(null, new CheckCallback() {
            @Override
            public void onCheckStart(List<String> gateways) {
            }

            @Override
            public void onCheckProgress(List<String> gateways, boolean success, SpeedCheckResultModel result, String gateway) {
            }

            @Override
            public void onCheckFinished(List<SpeedCheckResultModel> list) {
                results.addAll(list);
                done[0] = true;
            }
        });
        TestServers.await(() -> done[0]);
        // Three bases are checked. The fastest live one becomes the gateway, and the dead base
        // sits last as a failure.
        assertEquals(3, results.size());
        assertEquals(TestServers.backend.getBaseUrl(), GatewayCheckManager.INSTANT.getGateway());
        assertEquals(TestServers.deadBase, results.get(2).getCheckUrl());
        assertFalse(results.get(2).isSuccess());
    }

    @Test
    public void publicConfigFetchStoresThePushAddressAndChecksTheGcHosts() {
        // gc_host is removed first, so the GC-host check cannot reuse an earlier answer.
        CacheManager.get().remove("gc_host");
        // Config, ip and port are asserted right after the call returns, so they are stored before
        // it ends. Only TorvaRo is awaited.
        PublicConfig.fetchConfigs();

        assertEquals(TestServers.backend.getBaseUrl(), PublicConfig.getConfigs().get("GC_Host"));
        assertEquals("127.0.0.1", CacheManager.get().getString("ip_key"));
        assertEquals(9123, CacheManager.get().getInt("port_key", 0));
        // TorvaRo is filled in later, so the test polls until it holds a non-empty value.
        TestServers.await(() -> TorvaRoManager.getTorvaRo() != null && !TorvaRoManager.getTorvaRo().isEmpty());
        assertEquals(TestServers.backend.getBaseUrl(), TorvaRoManager.getTorvaRo());
        // An address with no port makes the next fetch leave ip_key unset rather than keep the old
        // value, while GC_Host stays.
        TestServers.putPublicConfig("public_ips_ip", "bad");
        PublicConfig.fetchConfigs();
        assertNull(CacheManager.get().getString("ip_key"));
        assertNotNull(PublicConfig.getConfigs().get("GC_Host"));
    }
}

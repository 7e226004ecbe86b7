/*
 * Part of the stand-in backend (BackendStub): the paths only the main tabs ask (the server
 * resources of Home, the Mine tab's VIP club), answered from the users of BackendState, the
 * accounts of AccountRoutes (total bets) and the club levels kept here.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered by BackendStub's constructor, after AccountRoutes (balances and lifelong levels).
 */
public class TabRoutes {

    private final BackendState state;
    /** login name -> VIP club level (0: not a member) */
    private final Map<String, Integer> clubLevels = new HashMap<>();
    /** wms list name -> [res_name, path, type] */
    private final Map<String, List<String[]>> wmsLists = new HashMap<>();

    TabRoutes(Map<String, BackendStub.Route> routes, BackendState state) {
        this.state = state;
        routes.put("public/wms/getFromByName", this::fromByName);
        routes.put("A05/honouredClubNew/getCustomerClubInfo", this::clubInfo);
        List<String[]> appRes = new ArrayList<>();
        appRes.add(new String[]{"classic", "images/classic.gif", "gif"});
        appRes.add(new String[]{"f1_logo_2018", "images/f1_logo_2018.gif", "gif"});
        wmsLists.put("app-res", appRes);
        // The demo user (BackendStub's seed) has bet 56,000 and is in the club at level 2.
        AccountRoutes.of(state).account("demo").totalBet = new BigDecimal(56000);
        clubLevels.put("demo", 2);
    }

    private BackendState.User user(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** WmsFromModel list of the named list: [{res_name, res: {path, type}}]. */
    private synchronized Object fromByName(BackendStub.Call call) throws BackendStub.ApiError {
        List<String[]> items = wmsLists.get(call.required("name"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (items != null) {
            for (String[] item : items) {
                Map<String, String> res = new LinkedHashMap<>();
                res.put("path", item[1]);
                res.put("type", item[2]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("res_name", item[0]);
                m.put("res", res);
                list.add(m);
            }
        }
        return list;
    }

    /** HonorMember: club level, its name, and the total bets as score. */
    private synchronized Object clubInfo(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        int level = clubLevels.containsKey(user.loginName) ? clubLevels.get(user.loginName) : 0;
        BigDecimal bets = AccountRoutes.of(state).account(user.loginName).totalBet;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", level);
        m.put("name", level == 0 ? "" : "VIP" + level);
        m.put("score", bets.intValue());
        return m;
    }
}

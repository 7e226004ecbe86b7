/*
 * Stand-in for the backend's slot-game paths (part of the stand-in backend, see BackendStub):
 * the slot game list and its search, the jackpot, and each user's favorites, all in memory.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A05/game/slotGame, game/jackpot and public/game/{getFavoriteList, addFavorites, cancelFavorites}.
 * Registered by BackendStub; tests reach it as BackendStub.games.
 */
public class GameRoutes {

    /** One slot game; types holds its categories (hot, moneypool, new). */
    static class Game {
        final String id;
        final String name;
        final String platform;
        final List<String> types;
        final int lines;

        Game(String id, String name, String platform, List<String> types, int lines) {
            this.id = id;
            this.name = name;
            this.platform = platform;
            this.types = types;
            this.lines = lines;
        }
    }

    private static final String[] PLATFORMS = {"PT", "MG", "TTG", "AG", "AG捕鱼王", "PP"};
    private static final String[] NAMES = {"金龙献瑞", "财神到", "水果派对", "海洋之星", "幸运转轮", "熊猫传奇",
            "丛林探险", "黄金城", "埃及艳后", "足球狂热", "招财猫", "龙凤呈祥"};
    private static final int[] LINES = {1, 5, 9, 15, 20, 25, 30, 50, 243};

    private final BackendStub stub;
    private final BackendState state;
    private final List<Game> games = new ArrayList<>();
    private final Map<String, String> jackpots = new LinkedHashMap<>();
    /** login name -> game id -> remarks, in the order added. */
    private final Map<String, Map<String, JsonElement>> favorites = new LinkedHashMap<>();
    /** The params of each slotGame request, in order. */
    private final List<Map<String, String>> slotQueries = new ArrayList<>();

    GameRoutes(BackendStub stub, Map<String, BackendStub.Route> routes, BackendState state) {
        this.stub = stub;
        this.state = state;
        routes.put("A05/game/slotGame", this::slotGames);
        routes.put("game/jackpot", this::jackpot);
        routes.put("public/game/getFavoriteList", this::favoriteList);
        routes.put("public/game/addFavorites", this::addFavorite);
        routes.put("public/game/cancelFavorites", this::cancelFavorite);
        // 36 games: six for each platform; the platform leads the name
        for (int i = 0; i < 36; i++) {
            List<String> types = new ArrayList<>();
            if (i % 3 == 0) {
                types.add("hot");
            }
            if (i % 4 == 0) {
                types.add("moneypool");
            }
            if (i % 5 == 0) {
                types.add("new");
            }
            String platform = PLATFORMS[i / 6];
            games.add(new Game(String.format(Locale.ROOT, "%03d", i + 1), platform + " " + NAMES[i % NAMES.length],
                    platform, types, LINES[i % LINES.length]));
        }
        jackpots.put("PT/_jackpot_all", "3281547.36");
    }

    public synchronized List<Map<String, String>> getSlotQueries() {
        return new ArrayList<>(slotQueries);
    }

    public synchronized void setJackpot(String gameName, String jackpotId, String value) {
        jackpots.put(gameName + "/" + jackpotId, value);
    }

    /** The games matching type, platform, line range "a-b" and name (part of it); empty means any. */
    private synchronized Object slotGames(BackendStub.Call call) throws BackendStub.ApiError {
        slotQueries.add(new LinkedHashMap<>(call.params));
        String type = call.param("type");
        String platform = call.param("platform");
        String line = call.param("line");
        String name = call.param("name").toLowerCase(Locale.ROOT);
        int page = number(call, "page", 1);
        int limit = number(call, "limit", 16);
        Map<String, JsonElement> mine = favoritesOf(state.userOfToken(call.param("user_token")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Game game : games) {
            if ((!type.isEmpty() && !game.types.contains(type))
                    || (!platform.isEmpty() && !game.platform.equals(platform))
                    || (!line.isEmpty() && !inRange(game.lines, line))
                    || !game.name.toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gameId", game.id);
            m.put("gameName", game.name);
            m.put("platform", game.platform);
            m.put("imageUrl", stub.getBaseUrl() + "/files/slot/" + game.id + ".png");
            m.put("isFav", mine.containsKey(game.id) ? 1 : 0);
            list.add(m);
        }
        return page(list, page, limit);
    }

    private static boolean inRange(int lines, String range) throws BackendStub.ApiError {
        String[] ends = range.split("-");
        try {
            return lines >= Integer.parseInt(ends[0].trim()) && lines <= Integer.parseInt(ends[ends.length - 1].trim());
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "参数错误: line");
        }
    }

    /** GameJackpotModel {value} of game_name and jackpot_id. */
    private synchronized Object jackpot(BackendStub.Call call) throws BackendStub.ApiError {
        String value = jackpots.get(call.required("game_name") + "/" + call.required("jackpot_id"));
        if (value == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_FOUND, "奖池不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        return m;
    }

    /** [{gameId, remarks}] of the session user; order "... desc" gives the newest first. */
    private synchronized Object favoriteList(BackendStub.Call call) throws BackendStub.ApiError {
        Map<String, JsonElement> mine = favoritesOf(loggedIn(call));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gameId", e.getKey());
            m.put("remarks", e.getValue());
            list.add(m);
        }
        if (call.param("order").toLowerCase(Locale.ROOT).endsWith("desc")) {
            Collections.reverse(list);
        }
        return page(list, number(call, "page_num", 1), number(call, "page_size", 16));
    }

    /** game_id + remarks (the game as JSON text), kept for the session user. */
    private synchronized Object addFavorite(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String gameId = call.required("game_id");
        JsonElement remarks;
        try {
            remarks = new JsonParser().parse(call.param("remarks"));
        } catch (RuntimeException e) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "参数错误: remarks");
        }
        Map<String, JsonElement> mine = favoritesOf(user);
        mine.remove(gameId);
        mine.put(gameId, remarks);
        favorites.put(user.loginName, mine);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", gameId);
        return m;
    }

    private synchronized Object cancelFavorite(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String gameId = call.required("game_id");
        if (favoritesOf(user).remove(gameId) == null) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "未收藏该游戏");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", gameId);
        return m;
    }

    private Map<String, JsonElement> favoritesOf(BackendState.User user) {
        if (user == null) {
            return new LinkedHashMap<>();
        }
        Map<String, JsonElement> mine = favorites.get(user.loginName);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            favorites.put(user.loginName, mine);
        }
        return mine;
    }

    private BackendState.User loggedIn(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private static int number(BackendStub.Call call, String name, int defaultValue) throws BackendStub.ApiError {
        String value = call.param(name);
        try {
            return value.isEmpty() ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "参数错误: " + name);
        }
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}

/*
 * Stand-in for the app's backend and for the live score feed, which cannot be had here. One small
 * HTTP server on localhost serving the JSON data files of a folder, read anew on each request:
 *
 *   POST (any path but /csa), form fields api_id, api_secret, api_request and data (JSON text):
 *     answers {"flag":"true","result":"success","data":...} with the file <api_request>.json;
 *     get-players answers the players of data's team_id from get-players.json, grouped by role.
 *     Missing credentials, an unknown request, a missing team_id or a missing file answer
 *     {"flag":"false","msg":...}.
 *   GET /csa         every live match of live.json as {id, t1, t2}
 *   GET /csa?id=ID   that match's whole entry (id, t1, t2, score), or 404
 *
 * Start: StandInServer PORT DATA_FOLDER (port 0 takes a free one).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    static final List<String> REQUESTS = Arrays.asList("get-teams", "get-players", "get-matches",
            "get-semi-and-final", "get-venues", "point-table", "get-all-coach", "world-cup-history",
            "icc-ranking");
    static final String[] ROLES = {"Batsman", "Wicket Keeper", "All Rounder", "Bowler"};

    public static HttpServer start(int port, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().startsWith("/csa")) {
                    liveFeed(exchange, dataFolder);
                } else {
                    api(exchange, dataFolder);
                }
            } catch (JSONException e) {
                send(exchange, 500, e.toString());
            }
        });
        server.start();
        return server;
    }

    static void api(HttpExchange exchange, File dataFolder) throws IOException, JSONException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String request = form.get("api_request");
        Object data;
        if (isEmpty(form.get("api_id")) || isEmpty(form.get("api_secret"))) {
            data = "Invalid api credentials.";
        } else if (!REQUESTS.contains(request)) {
            data = "Unknown api_request.";
        } else if (!new File(dataFolder, request + ".json").isFile()) {
            data = "No data for " + request + ".";
        } else if (request.equals("get-players")) {
            data = players(new JSONObject(form.containsKey("data") ? form.get("data") : "{}").optString("team_id"),
                    (JSONArray) read(dataFolder, request));
        } else {
            data = read(dataFolder, request);
        }
        JSONObject answer = new JSONObject();
        if (data instanceof String) {
            answer.put("flag", "false").put("result", "failure").put("msg", data);
        } else {
            answer.put("flag", "true").put("result", "success").put("data", data);
        }
        send(exchange, 200, answer.toString());
    }

    /** The team's players under the four role keys, or a message when there are none. */
    static Object players(String teamId, JSONArray all) throws JSONException {
        if (teamId.isEmpty()) {
            return "team_id is required.";
        }
        JSONObject grouped = new JSONObject();
        for (String role : ROLES) {
            grouped.put(role, new JSONArray());
        }
        int found = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject player = all.getJSONObject(i);
            if (teamId.equals(player.optString("team_id")) && grouped.has(player.optString("role"))) {
                grouped.getJSONArray(player.optString("role")).put(player);
                found++;
            }
        }
        return found == 0 ? "No players found for this team." : grouped;
    }

    static void liveFeed(HttpExchange exchange, File dataFolder) throws IOException, JSONException {
        JSONArray matches = (JSONArray) read(dataFolder, "live");
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("id=") ? query.substring(3) : null;
        JSONArray list = new JSONArray();
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (id == null) {
                list.put(new JSONObject().put("id", match.get("id")).put("t1", match.get("t1")).put("t2", match.get("t2")));
            } else if (id.equals(match.optString("id"))) {
                send(exchange, 200, match.toString());
                return;
            }
        }
        if (id == null) {
            send(exchange, 200, list.toString());
        } else {
            send(exchange, 404, "No live match " + id);
        }
    }

    static Object read(File dataFolder, String name) throws IOException, JSONException {
        byte[] bytes = Files.readAllBytes(new File(dataFolder, name + ".json").toPath());
        return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in server on http://localhost:" + server.getAddress().getPort()
                + "/api and live feed on /csa, data from " + args[1]);
    }
}

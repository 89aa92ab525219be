// Stands in for the app's backends (feed/CMS with its images, search, intent prediction, departures and trip router,
// places, address search, news broker, library card, OAuth, user info, the terms page): one small HTTP server on
// loopback that computes each answer from the request and the data files in stubs/backend.
// Start: BackendStandIn.start() (tests) or `main` (prints the origin to point the app at).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class BackendStandIn implements Closeable {
    private final HttpServer server;
    private final File dataDir;
    private final Gson gson = new Gson();
    /** Issued tokens: access token or refresh token to user. */
    private final Map<String, String> accessTokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> refreshTokens = Collections.synchronizedMap(new HashMap<>());
    /** One line per request: "METHOD /path?query Authorization-header". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The subscription bodies the app has sent, in order. */
    public final List<JsonObject> subscriptions = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port with the data files of stubs/backend. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(new File(System.getProperty("wien.backend.data", "stubs/backend")));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().origin());
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The base URL of one backend, e.g. baseUrl("cms"), as the app's settings name it. */
    public String baseUrl(String service) {
        return origin() + "/" + service + "/";
    }

    /** Tokens as the app would hold them after a login with this code. */
    public String[] login(String code) {
        return issueTokens(json("accounts.json").getAsJsonObject().getAsJsonObject("oauth").getAsJsonObject("codes").get(code).getAsString());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + auth);
        // A form post (the token and library-card calls) carries its parameters in the body.
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, List<String>> q = parseQuery(type != null && type.startsWith("application/x-www-form-urlencoded") ? body(exchange) : query);
        try {
            int slash = path.indexOf('/', 1);
            String service = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            if (path.equals("/oauth2/token")) {
                token(exchange, q);
                return;
            }
            // The authenticated backends refuse a bearer token they did not issue.
            if ((service.equals("cms") || service.equals("user") || service.equals("news"))
                    && auth != null && !accessTokens.containsKey(auth.replace("Bearer ", ""))) {
                // This 401 carries no WWW-Authenticate header, which HTTP requires with a 401 and
                // which bearer-token servers use to report invalid_token.
                send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
                return;
            }
            switch (service + "/" + rest) {
                case "predictor/search": sendJson(exchange, search(q)); return;
                case "predictor/people": sendJson(exchange, people(q)); return;
                case "cms/v3/feed/fetch": sendJson(exchange, feed(q)); return;
                case "cms/feed/fetch/home": sendJson(exchange, withMemberNumber(json("feed.json").getAsJsonObject().getAsJsonObject("home"), q)); return;
                case "cms/suggestion/fetch": sendJson(exchange, json("suggestions.json")); return;
                case "cms/pushchannel/list": sendJson(exchange, json("channels.json")); return;
                case "cms/pushchannel/subscribe": sendJson(exchange, subscribe(exchange)); return;
                case "cms/poi/categories": sendJson(exchange, json("categories.json")); return;
                case "cms/firebase/auth":
                    String user = auth == null ? null : accessTokens.get(auth.replace("Bearer ", ""));
                    if (user == null) send(exchange, 403, "text/plain", "");
                    else send(exchange, 200, "text/plain", "firebase-" + user);
                    return;
                case "intent/message": sendJson(exchange, intent(q)); return;
                case "zalmelio/monitor": sendJson(exchange, monitor(q)); return;
                case "zalmelio/ogd_routing/XML_TRIP_REQUEST2": send(exchange, 200, "text/xml", trip(q)); return;
                case "openplaces/nearbysearch": sendJson(exchange, nearby(q)); return;
                case "wienmap/GetAddressInfo": sendJson(exchange, addressInfo(q)); return;
                case "news/": sendJson(exchange, news(exchange)); return;
                case "user/version/headers": userHeaders(exchange, auth); return;
                case "library/buecherei/card": send(exchange, 200, "text/xml", libraryCard(q)); return;
                case "web/terms.html": send(exchange, 200, "text/html", text("terms.html")); return;
                default:
                    if (service.equals("media") && rest.endsWith(".png")) {
                        image(exchange, rest);
                        return;
                    }
                    if (service.equals("tomtom") && rest.endsWith(".json")) {
                        sendJson(exchange, tomTom(URLDecoder.decode(rest.substring(0, rest.length() - 5), "UTF-8")));
                        return;
                    }
                    send(exchange, 404, "text/plain", "no such backend call: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private JsonElement search(Map<String, List<String>> q) {
        String term = first(q, "query").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement w : json("words.json").getAsJsonArray()) {
            if (w.getAsJsonObject().get("word").getAsString().toLowerCase(Locale.ROOT).startsWith(term)) out.add(w);
        }
        return out;
    }

    private JsonElement people(Map<String, List<String>> q) {
        String term = first(q, "search").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement p : json("people.json").getAsJsonArray()) {
            if (p.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)) results.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    /** The feed's categories. */
    private JsonElement feed(Map<String, List<String>> q) {
        JsonArray categories = json("feed.json").getAsJsonObject().getAsJsonArray("categories");
        for (JsonElement c : categories) withMemberNumber(c.getAsJsonObject(), q);
        return categories;
    }

    /** The category, its club card carrying the member number asked for. */
    private JsonObject withMemberNumber(JsonObject category, Map<String, List<String>> q) {
        for (JsonElement item : category.getAsJsonArray("items")) {
            JsonObject media = item.getAsJsonObject().getAsJsonObject("media");
            if (media != null && media.get("type").getAsString().equals("clubCard")) {
                media.addProperty("memberNumber", first(q, "club_wien_nr"));
            }
        }
        return category;
    }

    private JsonElement subscribe(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(body(exchange)).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"platform", "platformVersion", "channels", "bundleID", "deviceToken"}) {
            if (body.has(key)) out.add(key, body.get(key));
        }
        subscriptions.add(body);
        return out;
    }

    /** One outcome: the intent whose keyword the text holds, the rest of the text as its entity, filed under its role. */
    private JsonElement intent(Map<String, List<String>> q) {
        String text = first(q, "q");
        JsonObject outcome = new JsonObject();
        outcome.addProperty("_text", text);
        outcome.addProperty("confidence", 0.0);
        outcome.add("entities", new JsonObject());
        outcome.addProperty("intent", "UNKNOWN");
        for (JsonElement e : json("intents.json").getAsJsonArray()) {
            JsonObject rule = e.getAsJsonObject();
            String keyword = rule.get("keyword").getAsString();
            int at = text.toLowerCase(Locale.ROOT).indexOf(keyword);
            if (at < 0) continue;
            String value = (text.substring(0, at) + text.substring(at + keyword.length())).trim();
            JsonObject entity = new JsonObject();
            entity.addProperty("_entity", rule.get("entity").getAsString());
            entity.addProperty("confidence", 0.9);
            entity.addProperty("value", value);
            entity.addProperty("_role", rule.get("role").getAsString());
            JsonArray list = new JsonArray();
            list.add(entity);
            outcome.getAsJsonObject("entities").add(rule.get("role").getAsString(), list);
            outcome.addProperty("intent", rule.get("intent").getAsString());
            outcome.addProperty("confidence", 0.9);
            break;
        }
        JsonArray outcomes = new JsonArray();
        outcomes.add(outcome);
        JsonObject out = new JsonObject();
        out.add("outcomes", outcomes);
        return out;
    }

    /** A departure board with one monitor per stop point (rbl) asked for and known. */
    private JsonElement monitor(Map<String, List<String>> q) {
        List<String> rbls = q.getOrDefault("rbl", Collections.emptyList());
        JsonArray monitors = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : json("stops.json").getAsJsonArray()) {
            JsonObject stop = e.getAsJsonObject();
            if (!rbls.contains(stop.get("rbl").getAsString())) continue;
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            JsonArray coordinates = new JsonArray();
            coordinates.add(stop.get("lon"));
            coordinates.add(stop.get("lat"));
            geometry.add("coordinates", coordinates);
            JsonObject properties = new JsonObject();
            properties.add("name", stop.get("name"));
            properties.add("title", stop.get("title"));
            JsonObject locationStop = new JsonObject();
            locationStop.add("geometry", geometry);
            locationStop.add("properties", properties);
            JsonArray departures = new JsonArray();
            for (JsonElement countdown : stop.getAsJsonArray("countdowns")) {
                JsonObject time = new JsonObject();
                time.addProperty("timePlanned", rfc3339(new Date(now + countdown.getAsInt() * 60_000L)));
                time.addProperty("countdown", countdown.getAsInt());
                JsonObject departure = new JsonObject();
                departure.add("departureTime", time);
                departures.add(departure);
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("departure", departures);
            JsonObject line = new JsonObject();
            line.add("name", stop.get("line"));
            line.add("towards", stop.get("towards"));
            line.add("departures", wrapper);
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject monitor = new JsonObject();
            monitor.add("locationStop", locationStop);
            monitor.add("lines", lines);
            monitors.add(monitor);
        }
        JsonObject data = new JsonObject();
        data.add("monitors", monitors);
        JsonObject message = new JsonObject();
        message.addProperty("value", "OK");
        message.addProperty("messageCode", 1);
        message.addProperty("serverTime", rfc3339(new Date(now)));
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("message", message);
        return out;
    }

    /**
     * The trip router's XML: one route from origin to destination when both are known (as
     * coordinates or a stop's name), otherwise the stops that match each name, to choose from.
     */
    private String trip(Map<String, List<String>> q) {
        double[] from = place(first(q, "type_origin"), first(q, "name_origin"));
        double[] to = place(first(q, "type_destination"), first(q, "name_destination"));
        StringBuilder xml = new StringBuilder("<itdRequest sessionID=\"SID1\"><itdTripRequest>");
        if (from == null || to == null) {
            odv(xml, "origin", first(q, "name_origin"));
            odv(xml, "destination", first(q, "name_destination"));
            return xml.append("</itdTripRequest></itdRequest>").toString();
        }
        Calendar start = Calendar.getInstance();
        String date = first(q, "itdDate");
        String time = first(q, "itdTime");
        if (!date.isEmpty() && !time.isEmpty()) {
            start.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                    Integer.parseInt(date.substring(6, 8)), Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, 5)), 0);
        }
        int minutes = (int) Math.max(1, Math.round(metres(from[1], from[0], to[1], to[0]) / 300));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, minutes);
        JsonObject stop = nearestStop(from);
        xml.append(String.format(Locale.ROOT, "<itdTripRoute><itdRoute publicDuration=\"%02d:%02d\"><itdPartialRouteList><itdPartialRoute>", minutes / 60, minutes % 60))
                .append("<itdMeansOfTransport shortname=\"").append(stop.get("line").getAsString())
                .append("\" destination=\"Wien, ").append(stop.get("towards").getAsString()).append("\"/>");
        point(xml, "departure", from, "Wien, " + stop.get("title").getAsString(), start);
        point(xml, "arrival", to, "Wien, " + nearestStop(to).get("title").getAsString(), end);
        return xml.append("</itdPartialRoute></itdPartialRouteList></itdRoute></itdTripRoute></itdTripRequest></itdRequest>").toString();
    }

    /** lon, lat of a place given as "lon:lat:WGS84" or as the name of exactly one stop. */
    private double[] place(String type, String name) {
        if (type.equals("coord")) {
            String[] parts = name.split(":");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
        List<JsonObject> stops = stopsMatching(name);
        if (stops.size() != 1 || !stops.get(0).get("title").getAsString().equalsIgnoreCase(name)) return null;
        return new double[]{stops.get(0).get("lon").getAsDouble(), stops.get(0).get("lat").getAsDouble()};
    }

    private List<JsonObject> stopsMatching(String name) {
        Map<String, JsonObject> byTitle = new LinkedHashMap<>();
        for (JsonElement e : json("stops.json").getAsJsonArray()) {
            String title = e.getAsJsonObject().get("title").getAsString();
            if (!name.isEmpty() && title.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) byTitle.putIfAbsent(title, e.getAsJsonObject());
        }
        return new ArrayList<>(byTitle.values());
    }

    private JsonObject nearestStop(double[] lonLat) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : json("stops.json").getAsJsonArray()) {
            JsonObject stop = e.getAsJsonObject();
            double d = Math.hypot(stop.get("lon").getAsDouble() - lonLat[0], stop.get("lat").getAsDouble() - lonLat[1]);
            if (d < bestDistance) {
                bestDistance = d;
                best = stop;
            }
        }
        return best;
    }

    private void odv(StringBuilder xml, String usage, String name) {
        xml.append("<itdOdv usage=\"").append(usage).append("\"><itdOdvName>");
        for (JsonObject stop : stopsMatching(name)) {
            xml.append("<odvNameElem x=\"").append(stop.get("lon").getAsString()).append("\" y=\"").append(stop.get("lat").getAsString())
                    .append("\" matchQuality=\"900\" value=\"").append(stop.get("title").getAsString()).append("\">Wien, ")
                    .append(stop.get("title").getAsString()).append("</odvNameElem>");
        }
        xml.append("</itdOdvName></itdOdv>");
    }

    private void point(StringBuilder xml, String usage, double[] lonLat, String name, Calendar time) {
        xml.append("<itdPoint usage=\"").append(usage).append("\" x=\"").append(lonLat[0]).append("\" y=\"").append(lonLat[1])
                .append("\" name=\"").append(name).append("\"><itdDateTimeTarget><itdDate day=\"").append(time.get(Calendar.DAY_OF_MONTH))
                .append("\" month=\"").append(time.get(Calendar.MONTH) + 1).append("\" year=\"").append(time.get(Calendar.YEAR))
                .append("\"/><itdTime hour=\"").append(time.get(Calendar.HOUR_OF_DAY)).append("\" minute=\"").append(time.get(Calendar.MINUTE))
                .append("\"/></itdDateTimeTarget></itdPoint>");
    }

    /** The places of the type asked for within the radius (metres) of the position. */
    private JsonElement nearby(Map<String, List<String>> q) {
        double lat = Double.parseDouble(first(q, "latitude"));
        double lon = Double.parseDouble(first(q, "longitude"));
        double radius = Double.parseDouble(first(q, "radius"));
        JsonArray results = new JsonArray();
        for (JsonElement e : json("places.json").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            double metres = metres(lat, lon, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
            if (!place.get("type").getAsString().equals(first(q, "type")) || metres > radius) continue;
            JsonObject location = new JsonObject();
            location.add("lat", place.get("lat"));
            location.add("lng", place.get("lon"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.add("id", place.get("id"));
            result.add("name", place.get("name"));
            result.add("formatted_address", place.get("address"));
            result.add("geometry", geometry);
            JsonArray types = new JsonArray();
            types.add(place.get("type"));
            result.add("types", types);
            results.add(result);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "OK");
        out.add("results", results);
        return out;
    }

    private JsonElement tomTom(String query) {
        JsonArray results = new JsonArray();
        for (JsonObject place : placesMatching(query)) {
            JsonObject poi = new JsonObject();
            poi.add("name", place.get("name"));
            JsonObject address = new JsonObject();
            address.add("freeformAddress", place.get("address"));
            JsonObject position = new JsonObject();
            position.add("lat", place.get("lat"));
            position.add("lon", place.get("lon"));
            JsonObject result = new JsonObject();
            result.addProperty("type", "POI");
            result.add("id", place.get("id"));
            result.add("poi", poi);
            result.add("address", address);
            result.add("position", position);
            results.add(result);
        }
        // The summary holds only query and numResults, and every match is returned; TomTom's
        // search also reports fields such as offset and totalResults and caps results at its
        // default limit of 10.
        JsonObject summary = new JsonObject();
        summary.addProperty("query", query);
        summary.addProperty("numResults", results.size());
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.add("summary", summary);
        return out;
    }

    /** GeoJSON of the addresses that hold the text asked for. */
    private JsonElement addressInfo(Map<String, List<String>> q) {
        JsonArray features = new JsonArray();
        int rank = 0;
        for (JsonObject place : placesMatching(first(q, "Address"))) {
            double lat = place.get("lat").getAsDouble(), lon = place.get("lon").getAsDouble();
            JsonObject properties = new JsonObject();
            properties.add("Adresse", place.get("address"));
            properties.addProperty("GIP_NAME_ID", 1000 + rank);
            properties.add("MunicipalitySubdivision", place.get("district"));
            properties.addProperty("Ranking", 1.0 / ++rank);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", gson.toJsonTree(new double[]{lon, lat}));
            JsonObject feature = new JsonObject();
            feature.add("bbox", gson.toJsonTree(new double[]{lon, lat, lon, lat}));
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            feature.addProperty("type", "Feature");
            features.add(feature);
        }
        JsonObject crs = JsonParser.parseString("{\"type\":\"name\",\"properties\":{\"name\":\"EPSG:4326\"}}").getAsJsonObject();
        JsonObject out = new JsonObject();
        out.add("bbox", gson.toJsonTree(new double[]{16.18, 48.11, 16.58, 48.33}));
        out.add("crs", crs);
        out.add("features", features);
        out.addProperty("type", "FeatureCollection");
        return out;
    }

    private List<JsonObject> placesMatching(String text) {
        List<JsonObject> out = new ArrayList<>();
        String term = text.toLowerCase(Locale.ROOT);
        for (JsonElement e : json("places.json").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)
                    || place.get("address").getAsString().toLowerCase(Locale.ROOT).contains(term)) out.add(place);
        }
        return out;
    }

    /** The news of the entry named in the body, at most MaxAnzahl of them. */
    private JsonElement news(HttpExchange exchange) throws IOException {
        JsonObject query = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String name = query.getAsJsonObject("Eintrag").get("Name").getAsString();
        int max = query.getAsJsonArray("Filter").get(0).getAsJsonObject().get("MaxAnzahl").getAsInt();
        JsonElement entries = json("news.json").getAsJsonObject().get(name);
        JsonArray out = new JsonArray();
        if (entries != null) {
            for (JsonElement e : entries.getAsJsonArray()) if (out.size() < max) out.add(e);
        }
        return out;
    }

    private void userHeaders(HttpExchange exchange, String auth) throws IOException {
        String user = auth == null ? null : accessTokens.get(auth.replace("Bearer ", ""));
        if (user == null) {
            send(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}");
            return;
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> header : json("accounts.json").getAsJsonObject().getAsJsonObject("users").getAsJsonObject(user).entrySet()) {
            data.add(header.getKey() + "=" + header.getValue().getAsString());
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        sendJson(exchange, out);
    }

    /** The card's state when number and password match, else -1 (unknown card) or -2 (wrong password). */
    private String libraryCard(Map<String, List<String>> q) {
        for (JsonElement e : json("accounts.json").getAsJsonObject().getAsJsonArray("library")) {
            JsonObject card = e.getAsJsonObject();
            if (!card.get("sno").getAsString().equals(first(q, "sno"))) continue;
            if (!card.get("pwd").getAsString().equals(first(q, "pwd"))) return "<response><status>-2</status></response>";
            StringBuilder xml = new StringBuilder("<response>");
            for (String key : new String[]{"status", "fsk", "library", "due", "nextdue", "ready", "balance", "cardid", "userid"}) {
                if (card.has(key)) xml.append('<').append(key).append('>').append(card.get(key).getAsString()).append("</").append(key).append('>');
            }
            return xml.append("</response>").toString();
        }
        return "<response><status>-1</status></response>";
    }

    /** OAuth token endpoint: a login code or a refresh token, from the known client, gives new tokens. */
    private void token(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        JsonObject oauth = json("accounts.json").getAsJsonObject().getAsJsonObject("oauth");
        String user = null;
        if (first(q, "client_id").equals(oauth.get("clientId").getAsString())
                && first(q, "client_secret").equals(oauth.get("clientSecret").getAsString())) {
            if (first(q, "grant_type").equals("authorization_code") && oauth.getAsJsonObject("codes").has(first(q, "code"))) {
                user = oauth.getAsJsonObject("codes").get(first(q, "code")).getAsString();
            } else if (first(q, "grant_type").equals("refresh_token")) {
                user = refreshTokens.remove(first(q, "refresh_token"));
            }
        }
        // Every refusal gives invalid_grant here, where OAuth 2.0 answers a wrong client with
        // invalid_client and an unknown grant_type with unsupported_grant_type.
        if (user == null) {
            send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String[] tokens = issueTokens(user);
        JsonObject out = new JsonObject();
        out.addProperty("token_type", "Bearer");
        out.addProperty("access_token", tokens[0]);
        out.addProperty("refresh_token", tokens[1]);
        // The lifetime is reported but never enforced: an access token issued here stays valid
        // until the server stops, whereas under OAuth 2.0 it lapses after expires_in seconds.
        out.addProperty("expires_in", oauth.get("expiresIn").getAsLong());
        sendJson(exchange, out);
    }

    private String[] issueTokens(String user) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        return new String[]{access, refresh};
    }

    private JsonElement json(String name) {
        return JsonParser.parseString(text(name));
    }

    private String text(String name) {
        try {
            return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8).replace("{origin}", origin());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String rfc3339(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(date);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parseQuery(String query) throws IOException {
        Map<String, List<String>> out = new HashMap<>();
        if (query == null) return out;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(json));
    }

    /** A feed image (any size suffix): a solid square in a colour that follows its name. */
    private static void image(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, name.replaceAll("@[23]x", "").hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}

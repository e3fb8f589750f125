// Stands in for the app's remote JSON API server (the endpoints in ApiConfig) and its image hosting.
package server;

import com.elvetor.app.config.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A small HTTP server on 127.0.0.1. Every API call is a POST to api/&lt;path&gt; with a JSON body
 * holding api_id "1", api_key "YOUR_API_KEY" and its parameters; it answers {"data": {...}}, or
 * {"message": "..."} without data when the call fails. The data lives in memory, loaded from
 * stubs/server/seed.json (relative to the working directory) at each start.
 */
public class ApiServer {

    private static final List<String> IMAGE_KINDS = Arrays.asList("files", "posts", "slider", "users", "gallery", "categories", "ads");
    private static final List<String> NOT_FILTERS = Arrays.asList("api_id", "api_key", "limit", "last_id", "keyword", "keywords");

    private final HttpServer http;
    public final JSONObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private ApiServer(int port) throws IOException {
        try {
            db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("stubs/server/seed.json: " + e.getMessage());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port of ApiConfig.baseUrl, the system property elvetor.api.url. */
    public static ApiServer start() throws IOException {
        return start(URI.create(ApiConfig.baseUrl).getPort());
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API server on " + ApiConfig.baseUrl);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        if (path.startsWith("/api/")) {
            JSONObject reply = new JSONObject();
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JSONObject p = new JSONObject(text.isEmpty() ? "{}" : text);
                if (!p.optString("api_id").equals("1") || !p.optString("api_key").equals("YOUR_API_KEY")) {
                    throw new Fail("Invalid api_id or api_key");
                }
                reply.put("data", answer(path.substring(5), p));
            } catch (Fail | JSONException e) {
                try {
                    reply.put("message", e.getMessage());
                } catch (JSONException ignored) {
                }
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            String[] parts = path.split("/");
            out = parts.length == 4 && parts[1].equals("images") ? uploads.get(parts[2] + "/" + parts[3]) : null;
            type = "image/jpeg";
            if (out == null && parts.length == 4 && parts[1].equals("images") && IMAGE_KINDS.contains(parts[2])) {
                out = placeholder(parts[3]);
                type = "image/png";
            }
            if (out == null) {
                out = "Not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                status = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String endpoint, JSONObject p) throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject user;
        JSONObject file;
        switch (endpoint) {
            case "settings": {
                JSONArray rows = db.getJSONArray("settings");
                JSONObject row = new JSONObject(rows.getJSONObject(0).toString());
                for (JSONObject local : rows(rows)) {
                    if (local.optString("locale").equals(p.optString("locale"))) {
                        for (Iterator<String> keys = local.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            row.put(key, local.get(key));
                        }
                    }
                }
                return data.put("settings", new JSONArray().put(row));
            }
            case "settings/admob":
                return data.put("adMob", page(select("adMob", p), p));
            case "version":
                return data.put("version", db.getJSONObject("version"));
            case "slider":
                return data.put("imagesSlider", page(select("slider", p), p));
            case "ads":
                return data.put("ads", page(select("ads", p), p));
            case "categories":
                return data.put("categories", page(select("categories", p), p));
            case "pages": {
                List<JSONObject> pages = new ArrayList<>();
                for (JSONObject row : select("pages", p)) {
                    pages.add(new JSONObject(row.toString()).put("page_contents", escaped(row.optString("page_contents"))));
                }
                return data.put("pages", page(pages, p));
            }
            case "languages":
                return data.put("languages", page(select("languages", p), p));
            case "files/special":
                return data.put("specialFiles", page(files(p, "special", null), p));
            case "files/featured":
                return data.put("featuredFiles", page(files(p, "featured", null), p));
            case "files/latest":
                return data.put("allFiles", page(files(p, null, null), p));
            case "files":
            case "files/category":
                return data.put("files", page(files(p, null, null), p));
            case "files/search":
                need(p, "keyword");
                return data.put("searchFiles", page(files(p, null, null), p));
            case "bookmarks":
                return data.put("allFiles", page(files(p, null, user(p, "user_id").getString("id")), p));
            case "file/details": {
                file = file(p, "id");
                int total = 0;
                double sum = 0;
                for (JSONObject review : rows(db.getJSONArray("reviews"))) {
                    if (review.getString("content_id").equals(file.getString("id")) && review.optString("reply_content_id").equals("0")) {
                        total++;
                        sum += review.optDouble("rating", 0);
                    }
                }
                data.put("totalReviews", String.valueOf(total));
                data.put("starsAverage", String.format(Locale.US, "%.1f", total == 0 ? 0 : sum / total));
                return data.put("fileDetails", new JSONArray().put(fileOut(file)));
            }
            case "file/gallery": {
                file = file(p, "id");
                JSONArray images = new JSONArray();
                for (JSONObject image : rows(db.getJSONArray("gallery"))) {
                    if (image.getString("file_id").equals(file.getString("id"))) {
                        images.put(image);
                    }
                }
                return data.put("images", images);
            }
            case "file/stats":
                file = file(p, "id");
                file.put("views", String.valueOf(file.optInt("views") + 1));
                return data.put("views", file.getString("views"));
            case "file/download":
                file = file(p, "id");
                file.put("downloads", String.valueOf(file.optInt("downloads") + 1));
                return data.put("downloads", file.getString("downloads"));
            case "file/download-log":
                file(p, "content_id");
                return add("downloadLog", new JSONObject().put("user_id", p.optString("user_id", "0")).put("content_id", p.getString("content_id"))
                        .put("device_type_id", p.optString("device_type_id")).put("created_at", now()));
            case "bookmarks/status":
                return data.put("is_bookmarked", bookmark(p) == null ? "no" : "yes");
            case "bookmarks/add":
                if (bookmark(p) == null) {
                    db.getJSONArray("bookmarks").put(new JSONObject().put("user_id", p.getString("user_id")).put("content_id", p.getString("content_id")));
                }
                return data.put("is_bookmarked", "yes");
            case "bookmarks/remove": {
                JSONObject mark = bookmark(p);
                remove("bookmarks", mark);
                return data.put("is_bookmarked", "no");
            }
            case "reviews": {
                JSONArray reviews = page(select("reviews", p), p);
                for (int i = 0; i < reviews.length(); i++) {
                    JSONObject review = new JSONObject(reviews.getJSONObject(i).toString());
                    JSONObject author = find("users", review.getString("user_id"));
                    review.put("first_name", author.getString("first_name")).put("last_name", author.getString("last_name"))
                            .put("profile_image", author.getString("image"));
                    reviews.put(i, review);
                }
                return data.put("reviews", reviews);
            }
            case "reviews/add":
                user = user(p, "user_id");
                file = file(p, "content_id");
                return add("reviews", new JSONObject().put("user_id", user.getString("id")).put("content_id", file.getString("id"))
                        .put("reply_content_id", p.optString("reply_content_id", "0")).put("title", need(p, "title"))
                        .put("description", need(p, "description")).put("rating", String.valueOf(p.optDouble("rating", 0))).put("created_at", now()));
            case "report-abuse":
                file(p, "content_id");
                return add("reports", new JSONObject().put("user_id", p.optString("user_id", "0")).put("content_id", p.getString("content_id"))
                        .put("report_abuse", need(p, "report_abuse")).put("created_at", now()));
            case "posts": {
                List<JSONObject> posts = new ArrayList<>();
                String category = p.optString("category_id", null);
                List<JSONObject> all = rows(db.getJSONArray("posts"));
                all.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
                for (JSONObject post : all) {
                    if ((category == null || inCategory(post, category)) && contains(post, p.optString("keywords"))) {
                        posts.add(postOut(post));
                    }
                }
                return data.put("posts", page(posts, p));
            }
            case "posts/details": {
                JSONObject post = find("posts", need(p, "id"));
                if (post == null) {
                    throw new Fail("Unknown post");
                }
                int total = 0;
                for (JSONObject comment : rows(db.getJSONArray("comments"))) {
                    if (comment.getString("post_id").equals(post.getString("id"))) {
                        total++;
                    }
                }
                data.put("totalComments", String.valueOf(total));
                return data.put("postDetails", new JSONArray().put(postOut(post)));
            }
            case "comments":
                return data.put("comments", page(select("comments", p), p));
            case "comments/add":
                if (find("posts", need(p, "post_id")) == null) {
                    throw new Fail("Unknown post");
                }
                return add("comments", new JSONObject().put("post_id", p.getString("post_id")).put("reply_post_id", p.optString("reply_post_id", "0"))
                        .put("category_type_id", p.optString("category_type_id", "3")).put("author_name", need(p, "author_name"))
                        .put("author_email", need(p, "author_email")).put("comment", need(p, "comment")).put("created_at", now()));
            case "login":
                user = byEmail(need(p, "email"));
                if (user == null || !user.getString("password").equals(need(p, "password"))) {
                    throw new Fail("Wrong email or password");
                }
                user.put("last_login", now());
                break;
            case "register":
                if (byEmail(need(p, "email")) != null) {
                    throw new Fail("This email is already registered");
                }
                user = new JSONObject().put("email", need(p, "email")).put("password", need(p, "password"))
                        .put("first_name", need(p, "first_name")).put("last_name", need(p, "last_name")).put("mobile", "").put("image", "")
                        .put("onesignal_player_id", "").put("role_id", "10").put("status_id", "1").put("last_login", now()).put("created_at", now())
                        .put("subscribe_to_newsletter", p.optString("subscribe_to_newsletter", "0"));
                add("users", user);
                break;
            case "user/profile":
                user = user(p, "id");
                break;
            case "user/update":
                user = user(p, "id");
                user.put("first_name", need(p, "first_name")).put("last_name", need(p, "last_name")).put("mobile", p.optString("mobile"));
                break;
            case "user/image": {
                user = user(p, "id");
                String name = need(p, "image_name") + ".jpeg";
                try {
                    uploads.put("users/" + name, Base64.getMimeDecoder().decode(need(p, "image")));
                } catch (IllegalArgumentException e) {
                    throw new Fail("The image is not Base64");
                }
                user.put("image", name);
                break;
            }
            case "user/password":
                user = user(p, "id");
                if (!user.getString("password").equals(need(p, "old_password"))) {
                    throw new Fail("The old password is wrong");
                }
                if (!need(p, "new_password").equals(p.optString("confirm_new_password"))) {
                    throw new Fail("The new passwords do not match");
                }
                user.put("password", p.getString("new_password"));
                break;
            case "user/delete": {
                user = user(p, "id");
                String id = user.getString("id");
                remove("users", user);
                for (String table : new String[] {"bookmarks", "reviews"}) {
                    for (JSONObject row : rows(db.getJSONArray(table))) {
                        if (row.getString("user_id").equals(id)) {
                            remove(table, row);
                        }
                    }
                }
                return data.put("id", id);
            }
            default:
                throw new Fail("Unknown endpoint: " + endpoint);
        }
        JSONObject shown = new JSONObject(user.toString());
        shown.remove("password");
        return data.put("user", new JSONArray().put(shown));
    }

    /** Files of the request's type, category (or its parent), structure and keyword; flag and bookmarker optional. */
    private List<JSONObject> files(JSONObject p, String flag, String bookmarker) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        List<JSONObject> all = rows(db.getJSONArray("files"));
        all.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        String type = p.optString("type_id", "0");
        String category = p.optString("category_id", null);
        for (JSONObject raw : all) {
            JSONObject f = fileOut(raw);
            if ((type.equals("0") || type.equals(f.getString("type_id")))
                    && (category == null || inCategory(f, category))
                    && (!p.has("structure_id") || p.optString("structure_id").equals(f.getString("structure_id")))
                    && (flag == null || f.getString(flag).equals("1"))
                    && contains(f, p.optString("keyword"))
                    && (bookmarker == null || bookmark(bookmarker, f.getString("id")) != null)) {
                result.add(f);
            }
        }
        return result;
    }

    private JSONObject fileOut(JSONObject raw) throws JSONException {
        JSONObject f = withDefaults("files", raw);
        JSONObject category = find("categories", f.getString("category_id"));
        f.put("category_title", category.getString("title"));
        f.put("type_id", category.getString("type_id"));
        f.put("category_type_title", category.getString("type_id").equals("2") ? "Games" : "Apps");
        return f;
    }

    private JSONObject postOut(JSONObject raw) throws JSONException {
        JSONObject post = withDefaults("posts", raw);
        JSONObject author = find("users", post.getString("user_id"));
        post.put("category_title", find("categories", post.getString("category_id")).getString("title"));
        post.put("first_name", author == null ? "" : author.getString("first_name"));
        post.put("last_name", author == null ? "" : author.getString("last_name"));
        post.put("post_contents", escaped(post.optString("post_contents")));
        return post;
    }

    /** The API sends contents HTML-escaped; the app decodes them once before showing them. */
    private static String escaped(String contents) {
        return contents.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A copy of the row over the seed's defaults for its table, with a title_slug. */
    private JSONObject withDefaults(String table, JSONObject raw) throws JSONException {
        JSONObject row = new JSONObject(db.getJSONObject("defaults").getJSONObject(table).toString());
        for (Iterator<String> keys = raw.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, raw.get(key));
        }
        return row.put("title_slug", row.getString("title").toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", "-"));
    }

    private boolean inCategory(JSONObject row, String category) throws JSONException {
        JSONObject own = find("categories", row.getString("category_id"));
        return category.equals(own.getString("id")) || category.equals(own.getString("parent_id"));
    }

    private static boolean contains(JSONObject row, String keyword) throws JSONException {
        return row.getString("title").toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    /** The table's rows whose fields equal every request parameter that the rows have. */
    private List<JSONObject> select(String table, JSONObject p) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows(db.getJSONArray(table))) {
            boolean match = true;
            for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!NOT_FILTERS.contains(key) && row.has(key) && !row.getString(key).equals(p.optString(key))) {
                    match = false;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }

    /** At most limit rows; newest first (files and posts) from below last_id (0 = from the newest). */
    private static JSONArray page(List<JSONObject> rows, JSONObject p) {
        long last = p.optLong("last_id", 0);
        int limit = p.optInt("limit", Integer.MAX_VALUE);
        JSONArray result = new JSONArray();
        for (JSONObject row : rows) {
            if ((last <= 0 || row.optLong("id") < last) && result.length() < limit) {
                result.put(row);
            }
        }
        return result;
    }

    private static List<JSONObject> rows(JSONArray array) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    private JSONObject find(String table, String id) throws JSONException {
        for (JSONObject row : rows(db.getJSONArray(table))) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private JSONObject user(JSONObject p, String key) throws JSONException {
        JSONObject user = find("users", need(p, key));
        if (user == null) {
            throw new Fail("Unknown user");
        }
        return user;
    }

    private JSONObject file(JSONObject p, String key) throws JSONException {
        JSONObject file = find("files", need(p, key));
        if (file == null) {
            throw new Fail("Unknown file");
        }
        return file;
    }

    private JSONObject byEmail(String email) throws JSONException {
        for (JSONObject user : rows(db.getJSONArray("users"))) {
            if (user.getString("email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject bookmark(JSONObject p) throws JSONException {
        return bookmark(user(p, "user_id").getString("id"), file(p, "content_id").getString("id"));
    }

    private JSONObject bookmark(String userId, String fileId) throws JSONException {
        for (JSONObject mark : rows(db.getJSONArray("bookmarks"))) {
            if (mark.getString("user_id").equals(userId) && mark.getString("content_id").equals(fileId)) {
                return mark;
            }
        }
        return null;
    }

    /** Stores the row under the next id of its table and answers {"id": ...}. */
    private JSONObject add(String table, JSONObject row) throws JSONException {
        JSONArray array = db.optJSONArray(table);
        if (array == null) {
            array = new JSONArray();
            db.put(table, array);
        }
        long id = 0;
        for (JSONObject other : rows(array)) {
            id = Math.max(id, other.optLong("id"));
        }
        array.put(row.put("id", String.valueOf(id + 1)));
        return new JSONObject().put("id", row.getString("id"));
    }

    private void remove(String table, JSONObject row) throws JSONException {
        JSONArray array = db.getJSONArray(table);
        for (int i = 0; i < array.length(); i++) {
            if (array.get(i) == row) {
                array.remove(i);
                return;
            }
        }
    }

    private static String need(JSONObject p, String key) {
        String value = p.isNull(key) ? "" : p.optString(key).trim();
        if (value.isEmpty()) {
            throw new Fail("Missing parameter: " + key);
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A 96x96 PNG in one colour chosen by the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A refused request: answered with its message and no data. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }
}

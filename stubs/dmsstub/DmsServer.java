/*
 * The stand-in DMS server: HTTP (and HTTPS on 443) listener on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver, request parsing, Basic authentication, routing, and the login, version,
 * DMS directory, users and groups answers. Documents live in DmsDocs, tasks and datarooms in
 * DmsTasks, the data in DmsStore.
 */
package dmsstub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DmsServer {

    final DmsStore store;
    final DmsDocs docs;
    final DmsTasks tasks;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastAnswer;

    public DmsServer(DmsStore store) {
        this.store = store;
        this.docs = new DmsDocs(this);
        this.tasks = new DmsTasks(this);
    }

    /** Listens over HTTP on 127.0.0.1:port (0 picks a free port); returns the port. */
    public int start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve(s);
        return s.getAddress().getPort();
    }

    /** Listens over HTTPS on 127.0.0.1:port with a self-signed certificate made at start. */
    public int startHttps(int port) throws Exception {
        File ks = File.createTempFile("dmsstub", ".p12");
        ks.delete();
        ks.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "dms", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", ks.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serve(s);
        return s.getAddress().getPort();
    }

    /** True when no request is being served and none was answered in the last 300 ms. */
    public boolean isQuiet() {
        return serving.get() == 0 && System.currentTimeMillis() - lastAnswer > 300;
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    private void serve(HttpServer s) {
        s.createContext("/", this::handle);
        s.setExecutor(executor);
        s.start();
        servers.add(s);
    }

    // ---- request / answer ----

    static class Part {
        String fileName, type;
        byte[] data;
    }

    static class Req {
        String method, path, base;
        byte[] body;
        String type = "";
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        DmsStore.User user;

        String p(String k) {
            List<String> l = params.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        List<String> all(String k) {
            List<String> l = params.get(k);
            return l == null ? new ArrayList<String>() : l;
        }

        JsonElement json() {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    static class Resp {
        int status;
        byte[] data;
        String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, byte[] data, String type) {
            this.status = status;
            this.data = data;
            this.type = type;
        }
    }

    static Resp json(int status, JsonElement e) {
        return new Resp(status, new GsonBuilder().disableHtmlEscaping().create().toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Resp text(int status, String s) {
        return new Resp(status, s.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    static Resp error(int status, String code, String message) {
        return json(status, o("error", o("code", code, "message", message)));
    }

    static Resp notFound() {
        return error(404, "NOT_FOUND", "Not found");
    }

    /** Builds a JSON object from key/value pairs; lists become arrays. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], el(kv[i + 1]));
        }
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private void handle(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswer = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Resp r;
        try {
            Req q = parse(ex);
            r = route(q);
        } catch (Exception e) {
            e.printStackTrace();
            r = error(400, "INVALID_REQUEST", String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(r.status, r.data.length == 0 ? -1 : r.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.data);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        q.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (q.path.length() > 1 && q.path.endsWith("/")) {
            q.path = q.path.substring(0, q.path.length() - 1);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "127.0.0.1" : host.replaceAll(":\\d+$", "");
        q.base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http") + "://" + host + ":" + ex.getLocalAddress().getPort();
        decodeForm(ex.getRequestURI().getRawQuery(), q);
        q.body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        q.type = ct == null ? "" : ct;
        if (q.type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(q.body, StandardCharsets.UTF_8), q);
        } else if (q.type.startsWith("multipart/")) {
            multipart(q);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String[] up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            synchronized (store) {
                DmsStore.User u = store.userByLogin(up[0]);
                if (u != null && up.length == 2 && u.password.equals(up[1])) {
                    q.user = u;
                }
            }
        }
        return q;
    }

    private static void decodeForm(String s, Req q) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            String[] a = kv.split("=", 2);
            String k = URLDecoder.decode(a[0], "UTF-8");
            q.params.computeIfAbsent(k, x -> new ArrayList<>()).add(a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    private static void multipart(Req q) {
        String boundary = q.type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(q.body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(q.body, sep, start);
            if (next < 0 || start > q.body.length) {
                break;
            }
            int headEnd = indexOf(q.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(q.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(q.body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                Part p = new Part();
                p.fileName = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                p.type = head.matches("(?is).*content-type:.*") ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim() : "";
                p.data = data;
                q.files.put(name, p);
            } else {
                q.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- routing ----

    private Resp route(Req q) throws Exception {
        String p = q.path;
        synchronized (store) {
            if (p.equals("/ws/dms")) {
                return directory(q);
            }
            if (p.startsWith("/photo/")) {
                DmsStore.User u = store.users.get(Integer.valueOf(p.substring(7)));
                return u == null || u.photo == null ? notFound() : new Resp(200, u.photo, "image/png");
            }
            if (q.user == null) {
                return error(401, "BAD_CREDENTIALS", "Bad credentials");
            }
            if (p.equals("/ws/v2/version")) {
                return json(200, o("app", o("version", store.version), "plugins", store.plugins, "user", user(q, q.user)));
            }
            if (p.equals("/ws/v3/auth/login")) {
                return login(q);
            }
            if (p.equals("/ws/v2/users") && q.method.equals("GET")) {
                JsonArray a = new JsonArray();
                for (DmsStore.User u : store.users.values()) {
                    a.add(o("user", user(q, u)));
                }
                return json(200, o("users", a));
            }
            if (p.equals("/ws/v2/groups") && q.method.equals("GET")) {
                JsonArray a = new JsonArray();
                for (DmsStore.Group g : store.groups.values()) {
                    a.add(group(g));
                }
                return json(200, o("groups", a));
            }
            if (p.startsWith("/tasks/ws/") || p.startsWith("/ws/v2/wf/") || p.startsWith("/dataroom/ws/")) {
                return tasks.route(q);
            }
            if (p.startsWith("/ws/v2/")) {
                return docs.route(q);
            }
            return notFound();
        }
    }

    /** The DMS directory of the provisioning host: the DMS registered for an e-mail address. */
    private Resp directory(Req q) {
        String email = q.p("email") == null ? "" : q.p("email").toLowerCase(Locale.ROOT);
        JsonArray a = new JsonArray();
        for (String[] e : store.directory.getOrDefault(email, new ArrayList<String[]>())) {
            a.add(o("name", e[0], "url", e[1]));
        }
        return json(200, a);
    }

    /** GET: 201 with a token, or 202 and a new code for strong authentication. POST: checks the code. */
    private Resp login(Req q) {
        DmsStore.User u = q.user;
        if (q.method.equals("POST")) {
            JsonElement body = q.json();
            String code = body.isJsonObject() && body.getAsJsonObject().has("CODE") ? body.getAsJsonObject().get("CODE").getAsString() : null;
            if (u.code == null || !u.code.equals(code)) {
                return error(401, "INVALID_CODE", "Invalid code");
            }
            u.code = null;
            return json(201, o("TOKEN", token(u)));
        }
        if (u.strongAuth != null) {
            u.code = store.newCode();
            return json(202, o("STRONG_AUTH", u.strongAuth, "VALUE", u.strongAuth.equals("MAIL") ? u.email : u.phone));
        }
        return json(201, o("TOKEN", token(u)));
    }

    private static String token(DmsStore.User u) {
        return Base64.getEncoder().encodeToString((u.login + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
    }

    // ---- shared JSON shapes ----

    JsonObject user(Req q, DmsStore.User u) {
        if (u == null) {
            return new JsonObject();
        }
        DmsStore.Folder f = store.folders.get(u.folderId);
        JsonObject folder = o("id", u.folderId, "path", store.path(f));
        List<Object> groups = new ArrayList<>();
        for (int g : u.groups) {
            groups.add(group(store.groups.get(g)));
        }
        String photo = u.photo == null ? "" : q.base + "/photo/" + u.id;
        return o("uri", "/ws/v2/users/" + u.id, "idUser", u.id, "name", u.name, "email", u.email, "phone", u.phone,
                "language", u.language, "photoSmall", photo, "photoLarge", photo, "type", u.external ? "4" : "1",
                "userFolder", folder, "userFoldersIds", el(java.util.Collections.singletonList(folder)), "groups", groups,
                "notificationWorkflow", "1", "notificationTask", "1", "notificationOverdueTask", "1",
                "notificationReminder", "1", "notificationSubscription", "1", "notificationDiscussion", "1");
    }

    static JsonObject group(DmsStore.Group g) {
        return o("group", o("uri", "/ws/v2/groups/" + g.id, "idGroup", g.id, "name", g.name));
    }

    JsonObject folder(Req q, DmsStore.Folder f) {
        return o("uri", "/ws/v2/folder/" + f.id, "idFolder", f.id, "name", f.name, "path", store.path(f),
                "creationDate", DmsStore.date(f.created), "modificationDate", DmsStore.date(f.modified),
                "favorite", store.isFavorite(q.user, "f", f.id), "comments", store.commentsOf("folder", f.id).size());
    }

    /** A document at a version (the current one when v is null). */
    JsonObject doc(Req q, DmsStore.Doc d, DmsStore.Version v) {
        DmsStore.Version c = v == null ? d.cur() : v;
        DmsStore.Type t = store.types.get(d.type);
        DmsStore.User creator = store.users.get(c.creator);
        return o("uri", "/ws/v2/document/" + d.id, "idDocument", d.id, "name", c.name, "extension", c.ext,
                "mimeType", c.mime, "type", t == null ? "" : t.name, "creator", creator == null ? "" : creator.name,
                "majorVersion", c.major, "revisionId", c.rev, "creationDate", DmsStore.date(d.created),
                "modificationDate", DmsStore.date(c.date), "favorite", store.isFavorite(q.user, "d", d.id),
                "comments", store.commentsOf("document", d.id).size(), "md5", c.md5,
                "fileUri", q.base + "/ws/v2/file/" + d.id + "?version=" + c.rev, "status", d.removed ? 1 : 0,
                "signature", d.signature, "signable", d.signable);
    }

    JsonObject comment(Req q, DmsStore.Comment c) {
        return o("comment", o("uri", "/ws/v2/comment/" + c.id, "id", c.id, "author", user(q, store.users.get(c.author)),
                "content", c.content, "responseTo", String.valueOf(c.responseTo), "creationDate", DmsStore.date(c.date)));
    }

    static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

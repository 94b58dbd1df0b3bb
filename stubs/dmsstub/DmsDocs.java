/*
 * The stand-in DMS server: folders, documents, files and versions, search, favourites, comments,
 * notifications, bulk move/copy/delete, document types and the filing queue (/ws/v2/...).
 */
package dmsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dmsstub.DmsServer.Req;
import dmsstub.DmsServer.Resp;
import dmsstub.DmsStore.Comment;
import dmsstub.DmsStore.Doc;
import dmsstub.DmsStore.Folder;
import dmsstub.DmsStore.MetaDef;
import dmsstub.DmsStore.Notif;
import dmsstub.DmsStore.Type;
import dmsstub.DmsStore.Version;

import static dmsstub.DmsServer.error;
import static dmsstub.DmsServer.id;
import static dmsstub.DmsServer.json;
import static dmsstub.DmsServer.notFound;
import static dmsstub.DmsServer.o;

class DmsDocs {

    private final DmsServer server;
    private final DmsStore store;

    DmsDocs(DmsServer server) {
        this.server = server;
        this.store = server.store;
    }

    Resp route(Req q) throws Exception {
        String[] s = q.path.substring("/ws/v2/".length()).split("/");
        String m = q.method;
        int n = s.length;
        switch (s[0]) {
            case "folder":
                if (n == 1) {
                    return m.equals("POST") ? addFolder(q) : notFound();
                }
                Folder f = store.folder(id(s[1]));
                if (f == null) {
                    return notFound();
                }
                if (n == 4 && s[2].equals("files") && s[3].equals("modified")) {
                    StringBuilder sb = new StringBuilder();
                    listFiles(f, sb);
                    return DmsServer.text(200, sb.toString());
                }
                if (n == 3 && s[2].equals("comments")) {
                    return comments(q, "folder", f.id, null, f);
                }
                if (m.equals("GET")) {
                    return explore(q, children(f.id), docsIn(f.id));
                }
                if (m.equals("DELETE")) {
                    remove(q, null, f, "true".equals(q.p("noRecycleBin")));
                    return json(200, o("folder", server.folder(q, f)));
                }
                return editFolder(q, f);
            case "document":
                if (n == 1) {
                    return addDocument(q);
                }
                if (s[1].equals("types")) {
                    return types();
                }
                Doc d = store.doc(id(s[1]));
                if (d == null) {
                    return notFound();
                }
                if (n == 3 && s[2].equals("comments")) {
                    return comments(q, "document", d.id, d, null);
                }
                if (n == 3 && s[2].equals("mergeImage")) {
                    return mergeImage(q, d);
                }
                if (m.equals("GET")) {
                    return details(q, d);
                }
                if (m.equals("DELETE")) {
                    remove(q, d, null, "true".equals(q.p("noRecycleBin")));
                    return json(200, o("document", server.doc(q, d, null)));
                }
                if (m.equals("PUT")) {
                    Version c = d.cur();
                    String ext = DmsStore.extOfMime(q.type.split(";")[0].trim());
                    store.addVersion(d, c.name + "." + (ext == null ? c.ext : ext), q.body, q.user.id);
                    store.notifyFollowers(q.user, "documents", d, null, null, "added a new version of");
                    return json(200, o("document", server.doc(q, d, null)));
                }
                return editDocument(q, d);
            case "file":
                Doc fd = store.docs.get(id(s[1]));
                if (fd == null) {
                    return notFound();
                }
                Version v = fd.cur();
                for (Version x : fd.versions) {
                    if (String.valueOf(x.rev).equals(q.p("version"))) {
                        v = x;
                    }
                }
                return new Resp(200, v.data, v.mime);
            case "search":
                return search(q, n > 1 ? java.net.URLDecoder.decode(s[1], "UTF-8") : null);
            case "favorites":
                List<Folder> fs = new ArrayList<>();
                List<Doc> ds = new ArrayList<>();
                for (String fav : q.user.favorites) {
                    int i = id(fav.substring(2));
                    if (fav.startsWith("f:") && store.folder(i) != null) {
                        fs.add(store.folder(i));
                    } else if (fav.startsWith("d:") && store.doc(i) != null) {
                        ds.add(store.doc(i));
                    }
                }
                return explore(q, fs, ds);
            case "comment":
                Comment c = store.comments.get(id(s[1]));
                if (c == null) {
                    return notFound();
                }
                c.content = q.p("content");
                return json(200, server.comment(q, c));
            case "comments":
                for (String i : q.all("idComments[]")) {
                    deleteComment(id(i));
                }
                return json(200, new JsonObject());
            case "notifications":
                return notifications(q, s);
            case "move":
            case "copy":
            case "delete":
                return bulk(q, s[0]);
            case "queue":
                if (n == 1) {
                    JsonArray a = new JsonArray();
                    for (Doc qd : store.docs.values()) {
                        if (qd.queued) {
                            a.add(o("document", o("id", qd.id, "name", qd.name + "." + qd.cur().ext,
                                    "mimeType", qd.cur().mime, "dateCreate", DmsStore.date(qd.created))));
                        }
                    }
                    return json(200, o("queue", o("documents", a)));
                }
                return classify(q, id(s[1]));
            default:
                return notFound();
        }
    }

    private List<Folder> children(int parent) {
        List<Folder> l = new ArrayList<>();
        for (Folder f : store.folders.values()) {
            if (f.parent == parent && !f.removed && f.id != DmsStore.HOME) {
                l.add(f);
            }
        }
        return l;
    }

    private List<Doc> docsIn(int folder) {
        List<Doc> l = new ArrayList<>();
        for (Doc d : store.docs.values()) {
            if (d.folder == folder && store.doc(d.id) != null) {
                l.add(d);
            }
        }
        return l;
    }

    private Resp explore(Req q, List<Folder> folders, List<Doc> docs) {
        JsonArray fa = new JsonArray();
        for (Folder f : folders) {
            fa.add(o("folder", server.folder(q, f)));
        }
        JsonArray da = new JsonArray();
        for (Doc d : docs) {
            da.add(o("document", server.doc(q, d, null)));
        }
        return json(200, o("folders", fa, "documents", da));
    }

    /** The backup list of a folder: one "id;md5;path" line per file below it. */
    private void listFiles(Folder f, StringBuilder sb) {
        for (Doc d : docsIn(f.id)) {
            sb.append(d.id).append(';').append(d.cur().md5).append(';').append(store.path(f)).append('/')
                    .append(d.name).append('.').append(d.cur().ext).append('\n');
        }
        for (Folder c : children(f.id)) {
            listFiles(c, sb);
        }
    }

    private Resp addFolder(Req q) {
        Folder parent = store.folder(id(q.p("idParentFolder")));
        String name = q.p("name") == null ? "" : q.p("name").trim();
        if (parent == null || name.isEmpty()) {
            return error(400, "INVALID_REQUEST", "Parent folder and name are required");
        }
        for (Folder c : children(parent.id)) {
            if (c.name.equalsIgnoreCase(name)) {
                return error(400, "FOLDER_ALREADY_EXIST", "Folder already exists");
            }
        }
        Folder f = store.addFolder(parent.id, name);
        f.creator = q.user.id;
        f.description = q.p("description") == null ? "" : q.p("description");
        store.notifyFollowers(q.user, "folders", null, parent, null, "created a folder in");
        Resp r = json(201, o("folder", server.folder(q, f)));
        r.headers.put("Content-Location", "/ws/v2/folder/" + f.id);
        return r;
    }

    private Resp editFolder(Req q, Folder f) {
        if (q.p("favorite") != null) {
            favorite(q, "f", f.id);
        }
        if (q.p("name") != null && !q.p("name").trim().isEmpty()) {
            f.name = q.p("name").trim();
            f.modified = DmsStore.now();
            store.notifyFollowers(q.user, "folders", null, f, null, "renamed");
        }
        return json(200, o("folder", server.folder(q, f)));
    }

    private void favorite(Req q, String kind, int id) {
        if ("true".equals(q.p("favorite"))) {
            q.user.favorites.add(kind + ":" + id);
        } else {
            q.user.favorites.remove(kind + ":" + id);
        }
    }

    private Resp details(Req q, Doc d) {
        JsonArray metas = new JsonArray();
        Type t = store.types.get(d.type);
        for (MetaDef md : t == null ? new ArrayList<MetaDef>() : t.metas) {
            metas.add(o("metadata", o("idMetadata", md.id, "name", md.name, "type", md.type,
                    "value", d.metas.getOrDefault(md.id, ""))));
        }
        JsonArray comments = new JsonArray();
        for (Comment c : store.commentsOf("document", d.id)) {
            comments.add(server.comment(q, c));
        }
        JsonArray versions = new JsonArray(); // the earlier versions, oldest first: the app numbers them by position
        for (int i = 0; i < d.versions.size() - 1; i++) {
            versions.add(o("document", server.doc(q, d, d.versions.get(i))));
        }
        JsonArray links = new JsonArray();
        for (int l : d.links) {
            Doc ld = store.doc(l);
            if (ld != null) {
                links.add(o("link", o("uri", "/ws/v2/document/" + ld.id, "documentID", ld.id,
                        "documentName", ld.name, "mimetype", ld.cur().mime)));
            }
        }
        return json(200, o("document", server.doc(q, d, null), "metadatas", metas, "comments", comments,
                "versions", versions, "links", links));
    }

    /** Rename, favourite, type and metadata values (form or multipart). */
    private Resp editDocument(Req q, Doc d) {
        if (q.p("favorite") != null) {
            favorite(q, "d", d.id);
        }
        boolean changed = false;
        if (q.p("name") != null && !q.p("name").trim().isEmpty()) {
            d.name = q.p("name").trim();
            d.cur().name = d.name;
            changed = true;
        }
        if (q.p("type") != null && store.types.containsKey(id(q.p("type"))) && id(q.p("type")) != d.type) {
            d.type = id(q.p("type"));
            d.metas.clear();
            changed = true;
        }
        changed |= readMetas(q, store.types.get(d.type), d);
        if (changed) {
            d.cur().date = DmsStore.now();
            store.notifyFollowers(q.user, "documents", d, null, null, "modified");
        }
        return json(200, o("document", server.doc(q, d, null)));
    }

    /** Metadata values sent as "metadatas[id]" or as a bare "id". */
    private boolean readMetas(Req q, Type t, Doc d) {
        boolean changed = false;
        for (MetaDef md : t == null ? new ArrayList<MetaDef>() : t.metas) {
            String v = q.p("metadatas[" + md.id + "]") != null ? q.p("metadatas[" + md.id + "]") : q.p(String.valueOf(md.id));
            if (v != null) {
                d.metas.put(md.id, v);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * POST: a new document (multipart). PUT: the backup upload, the last "file" part; a new
     * version of the folder's document of that name when there is one.
     */
    private Resp addDocument(Req q) {
        Folder f = store.folder(id(q.p("idParentFolder")));
        DmsServer.Part file = q.files.get("file");
        if (f == null || file == null) {
            return error(400, "INVALID_REQUEST", "Parent folder and file are required");
        }
        String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "";
        String name = q.p("name") == null || q.p("name").trim().isEmpty() ? DmsStore.baseName(file.fileName) : q.p("name").trim();
        if (q.method.equals("PUT")) {
            for (Doc same : docsIn(f.id)) {
                if (same.name.equals(name)) {
                    store.addVersion(same, name + ext, file.data, q.user.id);
                    store.notifyFollowers(q.user, "documents", same, null, null, "added a new version of");
                    return json(201, o("document", server.doc(q, same, null)));
                }
            }
        }
        Type t = store.types.get(id(q.p("type")));
        Doc values = new Doc();
        if (t != null) {
            readMetas(q, t, values);
            if (t.ruleActive) {
                f = ruleFolder(t, values);
                name = ruleName(t, values, name);
            }
        }
        Doc d = store.addDocument(f.id, name + ext, file.data, q.user);
        d.description = q.p("description") == null ? "" : q.p("description");
        if (t != null) {
            d.type = t.id;
            d.metas.putAll(values.metas);
        }
        store.notifyFollowers(q.user, "folders", null, f, null, "added " + d.name + " to");
        return json(201, o("document", server.doc(q, d, null)));
    }

    private Resp types() {
        JsonArray a = new JsonArray();
        for (Type t : store.types.values()) {
            JsonArray ms = new JsonArray();
            for (MetaDef md : t.metas) {
                ms.add(o("metadata", metaDef(md)));
            }
            a.add(o("type", o("id", String.valueOf(t.id), "name", t.name, "metadatas", ms,
                    "rule", o("active", t.ruleActive, "grammar", o("tree", t.tree, "name", t.nameGrammar)))));
        }
        return json(200, o("types", a));
    }

    static JsonObject metaDef(MetaDef md) {
        return o("id", String.valueOf(md.id), "name", md.name, "type", md.type, "mandatory", md.mandatory,
                "list", md.values == null ? null : o("id", String.valueOf(md.id), "values", md.values));
    }

    private Resp comments(Req q, String target, int id, Doc d, Folder f) {
        if (q.method.equals("POST")) {
            String content = q.p("content");
            if (content == null || content.trim().isEmpty()) {
                return error(400, "INVALID_REQUEST", "Empty comment");
            }
            Comment c = store.addComment(target, id, q.user, content, id(q.p("responseTo") == null ? "0" : q.p("responseTo")));
            store.notifyFollowers(q.user, "comments", d, f, c, "commented on");
            return json(201, server.comment(q, c));
        }
        JsonArray a = new JsonArray();
        for (Comment c : store.commentsOf(target, id)) {
            a.add(server.comment(q, c));
        }
        return json(200, o("comments", a));
    }

    private void deleteComment(int id) {
        if (store.comments.remove(id) != null) {
            List<Integer> replies = new ArrayList<>();
            for (Comment c : store.comments.values()) {
                if (c.responseTo == id) {
                    replies.add(c.id);
                }
            }
            for (int r : replies) {
                deleteComment(r);
            }
        }
    }

    private Resp notifications(Req q, String[] s) {
        if (q.method.equals("DELETE")) {
            List<String> ids = s.length == 3 && s[1].equals("ids") ? java.util.Collections.singletonList(s[2]) : q.all("ids[]");
            for (Iterator<Notif> it = store.notifs.iterator(); it.hasNext(); ) {
                Notif n = it.next();
                if (n.user == q.user.id && ids.contains(String.valueOf(n.id))) {
                    it.remove();
                }
            }
            return json(200, new JsonObject());
        }
        int[] count = new int[3];
        JsonArray a = new JsonArray();
        for (Notif n : store.notifs) {
            if (n.user != q.user.id) {
                continue;
            }
            count[n.filter.equals("documents") ? 0 : n.filter.equals("folders") ? 1 : 2]++;
            if (n.filter.equals(q.p("filter"))) {
                Doc d = store.docs.get(n.doc);
                Folder f = store.folders.get(n.folder);
                Comment c = store.comments.get(n.comment);
                a.add(o("notification", o("idNotification", n.id, "description", n.description,
                        "document", d == null ? null : server.doc(q, d, null), "folder", f == null ? null : server.folder(q, f),
                        "comment", c == null ? null : o("content", c.content))));
            }
        }
        if (s.length == 2 && s[1].equals("count")) {
            int queue = 0;
            for (Doc d : store.docs.values()) {
                queue += d.queued ? 1 : 0;
            }
            int wf = 0;
            int todo = 0;
            for (DmsStore.Task t : store.tasks.values()) {
                if (t.status.equals("PROCESSING") && store.isActor(q.user, t) && !t.doneBy.contains(q.user.id)) {
                    if (t.workflow != null) {
                        wf++;
                    } else {
                        todo++;
                    }
                }
            }
            return json(200, o("count", o("folder", count[1], "document", count[0], "commment", count[2], "reminder", 0,
                    "wf_notifications", 0, "wf_tasks", wf, "queue", queue, "todolist", todo)));
        }
        return json(200, o("notifications", a));
    }

    private void remove(Req q, Doc d, Folder f, boolean forever) {
        if (d != null) {
            store.notifyFollowers(q.user, "documents", d, null, null, "deleted");
            d.removed = true;
            if (forever) {
                store.docs.remove(d.id);
            }
            return;
        }
        for (Doc c : docsIn(f.id)) {
            remove(q, c, null, forever);
        }
        for (Folder c : children(f.id)) {
            remove(q, null, c, forever);
        }
        store.notifyFollowers(q.user, "folders", null, f, null, "deleted");
        f.removed = true;
        if (forever) {
            store.folders.remove(f.id);
        }
    }

    private Resp bulk(Req q, String op) {
        Folder dest = store.folder(id(q.p("destinationFolder")));
        if (!op.equals("delete") && dest == null) {
            return error(400, "INVALID_REQUEST", "No destination folder");
        }
        List<Doc> ds = new ArrayList<>();
        for (String i : q.all("documents[]")) {
            if (store.doc(id(i)) != null) {
                ds.add(store.doc(id(i)));
            }
        }
        List<Folder> fs = new ArrayList<>();
        for (String i : q.all("folders[]")) {
            if (store.folder(id(i)) != null) {
                fs.add(store.folder(id(i)));
            }
        }
        if (op.equals("delete")) {
            for (Doc d : ds) {
                remove(q, d, null, "true".equals(q.p("noRecycleBin")));
            }
            for (Folder f : fs) {
                remove(q, null, f, "true".equals(q.p("noRecycleBin")));
            }
            return json(200, new JsonObject());
        }
        for (Doc d : ds) {
            for (Doc x : docsIn(dest.id)) {
                if (x.name.equalsIgnoreCase(d.name) && x.cur().ext.equals(d.cur().ext) && x != d) {
                    return error(400, "DOCUMENT_ALREADY_EXIST", "Document already exists");
                }
            }
        }
        for (Folder f : fs) {
            for (Folder x : children(dest.id)) {
                if (x.name.equalsIgnoreCase(f.name) && x != f) {
                    return error(400, "FOLDER_ALREADY_EXIST", "Folder already exists");
                }
            }
            for (Folder p = dest; p != null; p = store.folders.get(p.parent)) {
                if (p == f) {
                    return error(400, "INVALID_REQUEST", "Cannot put a folder inside itself");
                }
            }
        }
        for (Doc d : ds) {
            if (op.equals("move")) {
                store.notifyFollowers(q.user, "documents", d, null, null, "moved");
                d.folder = dest.id;
            } else {
                copy(q, d, dest.id);
            }
        }
        for (Folder f : fs) {
            if (op.equals("move")) {
                f.parent = dest.id;
            } else {
                copy(q, f, dest.id);
            }
        }
        store.notifyFollowers(q.user, "folders", null, dest, null, "added items to");
        return json(200, new JsonObject());
    }

    private void copy(Req q, Doc d, int folder) {
        Doc c = store.addDocument(folder, d.name + "." + d.cur().ext, d.cur().data, q.user);
        c.type = d.type;
        c.description = d.description;
        c.metas.putAll(d.metas);
    }

    private void copy(Req q, Folder f, int parent) {
        Folder c = store.addFolder(parent, f.name);
        c.creator = q.user.id;
        for (Doc d : docsIn(f.id)) {
            copy(q, d, c.id);
        }
        for (Folder s : children(f.id)) {
            copy(q, s, c.id);
        }
    }

    private Resp search(Req q, String text) {
        String name = text != null ? text : q.p("name");
        boolean docFilters = text == null && (q.p("content") != null || q.p("documentType") != null || q.p("description") != null);
        List<Folder> fs = new ArrayList<>();
        if (text != null || ("1".equals(q.p("includeFolders")) && !docFilters && q.p("owner") == null)) {
            for (Folder f : store.folders.values()) {
                if (store.folder(f.id) != null && f.id != DmsStore.HOME && f.parent != 0 && (text != null ? words(f.name, text) : has(f.name, name))
                        && inRange(f.created, "create", q) && inRange(f.modified, "modify", q)) {
                    fs.add(f);
                }
            }
        }
        List<Doc> ds = new ArrayList<>();
        for (Doc d : store.docs.values()) {
            if (store.doc(d.id) == null) {
                continue;
            }
            String content = new String(d.cur().data, StandardCharsets.ISO_8859_1);
            boolean match;
            if (text != null) {
                match = words(d.name + " " + d.description + " " + d.metas.values() + " " + content, text);
            } else {
                match = has(d.name, name) && has(d.description, q.p("description")) && has(content, q.p("content"))
                        && (q.p("documentType") == null || id(q.p("documentType")) == d.type)
                        && (q.p("owner") == null || id(q.p("owner")) == d.creator)
                        && inRange(d.created, "create", q) && inRange(d.cur().date, "modify", q);
            }
            if (match) {
                ds.add(d);
            }
        }
        return explore(q, fs, ds);
    }

    private static boolean has(String s, String part) {
        return part == null || part.isEmpty() || (s != null && s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)));
    }

    /** Full-text match: each word of the query is a word of s, or begins one when it ends with "*". */
    private static boolean words(String s, String query) {
        List<String> ws = java.util.Arrays.asList(s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
        for (String t : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}*]+")) {
            boolean found = t.isEmpty();
            for (String w : ws) {
                found |= t.endsWith("*") ? w.startsWith(t.substring(0, t.length() - 1)) : w.equals(t);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean inRange(long t, String prefix, Req q) {
        long after = DmsStore.parseDate(q.p(prefix + "After"));
        long before = DmsStore.parseDate(q.p(prefix + "Before"));
        return (after == 0 || t >= after) && (before == 0 || t <= before + 86399999L);
    }

    /** Classifies a queued file: its type, metadata and folder (or the type's filing rule). */
    private Resp classify(Req q, int idQueue) {
        Doc d = store.docs.get(idQueue);
        if (d == null || !d.queued) {
            return notFound();
        }
        Type t = store.types.get(q.p("type") == null ? 1 : id(q.p("type")));
        if (t == null) {
            return error(400, "INVALID_REQUEST", "Unknown document type");
        }
        Doc values = new Doc();
        readMetas(q, t, values);
        for (MetaDef md : t.metas) {
            if (md.mandatory && values.metas.getOrDefault(md.id, "").trim().isEmpty()) {
                return error(400, "INVALID_REQUEST", "Missing metadata: " + md.name);
            }
        }
        Folder f = store.folder(id(q.p("idFolder") == null ? "0" : q.p("idFolder")));
        String name = q.p("fileName") == null || q.p("fileName").trim().isEmpty() ? d.name : q.p("fileName").trim();
        if (t.ruleActive) {
            f = ruleFolder(t, values);
            name = ruleName(t, values, name);
        }
        if (f == null) {
            return error(400, "INVALID_REQUEST", "No destination folder");
        }
        d.queued = false;
        d.folder = f.id;
        d.type = t.id;
        d.name = name;
        d.cur().name = name;
        d.metas.putAll(values.metas);
        d.creator = q.user.id;
        d.cur().creator = q.user.id;
        store.notifyFollowers(q.user, "folders", null, f, null, "filed " + name + " in");
        return new Resp(201, new byte[0], "application/json");
    }

    /**
     * The folder a filing rule gives (made when missing): the tree's path, then one level per
     * &lt;metadata name&gt; tag, as the app plans it ("/Projects &lt;Client&gt;" and Acme: /Projects/Acme).
     */
    private Folder ruleFolder(Type t, Doc values) {
        String tree = t.tree.replace(" <d>", "");
        String path = tree.contains("<") ? tree.substring(0, Math.max(0, tree.indexOf('<') - 1)) : tree;
        for (String v : tagValues(tree, t, values)) {
            path += "/" + v;
        }
        Folder f = store.folder(DmsStore.HOME);
        for (String part : path.split("/")) {
            if (!part.trim().isEmpty()) {
                Folder next = null;
                for (Folder c : children(f.id)) {
                    next = c.name.equals(part.trim()) ? c : next;
                }
                f = next != null ? next : store.addFolder(f.id, part.trim());
            }
        }
        return f;
    }

    /** The name a filing rule gives: its tags' values joined by "_" (the name as sent without tags). */
    private static String ruleName(Type t, Doc values, String name) {
        List<String> parts = tagValues(t.nameGrammar.replace(" <d>", ""), t, values);
        return parts.isEmpty() ? name : String.join("_", parts);
    }

    /** The values sent for each &lt;metadata name&gt; tag of a rule, in order. */
    private static List<String> tagValues(String grammar, Type t, Doc values) {
        List<String> l = new ArrayList<>();
        Matcher mt = Pattern.compile("<([^>]+)>").matcher(grammar);
        while (mt.find()) {
            String v = "";
            for (MetaDef md : t.metas) {
                v = md.name.equals(mt.group(1)) ? values.metas.getOrDefault(md.id, "") : v;
            }
            l.add(v);
        }
        return l;
    }

    /**
     * Signs a PDF: appends an incremental update that draws the PNG on the given page at the
     * coordinates "x,y,width,height" (PDF units), and stores the result as a new version.
     */
    private Resp mergeImage(Req q, Doc d) throws Exception {
        DmsServer.Part image = q.files.get("image");
        if (image == null || !d.cur().ext.equals("pdf")) {
            return error(400, "INVALID_REQUEST", "A PDF document and an image are required");
        }
        byte[] signed = DmsPdf.stamp(d.cur().data, image.data, q.p("coords"), id(q.p("page") == null ? "1" : q.p("page")));
        if (signed == null) {
            return error(400, "INVALID_REQUEST", "Cannot place the image in this PDF");
        }
        store.addVersion(d, d.cur().name + ".pdf", signed, q.user.id);
        store.notifyFollowers(q.user, "documents", d, null, null, "signed");
        return json(200, o("document", server.doc(q, d, null)));
    }
}

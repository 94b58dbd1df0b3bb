/*
 * The stand-in DMS server: its in-memory store (users, groups, folder tree, documents with their
 * files and versions, document types, comments, favourites, notifications, filing queue, tasks,
 * datarooms, DMS directory). Tests and the start command seed it through the add... methods.
 */
package dmsstub;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DmsStore {

    public static final int HOME = 1;
    public static final String VERSION = "6.12.0";

    public static class User {
        public int id, folderId;
        public String login, password, name, email, phone = "", language = "fr";
        public byte[] photo;
        public boolean external;
        /** "MAIL" or "SMS" for strong authentication, null for none. */
        public String strongAuth;
        String code;
        final List<Integer> groups = new ArrayList<>();
        final Set<String> favorites = new LinkedHashSet<>();
    }

    public static class Group {
        public int id;
        public String name;
    }

    public static class Folder {
        public int id, parent, creator;
        public String name, description = "";
        long created = now(), modified = created;
        boolean removed;
    }

    public static class Version {
        int rev, major, creator;
        String name, ext, mime, md5;
        byte[] data;
        long date = now();
    }

    public static class Doc {
        public int id, folder, type = 1, creator;
        public String name, description = "", signature;
        public boolean signable, queued, removed;
        long created = now();
        final List<Version> versions = new ArrayList<>();
        final Map<Integer, String> metas = new LinkedHashMap<>();
        final List<Integer> links = new ArrayList<>();

        Version cur() {
            return versions.get(versions.size() - 1);
        }
    }

    public static class MetaDef {
        public int id;
        public String name, type;
        public boolean mandatory;
        public List<String> values;
    }

    public static class Type {
        public int id;
        public String name;
        public boolean ruleActive;
        public String tree = "", nameGrammar = "";
        final List<MetaDef> metas = new ArrayList<>();

        public MetaDef addMeta(DmsStore s, String name, String type, boolean mandatory, String... values) {
            return s.newMeta(metas, name, type, mandatory, values);
        }

        /** Filing rule: folder path and file name with &lt;metadata name&gt; tags. */
        public void setRule(String tree, String nameGrammar) {
            ruleActive = true;
            this.tree = tree;
            this.nameGrammar = nameGrammar;
        }
    }

    public static class Comment {
        int id, author, responseTo, targetId;
        String target, content;
        long date = now();
    }

    public static class Notif {
        int id, user, doc, folder, comment;
        String filter, description;
    }

    /** A task of /tasks/ws, or a workflow step of /ws/v2/wf when workflow is set (one id space). */
    public static class Task {
        public int id, doc, initiator, executingUser, assignedUser;
        public String name, actionName = "", workflow, msgOk = "", msgKo = "", taxonomy = "";
        /** PROCESSING, DONE, REJECT, or WAITING for a next step not started yet. */
        public String status = "PROCESSING";
        public int groupStrategy = 2;
        public String kind = "ALL";
        public long begin = now(), expireOn, executed;
        public final List<String> actors = new ArrayList<>();
        public final List<Integer> next = new ArrayList<>();
        final Set<Integer> doneBy = new LinkedHashSet<>();
        /** Metadata the executing user fills in: id, name, type, mandatory flag, value. */
        final List<MetaDef> inputs = new ArrayList<>();
        public final Map<Integer, String> inputValues = new LinkedHashMap<>();
        boolean inputsGiven;

        public MetaDef addInput(DmsStore s, String name, String type, boolean mandatory, String... values) {
            return s.newMeta(inputs, name, type, mandatory, values);
        }
    }

    public static class Collab {
        public int user;
        public String fullname = "", email = "", phone = "";
        public List<String> permissions = new ArrayList<>();
    }

    public static class Dataroom {
        public int id, owner, folder;
        public String name;
        long updated = now();
        public final List<Collab> users = new ArrayList<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Folder> folders = new LinkedHashMap<>();
    final Map<Integer, Doc> docs = new LinkedHashMap<>();
    final Map<Integer, Type> types = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Notif> notifs = new ArrayList<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, Dataroom> datarooms = new LinkedHashMap<>();
    final Map<String, List<String[]>> directory = new LinkedHashMap<>();
    List<String> plugins = new ArrayList<>();
    String version = VERSION;
    int seq, metaSeq, revSeq, typeSeq;
    private final Random random = new Random();

    public DmsStore() {
        Folder home = new Folder();
        home.id = HOME;
        home.name = "Home";
        folders.put(HOME, home);
        seq = HOME;
        addType("Document"); // type 1: a document without indexing
    }

    // ---- seeding and test hooks ----

    /** Adds a user with a personal folder under the home folder. */
    public synchronized User addUser(String login, String password, String name, String email) {
        User u = new User();
        u.id = ++seq;
        u.login = login;
        u.password = password;
        u.name = name;
        u.email = email;
        users.put(u.id, u);
        u.folderId = addFolder(HOME, login).id;
        return u;
    }

    public synchronized Group addGroup(String name, User... members) {
        Group g = new Group();
        g.id = ++seq;
        g.name = name;
        groups.put(g.id, g);
        for (User u : members) {
            u.groups.add(g.id);
        }
        return g;
    }

    public synchronized Folder addFolder(int parent, String name) {
        Folder f = new Folder();
        f.id = ++seq;
        f.parent = parent;
        f.name = name;
        folders.put(f.id, f);
        return f;
    }

    /** Adds a document in a folder; fileName carries the extension ("report.pdf"). */
    public synchronized Doc addDocument(int folder, String fileName, byte[] data, User creator) {
        Doc d = new Doc();
        d.id = ++seq;
        d.folder = folder;
        d.creator = creator == null ? 0 : creator.id;
        d.name = baseName(fileName);
        docs.put(d.id, d);
        addVersion(d, fileName, data, d.creator);
        return d;
    }

    /** Adds a file to the filing queue (a document outside the tree until it is classified). */
    public synchronized Doc addQueueDocument(String fileName, byte[] data) {
        Doc d = addDocument(0, fileName, data, null);
        d.queued = true;
        return d;
    }

    public synchronized Version addVersion(Doc d, String fileName, byte[] data, int creator) {
        Version v = new Version();
        v.rev = ++revSeq;
        v.major = d.versions.size() + 1;
        v.name = baseName(fileName);
        v.ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        v.mime = mime(v.ext);
        v.data = data;
        v.md5 = md5(data);
        v.creator = creator;
        d.versions.add(v);
        return v;
    }

    public synchronized Type addType(String name) {
        Type t = new Type();
        t.id = ++typeSeq;
        t.name = name;
        types.put(t.id, t);
        return t;
    }

    public synchronized void setMetadata(Doc d, Type t, Map<Integer, String> values) {
        d.type = t.id;
        d.metas.putAll(values);
    }

    public synchronized void addLink(Doc a, Doc b) {
        a.links.add(b.id);
    }

    public synchronized Comment addComment(String target, int targetId, User author, String content, int responseTo) {
        Comment c = new Comment();
        c.id = ++seq;
        c.target = target;
        c.targetId = targetId;
        c.author = author.id;
        c.content = content;
        c.responseTo = responseTo;
        comments.put(c.id, c);
        return c;
    }

    public synchronized void addFavorite(User u, String kind, int id) {
        u.favorites.add(kind + ":" + id);
    }

    /** A task of /tasks/ws; actors are "user:&lt;id&gt;" or "group:&lt;id&gt;". */
    public synchronized Task addTask(String name, String actionName, Doc doc, User initiator, String... actors) {
        Task t = new Task();
        t.id = ++seq;
        t.name = name;
        t.actionName = actionName;
        t.doc = doc.id;
        t.initiator = initiator == null ? 0 : initiator.id;
        t.actors.addAll(Arrays.asList(actors));
        tasks.put(t.id, t);
        return t;
    }

    /** A workflow step (also listed by /tasks/ws); a next step starts in status WAITING. */
    public synchronized Task addWorkflowTask(String workflow, String name, Doc doc, boolean started, String... actors) {
        Task t = addTask(name, name, doc, null, actors);
        t.workflow = workflow;
        t.status = started ? "PROCESSING" : "WAITING";
        return t;
    }

    public synchronized Dataroom addDataroom(String name, User owner, Collab... collabs) {
        Dataroom r = new Dataroom();
        r.id = ++seq;
        r.name = name;
        r.owner = owner.id;
        r.folder = addFolder(0, name).id;
        r.users.addAll(Arrays.asList(collabs));
        datarooms.put(r.id, r);
        return r;
    }

    /** The DMS directory: a DMS registered for an e-mail address. */
    public synchronized void addDirectoryEntry(String email, String name, String url) {
        directory.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(new String[]{name, url});
    }

    /** The licences/plugins the version answer reports (none unless a test sets them). */
    public synchronized void setPlugins(List<String> list) {
        plugins = new ArrayList<>(list);
    }

    /** The version the version answer reports (VERSION unless a test sets an older server). */
    public synchronized void setVersion(String v) {
        version = v;
    }

    /** The live documents named so in the folder named so (folder null: the filing queue). */
    public synchronized List<Doc> documentsNamed(String folder, String name) {
        List<Doc> l = new ArrayList<>();
        for (Doc d : docs.values()) {
            boolean in = d.queued ? folder == null : folder != null && folders.containsKey(d.folder)
                    && folders.get(d.folder).name.equals(folder);
            if (in && d.name.equals(name) && !d.removed) {
                l.add(d);
            }
        }
        return l;
    }

    public synchronized int versionCount(Doc d) {
        return d.versions.size();
    }

    /** The file of a document's current version. */
    public synchronized byte[] content(Doc d) {
        return d.cur().data;
    }

    /** A document's value for the metadata of its type named so (null when none). */
    public synchronized String metadataValue(Doc d, String name) {
        for (MetaDef m : types.get(d.type).metas) {
            if (m.name.equals(name)) {
                return d.metas.get(m.id);
            }
        }
        return null;
    }

    /** True when the task stands in the user's to-do list. */
    public synchronized boolean isActor(String login, Task t) {
        return isActor(userByLogin(login), t);
    }

    public synchronized List<Task> tasks() {
        return new ArrayList<>(tasks.values());
    }

    /** The strong-authentication code last sent to a user (null when none is pending). */
    public synchronized String getStrongAuthCode(String login) {
        User u = userByLogin(login);
        return u == null ? null : u.code;
    }

    /** The task named so, or null (a test hook). */
    public synchronized Task taskNamed(String name) {
        for (Task t : tasks.values()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    // ---- store operations ----

    /** A metadata definition with the next metadata id, added to the given list (a type's or a task's inputs). */
    MetaDef newMeta(List<MetaDef> into, String name, String type, boolean mandatory, String... values) {
        MetaDef m = new MetaDef();
        m.id = ++metaSeq;
        m.name = name;
        m.type = type;
        m.mandatory = mandatory;
        m.values = values.length > 0 ? Arrays.asList(values) : null;
        into.add(m);
        return m;
    }

    /** The user of a login name or, as the directory's e-mail login sends it, of an e-mail address. */
    public User userByLogin(String login) {
        for (User u : users.values()) {
            if (u.login.equals(login) || u.email.equalsIgnoreCase(login)) {
                return u;
            }
        }
        return null;
    }

    String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    Folder folder(int id) {
        Folder f = folders.get(id);
        return f == null || f.removed ? null : f;
    }

    public Doc doc(int id) {
        Doc d = docs.get(id);
        return d == null || d.removed || d.queued ? null : d;
    }

    String path(Folder f) {
        if (f == null || f.id == HOME) {
            return "";
        }
        return path(folders.get(f.parent)) + "/" + f.name;
    }

    boolean isFavorite(User u, String kind, int id) {
        return u.favorites.contains(kind + ":" + id);
    }

    List<Comment> commentsOf(String target, int id) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.target.equals(target) && c.targetId == id) {
                l.add(c);
            }
        }
        return l;
    }

    /** Records a notification for every other user who follows the document or the folder. */
    void notifyFollowers(User actor, String filter, Doc d, Folder f, Comment c, String what) {
        for (User u : users.values()) {
            boolean follows = (d != null && (isFavorite(u, "d", d.id) || isFavorite(u, "f", d.folder)))
                    || (f != null && isFavorite(u, "f", f.id));
            if (u != actor && follows) {
                Notif n = new Notif();
                n.id = ++seq;
                n.user = u.id;
                n.filter = filter;
                n.doc = d == null ? 0 : d.id;
                n.folder = f != null ? f.id : d != null ? d.folder : 0;
                n.comment = c == null ? 0 : c.id;
                n.description = actor.name + " " + what + " " + (d != null ? d.name : f.name);
                notifs.add(n);
            }
        }
        if (d != null) {
            Folder p = folders.get(d.folder);
            if (p != null) {
                p.modified = now();
            }
        }
    }

    /** True when the task is listed to the user as one to execute. */
    boolean isActor(User u, Task t) {
        if (t.actors.contains("user:" + u.id) || t.assignedUser == u.id) {
            return true;
        }
        for (int g : u.groups) {
            if (t.actors.contains("group:" + g)) {
                return true;
            }
        }
        return false;
    }

    /** The users a task's actors stand for (groups expanded). */
    List<User> actorUsers(Task t) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) {
            if (isActor(u, t)) {
                l.add(u);
            }
        }
        return l;
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(t);
    }

    /** Reads "yyyy-MM-dd'T'HH:mm:ss" or a plain "yyyy-M-d"; 0 when empty or unreadable. */
    static long parseDate(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            String p = s.contains("T") ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-M-d";
            return new SimpleDateFormat(p, Locale.ROOT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String baseName(String fileName) {
        return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
    }

    static String mime(String ext) {
        switch (ext) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "txt": return "text/plain";
            case "vcf": return "text/vcard";
            case "ics": return "text/calendar";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    static String extOfMime(String mime) {
        for (String e : new String[]{"pdf", "png", "jpg", "gif", "txt", "vcf", "ics", "docx", "xlsx", "mp4"}) {
            if (mime(e).equalsIgnoreCase(mime)) {
                return e;
            }
        }
        return null;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

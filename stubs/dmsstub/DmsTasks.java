/*
 * The stand-in DMS server: tasks (/tasks/ws), workflow steps (/ws/v2/wf, same id space) and
 * datarooms (/dataroom/ws).
 */
package dmsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dmsstub.DmsServer.Req;
import dmsstub.DmsServer.Resp;
import dmsstub.DmsStore.Collab;
import dmsstub.DmsStore.Dataroom;
import dmsstub.DmsStore.Doc;
import dmsstub.DmsStore.MetaDef;
import dmsstub.DmsStore.Task;
import dmsstub.DmsStore.User;

import static dmsstub.DmsServer.error;
import static dmsstub.DmsServer.id;
import static dmsstub.DmsServer.json;
import static dmsstub.DmsServer.notFound;
import static dmsstub.DmsServer.o;

/**
 * route dispatches on the request path. It handles the list and bulk endpoints first; for every
 * other path, the task id is the last path segment, or the segment before a trailing "execute" or
 * "preview". Every execution goes through execute. It checks the actor and the status, may ask for
 * the task's METADATA_INPUT values, and may ask for the next steps' actors when a choice is
 * needed. It then records the user in doneBy. Once the group strategy is met (strategy 1 waits for
 * every actor), it closes the task and moves its WAITING next steps to PROCESSING. Datarooms go
 * through dataroom; only the owner or an ADMIN collaborator may change or delete one.
 */
class DmsTasks {

    private final DmsServer server;
    private final DmsStore store;

    DmsTasks(DmsServer server) {
        this.server = server;
        this.store = server.store;
    }

    Resp route(Req q) {
        String p = q.path;
        String[] s = p.split("/");
        if (p.startsWith("/dataroom/ws/dataroom")) {
            return dataroom(q, s.length > 4 ? store.datarooms.get(id(s[4])) : null, s.length > 4);
        }
        if (p.equals("/tasks/ws/tasks") || p.equals("/tasks/ws/tasks/supervised")) {
            JsonArray a = new JsonArray();
            for (Task t : store.tasks.values()) {
                boolean mine = p.endsWith("supervised") ? t.initiator == q.user.id : store.isActor(q.user, t);
                if (mine && !t.status.equals("WAITING") && matches(q, t)) {
                    a.add(task(q, t));
                }
            }
            return json(200, a);
        }
        if (p.equals("/ws/v2/wf/tasks")) {
            JsonArray inTime = new JsonArray();
            JsonArray overdue = new JsonArray();
            for (Task t : store.tasks.values()) {
                if (t.workflow != null && store.isActor(q.user, t) && t.status.equals("PROCESSING") && !t.doneBy.contains(q.user.id)) {
                    (status(q.user, t).equals("LATE") ? overdue : inTime).add(o("wfTask", wfTask(q, t)));
                }
            }
            return json(200, o("wfTasks", o("inTime", inTime, "overdue", overdue)));
        }
        if (p.equals("/tasks/ws/task") && q.method.equals("POST")) {
            return create(q, q.json().getAsJsonObject());
        }
        if (p.equals("/tasks/ws/sendEmail") || p.equals("/tasks/ws/purge")) {
            for (String i : q.all("idTask")) {
                Task t = store.tasks.get(id(i));
                if (t != null && p.endsWith("purge")) {
                    store.tasks.remove(t.id);
                } else if (t != null) {
                    remind(q.user, t);
                }
            }
            return json(200, new JsonObject());
        }
        if (p.equals("/tasks/ws/changeActor")) {
            for (JsonElement e : q.json().getAsJsonArray()) {
                Task t = store.tasks.get(e.getAsJsonObject().get("idTask").getAsInt());
                User u = store.users.get(e.getAsJsonObject().get("idActor").getAsInt());
                if (t == null || u == null) {
                    return notFound();
                }
                t.actors.clear();
                t.actors.add("user:" + u.id);
                t.assignedUser = u.id;
                t.doneBy.clear();
            }
            return json(200, new JsonObject());
        }
        Task t = s.length > 4 ? store.tasks.get(id(s[s.length - 1].equals("execute") || s[s.length - 1].equals("preview") ? s[s.length - 2] : s[s.length - 1])) : null;
        if (t == null) {
            return notFound();
        }
        if (p.startsWith("/ws/v2/wf/task/check/")) {
            boolean valid = !"false".equals(q.p("valid"));
            JsonArray select = valid && needsChoice(t) ? select(t) : new JsonArray();
            return json(200, o("wfTaskCheck", o("idTask", String.valueOf(t.id), "kind", t.kind, "select", select,
                    "uri", "/ws/v2/wf/task/" + t.id)));
        }
        if (p.startsWith("/ws/v2/wf/task/")) {
            if (q.method.equals("GET")) {
                return json(200, o("wfTask", wfTask(q, t)));
            }
            String comment = q.p("comment");
            if (comment != null && !comment.trim().isEmpty() && !comment.equals("null")) {
                store.addComment("document", t.doc, q.user, comment, 0);
            }
            Map<Integer, Integer> next = new LinkedHashMap<>();
            if (q.p("next") != null && !q.p("next").trim().isEmpty()) {
                for (Map.Entry<String, JsonElement> e : new com.google.gson.JsonParser().parse(q.p("next")).getAsJsonObject().entrySet()) {
                    next.put(id(e.getKey()), id(e.getValue().getAsString()));
                }
            }
            Object r = execute(q, t, "false".equals(q.p("valid")) ? "REJECT" : "DONE", null, q.p("next") != null ? next : null, false);
            return r instanceof Resp ? (Resp) r : json(200, o("wfTask", wfTask(q, t)));
        }
        if (p.endsWith("/preview")) {
            Doc d = store.docs.get(t.doc);
            return d == null ? notFound() : new Resp(200, d.cur().data, d.cur().mime);
        }
        if (p.endsWith("/execute")) {
            JsonObject body = q.json().getAsJsonObject();
            if (body.has("idTask")) {
                // the whole task sent back with its new status: the answer is the task
                Object r = execute(q, t, body.get("status").getAsString(), null, null, false);
                return r instanceof Resp ? (Resp) r : json(200, task(q, t));
            }
            JsonObject info = body.has("taskActionInfo") && body.get("taskActionInfo").isJsonObject() ? body.getAsJsonObject("taskActionInfo") : null;
            Map<Integer, Integer> next = null;
            JsonObject check = body.has("taskCheck") && body.get("taskCheck").isJsonObject() ? body.getAsJsonObject("taskCheck") : null;
            if (check != null && check.has("next") && check.get("next").isJsonObject()) {
                next = new LinkedHashMap<>();
                for (JsonElement e : check.getAsJsonObject("next").getAsJsonArray("next")) {
                    next.put(id(e.getAsJsonObject().get("idTask").getAsString()), id(e.getAsJsonObject().get("idUser").getAsString()));
                }
            } else if (check != null && check.has("next") && check.get("next").isJsonArray()) {
                next = new LinkedHashMap<>();
                for (JsonElement e : check.getAsJsonArray("next")) {
                    next.put(id(e.getAsJsonObject().get("idTask").getAsString()), id(e.getAsJsonObject().get("idUser").getAsString()));
                }
            }
            String status = body.getAsJsonObject("task").get("status").getAsString();
            Object r = execute(q, t, status, info, next, true);
            return r instanceof Resp ? (Resp) r : json(200, (JsonObject) r);
        }
        return json(200, task(q, t));
    }

    private boolean matches(Req q, Task t) {
        String st = q.p("status");
        if (st != null && !st.isEmpty() && !Arrays.asList(st.split(";")).contains(status(q.user, t))) {
            return false;
        }
        return in(t.begin, q.p("beginDateStart"), q.p("beginDateEnd")) && in(t.expireOn, q.p("expireOnStart"), q.p("expireOnEnd"))
                && in(t.executed, q.p("executeDateStart"), q.p("executeDateEnd"));
    }

    private static boolean in(long t, String from, String to) {
        long a = DmsStore.parseDate(from);
        long b = DmsStore.parseDate(to);
        return (a == 0 || t >= a) && (b == 0 || (t != 0 && t <= b + 86399999L));
    }

    /** The status as the user sees it. */
    private String status(User u, Task t) {
        if (!t.status.equals("PROCESSING")) {
            return t.status;
        } else if (t.doneBy.contains(u.id)) {
            return "AWAITING_ANOTHER_USER";
        }
        return t.expireOn != 0 && t.expireOn < DmsStore.now() ? "LATE" : "PROCESSING";
    }

    private JsonObject task(Req q, Task t) {
        Doc d = store.docs.get(t.doc);
        List<User> actors = store.actorUsers(t);
        User assigned = store.users.containsKey(t.assignedUser) ? store.users.get(t.assignedUser) : actors.isEmpty() ? null : actors.get(0);
        List<String> actions = new ArrayList<>();
        boolean open = t.status.equals("PROCESSING");
        if (open && store.isActor(q.user, t) && !t.doneBy.contains(q.user.id)) {
            actions.addAll(Arrays.asList("VALIDATE_ACTION", "REJECT_ACTION"));
        }
        if (t.initiator == q.user.id) {
            // the one who follows a task relaunches it while open, purges it once over
            actions.add(open ? "SEND_EMAIL_ACTION" : "PURGE_ACTION");
            if (open && q.path.endsWith("supervised")) {
                actions.add("CHANGE_ACTOR_ACTION"); // offered in the list of tasks followed, the only sheet that reassigns
            }
        }
        return o("idTask", t.id, "name", t.name, "status", status(q.user, t), "beginDate", DmsStore.date(t.begin),
                "expireOn", DmsStore.date(t.expireOn), "executeDate", DmsStore.date(t.executed),
                "document", d == null ? null : server.doc(q, d, null),
                "executingUser", server.user(q, store.users.get(t.executingUser)), "assignedUser", server.user(q, assigned),
                "actors", t.actors, "taxonomy", o("idTaxonomy", 0, "name", t.taxonomy), "taskGroup", String.valueOf(t.id),
                "taskGroupStrategy", t.groupStrategy, "initiator", server.user(q, store.users.get(t.initiator)),
                "actionName", t.actionName, "action", t.actionName, "extras", new JsonObject(), "availableActions", actions);
    }

    private JsonObject wfTask(Req q, Task t) {
        Doc d = store.docs.get(t.doc);
        JsonArray metas = new JsonArray();
        DmsStore.Type type = d == null ? null : store.types.get(d.type);
        for (MetaDef md : type == null ? new ArrayList<MetaDef>() : type.metas) {
            metas.add(o("metadata", o("idMetadata", md.id, "name", md.name, "type", md.type, "value", d.metas.getOrDefault(md.id, ""))));
        }
        long left = t.expireOn == 0 ? 0 : (t.expireOn - DmsStore.now()) / 1000;
        return o("uri", "/ws/v2/wf/task/" + t.id, "idTask", t.id, "workflow", t.workflow, "name", t.name, "msgOk", t.msgOk,
                "msgKo", t.msgKo, "signable", d != null && d.signable, "dueDate", DmsStore.date(t.expireOn), "timeLeft", (double) left,
                "doneDate", DmsStore.date(t.executed), "metadatas", metas, "document", d == null ? null : server.doc(q, d, null),
                "documentName", d == null ? "" : d.name);
    }

    private Resp create(Req q, JsonObject b) {
        Doc d = store.doc(b.getAsJsonObject("document").get("idDocument").getAsInt());
        if (d == null) {
            return error(400, "INVALID_REQUEST", "Unknown document");
        }
        List<String> actors = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("actors")) {
            actors.add(e.getAsString());
        }
        if (actors.isEmpty()) {
            return error(400, "INVALID_REQUEST", "No actor");
        }
        String name = b.has("name") && !b.get("name").getAsString().isEmpty() ? b.get("name").getAsString() : d.name;
        Task t = store.addTask(name, b.has("actionName") ? b.get("actionName").getAsString() : "", d, q.user, actors.toArray(new String[0]));
        t.groupStrategy = b.has("taskGroupStrategy") ? b.get("taskGroupStrategy").getAsInt() : 2;
        t.expireOn = DmsStore.parseDate(b.has("expireOn") ? b.get("expireOn").getAsString() : "");
        return json(201, task(q, t));
    }

    private void remind(User from, Task t) {
        for (User u : store.actorUsers(t)) {
            if (!t.doneBy.contains(u.id)) {
                DmsStore.Notif n = new DmsStore.Notif();
                n.id = ++store.seq;
                n.user = u.id;
                n.filter = "reminder";
                n.doc = t.doc;
                n.description = from.name + " reminds you of " + t.name;
                store.notifs.add(n);
            }
        }
    }

    private List<Task> waitingNext(Task t) {
        List<Task> l = new ArrayList<>();
        for (int i : t.next) {
            Task n = store.tasks.get(i);
            if (n != null && n.status.equals("WAITING")) {
                l.add(n);
            }
        }
        return l;
    }

    /** A choice is asked for when a branch must be picked or a next step has several users. */
    private boolean needsChoice(Task t) {
        List<Task> next = waitingNext(t);
        boolean choice = t.kind.equals("ONE") && next.size() > 1;
        for (Task n : next) {
            choice |= store.actorUsers(n).size() > 1;
        }
        return choice;
    }

    private JsonArray select(Task t) {
        JsonArray a = new JsonArray();
        for (Task n : waitingNext(t)) {
            JsonArray actors = new JsonArray();
            for (User u : store.actorUsers(n)) {
                actors.add(o("actor", o("id", String.valueOf(u.id), "name", u.name)));
            }
            a.add(o("task", o("id", String.valueOf(n.id), "name", n.name, "nextActors", actors)));
        }
        return a;
    }

    /**
     * Executes a task for the user: asks first for the task's metadata (when withInfo), then for
     * the next steps' actors, then records the execution and starts the next steps. Returns an
     * error answer or the execution-info object.
     */
    private Object execute(Req q, Task t, String status, JsonObject info, Map<Integer, Integer> next, boolean withInfo) {
        User u = q.user;
        if (!store.isActor(u, t)) {
            return error(403, "PERMISSION_DENIED", "Not an actor of this task");
        }
        if (!t.status.equals("PROCESSING") || t.doneBy.contains(u.id)) {
            return error(400, "INVALID_REQUEST", "Task already executed");
        }
        if (!status.equals("DONE") && !status.equals("REJECT")) {
            return error(400, "INVALID_REQUEST", "Unknown status " + status);
        }
        if (withInfo && !t.inputs.isEmpty()) {
            if (info != null && info.has("userAction")) {
                for (JsonElement ua : info.getAsJsonArray("userAction")) {
                    readInputs(t, ua.getAsJsonObject().getAsJsonArray("metadatas"));
                }
                t.inputsGiven = true;
            }
            boolean missing = !t.inputsGiven;
            for (MetaDef md : t.inputs) {
                missing |= md.mandatory && t.inputValues.getOrDefault(md.id, "").trim().isEmpty();
            }
            if (missing) {
                JsonArray metas = new JsonArray();
                for (MetaDef md : t.inputs) {
                    JsonObject m = DmsDocs.metaDef(md);
                    m.addProperty("value", t.inputValues.getOrDefault(md.id, ""));
                    metas.add(m);
                }
                JsonArray ua = new JsonArray();
                ua.add(o("type", "METADATA_INPUT", "metadatas", metas));
                return o("taskActionInfo", o("userAction", ua, "idTaskToValidateMetadata", String.valueOf(t.id),
                        "idDocument", String.valueOf(t.doc)), "task", task(q, t));
            }
        }
        List<User> actors = store.actorUsers(t);
        boolean completes = t.groupStrategy != 1 || t.doneBy.size() + 1 >= actors.size() || status.equals("REJECT");
        if (completes && status.equals("DONE") && next == null && needsChoice(t)) {
            return o("taskCheck", o("uriTask", "/tasks/ws/task/" + t.id, "idTask", String.valueOf(t.id), "kind", t.kind,
                    "select", select(t)), "task", task(q, t));
        }
        t.doneBy.add(u.id);
        t.executingUser = u.id;
        if (completes) {
            t.status = status;
            t.executed = DmsStore.now();
            if (status.equals("DONE")) {
                for (Task n : waitingNext(t)) {
                    Integer chosen = next == null ? null : next.get(n.id);
                    if (t.kind.equals("ONE") && next != null && !next.containsKey(n.id)) {
                        continue;
                    }
                    if (chosen != null && store.users.containsKey(chosen)) {
                        n.actors.clear();
                        n.actors.add("user:" + chosen);
                        n.assignedUser = chosen;
                    }
                    n.status = "PROCESSING";
                    n.begin = DmsStore.now();
                    n.initiator = t.initiator;
                }
            }
        }
        return o("task", task(q, t));
    }

    private void readInputs(Task t, JsonArray metas) {
        if (metas == null) {
            return;
        }
        for (JsonElement e : metas) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("id") && m.has("value") && !m.get("value").isJsonNull()) {
                t.inputValues.put(id(m.get("id").getAsString()), m.get("value").getAsString());
            }
            if (m.has("items") && m.get("items").isJsonArray()) {
                readInputs(t, m.getAsJsonArray("items"));
            }
        }
    }

    // ---- datarooms ----

    private boolean member(User u, Dataroom r, String permission) {
        if (r.owner == u.id) {
            return true;
        }
        for (Collab c : r.users) {
            if ((c.user == u.id || (c.user == 0 && c.email.equalsIgnoreCase(u.email)))
                    && (permission == null || c.permissions.contains(permission))) {
                return true;
            }
        }
        return false;
    }

    private Resp dataroom(Req q, Dataroom r, boolean byId) {
        if (q.method.equals("GET") && !byId) {
            JsonArray a = new JsonArray();
            for (Dataroom x : store.datarooms.values()) {
                if (member(q.user, x, null)) {
                    a.add(dataroom(q, x));
                }
            }
            return json(200, a);
        }
        if (byId && (r == null || q.method.equals("GET"))) {
            return notFound();
        }
        if (r != null && !member(q.user, r, "ADMIN")) {
            return json(403, o("error", java.util.Collections.singletonList(o("code", "PERMISSION_DENIED", "message", "Permission denied"))));
        }
        if (q.method.equals("DELETE")) {
            store.datarooms.remove(r.id);
            DmsStore.Folder f = store.folders.get(r.folder);
            if (f != null) {
                f.removed = true;
            }
            return json(200, new JsonObject());
        }
        JsonObject b = q.json().getAsJsonObject();
        String name = b.has("name") ? b.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            return error(400, "INVALID_REQUEST", "Name required");
        }
        if (r == null) {
            for (Dataroom x : store.datarooms.values()) {
                if (x.owner == q.user.id && x.name.equalsIgnoreCase(name)) {
                    return error(400, "DATAROOM_ALREADY_EXIST", "Dataroom already exists");
                }
            }
            r = store.addDataroom(name, q.user);
        } else {
            r.name = name;
            store.folders.get(r.folder).name = name;
            r.users.clear();
        }
        for (JsonElement e : b.getAsJsonArray("users")) {
            JsonObject ju = e.getAsJsonObject();
            Collab c = new Collab();
            JsonObject juser = ju.has("user") && ju.get("user").isJsonObject() ? ju.getAsJsonObject("user") : new JsonObject();
            c.user = juser.has("idUser") ? id(juser.get("idUser").getAsString()) : 0;
            c.fullname = str(ju, "fullname");
            c.email = str(ju, "email");
            c.phone = str(ju, "phone");
            if (ju.has("permissions")) {
                for (JsonElement pe : ju.getAsJsonArray("permissions")) {
                    c.permissions.add(pe.getAsString());
                }
            }
            r.users.add(c);
        }
        r.updated = DmsStore.now();
        return json(byId ? 200 : 201, dataroom(q, r));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private JsonObject dataroom(Req q, Dataroom r) {
        User owner = store.users.get(r.owner);
        JsonObject full = server.user(q, owner);
        JsonArray users = new JsonArray();
        for (Collab c : r.users) {
            User u = store.users.get(c.user);
            users.add(o("permissions", c.permissions, "user", u == null ? new JsonObject() : server.user(q, u),
                    "fullname", u == null ? c.fullname : u.name, "email", u == null ? c.email : u.email,
                    "phone", u == null ? c.phone : u.phone));
        }
        return o("id", String.valueOf(r.id), "name", r.name, "owner", o("idUser", owner.id, "name", owner.name,
                "photoLarge", full.get("photoLarge"), "photoSmall", full.get("photoSmall")), "last_update", DmsStore.date(r.updated),
                "comment_number", String.valueOf(store.commentsOf("folder", r.folder).size()), "id_folder", r.folder, "users", users);
    }
}

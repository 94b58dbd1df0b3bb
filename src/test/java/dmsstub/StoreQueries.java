/*
 * Static helpers the tests use to look things up in a DmsStore and to make it notify followers;
 * each one holds the store's monitor (synchronized on the store object) for its whole walk. The
 * list results are new lists filled under that lock, while folder and dataroom hand back the
 * store's own objects, or null when no name matches.
 */
package dmsstub;

import java.util.ArrayList;
import java.util.List;

/** Read-only queries on the stand-in server's store for the comment, notification and dataroom job tests. */
public final class StoreQueries {

    private StoreQueries() {
    }

    /**
     * Scans by exact, case-sensitive name; when several folders share a name, the first one in the
     * map's iteration order is returned.
     */
    public static DmsStore.Folder folder(DmsStore s, String name) {
        synchronized (s) {
            for (DmsStore.Folder f : s.folders.values()) {
                if (f.name.equals(name)) {
                    return f;
                }
            }
            return null;
        }
    }

    /** What the server records when the actor acts on a document or folder that others follow. */
    public static void notifyFollowers(DmsStore s, DmsStore.User actor, String filter, DmsStore.Doc d, DmsStore.Folder f,
                                       DmsStore.Comment c, String what) {
        synchronized (s) {
            // Runs the store's own notifyFollowers while holding its monitor, so the call does not
            // interleave with other code that synchronizes on the same store; all arguments pass
            // through unchanged.
            s.notifyFollowers(actor, filter, d, f, c, what);
        }
    }

    /** The descriptions of a user's notifications. */
    public static List<String> notifications(DmsStore s, DmsStore.User u) {
        synchronized (s) {
            List<String> l = new ArrayList<>();
            for (DmsStore.Notif n : s.notifs) {
                // Matches by the int user id, not by object identity, so any User object that has
                // the same id counts.
                if (n.user == u.id) {
                    l.add(n.description);
                }
            }
            return l;
        }
    }

    /** The names of the datarooms. */
    public static List<String> datarooms(DmsStore s) {
        synchronized (s) {
            List<String> l = new ArrayList<>();
            for (DmsStore.Dataroom r : s.datarooms.values()) {
                l.add(r.name);
            }
            return l;
        }
    }

    public static DmsStore.Dataroom dataroom(DmsStore s, String name) {
        synchronized (s) {
            for (DmsStore.Dataroom r : s.datarooms.values()) {
                if (r.name.equals(name)) {
                    return r;
                }
            }
            return null;
        }
    }

    public static int id(DmsStore.Comment c) {
        return c.id;
    }

    /** The contents of the comments on a document or folder, replies included, with "reply to <id>: " before a reply. */
    public static List<String> comments(DmsStore s, String target, int id) {
        synchronized (s) {
            List<String> l = new ArrayList<>();
            for (DmsStore.Comment c : s.commentsOf(target, id)) {
                // A responseTo of 0 marks a top-level comment; for example, a reply to comment 5
                // with content "ok" gives "reply to 5: ok".
                l.add(c.responseTo == 0 ? c.content : "reply to " + c.responseTo + ": " + c.content);
            }
            return l;
        }
    }
}

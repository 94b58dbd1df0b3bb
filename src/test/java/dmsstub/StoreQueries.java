package dmsstub;

import java.util.ArrayList;
import java.util.List;

/** Read-only queries on the stand-in server's store for the comment, notification and dataroom job tests. */
public final class StoreQueries {

    private StoreQueries() {
    }

    public static int id(DmsStore.Comment c) {
        return c.id;
    }

    /** The contents of the comments on a document or folder, replies included, with "reply to <id>: " before a reply. */
    public static List<String> comments(DmsStore s, String target, int id) {
        synchronized (s) {
            List<String> l = new ArrayList<>();
            for (DmsStore.Comment c : s.commentsOf(target, id)) {
                l.add(c.responseTo == 0 ? c.content : "reply to " + c.responseTo + ": " + c.content);
            }
            return l;
        }
    }
}

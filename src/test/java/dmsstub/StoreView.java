package dmsstub;

/** Reads what the stand-in server's store holds for the job tests (its fields are package-private). */
public final class StoreView {

    private StoreView() {
    }

    public static int versions(DmsStore.Doc d) {
        return d.versions.size();
    }

    public static String metadata(DmsStore.Doc d, DmsStore.MetaDef m) {
        return d.metas.get(m.id);
    }
}

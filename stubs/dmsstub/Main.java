/*
 * The stand-in DMS server: start command. Starts it on 127.0.0.1:<port> (default 8000; with
 * --https also on 443 with a self-signed certificate) with a small seed, and prints how to log in.
 */
package dmsstub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Main {

    public static final String LOGIN = "jdoe";
    public static final String PASSWORD = "secret";

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 8000;
        boolean https = Arrays.asList(args).contains("--https");
        DmsStore store = seed(new DmsStore());
        DmsServer server = new DmsServer(store);
        port = server.start(port);
        if (https) {
            server.startHttps(443);
            store.addDirectoryEntry("john.doe@example.com", "Local DMS", "127.0.0.1");
        }
        System.out.println("Stand-in DMS server on http://127.0.0.1:" + port + (https ? " and https://127.0.0.1:443" : ""));
        System.out.println("Log in with address 127.0.0.1 (10.0.2.2 from an emulator), port " + port
                + ", SSL off, login " + LOGIN + ", password " + PASSWORD);
    }

    /**
     * A user with a colleague and a group, folders, a PDF, a PNG, a document type, a queued scan, a
     * task and a two-step workflow.
     */
    public static DmsStore seed(DmsStore s) throws IOException {
        DmsStore.User john = s.addUser(LOGIN, PASSWORD, "John Doe", "john.doe@example.com");
        DmsStore.User anna = s.addUser("asmith", "secret", "Anna Smith", "anna.smith@example.com");
        DmsStore.Group accounting = s.addGroup("Accounting", john, anna);
        DmsStore.Folder projects = s.addFolder(DmsStore.HOME, "Projects");
        DmsStore.Folder invoices = s.addFolder(DmsStore.HOME, "Invoices");
        DmsStore.Doc welcome = s.addDocument(projects.id, "Welcome.pdf", DmsPdf.simple("Welcome to the DMS"), john);
        s.addDocument(projects.id, "Logo.png", png(), john);
        DmsStore.Type invoice = s.addType("Invoice");
        DmsStore.MetaDef supplier = invoice.addMeta(s, "Supplier", "VARCHAR", true);
        DmsStore.MetaDef category = invoice.addMeta(s, "Category", "LIST", false, "Office", "Travel", "IT");
        DmsStore.Doc bill = s.addDocument(invoices.id, "Invoice 2024-001.pdf", DmsPdf.simple("Invoice 2024-001"), anna);
        Map<Integer, String> values = new HashMap<>();
        values.put(supplier.id, "Acme");
        values.put(category.id, "Office");
        s.setMetadata(bill, invoice, values);
        s.addQueueDocument("Scan 001.pdf", DmsPdf.simple("Scanned page"));
        bill.signable = true;
        bill.signature = "400,80,150,50";
        s.addTask("Review the welcome page", "Validate", welcome, anna, "user:" + john.id);
        DmsStore.Task approve = s.addWorkflowTask("Invoice approval", "Approve invoice", bill, true, "user:" + john.id);
        approve.expireOn = System.currentTimeMillis() + 3 * 86400000L;
        approve.addInput(s, "Amount", "text", true);
        approve.next.add(s.addWorkflowTask("Invoice approval", "Pay invoice", bill, false, "group:" + accounting.id).id);
        return s;
    }

    static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

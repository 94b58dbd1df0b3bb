package com.radaee.pdf;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Radaee PDF SDK's Document (not served by any registry): opens the file it is
 * given, reads the page list and the outlines from the PDF's objects, and keeps pages and images
 * added by the app in memory. It draws nothing and writes nothing back into the file.
 * Open codes as the callers read them: 0 opened, -3 damaged or not a PDF, -10 missing or unreadable.
 */
public class Document {

    /** Implemented by the app to supply external fonts. */
    public interface PDFFontDelegate {
        String GetExtFont(String collection, String fname, int flag, int[] ret_flags);
    }

    /** One outline (bookmark) entry: title, target page (0-based) and sub-entries. */
    public static class Outline {
        private final String title;
        private final int page;
        private final List<Outline> children = new ArrayList<>();

        Outline(String title, int page) {
            this.title = title;
            this.page = page;
        }

        public String GetTitle() {
            return title;
        }

        public int GetPage() {
            return page;
        }

        public List<Outline> GetChildren() {
            return children;
        }
    }

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private String path;
    private Page[] pages;
    private List<Integer> pageObjs;
    private Map<Integer, String> objs;
    private String cache;
    private final List<Bitmap> images = new ArrayList<>();

    /**
     * The password is not used in this stub, so Open never returns -1 (password needed) or -2
     * (unknown encryption) as the SDK does. An encrypted file opens with whatever the plain scan
     * below finds.
     */
    public int Open(String path, String password) {
        Close();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead())
            return -10;
        String text;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            text = new String(data, 0, n, "ISO-8859-1");
        } catch (IOException e) {
            return -10;
        }
        int head = text.indexOf("%PDF-");
        if (head < 0 || head > 1024)
            return -3;
        objs = new HashMap<>();
        pageObjs = new ArrayList<>();
        // Unlike the SDK, this only sees objects written out as plain "n g obj … endobj" text.
        // Pages or outline items inside compressed object streams are missed, which can leave
        // GetPageCount at 0, and pages are numbered in file order, not by the page tree.
        Matcher m = OBJ.matcher(text);
        while (m.find()) {
            int num = Integer.parseInt(m.group(1));
            objs.put(num, m.group(2));
            if (PAGE.matcher(m.group(2)).find())
                pageObjs.add(num);
        }
        this.path = path;
        pages = new Page[pageObjs.size()];
        return 0;
    }

    public void Close() {
        path = null;
        pages = null;
        pageObjs = null;
        objs = null;
        cache = null;
        images.clear();
    }

    public int GetPageCount() {
        return pages == null ? 0 : pages.length;
    }

    /** The page object for a 0-based index, the same object on every call; null when out of range. */
    public Page GetPage(int pageno) {
        if (pages == null || pageno < 0 || pageno >= pages.length)
            return null;
        if (pages[pageno] == null)
            pages[pageno] = new Page();
        return pages[pageno];
    }

    /** Sets the file the library may use as a cache; false when no document is open. */
    public boolean SetCache(String path) {
        if (this.path == null)
            return false;
        cache = path;
        return true;
    }

    /** Adds an image object (a copy of the bitmap) to the document; returns its index, -1 when closed. */
    public int NewImage(Bitmap bmp, boolean has_alpha) {
        if (path == null || bmp == null || bmp.isRecycled())
            return -1;
        images.add(bmp.copy(has_alpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, false));
        return images.size() - 1;
    }

    /** Whether the opened file could be written back. */
    public boolean CanSave() {
        return path != null && new File(path).canWrite();
    }

    /**
     * Saving: the stand-in keeps annotations in memory only, so the file on disk stays as opened.
     * Returns whether the document could be saved (it is open and writable).
     */
    public boolean Save() {
        return CanSave();
    }

    /** A root entry whose children are the top-level outline entries, or null when the file has none. */
    public Outline GetOutlines() {
        if (objs == null)
            return null;
        for (String body : objs.values()) {
            Matcher root = Pattern.compile("/Outlines\\s+(\\d+)\\s+\\d+\\s+R").matcher(body);
            if (root.find()) {
                Outline top = new Outline(null, -1);
                readOutlines(ref(objs.get(Integer.parseInt(root.group(1))), "First"), top, new HashSet<Integer>());
                return top.children.isEmpty() ? null : top;
            }
        }
        return null;
    }

    private void readOutlines(int num, Outline parent, Set<Integer> seen) {
        while (num >= 0 && seen.add(num) && objs.containsKey(num)) {
            String body = objs.get(num);
            Matcher dest = Pattern.compile("\\[\\s*(\\d+)\\s+\\d+\\s+R").matcher(body);
            int page = dest.find() ? pageObjs.indexOf(Integer.parseInt(dest.group(1))) : -1;
            Outline item = new Outline(title(body), Math.max(page, 0));
            parent.children.add(item);
            readOutlines(ref(body, "First"), item, seen);
            num = ref(body, "Next");
        }
    }

    private static int ref(String body, String key) {
        if (body == null)
            return -1;
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The /Title literal string of an outline item, with the usual backslash escapes undone. */
    private static String title(String body) {
        int i = body.indexOf("/Title");
        if (i < 0)
            return "";
        i = body.indexOf('(', i);
        if (i < 0)
            return "";
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        for (i++; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '\\' && i + 1 < body.length()) {
                char e = body.charAt(++i);
                // Octal escapes such as \101 are not decoded in this stub, where the backslash is
                // dropped and the digits kept, nor are \b and \f. A title written as a hex string
                // is not read as such, whereas the SDK returns the decoded text.
                sb.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e == 't' ? '\t' : e);
                continue;
            }
            if (c == '(') depth++;
            if (c == ')' && depth-- == 0) break;
            sb.append(c);
        }
        String s = sb.toString();
        if (s.startsWith("\u00fe\u00ff")) {
            StringBuilder u = new StringBuilder();
            for (int k = 2; k + 1 < s.length(); k += 2)
                u.append((char) ((s.charAt(k) << 8) | s.charAt(k + 1)));
            s = u.toString();
        }
        return s;
    }
}

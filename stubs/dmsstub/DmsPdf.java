/*
 * The stand-in DMS server: the small PDF work it does itself — writing a one-page PDF for its
 * seed, and stamping a signature image onto a page (document mergeImage) as an incremental update.
 */
package dmsstub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class DmsPdf {

    /** A valid one-page PDF showing one line of text. */
    static byte[] simple(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text.replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objs.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objs.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, sb.toString());
        return out.toByteArray();
    }

    /**
     * Draws the image on page (1-based) at coords "x,y,width,height"; null when the PDF has no
     * classic trailer, a nested page tree or the page is missing.
     */
    static byte[] stamp(byte[] pdf, byte[] png, String coords, int page) throws IOException {
        String s = new String(pdf, StandardCharsets.ISO_8859_1);
        Matcher startxref = Pattern.compile("startxref\\s+(\\d+)").matcher(s);
        String prev = null;
        while (startxref.find()) {
            prev = startxref.group(1);
        }
        int trailerAt = s.lastIndexOf("trailer");
        if (prev == null || trailerAt < 0) {
            return null;
        }
        String trailer = s.substring(trailerAt);
        int size = Integer.parseInt(find(trailer, "/Size\\s+(\\d+)"));
        String root = find(trailer, "/Root\\s+(\\d+ \\d+ R)");
        String pages = find(object(s, find(object(s, root), "/Pages\\s+(\\d+ \\d+ R)")), "/Kids\\s*\\[([^\\]]*)\\]");
        String[] kids = pages == null ? new String[0] : pages.trim().split("\\s+R\\s*");
        if (page < 1 || page > kids.length) {
            return null;
        }
        String pageRef = kids[page - 1].trim() + " R";
        String dict = object(s, pageRef);
        if (dict == null || !dict.matches("(?s)\\s*<<.*>>\\s*")) {
            return null;
        }
        String contents = find(dict, "/Contents\\s+(\\d+ \\d+ R|\\[[^\\]]*\\])");
        String resources = find(dict, "/Resources\\s+(\\d+ \\d+ R)");
        String resDict = resources != null ? object(s, resources) : inlineDict(dict, "/Resources");
        if (contents == null || resDict == null || resDict.matches("(?s).*/XObject\\s+\\d+.*")) {
            return null;
        }
        int img = size, stream = size + 1, res = size + 2;
        String xobj = "/SigImg " + img + " 0 R";
        resDict = resDict.contains("/XObject") ? resDict.replaceFirst("/XObject\\s*<<", "/XObject << " + xobj + " ")
                : resDict.replaceFirst("<<", "<< /XObject << " + xobj + " >> ");
        String newDict = dict.replace(inlineOrRef(dict, resources), "/Resources " + res + " 0 R")
                .replace("/Contents " + contents, "");
        newDict = newDict.substring(0, newDict.lastIndexOf(">>")) + " /Contents [" + contents.replaceAll("[\\[\\]]", "")
                + " " + stream + " 0 R] >>";

        String[] c = (coords == null ? "" : coords).split("[,;\\s]+");
        double x = num(c, 0, 72), y = num(c, 1, 72), w = num(c, 2, 150), h = num(c, 3, 50);
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(png));
        if (src == null) {
            return null;
        }
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(src, 0, 0, null);
        g.dispose();
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", jpg);
        String draw = String.format(Locale.ROOT, "q %.2f 0 0 %.2f %.2f %.2f cm /SigImg Do Q", w, h, x, y);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(pdf);
        write(out, "\n");
        int[] offsets = new int[4];
        offsets[0] = out.size();
        write(out, img + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + rgb.getWidth() + " /Height " + rgb.getHeight()
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpg.size() + " >>\nstream\n");
        out.write(jpg.toByteArray());
        write(out, "\nendstream\nendobj\n");
        offsets[1] = out.size();
        write(out, stream + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream\nendobj\n");
        offsets[2] = out.size();
        write(out, res + " 0 obj\n" + resDict + "\nendobj\n");
        offsets[3] = out.size();
        write(out, pageRef.replace(" R", " obj") + "\n" + newDict + "\nendobj\n");
        int xref = out.size();
        int[] nums = {img, stream, res, Integer.parseInt(pageRef.split(" ")[0])};
        StringBuilder sb = new StringBuilder("xref\n");
        for (int i = 0; i < 4; i++) {
            sb.append(nums[i]).append(" 1\n").append(String.format(Locale.ROOT, "%010d %05d n \n", offsets[i],
                    i == 3 ? Integer.parseInt(pageRef.split(" ")[1]) : 0));
        }
        sb.append("trailer\n<< /Size ").append(size + 3).append(" /Root ").append(root).append(" /Prev ").append(prev)
                .append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, sb.toString());
        return out.toByteArray();
    }

    private static String inlineOrRef(String dict, String ref) {
        return ref != null ? find(dict, "(/Resources\\s+\\d+ \\d+ R)") : "/Resources" + inlineDictRaw(dict, "/Resources");
    }

    /** The last definition of an object ("12 0 R"), without "obj"/"endobj". */
    private static String object(String s, String ref) {
        if (ref == null) {
            return null;
        }
        String[] p = ref.split(" ");
        int at = -1;
        Matcher m = Pattern.compile("(?<![0-9])" + p[0] + "\\s+" + p[1] + "\\s+obj").matcher(s);
        while (m.find()) {
            at = m.end();
        }
        int end = at < 0 ? -1 : s.indexOf("endobj", at);
        return end < 0 ? null : s.substring(at, end).trim();
    }

    private static String inlineDict(String dict, String key) {
        String raw = inlineDictRaw(dict, key);
        return raw == null ? null : raw.trim();
    }

    /** The balanced "<< ... >>" that follows key, with its leading blanks. */
    private static String inlineDictRaw(String dict, String key) {
        int k = dict.indexOf(key);
        if (k < 0) {
            return null;
        }
        int start = dict.indexOf("<<", k);
        int depth = 0;
        for (int i = start; i >= 0 && i < dict.length() - 1; i++) {
            if (dict.startsWith("<<", i)) {
                depth++;
                i++;
            } else if (dict.startsWith(">>", i)) {
                depth--;
                i++;
                if (depth == 0) {
                    return dict.substring(k + key.length(), i + 1);
                }
            }
        }
        return null;
    }

    private static String find(String s, String regex) {
        if (s == null) {
            return null;
        }
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static double num(String[] a, int i, double def) {
        try {
            return Double.parseDouble(a[i]);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}

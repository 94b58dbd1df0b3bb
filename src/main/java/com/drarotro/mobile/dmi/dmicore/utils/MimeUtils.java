/*
 * Maps file extensions to MIME types and back through two tables filled once by a static
 * initializer, falling back to Android's MimeTypeMap for anything not listed. Both directions
 * lower-case their input first, so "PDF" and "pdf" match. mimeTypeFromExtension always yields a
 * type, and extFromMimeType yields an empty string when neither source knows the type.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Extension <-> MIME type mapping for uploads and downloads. The table covers the types the app
 * handles; other values go through the platform MimeTypeMap.
 */
public class MimeUtils {

    /**
     * Returned for a null or unrecognised extension, so callers can always pass the result
     * straight to an upload or intent.
     */
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * Every extension added lands here; adding the same extension twice would keep the later MIME
     * type.
     */
    private static final Map<String, String> EXT_TO_MIME = new HashMap<>();
    /**
     * Holds one extension per MIME type, e.g. "text/html" keeps "html" rather than "htm", and
     * "image/tiff" keeps "tif".
     */
    private static final Map<String, String> MIME_TO_EXT = new HashMap<>();

    static {
        // The first extension given for a MIME type is the one extFromMimeType returns.
        add("pdf", "application/pdf");
        add("doc", "application/msword");
        add("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        add("xls", "application/vnd.ms-excel");
        add("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        add("ppt", "application/vnd.ms-powerpoint");
        add("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        add("odt", "application/vnd.oasis.opendocument.text");
        add("ods", "application/vnd.oasis.opendocument.spreadsheet");
        add("odp", "application/vnd.oasis.opendocument.presentation");
        add("rtf", "application/rtf");
        add("txt", "text/plain");
        add("csv", "text/csv");
        add("html", "text/html");
        add("htm", "text/html");
        add("xml", "text/xml");
        add("json", "application/json");
        add("zip", "application/zip");
        add("vcf", "text/x-vcard");
        add("ics", "text/calendar");
        add("jpg", "image/jpeg");
        add("jpeg", "image/jpeg");
        add("png", "image/png");
        add("gif", "image/gif");
        add("bmp", "image/bmp");
        add("webp", "image/webp");
        add("tif", "image/tiff");
        add("tiff", "image/tiff");
        add("mp3", "audio/mpeg");
        add("wav", "audio/x-wav");
        add("ogg", "audio/ogg");
        add("m4a", "audio/mp4");
        add("mp4", "video/mp4");
        add("3gp", "video/3gpp");
        add("avi", "video/x-msvideo");
        add("mov", "video/quicktime");
        add("mkv", "video/x-matroska");
        add("webm", "video/webm");
    }

    private static void add(String ext, String mime) {
        EXT_TO_MIME.put(ext, mime);
        if (!MIME_TO_EXT.containsKey(mime)) {
            MIME_TO_EXT.put(mime, ext);
        }
    }

    /**
     * MIME type of an extension given without the dot ("pdf" gives "application/pdf");
     * application/octet-stream when unknown, never null.
     */
    public static String mimeTypeFromExtension(String extension) {
        if (extension == null) return DEFAULT_MIME_TYPE;
        String ext = extension.toLowerCase(Locale.ROOT);
        // The dot is removed after lower-casing, so ".JPG" becomes "jpg"; only one leading dot is
        // stripped.
        if (ext.startsWith(".")) ext = ext.substring(1);
        String mime = EXT_TO_MIME.get(ext);
        // The platform map is asked only when the local table has no entry, so listed types always
        // win over the platform's answer.
        if (mime == null) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : DEFAULT_MIME_TYPE;
    }

    /**
     * Extension (without the dot) of a MIME type such as "application/pdf"; parameters after ';'
     * are ignored. Empty string when unknown.
     */
    public static String extFromMimeType(String mimeType) {
        if (mimeType == null) return "";
        String mime = mimeType.toLowerCase(Locale.ROOT);
        // Example: "Text/HTML; charset=UTF-8" is lower-cased, cut at ';' and trimmed to
        // "text/html", which maps to "html".
        if (mime.contains(";")) mime = mime.substring(0, mime.indexOf(';'));
        mime = mime.trim();
        String ext = MIME_TO_EXT.get(mime);
        // Types missing from the local table, such as other image or audio formats, still get an
        // extension here when the platform knows them.
        if (ext == null) ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        return ext != null ? ext : "";
    }
}

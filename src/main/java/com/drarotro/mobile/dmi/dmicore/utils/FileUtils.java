/*
 * Names, moves and resizes document files on the device. getDetailsFromPath splits a downloaded
 * file name into name, extension and id, and getExtension, getTypeFile and resizeImageToUpload
 * build on it. The camera and picker helpers start activities whose results return to the calling
 * screen under the Constants request codes, and the camera passes the photo path through the
 * default preferences. createPDFForsign and deletePDFForsign derive the signature copy from the
 * same preference-based path, so both must keep one naming rule. Photo sizes are measured and
 * reduced with the shared UPLOAD_SCALES table.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for downloaded documents and uploads. Downloaded files are named
 * "<name>_id<idDocument>.<extension>", with "_enc" before the dot while they are encrypted.
 */
public class FileUtils {

    // Scale of the width and height of a photo for the small, medium and big upload sizes
    // (Constants.UPLOAD_SIZE_*); UPLOAD_SIZE_REAL_SIZE keeps the file as it is.
    private static final float[] UPLOAD_SCALES = {0.4f, 0.55f, 0.75f};

    /**
     * [0] name, [1] extension, [2] document id ("" when the name carries no "_id" part) of a
     * path or URL. "/x/report_id42_enc.pdf" gives ["report", "pdf", "42"]. The extension is null
     * when the name has none (the pickers refuse such a file).
     */
    public static List<String> getDetailsFromPath(String path) {
        // Only the segment after the last '/' is examined, so dots in directory names never count;
        // with no '/' lastIndexOf gives -1 and the whole string is taken.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        String name = fileName;
        String extension = null;
        if (fileName.contains(".")) {
            // The last dot splits name and extension: "a.tar.gz" gives name "a.tar" and extension
            // "gz", and ".hidden" gives an empty name with extension "hidden".
            name = fileName.substring(0, fileName.lastIndexOf('.'));
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        // Every "_enc" in the name is removed, not only a trailing one, so the encrypted and
        // decrypted copies of a file report the same name and id.
        name = name.replace("_enc", "");
        String id = "";
        int idIndex = name.lastIndexOf("_id");
        // The id is taken only when everything after the last "_id" is digits: "notes_idx" and
        // "notes_id" keep their full name and an empty id.
        if (idIndex >= 0 && idIndex + 3 < name.length() && name.substring(idIndex + 3).matches("\\d+")) {
            id = name.substring(idIndex + 3);
            name = name.substring(0, idIndex);
        }
        List<String> details = new ArrayList<>();
        details.add(name);
        details.add(extension);
        details.add(id);
        return details;
    }

    /**
     * Extension of a path without the dot, "" when there is none.
     */
    public static String getExtension(String path) {
        String extension = getDetailsFromPath(path).get(1);
        return extension == null ? "" : extension;
    }

    /**
     * Constants.IMAGE_FILE_TYPE, MEDIA_FILE_TYPE, or PDF_FILE_TYPE for every other document.
     */
    public static int getTypeFile(String extension) {
        if (Helper.isIMAGE(extension)) return Constants.IMAGE_FILE_TYPE;
        if (Helper.isMedia(extension)) return Constants.MEDIA_FILE_TYPE;
        return Constants.PDF_FILE_TYPE;
    }

    public static String readableFileSize(long size) {
        // Zero and negative sizes return early, which also keeps Math.log10 away from 0 (negative
        // infinity) and from negative input (NaN).
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 the size reaches: 1536 gives log10 1536 / log10 1024 ≈
        // 1.06, so 1, and 1536/1024 = 1.5 is shown as "1.5 KB" with the default locale's
        // separators.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    public static void clearFolder(File folder) {
        // listFiles returns null when the folder is missing or is not a directory, and then there
        // is nothing to clear.
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a directory that still
                // holds files; delete results are not checked, so a file that cannot be removed
                // stays without notice.
                clearFolder(file);
            }
            file.delete();
        }
    }

    public static void deleteFileFromCache(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Opens the camera; the photo is written to the app's external files directory and its path
     * stored in the default preference "file_path_image_to_add", which the add-document screen
     * reads when the result (request code Constants.REQUEST_IMAGE_CAPTURE) comes back.
     */
    public static void capturePhoto(Activity activity) throws ListDocumentsException {
        try {
            File directory = activity.getExternalFilesDir(null);
            if (directory == null) directory = activity.getFilesDir();
            // The millisecond timestamp gives each photo its own name, so successive captures do
            // not overwrite one another.
            File photo = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");

            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            ed.putString("file_path_image_to_add", photo.getAbsolutePath());
            // commit writes synchronously, so the path is already stored when the camera starts
            // and when the result handler reads it back.
            ed.commit();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Helper.getFileUri(photo));
            // The camera app writes through the content uri from getFileUri, so it needs the write
            // grant; a getUriForFile failure for the chosen directory is rethrown below like any
            // other.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, Constants.REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            // Any failure, including no camera app to handle the intent, reaches the caller as
            // ListDocumentsException carrying only the message.
            throw new ListDocumentsException(e.getMessage());
        }
    }

    /**
     * Opens a file picker (request code Constants.REQUEST_PICK_FILE), limited to the type of
     * the extension when one is given (new version of a document).
     */
    public static void pickFile(Activity activity, String extension) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to uris that can be opened as a stream, which
        // openInputStream in copyFileStream needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (extension != null && !extension.equals("")) {
            intent.setType(MimeUtils.mimeTypeFromExtension(extension));
        } else {
            intent.setType("*/*");
        }
        activity.startActivityForResult(intent, Constants.REQUEST_PICK_FILE);
    }

    /**
     * File system path of a picked file: the path of a file:// uri, or the MediaStore DATA
     * column of a content:// uri; null when the provider does not give one.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the DATA column is requested; a provider without it gives no row or a
                // negative column index, and both cases end in null.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception e) {
                // Provider errors such as a refused query are logged and become the null result.
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the content behind the uri into the destination file.
     */
    public static void copyFileStream(File dest, Uri uri, Context context) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null; turning that into an IOException gives callers a single
        // failure type.
        if (is == null) throw new IOException("No content for " + uri);
        try {
            // copy closes the FileOutputStream itself and this finally closes the input, so both
            // streams are released whether or not the copy fails.
            copy(is, new FileOutputStream(dest));
        } finally {
            is.close();
        }
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // The loop ends when read returns -1 at end of stream; data moves 8 KB at a time, so a
            // large file is never held whole in memory.
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
        } finally {
            os.close();
        }
    }

    /**
     * Releases the drawables of a view tree before its activity finishes.
     */
    public static void unbindDrawables(View view) {
        if (view == null) return;
        if (view.getBackground() != null) {
            // Clearing the callback detaches the background drawable, so it no longer holds a
            // reference back to the view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited before the group is emptied; emptying it first would leave
                // getChildCount at 0 and skip them.
                unbindDrawables(group.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so
            // adapter-driven groups keep their children.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    /**
     * Path of the downloaded workflow PDF from the preferences WFDocName / WFDocId, as the
     * workflow screens build it.
     */
    private static String getWFDocumentPath(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored name is normalized, so a WFDocName of "Réunion: été" with WFDocId 7 gives
        // ".../Reunion_ ete_id7.pdf"; a missing id falls back to "1".
        String name = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
        return Helper.getWfDownloadDirectory(context) + "/" + name
                + "_id" + prefs.getString("WFDocId", "1") + ".pdf";
    }

    /**
     * Copies the downloaded workflow PDF to "..._forSign.pdf", the copy the signature is drawn on.
     */
    public static void createPDFForsign(Context context) {
        String filePath = getWFDocumentPath(context);
        // The suffix goes before the last dot: ".../contrat_id7.pdf" becomes
        // ".../contrat_id7_forSign.pdf".
        String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
        // doDecrypt runs on the downloaded path before the copy, so the copy is taken from the
        // file as doDecrypt leaves it.
        FileEnDecryptManager.doDecrypt(filePath);
        try {
            copy(new FileInputStream(filePath), new FileOutputStream(filePathForSign));
        } catch (IOException e) {
            // A failed copy is only logged; the caller gets no signal and the forSign file may be
            // missing or partial.
            e.printStackTrace();
        }
    }

    public static void deletePDFForsign(Context context) {
        String filePath = getWFDocumentPath(context);
        // Must build the same "_forSign.pdf" path as createPDFForsign; a change to the suffix rule
        // belongs in both.
        File fileForSign = new File(filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf");
        if (fileForSign.exists()) {
            fileForSign.delete();
        }
    }

    private static Bitmap scaledBitmap(Bitmap source, float scale) {
        // Each side is at least 1 pixel because createScaledBitmap rejects a zero width or height;
        // a 2×1 image at 0.4 would otherwise become 0×0, while 1000×750 at 0.4 gives 400×300.
        return Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                Math.max(1, (int) (source.getHeight() * scale)), true);
    }

    private static Bitmap.CompressFormat compressFormat(String path) {
        // Letter case is ignored, so "PNG" counts; every other extension is re-encoded as JPEG, so
        // a GIF or WebP is measured and written as JPEG data.
        return "png".equals(getExtension(path).toLowerCase(Locale.ROOT)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Readable sizes of the photo at the small, medium and big upload sizes, then its real size.
     */
    public static ArrayList<String> getImageSizes(String path) {
        ArrayList<String> sizes = new ArrayList<>(4);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            for (float scale : UPLOAD_SCALES) {
                Bitmap scaled = scaledBitmap(bitmap, scale);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Each scaled copy is compressed into memory only to measure its size; quality 90
                // applies to JPEG and is ignored for lossless PNG.
                scaled.compress(compressFormat(path), 90, out);
                sizes.add(readableFileSize(out.size()));
                // Each scaled bitmap is recycled before the next scale, so at most the source and
                // one copy are in memory at once.
                scaled.recycle();
            }
            bitmap.recycle();
        }
        // The real size is the length on disk, not a re-encoding; when the file cannot be decoded
        // the list holds only this entry, so callers cannot rely on four items.
        sizes.add(readableFileSize(new File(path).length()));
        return sizes;
    }

    /**
     * Writes the photo at the size chosen in Navigation.getSizeImageToUpload() next to it, named
     * "ImageObmToUpload" in place of its name; the upload sends that file when it exists.
     */
    public static void resizeImageToUpload(String path) {
        int size = Navigation.getSizeImageToUpload();
        // A choice outside the scale table, such as the real size, writes nothing, so no resized
        // file exists for it.
        if (size < 0 || size >= UPLOAD_SCALES.length) return;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        Bitmap scaled = scaledBitmap(bitmap, UPLOAD_SCALES[size]);
        // The name has any "_id" and "_enc" parts already removed, and every occurrence of it in
        // the path is replaced: "/x/IMG_5.jpg" becomes "/x/ImageObmToUpload.jpg".
        String name = getDetailsFromPath(path).get(0);
        try {
            FileOutputStream out = new FileOutputStream(path.replace(name, Constants.IMAGE_OBM_TO_UPLOAD));
            scaled.compress(compressFormat(path), 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            scaled.recycle();
            // Both bitmaps are recycled in finally, also after a write failure.
            bitmap.recycle();
        }
    }
}

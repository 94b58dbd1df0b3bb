/*
 * Hashes a file by streaming it through MessageDigest in 8 KB chunks, so the file is never held in
 * memory whole. Each digest byte is then written as two hex digits.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * MD5 of the file content as 32 lower-case hex digits, or null when the file cannot be read.
     */
    public static String calculateMD5(File file) {
        InputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte 0xAB prints
                // as "ab"; the 16 digest bytes give 32 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on success and failure alike; a failing close is swallowed so
            // it cannot replace the result already chosen.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

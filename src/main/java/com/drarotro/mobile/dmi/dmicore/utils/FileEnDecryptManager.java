/*
 * Scrambles downloaded files in place and can undo it. A file is renamed to carry an "_enc" marker
 * before its extension, and at most its first 28 bytes are XOR-ed. doEncrypt and decrypt/doDecrypt
 * use isDecrypted to decide whether a file needs work, then both call the private encrypt routine,
 * which renames first and flips the bytes second. XOR with the same values is its own inverse, so
 * one routine serves both directions. The check* methods sweep the app's download directories,
 * pass every entry to doEncrypt or doDecrypt, and catch failures per file so one bad entry does
 * not stop the sweep.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.content.SharedPreferences;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileEnDecryptManager
{
    /**
     * Upper bound on how many leading bytes are scrambled. The rest of the file is never touched,
     * so the cost is the same whatever the file size.
     */
    private static final int REVERSE_LENGTH = 28;
    /**
     * XOR pad for the first key.length() bytes. The same pad has to undo those bytes, so changing
     * it leaves files scrambled earlier unrecoverable.
     */
    private static String key = "abcdefg";
    private static FileEnDecryptManager instance = null;

    private FileEnDecryptManager() {}

    /**
     * Creates the single instance lazily under a class lock. Every other method is static and
     * works without it.
     */
    public static FileEnDecryptManager getInstance() {
        synchronized(FileEnDecryptManager.class) {
            if (instance == null){
                instance = new FileEnDecryptManager();
            }
        }
        return instance;
    }

    /**
     * Encrypts only when the path lies under the app directory, the file is not already in its
     * "_enc" form, and the private preference enable_encrypting is true (false when absent). It
     * returns false both when a condition skips the file and when encryption fails, so false alone
     * does not signal an error.
     */
    public static boolean doEncrypt(String filepath){
        boolean result = true;
        SharedPreferences privateMode = DMIApplications.getPrivateSharedPrefs(DMIApplications.getAppContext());

        if(filepath.contains(Helper.getAppDirectory(DMIApplications.getAppContext())) && isDecrypted(filepath) && privateMode.getBoolean("enable_encrypting",false)){

            if(!encrypt(filepath,true)){
                Log.d("FileEnDecryptManager", "encrypt failed");
                result = false;
            }

        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Encrypt or decrypt the file by XOR-ing its first bytes
     */
    private static boolean encrypt(String filepath, boolean encrypt) {
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());

        // Both names are built from the last dot: for "report.pdf", crypFile is "report_enc.pdf"
        // and deCrypFile is "report.pdf". A path with no dot makes substring throw here, and the
        // exception leaves this method.
        File crypFile = new File(filepath.substring(0, filepath.lastIndexOf("."))+"_enc"+"."+filepath.substring(filepath.lastIndexOf(".")+1));
        File deCrypFile = new File(filepath.replace("_enc",""));



        // filepath is switched to the target name before any bytes change, because the XOR step
        // below opens filepath and must find the file under its new name. If the rename fails, the
        // method returns false with the bytes untouched.
        if(encrypt){
            filepath = filepath.substring(0, filepath.lastIndexOf("."))+"_enc"+"."+filepath.substring(filepath.lastIndexOf(".")+1);
            mAppDataManager.setPathFileCacheEnc(filepath);
            if(!deCrypFile.renameTo(crypFile))
            {
                return false;
            }
            if(deCrypFile.exists())
            {
                deCrypFile.delete();
            }

        } else
        if(!encrypt){
            // Decryption works on the plain path: stripping "_enc" makes filepath the name the
            // file will carry once crypFile is renamed back.
            filepath = filepath.replace("_enc","");
            mAppDataManager.setPathFileCacheEnc(filepath);
            if(!crypFile.renameTo(deCrypFile))
            {
                return false;
            }
            if(crypFile.exists())
            {
                crypFile.delete();
            }


        }
        try {
            File f = new File(filepath);
            if (f.exists())
            {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                // len is min(28, file length). A 100-byte file gets 28 bytes flipped, a 5-byte
                // file all 5, and an empty file none, so the mapping never extends the file.
                int len = 28;
                long totalLen = raf.length();
                if(totalLen < REVERSE_LENGTH)
                {
                    len = (int)totalLen;
                }
                FileChannel channel = raf.getChannel();
                // map only the existing bytes so short files are not grown
                MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0,
                        len);
                byte tmp;
                for(int i = 0; i < len; ++i) {
                    byte rawByte = buffer.get(i);
                    // Bytes within the key's length are XOR-ed with the matching key character,
                    // and later ones with their own index; with a 7-character key, byte 10 becomes
                    // rawByte ^ 10. Running the same loop again over the same bytes restores them,
                    // which is how decryption works.
                    if(i <= key.length() - 1)
                    {
                        tmp = (byte)(rawByte ^ key.charAt(i));
                    }
                    else
                    {
                        tmp = (byte)(rawByte ^ i);
                    }
                    buffer.put(i, tmp);
                }
                // force writes the changed bytes to storage before the channel and the file are
                // closed.
                buffer.force();
                buffer.clear();
                channel.close();
                raf.close();
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the renamed file does not exist or when mapping or I/O threw. A rename
        // already made stays in place.
        return false;
    }

    /**
     *  Decrypt the file
     */
    public static void doDecrypt(String filepath) {

        try {
            // Null or empty paths are ignored. Otherwise "_enc" is stripped, so decrypt and
            // encrypt can rebuild both names from the plain one whichever form was listed.
            if (filepath != null && !filepath.equals("")) {

                filepath = filepath.replace("_enc", "");
                decrypt(filepath);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void decrypt(String filepath) {
        try {
            // Runs only when the file is in its encrypted state, meaning the path carries "_enc"
            // or an "_enc" sibling exists. Exceptions are only logged, so callers get no failure
            // signal.
            if(!isDecrypted(filepath))
            {
                encrypt(filepath, false);

            }
        } catch (Exception e) {
            Log.d("Log_error decrypt e = ", e.toString()+"");
        }
    }


    /**
     * Checks if the file is already decrypted
     */
    private static boolean isDecrypted(String filepath)
    {
        // True only when the path has no "_enc" and no file with the "_enc" name sits beside it;
        // for "a.pdf" the check looks for "a_enc.pdf". doEncrypt and decrypt both rely on this to
        // avoid encrypting twice or decrypting a plain file.
        boolean result = false;
        File crypFile = new File(filepath.substring(0, filepath.lastIndexOf("."))+"_enc"+"."+filepath.substring(filepath.lastIndexOf(".")+1));

        if (!(crypFile.exists()) && !filepath.contains("_enc")) {
            result = true;
        }

        return result;
    }

    /**
     * Checks the decrypted workflow files and encrypts them
     */
    public static void checkIfWFDocsEncrypted() {

        // Unlike the other sweeps, entries are not filtered with isFile, so subdirectories are
        // passed to doEncrypt too.
        String WfDownload_directory = Helper.getWfDownloadDirectory(DMIApplications.getAppContext());

        if(new File(WfDownload_directory).exists())
        {
            File[] WfDocsList = new File(WfDownload_directory).listFiles();
            if (WfDocsList != null)
            {
                for (File docEntry : WfDocsList)
                {
                    try
                    {
                        doEncrypt(docEntry.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Checks the decrypted files and encrypts them
     */
    public static void checkIfDocsEncrypted() {

        // Only regular files are passed on. Each doEncrypt call is independent, so a thrown
        // exception skips that file alone.
        String download_directory = Helper.getDocumentsDownloadDirectory(DMIApplications.getAppContext());

        if(new File(download_directory).exists())
        {
            File[] DocsList = new File(download_directory).listFiles();
            if (DocsList != null)
            {
                for (File docEntry : DocsList)
                {
                    if(docEntry.isFile())
                    {
                        try
                        {
                            doEncrypt(docEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if the signature files are decrypted
     * and encrypts them
     */
    public static void checkIfSignEncrypted() {

        // Same sweep over the signature directory. listFiles returns null when the directory
        // cannot be read, and the null check then skips the loop.
        String sign_directory = Helper.getSignatureDownloadDirectory(DMIApplications.getAppContext());

        if(new File(sign_directory).exists())
        {
            File[] SignList = new File(sign_directory).listFiles();
            if (SignList != null)
            {
                for (File SignEntry : SignList)
                {
                    if(SignEntry.isFile())
                    {
                        try
                        {
                            doEncrypt(SignEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the decrypted workflow, document, classify and signature files
     * and encrypts them
     */
    public static void checkIfAllEncrypted() {
        // Resolves all four directories first, then sweeps them in the order workflow, documents,
        // classify, signature. A missing directory is simply skipped.
        String WfDownload_directory = Helper.getWfDownloadDirectory(DMIApplications.getAppContext());
        String download_directory = Helper.getDocumentsDownloadDirectory(DMIApplications.getAppContext());
        String classify_directory = Helper.getClassifyDownloadDirectory(DMIApplications.getAppContext());
        String sign_directory = Helper.getSignatureDownloadDirectory(DMIApplications.getAppContext());

        if(new File(WfDownload_directory).exists())
        {
            File[] WfDocsList = new File(WfDownload_directory).listFiles();
            if (WfDocsList != null)
            {
                for (File docEntry : WfDocsList)
                {
                    if(docEntry.isFile())
                        try
                        {
                            doEncrypt(docEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }

        if(new File(download_directory).exists())
        {
            File[] DocsList = new File(download_directory).listFiles();
            if (DocsList != null && DocsList != null)
            {
                for (File docEntry : DocsList)
                {
                    if(docEntry.isFile())
                    {
                        try
                        {
                            doEncrypt(docEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if(new File(classify_directory).exists())
        {
            File[] ClassifyList = new File(classify_directory).listFiles();
            if (ClassifyList != null && ClassifyList != null)
            {
                for (File classonEntry : ClassifyList)
                {
                    if(classonEntry.isFile())
                    {
                        try
                        {
                            doEncrypt(classonEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if(new File(sign_directory).exists())
        {
            File[] SignList = new File(sign_directory).listFiles();
            if (SignList != null)
            {
                for (File SignEntry : SignList)
                {
                    if(SignEntry.isFile())
                    {
                        try
                        {
                            doEncrypt(SignEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the encrypted workflow, document and classify files
     * and decrypts them
     */
    public static void checkIfAllDecrypted() {

        // Only the workflow, documents and classify directories are swept, so signature files stay
        // in their encrypted form.
        String WfDownload_directory = Helper.getWfDownloadDirectory(DMIApplications.getAppContext());
        String download_directory = Helper.getDocumentsDownloadDirectory(DMIApplications.getAppContext());
        String classify_directory = Helper.getClassifyDownloadDirectory(DMIApplications.getAppContext());
        if(new File(WfDownload_directory).exists())
        {
            File[] WfDocsList = new File(WfDownload_directory).listFiles();
            if (WfDocsList != null)
            {
                for (File docEntry : WfDocsList)
                {
                    if(docEntry.isFile())
                        try
                        {
                            // Every listed name, encrypted or not, goes through doDecrypt, which
                            // strips "_enc" and leaves files that are already plain alone.
                            doDecrypt(docEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }

        }

        if(new File(download_directory).exists())
        {
            File[] DocsList = new File(download_directory).listFiles();
            if (DocsList != null) {
                for (File docEntry : DocsList) {
                    if (docEntry.isFile()) {
                        try {
                            doDecrypt(docEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if(new File(classify_directory).exists())
        {
            File[] ClassifyList = new File(classify_directory).listFiles();
            if (ClassifyList != null)
            {
                for (File classonEntry : ClassifyList)
                {
                    if(classonEntry.isFile())
                    {
                        try
                        {
                            doDecrypt(classonEntry.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}

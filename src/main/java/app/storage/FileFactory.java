package app.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: the app's private directory for the key files, and reading and writing whole
 * files.
 */
public class FileFactory {

    /**
     * The app's private files directory, which holds Key.txt and Iv.txt.
     */
    public static String getDirectory(Context context) {
        // This directory belongs to the app and is removed on uninstall or when the app's data is
        // cleared.
        return context.getFilesDir().getAbsolutePath();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Returns null when the file does not exist.
     */
    public static byte[] readBytes(String path) throws IOException {
        File file = new File(path);
        // A missing file gives null, not an exception, so callers can tell "never written" from an
        // empty file.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at end of file; a short read copies just the bytes read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /**
     * Creates the directory when needed and replaces the file's content.
     */
    public static void writeBytes(byte[] data, String directory, String fileName) throws IOException {
        File dir = new File(directory);
        if (!dir.exists()) {
            // If mkdirs fails, the FileOutputStream below throws FileNotFoundException.
            dir.mkdirs();
        }
        // Without append, the stream truncates, so the file ends up holding only data.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
        }
    }

    public static void writeString(String text, String directory, String fileName) throws IOException {
        writeBytes(text.getBytes(StandardCharsets.UTF_8), directory, fileName);
    }
}

/*
 * Converts between files and UTF-8 strings, and reads a whole stream into bytes for the file
 * readers and RequestTask.
 */
package com.ak.base.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static String readString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(readBytes(in), "UTF-8");
        }
    }

    public static void writeString(File file, String text) throws IOException {
        // Missing parent directories are created first, and any existing content is overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Reads the stream to its end. */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1; the stream is left open for the caller
        // to close.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Reads a whole file into memory as UTF-8 text.
 */
package com.obraren.sceneadsdk.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of the ad SDK. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop. Each chunk read is
            // appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file, a permission error or a failed read all give null.
            // Try-with-resources closes the stream in every case.
            return null;
        }
    }
}

/*
 * Caches audio files in an audio folder under the data cache, naming each file after the URL
 * through FileDownloadUtils. download runs on a cached thread pool: it fetches the URL over
 * HttpURLConnection into the given path, then renames that file to the cached path and reports the
 * outcome. getTargetPath gives the .part path a caller can pass in for this. The clear methods
 * delete cached files, with or without unfinished part files.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * The audio files fetched ahead of playing, in the app's data cache: each URL's file is named after the URL, and a
 * download writes to a part file that becomes the cached file once whole.
 */
public final class AudioFileStore {

    private static final String FOLDER = "audio";
    private static final String PART_SUFFIX = ".part";

    /**
     * The callback runs on the pool thread that did the download, not on the caller's thread.
     */
    private static final Executor POOL = ThreadPools.newCachedThreadPool("audio-cache");

    /** Told whether a download came whole into the cache. */
    public interface Callback {
        void onResult(boolean success);
    }

    private AudioFileStore() {
    }

    private static File folder() {
        return new File(StoragePaths.DATA_CACHE_DIR, FOLDER);
    }

    /** The URL's file once it has come whole. */
    public static String getCachedPath(String url) {
        // The same URL always maps to the same file name, so a later call finds a file that has
        // already finished.
        return new File(folder(), FileDownloadUtils.generateFileName(url)).getPath();
    }

    /** The part file that the URL's download writes to. */
    public static String getTargetPath(String url) {
        // The suffix keeps unfinished files apart, so that clearCache can leave them alone.
        return getCachedPath(url) + PART_SUFFIX;
    }

    /** Downloads the URL to the path in the background, then makes it the URL's cached file. */
    public static void download(String url, String path, Callback callback) {
        // The && skips the rename after a failed fetch. A failed rename also reports false and
        // leaves the downloaded file at the given path.
        POOL.execute(() -> callback.onResult(fetch(url, new File(path))
                && new File(path).renameTo(new File(getCachedPath(url)))));
    }

    private static boolean fetch(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Creates the parent folder if it is missing; if it still can't be made,
            // FileOutputStream throws, and that is caught below.
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1. Try-with-resources closes both
                // streams, even when an error occurs.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            // Any I/O error, from connecting to writing, is logged and reported as false; a partly
            // written file may be left behind.
            com.obraren.sceneadsdk.base.utils.log.LogUtils.loge(null, e);
            return false;
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released on success, on a non-200 status
                // and on error alike.
                connection.disconnect();
            }
        }
    }

    /** Deletes the cached files; unfinished downloads stay. */
    public static void clearCache() {
        delete(false);
    }

    /** Deletes every file of the cache, unfinished downloads too. */
    public static void clearAllCache() {
        delete(true);
    }

    private static void delete(boolean parts) {
        File[] files = folder().listFiles();
        // listFiles returns null when the folder does not exist, and that is treated as an empty
        // folder.
        for (File file : files == null ? new File[0] : files) {
            // With parts false, files ending in .part are skipped, so a download in progress keeps
            // its file.
            if (parts || !file.getName().endsWith(PART_SUFFIX)) {
                file.delete();
            }
        }
    }
}

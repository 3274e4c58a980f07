/*
 * Static helpers that turn an APK URL into what FileDownloader needs. The file path is a
 * caller-given one from FILE_PATHS, else a name generated from the URL under the external download
 * folder. From the URL and that path come the download id, status, byte counts and percent. Every
 * query recomputes the path, so a URL must map to the same path before and after its download
 * starts, or the id changes and the queries miss the task. The lazily built ZhikeDownloader shares
 * FILE_PATHS with these helpers.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obraren.sceneadsdk.base.common.IConstants;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad SDK's APK downloads, each known by its URL: where it goes, how far it is, its notification id. */
public final class ZhikeDownloadUtils {

    private static final String APK_SUFFIX = ".apk";

    /** The file of each URL whose caller named one. */
    static final Map<String, String> FILE_PATHS = new ConcurrentHashMap<>();

    private static ZhikeDownloader downloader;

    private ZhikeDownloadUtils() {
    }

    /**
     * Builds one downloader per process on first call; synchronized so concurrent first calls
     * share it.
     */
    public static synchronized ZhikeDownloader getDownloader(Context context) {
        if (downloader == null) {
            downloader = new ZhikeDownloader();
        }
        return downloader;
    }

    /** The URL's file: the one its download was given, else one named after the URL in the download folder. */
    public static String getFilePath(String url) {
        String path = FILE_PATHS.get(url);
        if (path != null) {
            return path;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), IConstants.Path.DOWNLOAD_DIR);
        // generateFileName derives the name from the URL alone, so the same URL always lands on
        // the same file in this folder.
        return new File(folder, FileDownloadUtils.generateFileName(url) + APK_SUFFIX).getPath();
    }

    /** FileDownloader's status of the download (-2: paused, -3: completed, -1: failed). */
    public static int getDownloadStatus(String url) {
        // Looked up by URL and path together, so the result depends on getFilePath giving the same
        // path the task was created with.
        return FileDownloader.getImpl().getStatus(url, getFilePath(url));
    }

    /** The download's id, which its notification takes. */
    public static int getNotificationId(String url) {
        // The id comes from the URL and path, which matches the id FileDownloader gives the task
        // created with that path. That makes it usable for the notification and for pause,
        // getTotal and getSoFar.
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }

    public static long getTotalBytes(String url) {
        return FileDownloader.getImpl().getTotal(getNotificationId(url));
    }

    public static long getDownloadedBytes(String url) {
        return FileDownloader.getImpl().getSoFar(getNotificationId(url));
    }

    /** The share downloaded, in percent. */
    public static int getProgress(String url) {
        long total = getTotalBytes(url);
        // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. The long
        // arithmetic avoids int overflow, and an unknown or zero total gives 0 instead of dividing
        // by zero.
        return total <= 0 ? 0 : (int) (getDownloadedBytes(url) * 100 / total);
    }

    /** Whether the APK is whole in its file: FileDownloader writes to a temporary file until the end. */
    public static boolean isApkDownloaded(String url) {
        // Only the file's existence is checked, not its size or contents.
        return new File(getFilePath(url)).isFile();
    }
}

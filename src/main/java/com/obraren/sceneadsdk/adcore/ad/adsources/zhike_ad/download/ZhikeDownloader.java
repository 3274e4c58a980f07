/*
 * Starts APK downloads through FileDownloader with one shared FileDownloadListener. That listener
 * turns each task's progress, completion, pause and error into calls on every registered
 * ZhikeDownloadListener, keyed by URL. Tasks get their path from ZhikeDownloadUtils, so ids and
 * status lookups match. enqueue can first pin a custom path, and enqueueWithListener tags the task
 * with a package name and chains FinishListeners, the error marker first. Instances come from
 * ZhikeDownloadUtils.getDownloader, since the constructor is package-private.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ZhikeDownloadListener;

/** Downloads the ad SDK's APKs with FileDownloader and tells its listeners how each download goes. */
public class ZhikeDownloader {

    /** The tag key under which a failed download keeps its error, for the FinishListeners that come after. */
    private static final int ERROR_TAG_KEY = 999;

    /**
     * Added as the first FinishListener, ahead of the caller's. On an error it stores the cause
     * under ERROR_TAG_KEY; other outcomes leave the tag empty.
     */
    private static final BaseDownloadTask.FinishListener ERROR_MARKER = task -> {
        if (task.getStatus() == FileDownloadStatus.error) {
            task.setTag(ERROR_TAG_KEY, task.getErrorCause());
        }
    };

    /**
     * Copy-on-write, so listeners may be added while a callback loop runs.
     */
    private final List<ZhikeDownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * One listener object serves every task; the task argument tells them apart by URL.
     */
    private final FileDownloadListener taskListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // soFarBytes is widened to long before multiplying, so 30,000,000 * 100 does not
            // overflow int. Example: 30,000,000 of 60,000,000 bytes gives 50. An unknown total of
            // 0 or less gives 0.
            int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            for (ZhikeDownloadListener listener : listeners) {
                listener.onProgress(task.getUrl(), progress, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            for (ZhikeDownloadListener listener : listeners) {
                listener.onCompleted(task.getUrl());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (ZhikeDownloadListener listener : listeners) {
                listener.onPaused(task.getUrl());
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            for (ZhikeDownloadListener listener : listeners) {
                // Only the URL reaches the listeners and the cause is dropped here, which is why
                // ERROR_MARKER saves it on the task.
                listener.onFailed(task.getUrl());
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    ZhikeDownloader() {
    }

    public void addListener(ZhikeDownloadListener listener) {
        listeners.add(listener);
    }

    /** Stops the URL's download; its file keeps what came, and enqueueing the URL again goes on from there. */
    public void cancel(String url) {
        // Pauses by id, which must be computed from the same URL and path pair the task was
        // created with.
        FileDownloader.getImpl().pause(ZhikeDownloadUtils.getNotificationId(url));
    }

    /** Downloads the URL to the path (null: the URL's own file in the download folder). */
    public void enqueue(String url, String filePath, boolean forceReDownload) {
        if (filePath != null) {
            // Must be stored before create(), which reads the path back through
            // ZhikeDownloadUtils.getFilePath.
            ZhikeDownloadUtils.FILE_PATHS.put(url, filePath);
        }
        // With forceReDownload true, FileDownloader ignores an existing file and fetches it again.
        create(url).setForceReDownload(forceReDownload).start();
    }

    /** Downloads the URL, tagged with the package name; the FinishListener hears when it is over. */
    public void enqueueWithListener(String url, String packageName, BaseDownloadTask.FinishListener finishListener) {
        // setTag(Object) holds the package name, while ERROR_MARKER uses the keyed tag, so both
        // survive side by side.
        create(url).setTag(packageName).addFinishListener(ERROR_MARKER).addFinishListener(finishListener).start();
    }

    private BaseDownloadTask create(String url) {
        // Every task shares the path rule and taskListener, so registered listeners hear all
        // downloads, including those from enqueueWithListener.
        return FileDownloader.getImpl().create(url).setPath(ZhikeDownloadUtils.getFilePath(url)).setListener(taskListener);
    }
}

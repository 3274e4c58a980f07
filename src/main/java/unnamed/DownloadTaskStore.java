/*
 * Starts FileDownloader tasks under a caller-chosen key and keeps them in memory so they can be
 * paused by that key. Each key also goes into an ordered set, which is written as a JSON array to
 * a file under the SDK root directory. loadKeys reads that file back into an ordered set, but only
 * when the checked permission is granted. release pauses every task and drops both collections,
 * and a later startTask recreates them lazily.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下载信息存储类
 */
public class DownloadTaskStore {

    /**
     * 保存下载任务key的文件名
     */
    private static final String FILE_NAME = ResourceStrings.decode("");

    /**
     * A Hashtable created lazily, mapping key to task. Reusing a key replaces the earlier task in
     * the map without pausing it.
     */
    private Map<String, BaseDownloadTask> tasks;

    /**
     * Insertion order is kept and duplicate keys are stored once; the whole set is rewritten on
     * every persist.
     */
    private Set<String> pendingKeys = new LinkedHashSet<>();

    private void persistKey(final String key) {
        if (pendingKeys == null) {
            pendingKeys = new LinkedHashSet<>();
        }
        pendingKeys.add(key);

        // The file write runs later, as a task posted to the main thread.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                File storageFile = new File(IConstants.Path.ROOT_DIR, ResourceStrings.decode(""));
                try (RandomAccessFile accessFile = new RandomAccessFile(storageFile, ResourceStrings.decode(""));
                     FileChannel channel = accessFile.getChannel()) {
                    FileLock lock;
                    // The lock is retried every 500 ms until it is acquired; an interrupt is only
                    // printed and the retry loop continues.
                    while (true) {
                        try {
                            lock = channel.lock();
                            break;
                        } catch (IOException e) {
                            LogUtils.loge(ResourceStrings.decode(""), e);

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    synchronized (this) {
                        // The set is serialized as a JSON array in UTF-8 and written from the
                        // start of the file.
                        accessFile.write(new JSONArray(pendingKeys).toString().getBytes(StandardCharsets.UTF_8.name()));
                    }

                    // The lock is released before try-with-resources closes the channel and the
                    // file.
                    lock.release();
                } catch (IOException e) {
                    LogUtils.loge(ResourceStrings.decode(""), e);
                }
            }
        });
    }

    /**
     * 开始下载
     *
     * @param url  下载地址
     * @param save 下载后的文件路径
     * @param key  应该是可以保证唯一的，最好是下载地址
     */
    public void startTask(String url, String save, String key, FileDownloadListener callback) {

        // If any of the three values is empty, nothing is started, stored or persisted.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(save) || TextUtils.isEmpty(key)) {
            return;
        }

        // The task is tagged with the key, reports progress up to 100 times and retries
        // automatically up to 5 times.
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(save).setTag(key).setCallbackProgressTimes(100)
                .setAutoRetryTimes(5)
                .setListener(callback);
        if (tasks == null) {
            tasks = new Hashtable<>();
        }
        tasks.put(key, task);

        task.start();

        // The key is persisted only after the task has started.
        persistKey(key);
    }

    /**
     * 暂停下载
     *
     * @param key 开始下载时传入的key
     */
    public void pauseTask(String key) {
        // Pausing does nothing for an unknown or empty key, or after release.
        if (tasks == null || TextUtils.isEmpty(key)) {
            return;
        }

        BaseDownloadTask task = tasks.get(key);
        if (task == null) {
            return;
        }

        task.pause();
    }

    public void release() {
        if (tasks != null) {
            for (BaseDownloadTask task : tasks.values()) {
                if (task == null) {
                    continue;
                }

                // Tasks are only paused, not removed from FileDownloader.
                task.pause();
            }

            tasks.clear();
            // The fields are nulled so that startTask and persistKey recreate them.
            tasks = null;
        }

        if (pendingKeys != null) {
            pendingKeys.clear();
            pendingKeys = null;
        }
    }

    /**
     * Returns null when the context is null or the permission is missing, and an empty set when
     * the file is absent or holds invalid JSON.
     */
    public Set<String> loadKeys(Context context) {
        if (context == null) {
            return null;
        }

        //先检查权限
        if (ContextCompat.checkSelfPermission(context, ResourceStrings.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Set<String> downloadKeys = new LinkedHashSet<>();

        File storageFile = new File(IConstants.Path.ROOT_DIR, FILE_NAME);
        if (storageFile.exists() && storageFile.isFile()) {

            String keys = com.obraren.sceneadsdk.base.utils.FileUtils.readFile(storageFile.getPath());
            try {
                // The file text is trimmed before parsing; optString turns non-string entries into
                // strings.
                JSONArray array = new JSONArray(keys.trim());
                for (int i = 0; i < array.length(); i++) {
                    downloadKeys.add(array.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(ResourceStrings.decode(""), e);
            }
        }
        return downloadKeys;
    }
}

/*
 * Enqueues file downloads through the system DownloadManager and reacts to completion and package
 * broadcasts. downloadAsync runs enqueueDownload on a new thread; a non-empty callerTag is
 * recorded against the download id, in pendingTags, and in installOnCompleteTags when autoInstall
 * is set. The completion receiver resolves the file path, asks DeviceUtils to install it and drops
 * the tag, while the package receiver launches the package whose name matches a tag still awaiting
 * install. Once both tag lists are empty, the singleton unregisters its receivers and clears
 * itself, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.xmbranch.app.ResourceStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单下载器
 */
public class DownloadHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadHelper instance;
    private final List<String> pendingTags;
    /**
     * The package receiver compares the broadcast's package name with these tags, so a tag
     * triggers a launch only if it equals the installed package name.
     */
    private final List<String> installOnCompleteTags;
    /**
     * Written on the enqueue worker thread and read in the completion receiver, so it must
     * tolerate access from two threads.
     */
    private final ConcurrentHashMap<Long, String> downloadTags;
    private DownloadManager downloadManager;
    private Context appContext;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    private DownloadHelper(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        this.appContext = context.getApplicationContext();
        this.pendingTags = Collections.synchronizedList(new ArrayList<>());
        this.installOnCompleteTags = Collections.synchronizedList(new ArrayList<>());
        this.downloadTags = new ConcurrentHashMap<>();
        // Receivers are registered per instance, so each instance built after a release registers
        // them again.
        registerReceivers();
    }

    private void release() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        pendingTags.clear();
        installOnCompleteTags.clear();
        downloadTags.clear();
        // Clearing the field makes releaseInstance a no-op until getInstance builds a new
        // instance.
        instance = null;
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void releaseIfIdle() {
        // Example: after a tagged autoInstall download completes, pendingTags is empty but
        // installOnCompleteTags still holds the tag, so the instance stays alive until the package
        // broadcast arrives.
        if (pendingTags.isEmpty() && installOnCompleteTags.isEmpty()) {
            release();
        }
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    private void enqueueDownload(final String sourceName, final String url, final String callerTag, final boolean autoInstall) {
        // The DownloadManager is looked up lazily on the first enqueue and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(ResourceStrings.decode(""));
        }

        try {

            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null sourceName falls back to the current time in milliseconds, and a decoded
            // suffix is appended unless the name already ends with it.
            String safeName = sourceName == null ? String.valueOf(System.currentTimeMillis()) : sourceName;
            if (!safeName.endsWith(ResourceStrings.decode(""))) {
                safeName = safeName + ResourceStrings.decode("");
            }
            request.setDestinationInExternalPublicDir(IConstants.Path.DOWNLOAD_DIR, safeName);
            request.setDescription((sourceName != null ? sourceName : "") + ResourceStrings.decode(""));
            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(ResourceStrings.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // A null or empty callerTag still enqueues the download but leaves it untracked, so it
            // never triggers a launch after install.
            if (!TextUtils.isEmpty(callerTag)) {
                downloadTags.put(downloadId, callerTag);
                pendingTags.add(callerTag);
                if (autoInstall) {
                    installOnCompleteTags.add(callerTag);
                }
            }

        } catch (Exception e) {
            // enqueueDownload runs on a worker thread, so the failure toast is posted to the main
            // looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastFactory.makeToast(appContext, sourceName + ResourceStrings.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(ResourceStrings.decode(""))) {
                    // The package name is the scheme-specific part of the broadcast's data URI.
                    String packageName = intent.getData().getSchemeSpecificPart();

                    if (installOnCompleteTags.contains(packageName)) {
                        DeviceUtils.launchApp(ctx, packageName);
                        installOnCompleteTags.remove(packageName);
                        releaseIfIdle();
                    }

                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(ResourceStrings.decode(""));
        packageFilter.addDataScheme(ResourceStrings.decode(""));
        appContext.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(ResourceStrings.decode(""))) {
                    // A missing id extra yields -1, which matches no row, so filePath stays null
                    // and no install is attempted.
                    long completedId = intent.getLongExtra(ResourceStrings.decode(""), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(completedId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Above Marshmallow the path comes from a URI column and is parsed;
                            // older versions read a plain path column.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriStr = cursor.getString(cursor.getColumnIndex(ResourceStrings.decode("")));
                                if (uriStr != null) {
                                    filePath = Uri.parse(uriStr).getPath();
                                }
                            } else {
                                filePath = cursor.getString(cursor.getColumnIndex(ResourceStrings.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed even when the query or column read throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Installation is attempted for any download whose path resolves, whether or
                    // not it was tagged.
                    if (filePath != null) {
                        DeviceUtils.installApk(appContext, new File(filePath));
                    }

                    // An unknown id gives a null tag, and removing null from the list changes
                    // nothing.
                    String tag = downloadTags.get(completedId);
                    pendingTags.remove(tag);
                    releaseIfIdle();
                }
            }
        };

        appContext.registerReceiver(downloadReceiver, new IntentFilter(ResourceStrings.decode("")));
    }

    /**
     * 下载
     */
    public void downloadAsync(final String sourceName, final String url, final String callerTag, final boolean autoInstall) {
        // Each call starts its own thread, so several downloads can be enqueued at once.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(sourceName, url, callerTag, autoInstall);
            }
        });
        thread.start();
    }
}

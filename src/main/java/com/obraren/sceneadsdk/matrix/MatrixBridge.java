/*
 * Carries a package name and extra text between cooperating apps. startActivity checks a boolean
 * meta-data flag in the target's manifest, then opens the target's transfer activity with this
 * app's package name. In the target, that activity calls sendEvent, which posts an insert back
 * into the sender's provider and delivers the data to local listeners. In the sender, the
 * provider's insert reaches notifyListeners, which fires onDataChanged. The listener list and the
 * last undelivered event are static and shared across the process.
 */
package com.obraren.sceneadsdk.matrix;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.Utils;
import com.obraren.sceneadsdk.base.utils.device.AppHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MainThreadExecutor;

import com.xmbranch.app.ResourceStrings;

/**
 * 应用间交换信息的桥
 */
public class MatrixBridge {

    /**
     * 数据监听集合
     */
    private static final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holds the last event seen while no listener was registered. addListener replays it but never
     * clears it, so each later listener also receives it.
     */
    private static String cachedPackage;
    private static String cachedExtra;

    /**
     * 发送事件
     *
     * @param context      用于获取包名
     * @param targetPackage 目标包名
     * @param extraInfo    额外信息
     */
    static void sendEvent(Context context, String targetPackage, @Nullable String extraInfo) {
        //1. 检查参数
        if (!TextUtils.isEmpty(targetPackage)) {
            // The insert into the sending app's provider is handed to MainThreadExecutor rather
            // than run inline.
            MainThreadExecutor.post(() ->
                    insertEvent(targetPackage, context, extraInfo));
        } else {
            LogUtils.logw(null, ResourceStrings.decode(""));
        }
        //listener 是空的情况，缓存起来
        if (listeners.isEmpty()) {
            // With no listener the event is stored instead of delivered. An empty or null package
            // stored here stops addListener from replaying anything.
            cachedPackage = targetPackage;
            cachedExtra = extraInfo;
        } else {
            //2. notify listeners
            for (DataListener listener : listeners) {
                // Callbacks run on the caller's thread. The copy-on-write list lets a callback add
                // or remove listeners without breaking this loop.
                listener.onData(targetPackage, extraInfo);
            }
        }
    }

    /**
     * @return 目标应用是否启用了矩阵，未启用时不跳转
     */
    public static boolean startActivity(Context context, String targetPackage, @Nullable String extraInfo) {
        // Nothing is launched unless the target declares the enabling flag, and isMetaEnabled
        // returns false for a package that is not installed.
        if (isMetaEnabled(context, targetPackage)) {
            //startActivity
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(targetPackage,
                    ResourceStrings.decode("")));
            // NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String packageName = context.getPackageName();
            // This app's own package name goes into the extras so that the target's MatrixActivity
            // can send its event back to this package.
            intent.putExtra(ResourceStrings.decode(""), packageName);//发送包名
            intent.putExtra(ResourceStrings.decode(""), extraInfo);//附加信息
            // If AppHelper reports that a direct start is not allowed, launching is delegated to
            // Utils.startActivity. Either way the method returns true, even if the direct start
            // threw.
            if (AppHelper.canStartActivity(context)) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.loge(null, e.getMessage());
                }
            } else {
                Utils.startActivity(context, intent);

            }
            return true;
        }
        return false;
    }

    /**
     * 添加监听，已有缓存的数据时立即回调
     *
     * @param listener 监听
     */
    public static void addListener(DataListener listener) {
        // The replay runs on the calling thread, before the listener joins the list.
        if (!TextUtils.isEmpty(cachedPackage)) {
            listener.onData(cachedPackage, cachedExtra);
        }
        listeners.add(listener);
    }

    public static void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    /**
     * 查询对应的authority是否是开启的
     */
    public static boolean queryProviderEnabled(Context context, String pkg) {
        // The authority is the package name plus a suffix, built the same way
        // MatrixProvider.onCreate builds its own.
        String authority = pkg + ResourceStrings.decode("");
        //查询目标包名的 provider，看其是否返回成功
        String rawUri = ResourceStrings.decode("") + authority + ResourceStrings.decode("") + ResourceStrings.decode("");
        Uri uri = Uri.parse(rawUri);
        // Stays -1 when the provider is missing, returns null, or gives no row.
        int code = -1;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToPosition(0)) {
            String message = cursor.getString(cursor.getColumnIndex(ResourceStrings.decode("")));
            code = cursor.getInt(cursor.getColumnIndex(ResourceStrings.decode("")));
            LogUtils.logi(null, ResourceStrings.decode("") + message + ResourceStrings.decode("") + code);
        }
        if (cursor != null) {
            cursor.close();
        }

        // MatrixProvider puts the UriMatcher code in its row and registers 1001 for its query
        // path, so true means the target's provider matched that path.
        return code == 1001;//目标返回了 1001
    }

    /**
     * @return 是否启用了矩阵
     */
    public static boolean isMetaEnabled(Context context, String pkg) {
        // Stays null when the package is not installed. The exception is only printed, and the
        // flag then reads as false.
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager()
                    .getApplicationInfo(pkg, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean enabled = false;
        if (ai != null) {
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                // Bundle.getBoolean returns false when the key is absent.
                enabled = metaData.getBoolean(ResourceStrings.decode(""));
            }
        }
        LogUtils.logi(null, ResourceStrings.decode("") + pkg + ResourceStrings.decode("") + enabled + ResourceStrings.decode(""));
        return enabled;
    }

    private static void insertEvent(String pkg, Context context, String extra) {
        // The values carry this app's package name and the extra text, which MatrixProvider.insert
        // reads and forwards to notifyListeners.
        String authority = pkg + ResourceStrings.decode("");
        // 通知目标包
        String rawUri = ResourceStrings.decode("") + authority + ResourceStrings.decode("") + ResourceStrings.decode("");
        Uri uri = Uri.parse(rawUri);
        ContentValues cv = new ContentValues();
        String packageName = context.getPackageName();
        cv.put(ResourceStrings.decode(""), packageName);
        cv.put(ResourceStrings.decode(""), extra);
        try {
            // Any failure, such as a missing provider or a security exception, is only logged, and
            // the caller is never told.
            context.getContentResolver().insert(uri, cv);
        } catch (Exception e) {
            LogUtils.loge(null, e.getMessage());
            return;
        }
        LogUtils.logi(null, ResourceStrings.decode(""));
    }

    /**
     * 通知所有监听
     */
    static void notifyListeners(String pkg, String extra) {
        // Unlike sendEvent, nothing is cached here, so with no listeners the changed data is
        // dropped.
        for (DataListener listener : listeners) {
            listener.onDataChanged(pkg, extra);
        }
    }

}

/*
 * Receives events from peer apps. onCreate registers two paths under an authority built from this
 * app's package name: code 1001 for a status query and 1002 for inserts. query answers with a
 * one-row cursor holding the match code and a message, which MatrixBridge.queryProviderEnabled
 * reads. insert takes a package name and extra text from the values and forwards them to
 * MatrixBridge.notifyListeners. Nothing is stored.
 */
package com.obraren.sceneadsdk.matrix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.jetbrains.annotations.NotNull;

import com.xmbranch.app.ResourceStrings;

/**
 * 用于承接其他矩阵应用的事件输入
 */
public class MatrixProvider extends ContentProvider {

    /**
     * Filled in onCreate; before that every URI gives NO_MATCH.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Column order must follow buildCursor's row, which holds the code first and then the message.
     */
    private static final String[] columnNames = new String[]{ResourceStrings.decode(""), ResourceStrings.decode("")};

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Cursor query(@NonNull @NotNull Uri uri, @Nullable @org.jetbrains.annotations.Nullable String[] projection, @Nullable @org.jetbrains.annotations.Nullable String selection, @Nullable @org.jetbrains.annotations.Nullable String[] selectionArgs, @Nullable @org.jetbrains.annotations.Nullable String sortOrder) {
        int match = uriMatcher.match(uri);
        if (match == 1001) {
            return buildCursor(match, ResourceStrings.decode(""));
        } else if (match == UriMatcher.NO_MATCH) {
            // NO_MATCH is -1, and any other match, such as the insert code 1002, is also reported
            // as -1, so only the query path yields 1001.
            return buildCursor(match, ResourceStrings.decode(""));
        } else {
            return buildCursor(-1, ResourceStrings.decode(""));
        }
    }

    private Cursor buildCursor(int match, String message) {
        Object[] columnValues = new Object[]{match, message};
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        matrixCursor.addRow(columnValues);
        return matrixCursor;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public String getType(@NonNull @NotNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Uri insert(@NonNull @NotNull Uri uri, @Nullable @org.jetbrains.annotations.Nullable ContentValues values) {
        int match = uriMatcher.match(uri);
        String message;
        // Null values are checked before the URI, so they produce a warning even for an unmatched
        // URI.
        if (values == null) {
            message = ResourceStrings.decode("");
        } else if (match != 1002) {
            return null;
        } else {
            //收到了目标包名的传递
            String target = values.getAsString(ResourceStrings.decode(""));
            //额外信息
            String extraInfo = values.getAsString(ResourceStrings.decode(""));
            // A non-empty package name is required; an empty one falls through to the warning
            // below.
            if (!TextUtils.isEmpty(target)) {
                LogUtils.logi(null, ResourceStrings.decode("") + target + ResourceStrings.decode(""));
                //notify
                MatrixBridge.notifyListeners(target, extraInfo);
                return null;
            }
            message = ResourceStrings.decode("");
        }
        LogUtils.logw(null, message);
        return null;
    }

    @Override
    public boolean onCreate() {
        // The authority is this app's package name plus a suffix, the same way MatrixBridge builds
        // a peer's authority from that peer's package.
        String authority = getContext().getPackageName() + ResourceStrings.decode("");
        uriMatcher.addURI(authority, ResourceStrings.decode(""), 1001);
        uriMatcher.addURI(authority, ResourceStrings.decode(""), 1002);
        return true;
    }

    @Override
    public int delete(@NonNull @NotNull Uri uri, @Nullable @org.jetbrains.annotations.Nullable String selection, @Nullable @org.jetbrains.annotations.Nullable String[] selectionArgs) {
        // Both write operations report zero affected rows, since nothing is stored.
        return 0;
    }

    @Override
    public int update(@NonNull @NotNull Uri uri, @Nullable @org.jetbrains.annotations.Nullable ContentValues values, @Nullable @org.jetbrains.annotations.Nullable String selection, @Nullable @org.jetbrains.annotations.Nullable String[] selectionArgs) {
        return 0;
    }
}

/*
 * A singleton that decodes the live wallpaper drawable on first request and scales it to the
 * screen's width and height. Every later call returns that same bitmap. register() only writes the
 * enabled flag to StepPrefs.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.step.StepPrefs;

/** The live wallpaper's picture, made once at the screen's size; registering marks the live wallpaper as set. */
public final class WallpaperBitmapProvider {

    private static final WallpaperBitmapProvider INSTANCE = new WallpaperBitmapProvider();

    private Bitmap bitmap;

    private WallpaperBitmapProvider() {
    }

    public static WallpaperBitmapProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first callers decode only once. The scaled bitmap is kept
     * for the whole process, so a later change in screen size does not rescale it.
     */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            Bitmap picture = BitmapFactory.decodeResource(CommonApp.getInstance().getResources(),
                    R.drawable.live_wallpaper_bg);
            // Filtering is turned on for a smoother scale. Only the scaled bitmap is kept in the
            // field.
            bitmap = Bitmap.createScaledBitmap(picture, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                    true);
        }
        return bitmap;
    }

    /** The wallpaper service is showing the live wallpaper on the home screen. */
    public void register(Context context) {
        // Stores the flag through StepPrefs. Nothing here checks what the wallpaper service is
        // actually showing.
        StepPrefs.setLiveWallpaperEnabled(context, true);
    }
}

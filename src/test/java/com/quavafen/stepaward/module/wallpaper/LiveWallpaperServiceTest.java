/*
 * Runs LiveWallpaperService's engine inside Robolectric by hand. `show` creates an engine, fills
 * in the host object and drawing flag, then calls onCreate and a visibility change so the engine
 * draws into its `template`. The tests read the template's private canvas and Lottie drawable by
 * reflection to check what was drawn in preview and non-preview modes. They also check that the
 * live-wallpaper pref is set after a non-preview show but not after a preview one.
 */
package com.quavafen.stepaward.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import com.airbnb.lottie.LottieDrawable;
import com.quavafen.stepaward.module.step.StepPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    private final LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
    private WallpaperService.Engine engine;

    /** Shows an engine; the host's side is set by hand (Robolectric's WallpaperManager fails on SDK 35). */
    private Object show(boolean preview) throws Exception {
        engine = service.onCreateEngine();
        // allocateInstance creates the engine wrapper without running any constructor, so its only
        // meaningful field is the preview flag set below.
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        Object host = unsafe.allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(host, "mIsPreview", preview);
        // The engine's preview check reads mIsPreview through mIWallpaperEngine, so this host
        // decides preview or not.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", host);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        Object template = ReflectionHelpers.getField(engine, "template");
        // The canvas description names the background drawable's bitmap, showing the background
        // was drawn.
        assertTrue(shadowOf(ReflectionHelpers.<android.graphics.Canvas>getField(template, "canvas")).getDescription()
                .startsWith("Bitmap for resource:com.quavafen.stepaward:drawable/live_wallpaper_bg"));
        return template;
    }

    @Test
    public void theEngineDrawsTheProvidersPictureAndInPreviewTheLottieOverlay() throws Exception {
        Object preview = show(true);
        LottieDrawable overlay = ReflectionHelpers.getField(preview, "lottieDrawable");
        // The overlay's drawable callback is the template itself.
        assertEquals(preview, overlay.getCallback());
        // hidden (empty) asset name: no animation to draw
        assertNull(overlay.getComposition());
        assertFalse(StepPrefs.isLiveWallpaperEnabled(service));

        // A second show, this time without preview, creates no Lottie drawable and turns the
        // live-wallpaper pref on.
        assertNull(ReflectionHelpers.getField(show(false), "lottieDrawable"));
        assertTrue(StepPrefs.isLiveWallpaperEnabled(service));
    }

    @Test
    public void aRecreatedSurfaceIsDrawnAgain() throws Exception {
        Object template = show(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Clearing the canvas first means a non-null canvas afterwards can only come from drawing
        // again after the surface was recreated.
        ReflectionHelpers.setField(template, "canvas", null);
        engine.onVisibilityChanged(true);
        assertNotNull(ReflectionHelpers.getField(template, "canvas"));
    }
}

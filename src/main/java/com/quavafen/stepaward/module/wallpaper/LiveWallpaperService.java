/*
 * Live wallpaper service whose engine paints a bitmap from WallpaperBitmapProvider each time it
 * becomes visible, falling back to the system wallpaper. In preview mode it also paints a looping
 * Lottie animation, and each animator update repaints background and animation on a newly locked
 * canvas. SurfaceViewTemplate is a helper view whose getHolder returns the engine's surface
 * holder, so its locking and posting target the wallpaper surface. The engine's surfaceDestroyed
 * flag stops drawing between surface destruction and recreation.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.base.utils.DisplayUtils;
import com.xmbranch.app.ResourceStrings;

public class LiveWallpaperService extends WallpaperService {
    private static final String TAG = ResourceStrings.getString("");
    /**
     * Shared by all draw paths; each one refetches it from the provider before drawing.
     */
    private Bitmap wallpaperBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, ResourceStrings.getString(""));
        wallpaperBitmap = WallpaperBitmapProvider.getInstance().getBitmap();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, ResourceStrings.getString(""));
    }

    public class LiveEngine extends Engine {

        private final Context hostContext;
        private SurfaceViewTemplate template;
        public Rect visibleRect = new Rect();
        /**
         * Set by onSurfaceDestroyed and cleared by onSurfaceCreated; draw calls are skipped while
         * it is true.
         */
        private boolean surfaceDestroyed = false;

        LiveEngine(@NonNull Context pContext) {
            hostContext = pContext;
        }

        /**
         * Detaches the previous helper before replacing it, so one engine keeps one template.
         */
        private void recreateTemplate() {
            if (template != null) {
                template.onDetach();
                template = null;
            }
            template = new SurfaceViewTemplate(hostContext);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));

            recreateTemplate();

            // Only the real wallpaper engine registers the service with the provider; preview
            // engines do not.
            if (!isPreview()) {
                WallpaperBitmapProvider.getInstance().register(LiveWallpaperService.this);
            }
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceDestroyed = false;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString("") + visible);

            // Draws only on becoming visible with a live surface; becoming hidden draws nothing.
            if (template != null && visible && !surfaceDestroyed) {
                template.drawWallpaper();
            }
        }

        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {

            private SurfaceHolder holder;
            private Canvas canvas;
            private LottieDrawable lottieDrawable;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            private void drawWallpaperBitmap(Canvas pCanvas) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.reset();
                wallpaperBitmap = WallpaperBitmapProvider.getInstance().getBitmap();
                // When the provider has no bitmap, the system wallpaper drawable is used; the cast
                // assumes it is a BitmapDrawable.
                if (wallpaperBitmap == null) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                    wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
                pCanvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void onAnimationFrame(ValueAnimator animation) {
                // Animator updates repaint only for a visible preview with a live surface; the
                // animation itself is not cancelled here.
                if (LiveEngine.this.isPreview() && LiveEngine.this.isVisible() && !surfaceDestroyed) {
                    drawFrame();
                }
            }

            /**
             * 绘制循环播放的lottie动画，小米 Android 8.1/9 上放在右上角
             */
            private void drawLottieOverlay() {
                canvas.save();
                // When RomUtils.isXiaomi() is true and the API level is 27 or 28, the animation is
                // anchored near the top right at x = screen width − dp(120), y = dp(5). Otherwise
                // it sits at x = dp(185), y = screen height − dp(120).
                if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
                    canvas.translate(ScreenUtils.getScreenWidth() - DisplayUtils.dp(120.0F), DisplayUtils.dp(5.0F));
                } else {
                    canvas.translate(DisplayUtils.dp(185.0F), ScreenUtils.getScreenHeight() - DisplayUtils.dp(120.0F));
                }
                // Cancels the previous drawable's animation so its listener stops triggering
                // drawFrame before the field is replaced.
                if (lottieDrawable != null) {
                    lottieDrawable.cancelAnimation();
                }
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                lottieDrawable.setScale(0.5F);
                lottieDrawable.setBounds(0, 0, DisplayUtils.dp(140.0F), DisplayUtils.dp(120.0F));
                // The composition is loaded synchronously from an asset on every call, so this
                // thread waits until it is parsed.
                LottieResult<LottieComposition> resultBox = LottieCompositionFactory.fromAssetSync(getContext(),
                        ResourceStrings.getString(""));
                lottieDrawable.setComposition(resultBox.getValue());
                lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
                lottieDrawable.addAnimatorUpdateListener(animation -> onAnimationFrame(animation));
                // The first frame is painted onto the canvas that drawWallpaper locked and will
                // post. start then makes each animator update call onAnimationFrame.
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            private void drawFrame() {
                // Locks a fresh canvas per frame and stores it in the shared canvas field. The
                // background is painted first so each frame covers the previous one before the
                // animation is drawn.
                canvas = holder.lockCanvas();
                // 绘制背景
                wallpaperBitmap = WallpaperBitmapProvider.getInstance().getBitmap();
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                canvas.save();
                // Same anchor rule as drawLottieOverlay; both must change together or the first
                // frame and later frames will sit in different places.
                if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
                    canvas.translate(ScreenUtils.getScreenWidth() - DisplayUtils.dp(120.0F), DisplayUtils.dp(5.0F));
                } else {
                    canvas.translate(DisplayUtils.dp(185.0F), ScreenUtils.getScreenHeight() - DisplayUtils.dp(120.0F));
                }
                // 绘制lottie
                lottieDrawable.draw(canvas);
                canvas.restore();
                holder.unlockCanvasAndPost(canvas);
            }

            /**
             * Draws onto the canvas field, so it must run after drawWallpaper has locked one.
             */
            private void drawBackgroundBitmap() {
                wallpaperBitmap = WallpaperBitmapProvider.getInstance().getBitmap();
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }

            public void onDetach() {
                super.onDetachedFromWindow();
            }

            void drawWallpaper() {
                LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));
                try {
                    // Registers this view as a holder callback on each draw; the callbacks only
                    // log or do nothing.
                    holder = getHolder();
                    holder.addCallback(this);
                    // After locking, the enclosing engine's isPreview picks the path: preview
                    // paints background then animation, while the real wallpaper paints only the
                    // bitmap.
                    canvas = holder.lockCanvas();

                    /**
                     * 预览时先绘制背景，再绘制循环播放的lottie
                     */
                    if (isPreview()) {
                        LogUtils.d(ResourceStrings.getString(""), ResourceStrings.getString(""));
                        drawBackgroundBitmap();
                        drawLottieOverlay();
                    }

                    /**
                     * 绘制背景部分
                     */
                    if (!isPreview()) {
                        drawWallpaperBitmap(canvas);
                    }
                } catch (Exception e) {
                } finally {
                    // The locked canvas is posted even if drawing threw, so the surface is not
                    // left locked.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}

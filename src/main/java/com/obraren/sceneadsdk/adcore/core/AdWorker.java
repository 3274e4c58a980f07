/*
 * One worker drives one load at a time. current indexes the loader now loading, loadedLoader holds
 * the winner, and destroyed stops both further loading and all events. Each loader gets its own
 * SourceListener, which acts on load results only while its loader is the current one, so late
 * callbacks from skipped or released loaders are dropped. Every event for the app goes through
 * tell. Calls must come in the order load, then show after onAdLoaded, then destroy; a show with
 * nothing loaded only reports onAdShowFailed.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.CsjAdLoaderFactory;
import unnamed.SigmobAdLoaderFactory;
import unnamed.HiddenSourceAdLoaderFactory;
import unnamed.ConfigRequester;
import unnamed.IQiYiAdLoaderFactory;
import unnamed.KuaiShouAdLoaderFactory;
import unnamed.MainThreadExecutor;
import unnamed.MobvistaAdLoaderFactory;

/**
 * Loads and shows the ad of one of the app's ad positions. load() asks the server which sources serve the position,
 * makes a loader for each source that a factory knows, and loads them in turn until one has an ad (onAdLoaded) or
 * all have failed (onAdFailed with the last failure). show() shows the loaded ad, and the listener hears what the
 * loader tells; destroy() releases the loaders.
 */
public class AdWorker {

    /** The loader factories of the ad networks the SDK knows. */
    private static final LoaderFactory[] FACTORIES = {CsjAdLoaderFactory::create, SigmobAdLoaderFactory::createAdLoader,
            HiddenSourceAdLoaderFactory::createLoader, KuaiShouAdLoaderFactory::create, IQiYiAdLoaderFactory::create,
            MobvistaAdLoaderFactory::create};

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener adListener;
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * It is -1 before the first source is tried and again whenever a config arrives.
     * loadNextSource pre-increments it, so the first loader tried is index 0.
     */
    private int current = -1;
    /**
     * Set only by SourceListener.onAdLoaded and cleared by releaseLoaders. Once it is non-null,
     * the source loop stops and the timeouts no longer fire timeOut.
     */
    private AdLoader loadedLoader;
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The config callback may arrive after destroy. loadSources then returns without creating
     * loaders, and a failure goes through tell, which is silent once destroyed.
     */
    public void load() {
        ConfigRequester.getInstance().requestPositionConfig(request.getAdProductId(),
                new BidResponseCallback<PositionConfigBean>() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        loadSources(config);
                    }

                    @Override
                    public void onFail(String msg) {
                        tell(listener -> listener.onAdFailed(msg));
                    }
                });
    }

    /**
     * The activity passed here, not the one given at construction, is the one handed to the loader
     * to show the ad.
     */
    public void show(Activity activity) {
        if (loadedLoader != null) {
            loadedLoader.show(activity);
        } else {
            tell(IAdListener::onAdShowFailed);
        }
    }

    public void destroy() {
        // Set before releasing, so any callback a loader fires while it is being destroyed is
        // already dropped by tell and isLoading.
        destroyed = true;
        releaseLoaders();
    }

    public AdInfo getAdInfo() {
        // 0 stands for "no loaded ad", so a caller cannot tell that apart from a loaded ad priced
        // at 0.
        return new AdInfo(loadedLoader != null ? loadedLoader.getEcpm() : 0);
    }

    private void loadSources(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        // Destroys the loaders of any earlier load, so calling load again starts over with fresh
        // loaders.
        releaseLoaders();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            SourceListener listener = new SourceListener();
            // The listener learns its loader only after creation, so isLoading compares against
            // the right object. Items whose type no factory knows yield null and are skipped.
            listener.loader = createLoader(activity, new AdSource(item.getSourceType()), item, listener, params,
                    request.getAdProductId());
            if (listener.loader != null) {
                loaders.add(listener.loader);
            }
        }
        current = -1;
        // With no loaders, ++current gives 0, which is not below a size of 0, so the listener at
        // once gets onAdFailed with this message.
        loadNextSource("no ad source serves the position " + request.getAdProductId());
    }

    /** The loader of the source's ad type, from the factory of each ad network the SDK knows; null for another. */
    private static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                         IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The first non-null result wins, so the order of FACTORIES decides which factory serves a
        // type that two factories could build.
        for (LoaderFactory factory : FACTORIES) {
            AdLoader loader = factory.create(context, source, item, listener, params, sceneAdId);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    private interface LoaderFactory {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    private void loadNextSource(String lastFailure) {
        // Example with three loaders: the first fails, current becomes 1 and the second loads; if
        // it reports onAdLoaded, the third is never started. Past the last loader, the last
        // failure message reaches the app.
        if (++current < loaders.size()) {
            AdLoader loader = loaders.get(current);
            // Scheduled before load so the wait counts from the start. When it fires and no loader
            // has an ad yet, this loader is told to time out.
            MainThreadExecutor.postDelayed(() -> {
                if (loadedLoader == null) {
                    loader.timeOut();
                }
            }, loader.getBestWaiting());
            loader.load();
        } else {
            tell(listener -> listener.onAdFailed(lastFailure));
        }
    }

    private void releaseLoaders() {
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        // current is not reset here, but with the list empty, isLoading is false for every old
        // listener.
        loadedLoader = null;
    }

    private void tell(Consumer<IAdListener> event) {
        // Drops events after destroy and while no listener is set; setAdListener can supply one
        // later for the events that follow.
        if (!destroyed && adListener != null) {
            event.accept(adListener);
        }
    }

    /** What the loaded ad is worth. */
    public static class AdInfo {

        private final double ecpm;

        AdInfo(double ecpm) {
            this.ecpm = ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }
    }

    /** Hears one loader: its load result moves the worker on; what its ad tells goes to the worker's listener. */
    private class SourceListener implements IAdListener, IAdListenerProxy {

        private AdLoader loader;

        private boolean isLoading() {
            // True only for the loader now being tried, before any loader has won and before
            // destroy. The size check also covers a list emptied by releaseLoaders.
            return !destroyed && loadedLoader == null && current >= 0 && current < loaders.size()
                    && loaders.get(current) == loader;
        }

        @Override
        public void onAdLoaded() {
            if (isLoading()) {
                // loadedLoader is set before the app hears onAdLoaded, so a show call made from
                // that callback finds the ad.
                loadedLoader = loader;
                loader.winGroup(loaders);
                tell(IAdListener::onAdLoaded);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (isLoading()) {
                // A failure from any loader other than the current one is ignored; only the
                // current loader's failure moves the worker on to the next source.
                loadNextSource(msg);
            }
        }

        @Override
        public void onAdShowed() {
            // Show-phase events pass through without the isLoading check; only tell's destroyed
            // and null-listener guard applies.
            tell(IAdListener::onAdShowed);
        }

        @Override
        public void onAdShowFailed() {
            tell(IAdListener::onAdShowFailed);
        }

        @Override
        public void onAdClicked() {
            tell(IAdListener::onAdClicked);
        }

        @Override
        public void onVideoFinish() {
            tell(IAdListener::onVideoFinish);
        }

        @Override
        public void onSkippedVideo() {
            tell(IAdListener::onSkippedVideo);
        }

        @Override
        public void onRewardFinish() {
            tell(IAdListener::onRewardFinish);
        }

        @Override
        public void onAdClosed() {
            tell(IAdListener::onAdClosed);
        }

        @Override
        public IAdListener getSourceListener() {
            // Returns the worker's listener at the time of the call, so a later setAdListener
            // changes what a proxy caller gets.
            return adListener;
        }
    }
}

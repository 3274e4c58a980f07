/*
 * Holds one source's state for an ad position: the code id, property and ad type from its
 * PositionConfigItem, a statistics bean, a timeout budget, and the eCPM that a won bid or a
 * subclass sets. The private loadEnded flag makes failure final: loadNext, timeOut and destroy all
 * set it, so the listener hears onAdFailed at most once and a late timeout does nothing. Showing
 * runs setAdvertisersEvent, doShow and reportTrackingUrls in that order, all of them hooks for
 * subclasses. Group bidding flows from the winning loader's winGroup to every other loader's
 * compareGroupAdLoaderEcpm.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.DeviceIdUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdStatisticsReporter;
import unnamed.MainThreadExecutor;

/**
 * Loads and shows the ad of one source of an ad position. AdWorker makes one loader for each source of the position
 * and loads them in turn: a loader loads in loadAfterInit() (by default loadAd()), tells its listener onAdLoaded,
 * and shows in doShow(); one that has no ad records why (loadFailStat) and calls loadNext(), which tells its listener
 * onAdFailed once, and AdWorker loads the next source.
 */
public abstract class AdLoader {

    /** The property of a source whose price is bid for on the server before its ad loads. */
    private static final int PROPERTY_SERVER_BIDDING = 5;

    /**
     * The class name joined to the ad position by an underscore, so two loaders of one position
     * log under different tags.
     */
    protected String AD_LOG_TAG;
    protected final Context context;
    protected final Application application;
    /** The app's ad position. */
    protected final String sceneAdId;
    /** The source's code id of the position. */
    protected final String positionId;
    /**
     * Copied from the config item; a value of 5 makes isBiddingMode true.
     */
    protected final int property;
    /**
     * May be null; loadNext checks it before calling.
     */
    protected final IAdListener adListener;
    protected final AdWorkerParams params;
    /**
     * The same bean goes with every load and show failure report of this loader.
     */
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** How long the source may take to load, in milliseconds. */
    protected long bestWaiting = 5000;
    /**
     * Set by timeOut, so a subclass can tell that an answer arrived after the deadline.
     */
    protected boolean isTimeOut;
    protected boolean biddingS2SFailed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** The notice URLs of a won bid (a JSON array), sent when the ad shows. */
    protected String noticeUrlsJson;
    /**
     * Null until a bid wins or a subclass sets it; getEcpm reads null as 0.
     */
    protected Double curADSourceEcpmPrice;

    private final AdSource source;
    /**
     * Only ever set to true here, so one loader serves one load and a later loadNext or timeOut
     * stays silent.
     */
    private boolean loadEnded;
    /**
     * The last message given to loadFailStat; still null if loadNext runs without one.
     */
    private String loadFailMessage;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = SceneAdSdk.getApplication();
        this.source = source;
        this.positionId = positionConfigItem.getAdId();
        this.property = positionConfigItem.getProperty();
        // The final field is declared at the end of the class; Java lets the constructor assign it
        // wherever it is declared.
        this.positionType = positionConfigItem.getAdType();
        this.adListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // Not final, so a subclass may replace the tag after construction.
        AD_LOG_TAG = getClass().getSimpleName() + "_" + sceneAdId;
    }

    public void load() {
        // load always goes through loadAfterInit, so a subclass can put setup before the actual
        // load there.
        loadAfterInit();
    }

    protected void loadAfterInit() {
        loadAd();
    }

    /** Loads the ad; a loader that has no ad of its form to load goes on to the next source. */
    protected void loadAd() {
        // Recorded before loadNext, so the listener's onAdFailed receives this message.
        loadFailStat(getClass().getSimpleName() + " loads no ad");
        loadNext();
    }

    /** The source has no ad: the listener is told onAdFailed, once, after the failure is recorded. */
    protected void loadNext() {
        // Drops a second failure, for example a source error that arrives after timeOut already
        // failed the load.
        if (loadEnded) {
            return;
        }
        loadEnded = true;
        // Handed to MainThreadExecutor instead of being called inline. The lambda reads
        // loadFailMessage when it runs, so a loadFailStat made before then changes the message
        // sent.
        MainThreadExecutor.post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(loadFailMessage);
            }
        });
    }

    protected void loadFailStat(String msg) {
        loadFailMessage = msg;
        LogUtils.loge(AD_LOG_TAG, "load failed: " + msg);
        // CODE_IN_MESSAGE goes as the result code, and any code of the source itself is only in
        // the message text.
        AdStatisticsReporter.reportAdLoadException(mStatisticsAdBean, CODE_IN_MESSAGE, msg);
    }

    protected void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, "show failed: " + msg);
        // Same code rule as loadFailStat, but reported as a show event, and loadFailMessage is
        // left unchanged.
        AdStatisticsReporter.reportAdShow(mStatisticsAdBean, CODE_IN_MESSAGE, msg);
    }

    /** Called by AdWorker when the source has had its time without an ad: a late answer is dropped. */
    public void timeOut() {
        // A loader that already failed or was destroyed is left alone, so a timeout after destroy
        // reports nothing.
        if (!loadEnded) {
            isTimeOut = true;
            // Example: with the default budget the message reads "no ad in 5000 ms".
            loadFailStat("no ad in " + bestWaiting + " ms");
            loadNext();
        }
    }

    public void show(Activity activity) {
        // The advertiser is recorded before doShow, and tracking URLs are reported after doShow
        // returns, whether or not it showed anything.
        setAdvertisersEvent();
        doShow(activity);
        reportTrackingUrls();
    }

    protected void doShow(Activity activity) {
    }

    public void destroy() {
        // The load is marked ended first, so a timeOut or loadNext arriving after destroy stays
        // silent; then the subclass frees its ad.
        loadEnded = true;
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected boolean isBiddingMode() {
        // Only property 5 counts as bidding; every other value loads without a bid.
        return property == PROPERTY_SERVER_BIDDING;
    }

    /** The server's bid is won: its price is the ad's eCPM, its notice URLs go out when the ad shows; the ad loads. */
    protected void onBidSuccess(String token, Double price, String noticeUrlsJson, Object extra) {
        // The bid price becomes the eCPM before loadAd, so getEcpm reports it even if the load
        // then fails.
        curADSourceEcpmPrice = price;
        this.noticeUrlsJson = noticeUrlsJson;
        // Goes straight to loadAd, skipping loadAfterInit.
        loadAd();
    }

    protected void onNoAdLoaded() {
    }

    /** Records the advertiser of the loaded ad in the statistics bean. */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void reportTrackingUrls() {
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /** The user a server-side reward callback is for: this device. */
    protected String makeRewardCallbackUserid() {
        // The device's Android id, so the reward callback is keyed by device rather than by
        // account.
        return DeviceIdUtils.getAndroidId(context);
    }

    /** What a server-side reward callback carries: a JSON object of the product, the ad position and the code id. */
    protected String makeRewardCallbackExtraData() {
        // Example: product p, position 100 and code id 945 give
        // {"prdid":"p","sceneAdId":"100","positionId":"945"}, with the key order set by the
        // HashMap rather than fixed.
        Map<String, Object> data = new HashMap<>();
        data.put("prdid", SceneAdSdk.getPrdid());
        data.put("sceneAdId", sceneAdId);
        data.put("positionId", positionId);
        return JSON.toJSONString(data);
    }

    protected void setCurADSourceEcpmPrice(Double ecpm) {
        curADSourceEcpmPrice = ecpm;
    }

    public double getEcpm() {
        // An unpriced loader ranks at 0.
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    /**
     * Group bidding, when the position's ad is decided: this loader's ad won, and each other loader of the position
     * compares its own price with it.
     */
    public void winGroup(List<AdLoader> group) {
        // The winner is told first, with no loser named. Every other loader in the list then
        // compares itself with the winner, which is skipped by identity, not by equals.
        biddingECPMWin(null);
        for (AdLoader other : group) {
            if (other != this) {
                other.compareGroupAdLoaderEcpm(this);
            }
        }
    }

    /** This loader's ad won over the group (the loser, where one is named). */
    protected void biddingECPMWin(AdLoader loser) {
    }

    /** Another loader's ad won over this one. */
    protected void biddingECPMLoss(AdLoader winner) {
    }

    /** A loader that bids compares its price with the group's loader, and gives up when that one is worth more. */
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
    }

    /** The price the loader's property gives it: its won bid's, or its loaded ad's. */
    public double getEcpmByProperty() {
        // By default the same value as getEcpm.
        return getEcpm();
    }

    /** The statistics' result code of a failure whose source code, if any, is in its message. */
    private static final int CODE_IN_MESSAGE = -1;

    /** The type of ad this source serves on the position (its position config's ad type). */
    private final int positionType;

    public int getPositionType() {
        // Set once, in the constructor, from the item's ad type.
        return positionType;
    }
}

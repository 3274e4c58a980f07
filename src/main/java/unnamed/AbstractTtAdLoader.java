/*
 * Wraps the TT ad SDK for ad loaders. In bidding mode, loadAfterInit first asks ConfigRequester
 * for a bid. It stores the returned token and reports price and notice URLs through onBidSuccess,
 * or records a failure and moves on to the next source. Outside bidding mode it loads directly.
 * createAdSlot later attaches the stored bidToken, so the bid has to finish before the slot is
 * built for the token to take effect; after that, reportTrackingUrls requests each stored notice
 * URL and setAdvertisersEvent copies advertiser fields from the target's info into the statistics
 * bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.base.net.NoticeRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>类描述：字节跳动SDK封装</p>
 */
public abstract class AbstractTtAdLoader extends AdLoader {

    /**
     * Written only by a bid response; while it is null or empty, createAdSlot builds a slot
     * without withBid.
     */
    protected String bidToken;                      // 竞价须传入的Token值
    protected boolean renderControlEnabled;         // 模板渲染控制开关, 若设置为true，createAdSlot需要调AdSlot.Builder()的supportRenderControl()方法

    protected AbstractTtAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String apiAdUnitId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, apiAdUnitId);
    }

    /**
     * These two are the success and failure callbacks for each notice request in
     * reportTrackingUrls; both only log against sceneAdId.
     */
    private void logSuccess(String s) {
        LogUtils.logd(ResourceStrings.decode("") + sceneAdId, ResourceStrings.decode(""));
    }

    private void logError(VolleyError e) {
        LogUtils.logd(ResourceStrings.decode("") + sceneAdId, ResourceStrings.decode(""));
    }

    /**
     * Sent as the unit id of the bid request, while positionId goes as a separate argument and is
     * also the slot's code id.
     */
    protected abstract String getAdUnitId();

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            ConfigRequester.getInstance().requestData(getAdUnitId(), sceneAdId, positionId, new BidResponseCallback<BidResponse>() {
                @Override
                public void onFail(String errorMessage) {
                    // A transport failure is mapped to code "504" and then takes the same path as
                    // a rejected bid.
                    handleFailure(String.valueOf(504),  errorMessage);
                }

                @Override
                public void onSuccess(final BidResponse response) {
                    // The response is handled on the main thread, so loader fields are only
                    // touched there.
                    MainThreadExecutor.post(() -> handleResponse(response));
                }

                private void handleResponse(BidResponse response) {
                    // After the loader has timed out, late responses are dropped, so neither bid
                    // success nor failure is reported past the timeout.
                    if (isTimeOut) {
                        return;
                    }
                    bidToken = response.token;
                    try {
                        // A bid counts only with a non-empty token and a parseable price; a price
                        // such as "12.5" gives 12.5, while "abc" or null makes parsing throw,
                        // which is swallowed and falls through to the failure branch. bidToken is
                        // already assigned in that case.
                        if (!TextUtils.isEmpty(bidToken)) {
                            Double price = Double.parseDouble(response.price);
                            List<String> trackingUrls = response.noticeUrls;
                            // The notice URLs are passed on as a JSON array string;
                            // reportTrackingUrls parses noticeUrlsJson back into a list of
                            // strings.
                            onBidSuccess(bidToken, price, JSON.toJSONString(trackingUrls), null);
                            return;
                        }
                    } catch (Exception ignore) {
                    }
                    String code = response.code;
                    String msg = response.message;
                    // An empty message is replaced by a decoded default text, so the failure stat
                    // always carries some text.
                    handleFailure(code,  TextUtils.isEmpty(msg) ? ResourceStrings.decode("") : msg);
                }

                private void handleFailure(String code, String errMsg) {
                    MainThreadExecutor.post(() -> failAndLoadNext(code, errMsg));
                }

                // The timeout is checked again because this runs later on the main thread. Then
                // the next source is started, the failure stat records the code joined to the
                // message, and onNoAdLoaded is called.
                private void failAndLoadNext(String code, String msg) {
                    if (isTimeOut) {
                        return;
                    }
                    loadNext();
                    loadFailStat(code + ResourceStrings.decode("") + msg);
                    onNoAdLoaded();
                }
            });
        } else {
            // In non-bidding mode there is no token, and the slot is built without withBid.
            loadAd();
        }

    }

    /**
     * Empty hook, reached after a failed bid.
     */
    @Override
    protected void onNoAdLoaded() {

    }

    @Override
    protected void setAdvertisersEvent() {
        // Stays null unless the target info holds the checked key; in that case the finally block
        // sets nothing.
        JSONObject advInfo = null;
        try {
            // A value that is not a JSONObject throws ClassCastException, which the catch below
            // handles by recording the target's class name.
            JSONObject adInfo = (JSONObject) getAdvertisersInformation();
            if (adInfo != null && adInfo.has(ResourceStrings.decode(""))) {
                // A nested JSON string is parsed into an object, and two top-level fields are
                // copied into it before the bean reads from it.
                advInfo = new JSONObject(adInfo.optString(ResourceStrings.decode(""),ResourceStrings.decode("")));
                advInfo.put(ResourceStrings.decode(""), adInfo.optString(ResourceStrings.decode(""),null));
                advInfo.put(ResourceStrings.decode(""), adInfo.optString(ResourceStrings.decode(""),null));
            }
        } catch (Throwable e){
            LogUtils.loge(null, ResourceStrings.decode(""));
            if(getAdTarget() != null){
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdTarget().getClass().getName());
            }
        } finally {
            if(advInfo != null) {
                mStatisticsAdBean.setAdAppName(advInfo.optString(ResourceStrings.decode(""), null));// app名称
                mStatisticsAdBean.setAdAppDeveloperName(advInfo.optString(ResourceStrings.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advInfo.optString(ResourceStrings.decode(""), null));// app包名
                mStatisticsAdBean.setAdDesc(advInfo.optString(ResourceStrings.decode(""), null));// 广告描述
                mStatisticsAdBean.setAdTitle(advInfo.optString(ResourceStrings.decode(""), null));// 广告标题
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true.
        return true;
    }

    @Override
    protected void reportTrackingUrls() {

        // Only runs in bidding mode with stored URLs. Each URL gets one request, a null parse
        // result is skipped, and request outcomes are only logged.
        if (noticeUrlsJson != null && isBiddingMode()) {
            // 逐个请求通知地址
            List<String> trackingUrls = JSON.parseArray(noticeUrlsJson, String.class);
            if (trackingUrls != null) {
                for (String url : trackingUrls) {
                    ((NoticeRequest) NoticeRequest.builder(SceneAdSdk.getApplication())
                            .url(url)
                            .success(s -> logSuccess(s))
                            .fail(e -> logError(e))
                            .build())
                            .request();
                }
            }
        }
    }


    /**
     * No-op hook for subclasses.
     */
    protected void handleExtras(Map<String, Object> localExtras) {
    }

    /**
     * 创建AdSlot
     *
     * @return AdSlot
     */
    protected AdSlot createAdSlot() {
        // The default accepted image size is the full app screen.
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();

        // Requests one ad with deep link support, in orientation 1, and carries the
        // reward-callback user id and extra data.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(adWidth, adHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // For splash ads, the container size is used once it has been laid out; for example,
        // 1080x1600 is taken as is. A width or height of 0 falls back to the screen size, and a
        // null container keeps the screen size set above.
        if(getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup adContainer = params.getBannerContainer();
            if(adContainer != null){
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                if(width > 0 && height > 0){
                    builder.setImageAcceptedSize(width, height) ;
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        return builder.build();
    }

    /**
     * Creates a new TTAdNative on every call, bound to the loader's context.
     */
    protected TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Returns null by default, so the exception branch of setAdvertisersEvent records no class
     * name unless a subclass overrides this.
     */
    protected Object getAdTarget() {
        return null;
    }
}

/*
 * Loads and shows one express banner from the ByteDance ad SDK. loadAd sizes the slot from the
 * banner container's inner width, requests one banner through createAdNative, keeps the first ad
 * in expressAd and renders it. Render success reports onAdLoaded, while a load error, an empty
 * result or a render failure calls loadNext. doShow later attaches the rendered view to the
 * container if it has no parent; a dislike choice detaches it and reports onAdClosed. onDestroy
 * releases the ad, and getAdvertisersInformation needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title: 头条渲染Banner广告</p>
 */
public class ExpressBannerAd extends AbstractTtAdLoader {

    /**
     * Null until onNativeExpressAdLoad sets it; cleared again in onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Banner广告展示期望高度,默认0
     */
    protected int expressHeight = 0;

    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // Skips a view that is already attached, since adding a view that has a parent to
            // another ViewGroup throws.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            if (expressAd != null) {
                                // Detaches the banner from the container when the user picks a
                                // dislike reason, then reports the ad as closed.
                                ViewUtils.removeParent(expressAd.getExpressAdView());
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * 获取广告的广告主信息
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the concrete ad object by reflection and invokes a no-argument
        // declared method on its value, casting the result to JSONObject. A missing member, a null
        // field value or a wrong return type surfaces to the caller as a Throwable, and so does a
        // null expressAd.
        Field declaredField = expressAd.getClass().getDeclaredField(ResourceStrings.getString(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(ResourceStrings.getString(""));
        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    /**
     * 开始加载广告
     */
    @Override
    protected void loadAd() {
        // Width in dp; 320 is the fallback when there is no container or its inner width is not
        // yet positive, for example before layout.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Example: a 1080 px wide container with 20 px padding on each side gives 1040 px,
            // which px2dip then converts to dp.
            width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                width = PxUtils.px2dip(width);
            } else {
                width = 320;
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, expressHeight)
                .setImageAcceptedSize(640, 320);

        // With a bid token the request becomes a bidding load.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        AdSlot adSlot = builder.build();

        TTAdNative adNativeLoader = createAdNative();
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error text is the code, a separator string, then the SDK message.
                String errMsg = code + ResourceStrings.getString("") + message;
                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is not recorded with loadFailStat; it only moves on to loadNext.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Resets the inherited click and show-notified flags for each new
                        // impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure moves on to the next source without calling
                        // loadFailStat.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, ResourceStrings.getString(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the data
                            // arrives, so doShow gets a rendered view.
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.getString(""));
                    }
                });
                // The outcome arrives through onRenderSuccess or onRenderFail in the listener set
                // above.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getAdUnitId() {
        // Returns the SDK bidding token for the slot built by createAdSlot rather than positionId
        // itself.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 1);
    }

}

/*
 * Loads one interaction express ad through the TTAdSdk for a configured position and reports its
 * lifecycle to the IAdListener. loadAd builds the slot, whose view height comes from the
 * position's ad style. On load it keeps the first ad, attaches download and interaction listeners
 * and renders it. onAdLoaded is sent only after rendering succeeds, while load errors, empty
 * results and render failures hand control to loadNext. The kept ad is shared state: doShow and
 * destroy skip it while it is null, and getAdvertisersInformation expects it to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressInteractionAdWorker extends AbstractTtAdLoader {

    private TTNativeExpressAd expressAd;
    /**
     * Ad style read once from the position config in the constructor; only styles 52, 53 and 54
     * give a nonzero express height.
     */
    private int adStyle;

    public ExpressInteractionAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        this.adStyle = positionConfigItem.getAdStyle();
    }

    // height derived from the width by the ad style's aspect ratio; 0 for other styles
    private int getExpressHeight(int width) {
        int expressHeight = 0;

        if (adStyle == 52) {

            expressHeight = width;
        } else if (adStyle == 53) {

            // Integer division runs before the multiply. For width 350, style 53 gives 175*3 = 525
            // and style 54 gives 116*2 = 232, not 233.
            expressHeight = width / 2 * 3;
        } else if (adStyle == 54) {

            expressHeight = width / 3 * 2;
        }
        return expressHeight;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Nulling the reference after destroying the ad makes later doShow calls no-ops and keeps
        // a second destroy from reaching the same ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing, and sends no callback, when no ad has loaded or no activity is given.
        if (expressAd != null && activity != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        // Requests a 350-wide express view; for styles other than 52 to 54 the requested height is
        // 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, getExpressHeight(350))
                .setImageAcceptedSize(640, 320);

        // A non-empty bid token is attached with withBid; without one the slot is loaded by code
        // id alone.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        TTAdNative adNative = createAdNative();

        adNative.loadInteractionExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, ResourceStrings.get("") + i + ResourceStrings.get("") + s);

                // Error code and message are recorded as a failed load before moving to the next
                // source through loadNext.
                loadFailStat(i + ResourceStrings.get("") + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result moves on to the next source without recording a failure
                // stat.
                if (list == null || list.size() == 0) {

                    loadNext();
                    return;
                }

                // Only the first ad is kept; the slot asks for one with setAdCount(1).
                expressAd = list.get(0);
                handleExtras(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AdDownloadListener(ExpressInteractionAdWorker.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                        LogUtils.logi(AD_LOG_TAG, ResourceStrings.get(""));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.loge(AD_LOG_TAG, ResourceStrings.get("") + s);


                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        // Loaded is reported here, after rendering succeeds, so listeners get
                        // onAdLoaded only for an ad that rendered.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

                // Rendering starts here, and its outcome arrives in onRenderSuccess or
                // onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getAdUnitId() {
        // Returns a bidding token from the ad manager for the slot built by createAdSlot, not a
        // fixed unit id.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad by reflection, made accessible first, then
        // invokes a no-argument declared method on its value and casts the result to JSONObject. A
        // missing member, a wrong type or a null ad surfaces as the thrown Throwable.
        Field field = expressAd.getClass().getDeclaredField(ResourceStrings.get(""));
        field.setAccessible(true);
        Object object = field.get(expressAd);
        Method method = object.getClass().getDeclaredMethod(ResourceStrings.get(""));
        return (JSONObject) method.invoke(object);
    }
}

/*
 * Loads a content page through the Kuaishou SDK and wraps it in a proxy that listens for
 * page-enter and video-start events. Page entries of certain material types are recorded as ad
 * load, show and click statistics. When loading finishes, the proxy goes to the caller's
 * short-video listener, if the registered listener wraps one, and then onAdLoaded is raised.
 * destroy drops the proxy's listeners so later page events no longer reach this loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.obraren.sceneadsdk.ad.data.result.KsContentPageProxy;
import com.obraren.sceneadsdk.ad.data.result.SimplePageListener;
import com.obraren.sceneadsdk.ad.data.result.SimpleVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.KuaiShouShortVideoListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;

import java.util.Map;

public class KuaiShouContentAd extends BaseAdLoader {

    private KsContentPageProxy contentPageProxy;

    public KuaiShouContentAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The adListener field usually holds a proxy, so the original listener is taken from the proxy
     * and returned only if it is a KuaiShouShortVideoListener. Otherwise the result is null.
     */
    private KuaiShouShortVideoListener getShortVideoListener() {
        IAdListener listener = this.adListener;
        if (listener != null && listener instanceof IAdListenerProxy) {
            listener = ((IAdListenerProxy) listener).getSourceListener();
            if (listener != null && listener instanceof KuaiShouShortVideoListener) {
                return (KuaiShouShortVideoListener) listener;
            }
        }
        return null;
    }

    private void handlePageEnter(KsContentPage.ContentItem contentItem) {
        // material types 2 and 3 are counted as load, show and click
        if (contentItem.materialType == 2 || contentItem.materialType == 3) {
            doAdLoadStatistics();
            doAdShowStatistics(mSceneAdRequest);
            doAdClickStatistics(mSceneAdRequest);
        }
    }

    private void handleVideoPlayStart(KsContentPage.ContentItem contentItem) {
    }

    @Override
    public void destroy() {
        // The base class is torn down first. The null check and reset make a second destroy call
        // do nothing.
        super.destroy();
        if (contentPageProxy != null) {
            contentPageProxy.clearListeners();
            contentPageProxy = null;
        }
    }

    @Override
    protected Map<String, Object> getExtraStatistics() {
        return super.getExtraStatistics();
    }

    @Override
    protected void loadAfterInit() {
        // Loading is synchronous here: the page object is returned at once, and the proxy stores
        // it for the listeners below.
        KsContentPage ksContentPage = KsAdSDK.getLoadManager().loadContentPage(getKsScene());
        contentPageProxy = new KsContentPageProxy(ksContentPage);
        contentPageProxy.addPageListener(new SimplePageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                handlePageEnter(contentItem);
            }
        });
        contentPageProxy.addVideoListener(new SimpleVideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                handleVideoPlayStart(contentItem);
            }
        });
        // Both listeners are registered before the proxy is handed out, so the receiver sees a
        // proxy that already reports statistics.
        KuaiShouShortVideoListener videoListener = getShortVideoListener();
        if (videoListener != null) {
            videoListener.onContentLoaded(contentPageProxy);
        }
        // onAdLoaded fires after onContentLoaded, so anyone reacting to it can rely on the content
        // already having been passed along.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void doShow(Activity activity) {

    }
}

/*
 * Loads a splash ad through the ad SDK client and shows it inside the container supplied in the
 * worker params. loadAfterInit builds a splash slot from positionId and bestWaiting and requests
 * it with this object as the load listener. onSplashAdLoad stores the ad and its view, while
 * onError and onTimeout report failure through onLoadFailed. doShow must come after a successful
 * load: it attaches an interaction listener and then adds the stored view to the container. Every
 * interaction event is forwarded to adListener on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.iqiyicore.R;

public final class IqiyiSplashAdWorker extends IqiyiBaseAdLoader implements IQYNative.SplashAdListener {

    private IQySplash splashAd;
    private View splashView;

    public IqiyiSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, posKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // The slot timeout comes from bestWaiting, narrowed to an int; the logo is a drawable from
        // this module's resources.
        QyAdSlot qyAdSlot =
                QyAdSlot.newQySplashAdSlot()
                        .supportPreRequest(true) // 设置是否开启预下载
                        .codeId(positionId) // 设置广告位id
                        .splashLogo(R.drawable.sceneadsdk_iqiyi_logo)
                        .timeout(Long.valueOf(bestWaiting).intValue())
                        .build();

        QyClient qyAdsClient = QySdk.getAdClient(); // 创建联盟功能管理器
        // With no client available, nothing is requested and no load or failure callback follows.
        if (qyAdsClient != null) {
            // 调用createAdNative()创建广告功能（QyAdNative）
            IQYNative qyNaAgent = qyAdsClient.createAdNative(context);
            qyNaAgent.loadSplashAd(qyAdSlot, IqiyiSplashAdWorker.this); // 请求开屏广告资源
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Returns without showing when no ad has loaded yet or the splash view already has a
        // parent, so one view is never added to a container twice.
        if (null == splashAd || null == splashView || splashView.getParent() != null) {
            return;
        }

        if (params == null || params.getBannerContainer() == null) {
            //执行到此处时，判断为开发者嵌入时，未调用params.setBannerContainer()方法
            return;
        }

        // Each SDK event is reposted to the main thread, and adListener is checked there, when the
        // runnable runs, rather than when the event arrives.
        splashAd.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
            @Override
            public void onAdClick() {
                // 广告被点击
                LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));

                // A click is reported as a click followed at once by a close, which ends the
                // splash for the listener.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // 点击后自动关闭开屏广告
                            adListener.onAdClicked();
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdSkip() {
                // 跳过当前广告
                LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                // 广告展示
                LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));

                // 开屏展示成功，发送对应广告曝光回调
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }


            @Override
            public void onAdTimeOver() {
                // 广告倒计时结束
                LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));

                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // The end of the countdown maps to onVideoFinish rather than
                            // onAdClosed.
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        });

        params.getBannerContainer().addView(splashView);
    }


    @Override
    public void onSplashAdLoad(IQySplash ad) {
        // A load without a splash view counts as an error with code -1, so splashAd and splashView
        // are only ever set together.
        if (null == ad || ad.getSplashView() == null) {
            onError(-1);
            return;
        }

        // 开屏广告加载成功
        LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));
        splashAd = ad;
        splashView = ad.getSplashView();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }


    @Override
    public void onError(int errorCode) {
        // 开屏广告加载失败
        LogUtils.logd(AD_LOG_TAG, ResourceStrings.get("") + errorCode);
        // SDK load errors carry no message, while a timeout reports code -1 together with a
        // message string.
        onLoadFailed(errorCode, null);
    }

    @Override
    public void onTimeout() {
        // 开屏广告拉取超时
        LogUtils.logd(AD_LOG_TAG, ResourceStrings.get(""));
        onLoadFailed(-1, ResourceStrings.get(""));
    }
}

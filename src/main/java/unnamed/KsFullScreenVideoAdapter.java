/*
 * Loads and shows a full-screen video ad through the com.kwad.sdk load manager for the
 * BaseAdLoader framework. loadAfterInit requests an ad. On success it keeps the first ad, stores
 * its ECPM and calls onAdLoaded. On an error or an empty list it hands over to the next source
 * with loadNext and records the failure. doShow works only after a successful load: it passes the
 * stored price back as the bid ECPM, attaches a listener that forwards play, skip, close and click
 * events to adListener, and shows the ad. getAdvertisersInformation reads a private field of the
 * loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KsFullScreenVideoAdapter extends BaseAdLoader {

	/**
	 * Set only by a successful load and read by doShow and getAdvertisersInformation.
	 */
	private KsFullScreenVideoAd fullScreenVideoAd;
	private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

	public KsFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
	}

	@Override
	protected boolean isVideo() {
		return true;
	}

	@Override
	public boolean isSupportCalculateECPM() {
		return true;
	}

	@Override
	protected void doShow(Activity activity) {
		// Does nothing when no ad is loaded, the SDK reports the ad as not enabled, or there is no
		// activity. No listener callback fires in that case.
		if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {

		} else {
			KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
					.showLandscape(false)
					.build();

			// Reverses the division made at load time. For example, an SDK ECPM of 1500 is stored
			// as 15.0 and sent back as 1500. A missing or non-positive price leaves the bid unset.
			if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
				fullScreenVideoAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
			}

			fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
				/**
				 * 视频开始播放
				 */
				public void onVideoPlayStart() {
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));
					if (adListener != null) {
						// onAdShowed is reported when the video starts playing, not when
						// showFullScreenVideoAd is called.
						adListener.onAdShowed();
					}
				}

				/**
				 * 视频播放出错
				 */
				public void onVideoPlayError(int code, int extra) {
					// A play error is only logged. No listener method fires, so adListener gets
					// neither a failure nor a close from here.
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode("") + code + ResourceStrings.decode("") + extra);
				}

				/**
				 * 视频播放结束
				 */
				public void onVideoPlayEnd() {
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));
					if (adListener != null) {
						adListener.onVideoFinish();
					}
				}

				/**
				 * 广告视频跳过
				 */
				@Override
				public void onSkippedVideo() {
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));
					if (adListener != null) {
						adListener.onSkippedVideo();
					}
				}

				/**
				 * 广告页点击关闭
				 */
				public void onPageDismiss() {
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));
					if (adListener != null) {
						// Closing the page reports the reward as finished before the close, in
						// that order, whether or not the video reached its end.
						adListener.onRewardFinish();
						adListener.onAdClosed();
					}
				}

				/**
				 * 广告被点击
				 */
				public void onAdClicked() {
					LogUtils.logi(AD_LOG_TAG, ResourceStrings.decode(""));
					if (adListener != null) {
						adListener.onAdClicked();
					}
				}
			});
			fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
		}
	}

	@Override
	protected void loadAfterInit() {
		KsAdSDK.getLoadManager().loadFullScreenVideoAd(getKsScene(), new KsLoadManager.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				LogUtils.loge(AD_LOG_TAG, ResourceStrings.decode("") + code + ResourceStrings.decode("") + msg);
				// loadNext runs first so the next source starts loading, and the failure statistic
				// is recorded afterwards.
				loadNext();
				loadFailStat(code + ResourceStrings.decode("") + msg);
			}

			// 广告请求成功
			@Override
			public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
				LogUtils.loge(AD_LOG_TAG, ResourceStrings.decode(""));
				// Only the first ad of the list is used. A null or empty list, or a null first
				// entry, counts as a failure.
				if (adList != null && adList.size() > 0 && adList.get(0) != null) {
					fullScreenVideoAd = adList.get(0);
					// The SDK's ECPM is divided by 100, so 250 becomes 2.5. A value of 0 or less
					// keeps the current price.
					if (fullScreenVideoAd.getECPM() > 0) {
						setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100d);
					}
					if (adListener != null) {
						adListener.onAdLoaded();
					}
				} else {
					loadNext();
					loadFailStat(ResourceStrings.decode(""));
				}
			}

			// 广告请求接口结果回调
			@Override
			public void onRequestResult(int adNumber) {
			}

		});
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// This needs a loaded ad. With none, fullScreenVideoAd is null and the call throws, which
		// the throws clause allows.
		Field field = fullScreenVideoAd.getClass().getDeclaredField(ResourceStrings.decode(""));
		field.setAccessible(true);
		return (AdInfo) field.get(fullScreenVideoAd);
	}
}

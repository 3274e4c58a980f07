/*
 * One callback, given the download's RewardDownloadInfo, each time such a download is reported.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

/** Hears an app download that earns a reward. */
public interface RewardDownloadListener {

    void onRewardDownload(RewardDownloadInfo rewardProperty);
}

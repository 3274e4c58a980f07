/*
 * Implements RewardDownloadListener by ignoring every onRewardDownload call, so passing it has no
 * effect.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

/**
 * 无操作的奖励下载监听器
 */
public class NoOpRewardDownloadListener implements RewardDownloadListener {

    @Override
    public void onRewardDownload(RewardDownloadInfo rewardProperty) {
        // 无操作
    }
}

package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/** An app download that earns a reward, handed to RewardDownloadListener.onRewardDownload. */
public class RewardDownloadInfo {
}

/*
 * Loads and shows a Mintegral rewarded video through a bid handler, and turns the handler's
 * callbacks into calls on the base loader's listener. loadAd must run before doShow: it creates
 * the handler, attaches the listener, then loads by bidId. doShow shows whatever that handler
 * loaded.
 */
package com.obraren.sceneadsdk.mobvistacore;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.BiddingAdLoader;

/**
 * The Mintegral rewarded video: loaded with the id of the won server-side bid (property 5; BiddingAdLoader bids
 * first), or without a bid; its showing sends the bid's win notice.
 */
public class MobvistaRewardVideoAd extends BiddingAdLoader {

    /**
     * Replaced on each loadAd, so a show always uses the latest load; it is null until the first
     * load.
     */
    private MBBidRewardVideoHandler videoHandler;

    public MobvistaRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        videoHandler = new MBBidRewardVideoHandler(activity, positionId);
        videoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String unitId) {
                adListener.onAdLoaded();
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                // The failure is recorded first, then control passes on through loadNext.
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onAdShow() {
                // Sent on every onAdShow callback, ahead of the showed notice.
                reportWin();
                adListener.onAdShowed();
            }

            @Override
            public void onShowFail(String errorMsg) {
                notifyShowFailed(-1, errorMsg);
            }

            @Override
            public void onVideoComplete() {
                adListener.onVideoFinish();
            }

            @Override
            public void onAdClose(boolean rewarded) {
                // A rewarded close notifies onRewardFinish before onAdClosed; an unrewarded close
                // notifies only onAdClosed.
                if (rewarded) {
                    adListener.onRewardFinish();
                }
                adListener.onAdClosed();
            }
        });
        // The listener is set before loading starts, so no load callback can be missed.
        videoHandler.loadFromBid(bidId);
    }

    @Override
    protected void doShow(Activity activity) {
        videoHandler.showFromBid();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}

/*
 * Runs a server-side pre-bid before loading an ad when property is 5, and otherwise loads straight
 * away. The bid callback hops to the main thread and drops the response once isTimeOut is set. A
 * parsable price on the first bid of the first seat stores the bid fields, sets the ECPM and
 * compares it against any remembered group loader before calling the subclass's loadAd. A failed
 * or empty bid moves on with loadNext, records a load failure and tries the loss notice.
 * biddingWon, set by biddingECPMWin, is what allows reportWin to send, while reportLoss needs only
 * a loss URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.net.NoticeRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mobvistacore.MobvistaBidManager;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

/**
 * 开启竞价后需要服务端竞价成功才能加载广告的广告源基类。
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Resolved once in the constructor and then reused by subclasses.
     */
    protected Activity activity;

    /**
     * 竞价ID（预竞价时会返回）
     */
    protected String bidId;

    /**
     * 竞价价格，用于多广告源计算ECPM
     */
    protected Double ecpm;

    /**
     * 竞价成功返回的链接, 在竞价成功后上报
     */
    protected String winNoticeUrl;

    /**
     * 竞价失败返回链接，在竞价失败时上报
     */
    protected String lossNoticeUrl;


    /**
     * 从属的组合广告源
     */
    private AdLoader groupAdLoader;
    /**
     * 是否竞价赢标
     */
    protected boolean biddingWon;

    public BiddingAdLoader(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
        activity = ActivityUtils.getActivityByContext(context);
        // Falls back to the top activity when the given context is not backed by an activity.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        // Only in bidding mode is a loss notice attempted, and reportLoss still sends nothing
        // until a bid response has stored a loss URL.
        if (property == 5) {
            reportLoss();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // This flag is what later lets reportWin send the win notice; nothing in this class clears
        // it again.
        if (property == 5) {
            biddingWon = true;
        }
    }

    /**
     * 比较参与组合广告源的ecpm
     *
     * @param adLoader 参与组合广告源的ecpm
     */
    @Override
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
        // A loader never competes against itself.
        if (this == adLoader) {
            return;
        }

        // Returns before remembering the other loader, so while ecpm is still null no comparison
        // is stored for applyBidResult to repeat.
        if (property != 5 || ecpm == null) {
            return;
        }
        // Remembered so that applyBidResult can run the same comparison again after a new bid
        // price arrives.
        groupAdLoader = adLoader;
        // Ties count as a loss: with this ecpm at 1.5 and the other loader at 1.5 this loader
        // gives up, while at 1.4 it keeps going.
        if (adLoader.getEcpmByProperty() >= ecpm) {
            LogUtils.logd(AD_LOG_TAG, ResourceStrings.getString("") + getSource().getSourceType() + ResourceStrings.getString("") + positionId
                    + ResourceStrings.getString("") + adLoader.getEcpmByProperty() + ResourceStrings.getString("") + adLoader.getSource().getSourceType()
                    + ResourceStrings.getString("") + adLoader.getPositionId() + ResourceStrings.getString(""));
            // The loss path sends any loss notice, hands over to the next source and records a
            // failure, and biddingS2SFailed then stops applyBidResult from calling loadAd.
            biddingECPMLoss(adLoader);
            loadNext();
            loadFailStat(ResourceStrings.getString(""));
            biddingS2SFailed = true;
        }
    }

    /**
     * The source must be a mobvistaSource, or the cast in the bid request throws
     * ClassCastException; the request carries the source's app id, the params, the source type,
     * the position id and the buyer uid.
     */
    @Override
    protected void loadAfterInit() {
        // 非竞价开关，直接加载广告
        if (property != 5) {
            loadAd();
            return;
        }

        // 开启服务端竞价,进行预竞价
        MobvistaBidManager.getInstance().requestBid(((mobvistaSource) getSource()).getAppId(), params, getAdSourceType(),
                positionId, BidManager.getBuyerUid(context), new BidResponseCallback<BidResponse>() {
                    @Override
                    public void onFail(String errorMsg) {
                        // A request failure is passed on with 504 as the reason and the error
                        // message as the prefix.
                        handleNoBid(String.valueOf(504), errorMsg);
                    }

                    @Override
                    public void onSuccess(BidResponse bidResponse) {
                        // 切到主线程处理竞价响应
                        MainThreadExecutor.post(() -> handleBidResponse(bidResponse));
                    }

                    private void handleBidResponse(BidResponse bidResponse) {
                        // 预竞价时间已经超时，（放弃竞价）
                        if (isTimeOut) {
                            return;
                        }

                        // Local copy shadows the field, which is only assigned in applyBidResult.
                        String bidId = bidResponse.bidId;

                        // 解析竞胜广告
                        List<BidResponse.SeatBid> seatBidList = bidResponse.seatBids;
                        // Only the first bid of the first seat is looked at; any further seats or
                        // bids are ignored.
                        if (seatBidList != null && !seatBidList.isEmpty()) {
                            List<BidResponse.SeatBid.Bid> bidList = seatBidList.get(0).bids;
                            if (bidList != null && !bidList.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bidList.get(0);

                                String ecpm = bid.price;
                                if (!TextUtils.isEmpty(ecpm)) {
                                    try {
                                        // An empty price, a price that fails to parse, or a
                                        // missing seat or bid all fall through to the no-bid path
                                        // below.
                                        Double ecpmDouble = Double.parseDouble(ecpm);
                                        applyBidResult(bidId, ecpmDouble, bid.winNoticeUrl, bid.lossNoticeUrl);
                                        return;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }

                        // Reached when no usable price was found, passing on the response's own
                        // no-bid reason.
                        handleNoBid(bidResponse.noBidReason, ResourceStrings.getString(""));
                    }

                    // Posts reportFailure to the main thread whether it is reached from onFail or
                    // from handleBidResponse.
                    private void handleNoBid(String reason, String prefix) {
                        // 预竞价请求遇到失败，加载下一家广告源,但在子线程的，需要切回主线程进行处理
                        MainThreadExecutor.post(() -> {
                            reportFailure(reason, prefix);
                        });
                    }

                    private void reportFailure(String reason, String prefix) {

                        // 预竞价时间已经超时，（放弃竞价）
                        if (isTimeOut) {
                            return;
                        }

                        // Order: move to the next source first, then record the reason joined with
                        // the prefix, then send any loss notice.
                        loadNext();
                        loadFailStat(reason + ResourceStrings.getString("") + prefix);
                        // lossNoticeUrl is only set by applyBidResult, so this sends nothing
                        // unless an earlier bid on this loader succeeded.
                        reportLoss();
                    }
                });
    }

    /**
     * Stores the bid fields first, because compareGroupAdLoaderEcpm reads ecpm and reportWin and
     * reportLoss read the notice URLs.
     */
    private void applyBidResult(String bidId, Double ecpm, String winNoticeUrl, String lossNoticeUrl) {
        this.bidId = bidId;
        this.ecpm = ecpm;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;

        // 先赋予自己竞价之后的ECPM,先参与竞价
        setCurADSourceEcpmPrice(ecpm);
        // 如果多个竞价广告源竞胜,谁的ECPM高谁胜出了,没竞胜的就放弃加载
        if (groupAdLoader != null) {
            // Reruns the comparison now that ecpm is set; a loss here sets biddingS2SFailed and so
            // skips the load below.
            compareGroupAdLoaderEcpm(groupAdLoader);
        }
        // 如果没被丢弃,则进行加载广告
        if (!biddingS2SFailed) {
            // 竞价成功后直接执行广告加载
            loadAd();
        }
    }


    /**
     * 加载广告
     */
    protected abstract void loadAd();

    /**
     * Logs and records the failure as the code joined with the message, then notifies one
     * listener. When both class lookups succeed and the listener is an IAdListenerProxy, the
     * wrapped source listener is told, with an ErrorInfo if it is an IAdListener2; otherwise the
     * direct listener gets the plain callback.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        String desc = errorCode + ResourceStrings.getString("") + errorMessage;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + ResourceStrings.getString("") + desc);
        showFailStat(desc);
        Class secondClass = null;
        Class firstClass = null;
        try {
            firstClass = Class.forName(ResourceStrings.getString(""));
            secondClass = Class.forName(ResourceStrings.getString(""));
        } catch (ClassNotFoundException e) {
            // A failed lookup only logs; the class references stay null and the direct listener
            // path below is taken.
            final String msg = ResourceStrings.getString("");
            LogUtils.loge(null, msg);
        }

        if (firstClass != null && secondClass != null && adListener instanceof IAdListenerProxy) {
            IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
            if (sourceListener instanceof IAdListener2) {
                IAdListener2 iAdListener2 = (IAdListener2) sourceListener;
                iAdListener2.onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /**
     * 上报竞价胜利需要调用接口
     */
    protected void reportWin() {
        //服务端竞价成功后才上报
        if (winNoticeUrl != null && property == 5 && biddingWon) {
            // Sends only when a win URL exists, bidding mode is on and biddingECPMWin has run; the
            // request is not awaited and both outcomes are only logged.
            LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString("") + winNoticeUrl);
            NoticeRequest request = (NoticeRequest) NoticeRequest.builder(SceneAdSdk.getApplication())
                    .url(winNoticeUrl)
                    .success(s -> onWinReportSuccess(s))
                    .fail(e -> onWinReportError(e))
                    .build();
            request.request();
        }
    }

    private void onWinReportSuccess(String string) {
        LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString(""));
    }

    /**
     * No retry is made when the win notice fails.
     */
    private void onWinReportError(VolleyError error) {
        LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString(""));
    }


    /**
     * 上报竞价失败需要调用接口
     */
    protected void reportLoss() {
        // Unlike reportWin this does not check biddingWon, so it sends for any loss once a loss
        // URL has been stored.
        if (lossNoticeUrl != null && property == 5) {
            LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString("") + lossNoticeUrl);
            NoticeRequest request = (NoticeRequest) NoticeRequest.builder(SceneAdSdk.getApplication())
                    .url(lossNoticeUrl)
                    .success(s -> onLossReportSuccess(s))
                    .fail(e -> onLossReportError(e))
                    .build();
            request.request();
        }
    }

    private void onLossReportSuccess(String string) {
        LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString(""));
    }

    private void onLossReportError(VolleyError error) {
        LogUtils.logd(ResourceStrings.getString("") + sceneAdId, ResourceStrings.getString(""));
    }

    /**
     * Returns true for every subclass that does not override it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}

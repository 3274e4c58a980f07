/*
 * Shows the user's coin balance and its cash value, a row of withdrawal tiers, a guided-withdrawal
 * banner with a one-second countdown, activity entrances, a scrolling complaint notice and two
 * kinds of ads. When the fragment becomes visible, or on onResume, requestData asks MinePresenter
 * for user info and withdraw config, and updateUserInfo and updateWithdrawConfig draw what comes
 * back. The latest userInfo and mWithdrawConfig are kept in fields and read again by click
 * handlers at tap time. onViewCreated must run initView before initListeners, because the
 * listeners are attached to views that initView looks up. The countdown Timer runs until it
 * reaches zero or until onDestroy cancels it.
 */
package com.quavafen.stepaward.module.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.view.CommonDialog;
import com.quavafen.stepaward.business.ab.CommonABTestManager;
import com.quavafen.stepaward.business.event.WithdrawRefreshEvent;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.withdraw.WithdrawExceedDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.support.functions.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.obraren.tool.network.NetworkUrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.CoinTickerDialog;
import unnamed.EventTracker;
import unnamed.InterstitialCacheModel;
import unnamed.MinePresenter;
import unnamed.PopupDialogHelper;
import unnamed.SignHelper;
import unnamed.UrlConstants;
import unnamed.WithdrawHelper;

/**
 * 我的页面
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter> implements MineView {
    /**
     * Offset added to the remaining countdown time. mCountDownMillis holds BASE_TIME plus the
     * remaining milliseconds, and the countdown ends when the excess over this value reaches zero.
     * 16 * 60 * 60 * 1000 is 57,600,000 ms.
     */
    private static final long BASE_TIME = 16 * 60 * 60 * 1000;
    /**
     * Latest user info passed to updateUserInfo. The withdrawal tiers and the complaint click read
     * it when tapped, so a null value means no data has arrived yet.
     */
    private UserInfo userInfo;

    /**
     * Group keys compared with JbbWithdrawAbInfo.getGroup(). GROUP_B shows the group title and
     * content views in initJbbWithdrawAb. GROUP_A suppresses the toast on a countdown tap.
     */
    public static final String GROUP_A = ResourceStrings.text("");
    public static final String GROUP_B = ResourceStrings.text("");

    private View mStatusBar;
    private TickerView tvCoin;
    private LinearLayout llWithdrawContent;
    private RelativeLayout rlNewUserWithdrawTips;
    private TextView tvGoSign;
    private TextView tvTransferMoney;
    private TextView tvNewUserSignTips;
    private ImageView ivRedPackage;
    private FrameLayout flAdContainer;
    private ImageView ivGoldPigAward;
    private LinearLayout llRedPackageBox;
    private ActivityEntranceConfigView activityEntranceConfigView;
    private TextView tvEnterInviteCode;
    private RelativeLayout rlGuideWithdraw;
    LottieAnimationView guideFinger;
    private TextView tvGuideWithdrawContent;
    private TextView tvGuideWithdrawProgressContent;
    private ProgressBar progressBarGuideWithdraw;
    private LinearLayout llGuideWithdrawBtn;
    private TextView tvGuideWithdrawBtnContent;
    private TextView tvGuideWithdrawBtnCountDown;
    private TextView tvGuideWithdrawTitle;
    private JindouFloatView jindouFloatView;
    private TextView tvGuideWithdrawTitleGroup;
    private TextView tvGuideWithdrawContentGroup;
    private LinearLayout llProgressGuideWithdraw;
    private LinearLayout llWithdrawComplaint;
    private MarqueeTextView tvMarquee;
    private RelativeLayout mm_view;
    private AdWorker mAdWorker;// 广告模块
    private AdWorkerParams params;

    private InterstitialCacheModel mCacheModel;
    private WithdrawConfig mWithdrawConfig;
    private Timer mWithdrawCountDownTimer;
    /**
     * Remaining countdown time plus BASE_TIME, in milliseconds. Each timer tick takes 1000 off it.
     */
    private long mCountDownMillis;

    /**
     * Last value given to setUserVisibleHint. updateUserInfo shows the coin-gain dialog and
     * refreshes the coin text only while it is true.
     */
    private boolean isVisibleToUser;
    /**
     * Set when getContentViewId hands over the layout and cleared in onDestroy. setUserVisibleHint
     * loads data and ads only while it is true.
     */
    boolean isViewCreated = false;

    @Override
    public void withdrawFail(String title, String content) {
        // Shows the title and content of a failed withdrawal in a popup dialog.
        new PopupDialogHelper.Builder(getContext()).setTitle(title).setContent(content).build().show();
    }

    @Override
    public void showError() {
        ToastUtils2.show(getContext(), ResourceStrings.text(""));
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void withdrawExceedLimit(float money, int withdrawCount, int limitCount) {
        String title;
        String btn;
        if (withdrawCount > 0) {
            title = ResourceStrings.text("") + money + ResourceStrings.text("");
            btn = ResourceStrings.text("");
        } else {
            title = ResourceStrings.text("");
            btn = ResourceStrings.text("");
        }
        int limit = limitCount - withdrawCount;
        new WithdrawExceedDialog(getContext(), title, btn,
                limit, limitCount, ResourceStrings.text(""), null).show();
    }

    @Override
    public void balanceNotEnough(String title, String description) {
        new CommonDialog.Builder(getContext())
                .setTitle(title).setContent(description)
                .setPositiveButton(ResourceStrings.text(""), dialog -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new WithdrawRefreshEvent(0));
                    EventTracker.trackClick(ResourceStrings.text(""), ResourceStrings.text(""));
                }).build().show();
    }

    @Override
    public void commonNetworkFail(String msg) {
        ToastUtils2.show(getContext(), msg);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected int getContentViewId() {
        // Marks the view as created so that later setUserVisibleHint(true) calls may request data
        // and ads.
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListeners(view);
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(getContext(), this);
    }

    /**
     * True until the first non-null user info arrives. That first call seeds oldCoin without
     * showing the gain dialog.
     */
    private boolean isFirstLoadData = true;
    @Override
    public void updateUserInfo(UserInfo userInfo) {
        if (tvCoin == null || userInfo == null) {
            return;
        }

        tvEnterInviteCode.setVisibility(userInfo.isShowInvitedCodeButton() ? View.VISIBLE : View.GONE);

        if (isFirstLoadData) {
            oldCoin = userInfo.getCoin();
            isFirstLoadData = false;
            tvCoin.setText(userInfo.getCoin() + "");
        }

        // 显示出明细
        if (isVisibleToUser && userInfo.getCoin() > oldCoin){
            CoinTickerDialog dialog = new CoinTickerDialog(getContext(), "" + (userInfo.getCoin() - oldCoin), tvCoin,
                    () -> {
                        if (tvCoin != null) {
                            tvCoin.setText("" + userInfo.getCoin());
                        }
                    });
            dialog.show();
            oldCoin = userInfo.getCoin();
        } else if (isVisibleToUser) {
            tvCoin.setText(userInfo.getCoin() + "");
            oldCoin = userInfo.getCoin();
        }

        this.userInfo = userInfo;

        // 金豆按 10000:1 换算成现金
        float transferMoney = userInfo.getCoin() * 1.0f / 10000 ;
        tvTransferMoney.setText(ResourceStrings.text("") + String.format(ResourceStrings.text(""), transferMoney) + ResourceStrings.text(""));

        //红包配置
        if (userInfo.getMyViewConfigList() != null) {
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(userInfo.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        //提示语显示
        llWithdrawComplaint.setVisibility(View.GONE);
        String withdrawFailureContent = userInfo.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(withdrawFailureContent)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(withdrawFailureContent);
            tvMarquee.resumeScroll();
        }else {
            tvMarquee.pauseScroll();
        }
    }


    @Override
    public void updateWithdrawConfig(WithdrawConfig mWithdrawConfig) {
        runInUIThread(() -> {
            this.mWithdrawConfig = mWithdrawConfig;

            if (mWithdrawConfig == null || llWithdrawContent == null) {
                return;
            }

            initJbbWithdrawAb(mWithdrawConfig);
            initWithdrawLayout(mWithdrawConfig);
        });
    }

    @Override
    public void showFloatJinDouView() {
        // Starts the floating coin view's listener with a fresh SceneAdPath, and only if that view
        // was found in the layout.
        if (jindouFloatView != null) {
            jindouFloatView.startListener(new SceneAdPath());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels and clears the countdown timer. A tick that was already queued then sees a null
        // timer and returns without doing anything.
        isViewCreated = false;
        if (mWithdrawCountDownTimer != null) {
            mWithdrawCountDownTimer.cancel();
            mWithdrawCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            requestData();
            loadAd();
            onResumeView();
            handleMyViewInterstitial();
        }else {
            onStopView();
        }
    }

    /**
     * Creates the cache model the first time it is needed and reuses it after that. When
     * shouldShow is true and showCount is zero or less, it loads an interstitial. Otherwise the ad
     * is shown every showInterval-th time. For example, with an interval of 3, counts 3 and 6 load
     * an ad and a count of 4 does not. The ad appears only once onAdLoaded fires. updateShowRecord
     * then records this visit.
     */
    private void handleMyViewInterstitial() {
        if (mCacheModel == null) {
            mCacheModel = new InterstitialCacheModel(getContext());
        }

        boolean shouldShow = mCacheModel.shouldShow();
        Log.i(ResourceStrings.text(""), ResourceStrings.text("") + shouldShow);
        if (shouldShow) {
            if (mCacheModel.getShowCount() <= 0) {
                Log.i(ResourceStrings.text(""), ResourceStrings.text(""));
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(this.mm_view);
                SceneAdRequest request = new SceneAdRequest(ResourceStrings.text(""));
                AdWorker worker = new AdWorker(getActivity(), request, params);
                worker.load();
                worker.setAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show(getActivity());
                        }
                    }
                });
            }else {
                int showCount = mCacheModel.getShowCount();
                int showInterval = mCacheModel.getShowInterval();
                // An interval of zero would make the modulo below throw ArithmeticException. This
                // return also skips updateShowRecord.
                if (showInterval == 0) {
                    return;
                }
                Log.i(ResourceStrings.text(""), ResourceStrings.text("") + showCount + ResourceStrings.text("") + showInterval);
                int result = showCount % showInterval;
                if (result == 0 && showCount > 0) {
                    AdWorkerParams params = new AdWorkerParams();
                    params.setBannerContainer(this.mm_view);
                    SceneAdRequest request = new SceneAdRequest(ResourceStrings.text(""));
                    AdWorker worker = new AdWorker(getActivity(), request, params);
                    worker.load();
                    worker.setAdListener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (worker != null) {
                                worker.show(getActivity());
                            }
                        }
                    });
                }
            }

        }

        mCacheModel.updateShowRecord();
    }

    /**
     * Rebuilds the tier row from scratch each time. It does nothing if the list is null or empty,
     * or if either container view is missing.
     */
    private void initWithdrawLayout(WithdrawConfig mWithdrawConfig) {
        List<WithdrawConfig.WithdrawListBean> withdrawList = mWithdrawConfig.getWithdrawList();
        if (withdrawList == null || withdrawList.size() == 0 || llWithdrawContent == null || rlNewUserWithdrawTips == null) {
            return;
        }

        llWithdrawContent.removeAllViews();
        // 添加提现档位
        for (int i = 0; i < withdrawList.size(); i++) {
            WithdrawConfig.WithdrawListBean ben = withdrawList.get(i);
            View hotMoneyLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_withdraw_money, llWithdrawContent, false);
            // The first tier's margins are cleared so the row starts flush with the container.
            if (i == 0) {
                //设置第一个view的距离左边为0
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hotMoneyLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            hotMoneyLayout.findViewById(R.id.iv_subscript).setVisibility(ben.isShow() ? View.VISIBLE : View.INVISIBLE);
            int finalI = i;
            // Only one tier can be selected at a time. A flagged tier (ben.isShow()) tapped by a
            // user with fewer than 2 sign-ins shows the new-user tips, unless the tier was already
            // selected, and ends after the selection without withdrawing. Any other tap hides the
            // tips. It then starts a withdrawal if the balance covers the tier's coin cost, and
            // otherwise opens the not-enough-balance dialog. withdrawList.get(finalI) is the same
            // entry as ben.
            hotMoneyLayout.setOnClickListener(v -> {
                if (ben.isShow() && userInfo != null && userInfo.getSignCount() < 2) {
                    if (!hotMoneyLayout.isSelected()) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                }

                for (int j = 0; j < llWithdrawContent.getChildCount(); j++) {
                    llWithdrawContent.getChildAt(j).setSelected(false);
                }
                v.setSelected(true);
                if (userInfo != null) {
                    if(ben.isShow() && userInfo.getSignCount() < 2){
                        // The click is recorded on this early return too, so that every path
                        // through the handler reports it.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (userInfo.getCoin() >= withdrawList.get(finalI).getCoin()) {
                        WithdrawHelper.startWithdraw(getContext(), ResourceStrings.text("") + ben.getMoney(), true, ResourceStrings.text(""));
                    } else {
                        balanceNotEnough(ResourceStrings.text(""), ResourceStrings.text(""));
                    }
                } else {
                    // No user info has loaded yet, so the tap only shows a toast.
                    ToastUtils2.show(getContext(), ResourceStrings.text(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            TextView tvWithdrawMoney = hotMoneyLayout.findViewById(R.id.tv_withdraw_money);
            tvWithdrawMoney.setText(ben.getMoney() + "");
            TextView tvPaidCoin = hotMoneyLayout.findViewById(R.id.tv_paid_coin);
            tvPaidCoin.setText(ben.getCoin() + ResourceStrings.text(""));
            llWithdrawContent.addView(hotMoneyLayout);
        }
    }

    /**
     * Stops any running finger animation first, so the banner for a new config doesn't keep the
     * old one. It hides the whole banner and posts WithdrawStateEvent(2) when there is no A/B
     * info. Otherwise it hides every optional part and turns back on only what the group and
     * countdown need.
     */
    private void initJbbWithdrawAb(WithdrawConfig mWithdrawConfig) {
        stopAnim();

        if (rlGuideWithdraw == null) {
            return;
        }

        if (mWithdrawConfig == null || mWithdrawConfig.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new WithdrawStateEvent(2));
            return;
        }

        rlGuideWithdraw.setVisibility(View.VISIBLE);

        // If any of these views is missing, the banner stays visible but is left unconfigured.
        if (tvGuideWithdrawBtnCountDown == null || tvGuideWithdrawTitle == null || tvGuideWithdrawContent == null || tvGuideWithdrawProgressContent == null
                || llProgressGuideWithdraw == null || tvGuideWithdrawTitleGroup == null || tvGuideWithdrawContentGroup == null) {
            return;
        }
        tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
        tvGuideWithdrawTitle.setVisibility(View.GONE);
        tvGuideWithdrawContent.setVisibility(View.GONE);
        tvGuideWithdrawProgressContent.setVisibility(View.GONE);
        llProgressGuideWithdraw.setVisibility(View.GONE);
        tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
        tvGuideWithdrawContentGroup.setVisibility(View.GONE);

        JbbWithdrawAbInfo jbbWithdrawAb = mWithdrawConfig.getJbbWithdrawAb();
        //显示实验内容
        float money = 0;
        // Zero or negative amounts are kept as 0, so the fallback text formats 0 instead of a
        // negative value.
        if (jbbWithdrawAb.getMoney() > 0) {
            money = jbbWithdrawAb.getMoney();
        }

        String group = jbbWithdrawAb.getGroup();
        if (GROUP_B.equals(group)) {
            tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);
            // Uses the server content when it is non-empty. Otherwise it formats the fallback text
            // with the amount.
            tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(jbbWithdrawAb.getContent()) ? String.format(ResourceStrings.text(""), money) : jbbWithdrawAb.getContent());
        }

        tvGuideWithdrawBtnContent.setText(jbbWithdrawAb.getButtonText());

        JbbWithdrawAbInfo withdrawAb = mWithdrawConfig.getJbbWithdrawAb();
        // A zero countdown decides the final state. If withdrawal isn't allowed, the progress bar
        // is full, the button is dimmed to half opacity and state 2 is posted. If it is allowed,
        // the finger animation plays and state 1 is posted with the config. A non-zero countdown
        // posts state 1, shows the countdown text and starts the timer.
        if (withdrawAb.getCountDownSecs() == 0) {
            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
            if (!withdrawAb.isCanWithdraw()) {
                progressBarGuideWithdraw.setProgress(100);
                llGuideWithdrawBtn.setAlpha(0.5f);
                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                EventBus.getDefault().post(new WithdrawStateEvent(2));
            }else {
                playAnim();
                EventBus.getDefault().post(new WithdrawStateEvent(1, mWithdrawConfig));
            }
        } else {
            EventTracker.trackProgress(ResourceStrings.text(""), GuideRewardUtils.getsProgressCount());
            EventBus.getDefault().post(new WithdrawStateEvent(1, mWithdrawConfig));
            tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);
            startWithdrawCountDown(withdrawAb.getCountDownSecs());
        }
    }

    private void initListeners(View view) {
        // The button text decides the route. Text equal to R.string.mine_sign_tips_new opens a
        // router path with an extra, and any other text opens the sign page through SignHelper.
        tvGoSign.setOnClickListener(v -> {
            String signBtnText = tvGoSign.getText().toString();

            if (TextUtils.equals(signBtnText, getString(R.string.mine_sign_tips_new))){
                ARouter.getInstance().build(ResourceStrings.text(""))
                        .withString(ResourceStrings.text(""), ResourceStrings.text(""))
                        .navigation();
            } else {
                SignHelper.openSign(getContext(), ResourceStrings.text(""));
            }
            EventTracker.trackClick(ResourceStrings.text(""), ResourceStrings.text(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Has the same branching as the sign button, and also reads tvGoSign's text, so both
        // entries always take the same route.
        view.findViewById(R.id.tv_new_user_sign).setOnClickListener(v -> {
            String signBtnText = tvGoSign.getText().toString();
            if (TextUtils.equals(signBtnText, getString(R.string.mine_sign_tips_new))){
                ARouter.getInstance().build(ResourceStrings.text(""))
                        .withString(ResourceStrings.text(""), ResourceStrings.text(""))
                        .navigation();
            } else {
                SignHelper.openSign(getContext(), ResourceStrings.text(""));
            }
            EventTracker.trackClick(ResourceStrings.text(""), ResourceStrings.text(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //设置
        view.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            ARouter.getInstance().build(ResourceStrings.text("")).navigation();
            EventTracker.trackClick(ResourceStrings.text(""), ResourceStrings.text(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 金豆流水
        view.findViewById(R.id.tv_withdraw_detail).setOnClickListener(v -> {
            ARouter.getInstance().build(ResourceStrings.text(""))
                    .navigation();
            EventTracker.trackClick(ResourceStrings.text(""), ResourceStrings.text(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //帮助按钮
        view.findViewById(R.id.iv_withdraw_problem).setOnClickListener(v -> {
            ARouter.getInstance().build(ResourceStrings.text(""))
                    .withString(ResourceStrings.text(""), ResourceStrings.text(""))
                    .withString(ResourceStrings.text(""), NetworkUrlUtils.getFullUrl(UrlConstants.funid30Type3Url))
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //投诉弹窗
        view.findViewById(R.id.ll_withdraw_complaint).setOnClickListener(v -> {
            // Does nothing until user info has loaded, apart from recording the click.
            if (userInfo != null) {
                new PopupDialogHelper.Builder(getContext()).setTitle(userInfo.getPopUpTitle()).setContent(userInfo.getPopUpContent()).build().show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Reads mWithdrawConfig at tap time. While a countdown is active, it toasts for any group
        // that is non-empty and not GROUP_A, then posts WithdrawRefreshEvent(0) to ask for fresh
        // data. With no countdown it starts a withdrawal only when the A/B info allows one.
        // Otherwise the tap is only recorded.
        llGuideWithdrawBtn.setOnClickListener(v -> {
            EventTracker.trackProgress(ResourceStrings.text(""), GuideRewardUtils.getsProgressCount());
            if (mWithdrawConfig == null || mWithdrawConfig.getJbbWithdrawAb() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            JbbWithdrawAbInfo jbbWithdrawAb = mWithdrawConfig.getJbbWithdrawAb();
            if (jbbWithdrawAb.getCountDownSecs() != 0 ) {
                if(!GROUP_A.equals(jbbWithdrawAb.getGroup()) && !TextUtils.isEmpty(jbbWithdrawAb.getGroup())){
                    Toast.makeText(getContext(), ResourceStrings.text(""), Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new WithdrawRefreshEvent(0));
            } else if(jbbWithdrawAb.isCanWithdraw()){
                WithdrawHelper.startWithdraw(getContext(), ResourceStrings.text("") + jbbWithdrawAb.getMoney(), true, ResourceStrings.text(""));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Cancels any earlier timer so that only one countdown runs at a time. For example,
     * countDownSecs 90 gives 57,600,000 + 90,000 = 57,690,000. The first tick, at delay 0, shows
     * that value. After 90 ticks the excess over BASE_TIME is 0, and the next tick refreshes data
     * and stops the timer.
     */
    private void startWithdrawCountDown(long countDownSecs) {
        if (mWithdrawCountDownTimer != null) {
            mWithdrawCountDownTimer.cancel();
            mWithdrawCountDownTimer = null;
        }
        mCountDownMillis = BASE_TIME + countDownSecs * 1000;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat(ResourceStrings.text(""));
        // One Date and one formatter are reused for every tick. setTime updates the Date in place
        // rather than a new one being made each second.
        Date date = new Date(mCountDownMillis);

        mWithdrawCountDownTimer = new Timer();
        mWithdrawCountDownTimer.schedule(new TimerTask() {
            /**
             * 执行
             */
            private void run(Date date, SimpleDateFormat dateFormat) {
                // Stops work from ticks that were queued before the timer was cancelled in
                // onDestroy or by a restarted countdown.
                if (mWithdrawCountDownTimer == null) {
                    return;
                }
                date.setTime(mCountDownMillis);
                String format = dateFormat.format(date);
                // Once the time is used up, it reloads data, which redraws the banner from the new
                // config, and cancels the timer. If the A/B test value matches, it also navigates
                // to a router page.
                if (mCountDownMillis - BASE_TIME <= 0){
                    requestData();
                    if (mWithdrawCountDownTimer != null) {
                        mWithdrawCountDownTimer.cancel();
                        mWithdrawCountDownTimer = null;
                    }

                    String abTestValue = CommonABTestManager.getAbTestValue(75);
                    if (abTestValue.equalsIgnoreCase(
                            ResourceStrings.text("")
                    )){
                        ARouter.getInstance()
                                .build(ResourceStrings.text(""))
                                .navigation();
                    }

                } else {
                    if (tvGuideWithdrawBtnCountDown != null) {
                        tvGuideWithdrawBtnCountDown.setText(format);
                    }
                    // The label shows the current value before the decrement, so the last label
                    // shown is one second of remaining time.
                    mCountDownMillis -= 1000;
                }
            }

            @Override
            public void run() {
                runInUIThread(() -> run(date, dateFormat));
            }
        }, 0, 1000);
    }

    private void initView(View view) {
        guideFinger = view.findViewById(R.id.guide_finger);

        mm_view = view.findViewById(R.id.mm_view);

        mStatusBar = view.findViewById(R.id.bar_status_bar);
        StatusBarUtils.setStatusBarHeight(getContext(), mStatusBar);

        llWithdrawContent = view.findViewById(R.id.ll_withdraw_content);
        tvCoin = view.findViewById(R.id.tv_coin);

        //设置字体
        try {
            // ResourcesCompat.getFont can throw if the font resource can't be loaded. The catch
            // leaves tvCoin with its default typeface.
            Typeface typefaceBold = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(typefaceBold);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rlNewUserWithdrawTips = view.findViewById(R.id.rl_new_user_withdraw_tips);
        tvGoSign = view.findViewById(R.id.tv_go_sign);
        tvTransferMoney = view.findViewById(R.id.tv_transfer_money);
        tvNewUserSignTips = view.findViewById(R.id.tv_new_user_sign_tips);
        ivRedPackage = view.findViewById(R.id.iv_red_package);
        flAdContainer = view.findViewById(R.id.fl_ad_container);
        ivGoldPigAward = view.findViewById(R.id.iv_gold_pig_award);
        llRedPackageBox = view.findViewById(R.id.ll_red_package_box);
        activityEntranceConfigView = view.findViewById(R.id.activity_entrance_config);
        tvEnterInviteCode = view.findViewById(R.id.tv_enter_invite_code);

        //提现引导条
        rlGuideWithdraw = view.findViewById(R.id.rl_guide_withdraw);
        tvGuideWithdrawContent = view.findViewById(R.id.tv_guide_withdraw_content);
        tvGuideWithdrawProgressContent = view.findViewById(R.id.tv_guide_withdraw_progress_content);
        progressBarGuideWithdraw = view.findViewById(R.id.progress_guide_withdraw);
        llGuideWithdrawBtn = view.findViewById(R.id.ll_guide_withdraw_btn);
        tvGuideWithdrawBtnContent = view.findViewById(R.id.tv_guide_withdraw_btn_content);
        tvGuideWithdrawBtnCountDown = view.findViewById(R.id.tv_guide_withdraw_btn_count_down);
        tvGuideWithdrawTitle = view.findViewById(R.id.tv_guide_withdraw_title);

        jindouFloatView = view.findViewById(R.id.fl_jindou);
        tvGuideWithdrawTitleGroup = view.findViewById(R.id.tv_guide_withdraw_title_group);
        tvGuideWithdrawContentGroup = view.findViewById(R.id.tv_guide_withdraw_content_group);
        llProgressGuideWithdraw = view.findViewById(R.id.ll_progress_guide_withdraw);

        llWithdrawComplaint = view.findViewById(R.id.ll_withdraw_complaint);
        tvMarquee = view.findViewById(R.id.tv_marquee);

        SpannableStringBuilder builder = new SpannableStringBuilder(ResourceStrings.text(""));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(ResourceStrings.text("")));
        // Colours the characters at index 6 and 7, since the end index is exclusive. The text must
        // have at least 8 characters, or setSpan throws.
        builder.setSpan(redSpan, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserSignTips.setText(builder);
    }

    /**
     * Requests user info and then withdraw config. Without a presenter, nothing is requested.
     */
    private void requestData() {
        if (mPresenter != null) {
            mPresenter.loadUserInfo();

            mPresenter.loadWithdrawConfig();
        }
    }
    /**
     * Coin balance last shown to the user. updateUserInfo compares new values against it to decide
     * whether to open the gain dialog.
     */
    private int oldCoin = 0;

    /**
     * Resumes scrolling only if the marquee is visible. updateUserInfo hides the notice when there
     * is no failure text.
     */
    private void onResumeView() {
        if (tvMarquee != null) {
            if (tvMarquee.getVisibility() == View.VISIBLE ) {
                tvMarquee.resumeScroll();
            }
        }
    }

    private void onStopView() {
        if (tvMarquee != null) {
            if (tvMarquee.getVisibility() == View.VISIBLE ) {
                tvMarquee.pauseScroll();
            }
        }
    }

    /**
     * The animation is set and played in a post() call, so it starts after guideFinger has been
     * made visible and laid out.
     */
    private void playAnim() {
        if (null != guideFinger) {
            guideFinger.setVisibility(View.VISIBLE);

            guideFinger.post(() -> {
                guideFinger.setAnimation(ResourceStrings.text(""));
                guideFinger.playAnimation();
            });
        }
    }

    /**
     * Cancels the animation before hiding the view, so a hidden finger doesn't keep animating.
     */
    private void stopAnim() {
        if (null != guideFinger) {
            guideFinger.cancelAnimation();
            guideFinger.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Refreshes data and resumes the marquee each time the fragment resumes, whatever its
        // visibility hint.
        super.onResume();
        requestData();
        onResumeView();
    }

    /**
     * The params and the AdWorker are created once and reused, so later calls only call load()
     * again. They are bound to flAdContainer.
     */
    private void loadAd() {
        if (params == null) {
            params = new AdWorkerParams();
            params.setBannerContainer(flAdContainer);
        }

        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(ResourceStrings.text(""));
            mAdWorker = new AdWorker(getActivity(), request, params, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String reason) {
                }

                @Override
                public void onAdLoaded() {
                    // Clears the container's old children from last to first, so removing one
                    // doesn't shift the index of the next, then shows the new ad.
                    if (flAdContainer != null && flAdContainer.getChildCount() > 0) {
                        for (int i = flAdContainer.getChildCount() - 1; i >= 0; i--) {
                            flAdContainer.removeView(flAdContainer.getChildAt(i));
                        }
                    }
                    mAdWorker.show(getActivity());
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }

        mAdWorker.load();

    }
}

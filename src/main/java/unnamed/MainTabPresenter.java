/*
 * Presenter behind the main screen's tab bar and its side features. initialize fetches the tab
 * list through TabApi, stores it as JSON in InterstitialCacheModel and posts it to the UI thread,
 * where IMainView.updateTabView receives it; when the fetch fails, the cached JSON is re-read on a
 * background thread and posted the same way. createTabFragments sorts tab beans by index, maps
 * each type and id to a Fragment, and records the positions of the FuLi, mine and step tabs. Other
 * methods gate the float button on an A/B answer, sync calendar reminders, load the guide reward
 * and sign status, and decide how a back press finishes the activity. destroy clears view and
 * context, and several async paths check these or the destroyed flag before using them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.ab.ABTestManager;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.DeviceUtils;
import com.quavafen.stepaward.business.utils.SignTabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.newUser.NewUserGuideDialog;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.IMainView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkCallback;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkManager;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkType;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;
import com.obraren.sociallib.fragment.HealthFragment;
import com.obraren.sociallib.fragment.SocialDropFragment;
import com.obraren.sociallib.fragment.SocialFragment;
import com.obraren.sociallib.fragment.SocialNewFragment;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Of the Lifecycle hooks only destroy has an effect; resume and pause are empty.
 */
public class MainTabPresenter implements Lifecycle {
    /**
     * Holds the tab JSON, the prompt and calendar flags and the pop-up settings, built from the
     * application context rather than the context passed in.
     */
    private final InterstitialCacheModel cache;

    /**
     * Cleared by destroy, so callbacks that fire later read it again and check it before use.
     */
    @Nullable
    private IMainView view;

    @Nullable
    private Context context;

    /**
     * Set once by initialize and never reset, so a presenter initializes at most once.
     */
    private volatile boolean started;

    /**
     * Tested both when a tab update is posted and when it runs, because destroy can happen in
     * between.
     */
    private boolean destroyed;

    /**
     * Starts true and stays true when the media fetch fails or returns no bean; it becomes false
     * only when the returned bean says so.
     */
    private boolean kuaishouMedia = true;
    /**
     * Set only when tabs come from the cache (true for a non-empty list); network loads pass along
     * whatever value it already holds.
     */
    private boolean hasTabs;

    /**
     * Position in the sorted tab data, -1 until createTabFragments sees a mine-type id; later
     * calls do not reset it, so a rebuild without such a tab keeps the old value.
     */
    private int mineTabIndex = -1;

    private int fuliTabIndex = -1;

    private int stepTabIndex = -1;



    public MainTabPresenter(Context context, IMainView mainView) {
        this.context = context;
        cache = new InterstitialCacheModel(context.getApplicationContext());
        this.view = mainView;
        destroyed = false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        destroyed = true;
        view = null;
        context = null;
    }



    /**
     * True only for 5 and 6; createTabFragments also maps native tab ids 5 and 6 to EmptyFragment.
     */
    public boolean isEmptyTabType(int i) {
        return i == 5 || i == 6;
    }

    public int getMineTabIndex() {
        return mineTabIndex;
    }

    public int getFuliTabIndex() {
        return fuliTabIndex;
    }

    /**
     * The flag is true only when the selected position equals fuliTabIndex, so with no FuLi tab
     * (index -1) any real selection gives false.
     */
    public void updateSignTabVisibility(int selectedIndex) {
        SignTabState.signTabVisible = (selectedIndex == fuliTabIndex);
        SignTimerController.getInstance(context).setSignTabVisible(SignTabState.signTabVisible);
    }

    /**
     * Always pushes the result to the view; friendlyError only decides whether a failure also
     * shows a toast.
     */
    public void reloadTabs(boolean friendlyError) {
        loadTabs(friendlyError, true);
    }

    /**
     * Read-and-mark: the first call marks the prompt and returns false, later calls return true
     * while the cache keeps the mark.
     */
    public boolean consumeCalendarPrompt() {
        if (cache.isPromptConsumed()) {
            return true;
        }
        cache.consumePrompt();
        return false;
    }

    public boolean isKuaishouMedia() {
        return kuaishouMedia;
    }

    /**
     * Only type-4 tabs are launched, with the tab's style as argument; any exception is printed
     * and reported as not launched.
     */
    public boolean launchSceneAd(@NonNull MainTabBean tab, Context context) {
        if (tab != null && tab.getType() == 4) {
            try {
                SceneAdSdk.launch(context, tab.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Read-and-clear: returns the stored flag and resets it to false, so it reads true at most
     * once per setting; on unsupported devices it returns false without touching the flag.
     */
    public boolean isCalendarMarkPending() {
        if (!DeviceUtils.isSupported()) {
            return false;
        }
        boolean flag = cache.isCalendarMarkPending();
        cache.setCalendarMarkPending(false);
        return flag;
    }

    /**
     * Returns true for type 6 even when context is null, since openWheelActivity then does
     * nothing.
     */
    public boolean handleWheelAction(Context context, int type) {
        if (type == 6) {
            openWheelActivity(context);
            return true;
        }
        return false;
    }

    /**
     * Skipped when the view or context is gone or the user state is locked or restricted; the A/B
     * answer goes to handleFloatAbResult, which moves to the UI thread.
     */
    public void showFloatWindow(final String str) {
        if (view == null || context == null || UserState.isFeatureLocked() || UserState.isRestricted()) {
            return;
        }
        final FloatWindowManager instance = FloatWindowManager.getInstance();
        instance.requestAb(floatWindowABBean -> handleFloatAbResult(instance, str, floatWindowABBean));
    }

    /**
     * Unlike showFloatWindow this also initializes the manager, and the answer either initializes
     * the button with its times or hides it.
     */
    public void checkFloatWindow() {
        if (context == null) {
            return;
        }
        if (UserState.isFeatureLocked() || UserState.isRestricted()) {
            return;
        }

        final FloatWindowManager instance = FloatWindowManager.getInstance();
        instance.init(context);
        instance.requestAb(floatWindowABBean -> checkFloatButton(instance, floatWindowABBean));
    }

    /**
     * Success stores the pop-up flag and count; a failure is ignored, so any earlier stored values
     * remain.
     */
    public void loadMyViewPopUps() {
        AbTestApi.fetchMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo aBTestMyViewPopUpsInfo) {
                cache.saveMyViewPopUps(aBTestMyViewPopUpsInfo.isPopUps(), aBTestMyViewPopUpsInfo.getNum());
            }

            @Override
            public void onFailure(String type, String msg) {
            }
        });
    }

    /**
     * Writes the shared static sign status; a failure resets it to 0 rather than keeping an older
     * value.
     */
    public void loadSignTabStatus() {
        TabApi.fetchSignTabStatus(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                SignTabState.signStatus = integer;
            }

            @Override
            public void onFailure(String type, String msg) {
                SignTabState.signStatus = 0;
            }
        });
    }

    /**
     * Each of the two type checks is independent and needs a non-null object; the reward string
     * defaults to empty when absent. A null type throws inside the try and is only printed.
     */
    public void showRewardDialog(Activity activity, String type, JSONObject obj) {
        try {
            if (type.equals(ResourceStrings.decode(""))) {
                if (obj != null) {
                    String reward = obj.optString(ResourceStrings.decode(""), "");
                    new NewUserRewardDialog(activity, reward).show();
                }
            }
            if (type.equals(ResourceStrings.decode(""))) {
                if (obj != null) {
                    String reward = obj.optString(ResourceStrings.decode(""), "");
                    new NewUserGuideDialog(activity, reward).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the server calendar config, removes every listed event by its text, and only when
     * the server says show, not yet marked, and the local task-mark flag is set, shows a dialog
     * and asks for calendar access.
     */
    @Deprecated
    public void syncCalendarReminders() {
        if (cache == null || UserState.isFeatureLocked() || UserState.isRestricted()) {
            return;
        }
        TabApi.fetchCalendar(new IResponse<CalendarResponse>() {
            @Override
            public void onSuccess(CalendarResponse calendarResponse) {
                if (calendarResponse == null) {
                    return;
                }
                boolean isShowCalendar = calendarResponse.isShowCalendar();
                boolean isMarkCalendar = calendarResponse.isMarkCalendar();
                boolean isCalendarTaskMark = cache.isCalendarTaskMark();
                ArrayList<CalendarResponse.CalendarListBean> calendarList = (ArrayList<CalendarResponse.CalendarListBean>) calendarResponse.getCalendarList();
                if (calendarList != null) {
                    for (CalendarResponse.CalendarListBean calendarListBean : calendarList) {
                        // Removing before any re-add keeps events from being duplicated when this
                        // runs again.
                        CalendarHelper.removeEvent(calendarListBean.getCalendarText());
                    }
                }
                //显示未标记且用户开启了日历通知
                if (isShowCalendar && !isMarkCalendar && isCalendarTaskMark) {
                    DialogHelper.show(context, ResourceStrings.decode(""), ResourceStrings.decode(""));
                    CalendarHelper.requestAccess(success -> handleCalendarResponse(calendarResponse, calendarList, success));
                }
            }

            // The task-mark flag is cleared whether or not access was granted, so the request is
            // not repeated; nothing more happens when access is denied.
            private void handleCalendarResponse(CalendarResponse calendarResponse, final ArrayList<CalendarResponse.CalendarListBean> calendarList, final boolean markStatus) {

                cache.setCalendarTaskMark(false);
                if (!markStatus) {
                    return;
                }
                DialogHelper.show(context, ResourceStrings.decode(""), ResourceStrings.decode(""));

                String calendarTime = calendarResponse.getCalendarTime();
                // Default time 10:00 is kept when calendarTime is null, lacks a second part or is
                // not numeric; if only the minute fails, the parsed hour stays with minute 0.
                int hour = 10;
                int min = 0;
                try {
                    String timeString[] = calendarTime.split(ResourceStrings.decode(""));
                    hour = Integer.parseInt(timeString[0]);
                    min = Integer.parseInt(timeString[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (markStatus && calendarList != null) {
                    final Calendar calendar = Calendar.getInstance();
                    // One event per list entry on consecutive days starting today at the parsed
                    // time; for 20 and 30 and three entries, events land at 20:30 today, tomorrow
                    // and the day after. Seconds and milliseconds keep the current clock values.
                    for (final CalendarResponse.CalendarListBean calendarListBean : calendarList) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, min);
                        CalendarHelper.addEvent(context, calendarListBean.getCalendarText(), calendar.getTimeInMillis());
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    // The report's response is ignored either way.
                    TabApi.reportCalendarMarked(new IResponse<CalendarResponse>() {
                        @Override
                        public void onSuccess(CalendarResponse calendarResponse) {}

                        @Override
                        public void onFailure(String type, String msg) {}
                    });
                }
            }

            @Override
            public void onFailure(String type, String msg) {

            }
        });
    }

    /**
     * The view gets exactly one call while it exists: the info on success, null on failure.
     */
    private void loadGuideReward() {
        TabApi.fetchGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo info) {
                if (view != null) {
                    view.onGuideRewardDialog(info);
                }
            }

            @Override
            public void onFailure(String eCode, String errorMsg) {
                if (view != null) {
                    view.onGuideRewardDialog(null);
                }
            }
        });
    }

    /**
     * Needs a live context and runs once; starts the tab load without a failure toast, then sign
     * status, pop-ups, A/B setup, the guide reward and the float check.
     */
    public void initialize() {
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        reloadTabs(false);
        loadSignTabStatus();
        loadMyViewPopUps();
        ABTestManager.init();
        loadGuideRewardIfEligible();
        checkFloatWindow();
    }

    /**
     * The guide reward is requested only after the media fetch finishes, success or failure, so
     * the media flag is already updated when the reward arrives.
     */
    private void loadGuideRewardIfEligible() {
        if (UserState.isFeatureLocked() || UserState.isRestricted()) {
            return;
        }
        fetchKuaishouMedia(new TabApi.Callback() {
            @Override
            public void onDone() {
                loadGuideReward();
            }
        });
    }

    /**
     * Once the prompt is already marked and a view exists, the activity finishes directly; the
     * first press, or a missing view, goes through the APK check instead. The view must be a
     * MainActivity for the cast to work.
     */
    public void handleBackPress() {
        if (consumeCalendarPrompt()) {
            IMainView mainView = view;
            if (mainView != null) {
                ((MainActivity) mainView).finish();
                return;
            }
        }
        handleGdtApkFinish();
    }

    /**
     * NO_APP gives a plain finish, any other result calls trulyFinish; the status hook is unused
     * and a destroyed view skips both.
     */
    public void handleGdtApkFinish() {
        GdtApkManager.checkApk(new GdtApkCallback() {
            @Override
            public void onApkStatus(GdtApkType.Type type) {

            }

            @Override
            public void onApkChecked(GdtApkType.Type type) {
                if (view == null) {
                    return;
                }
                if (type == GdtApkType.Type.NO_APP) {
                    ((MainActivity) view).finish();
                } else {
                    view.trulyFinish();
                }
            }
        });
    }

    /**
     * The callback runs on success and on failure alike, so callers always continue.
     */
    private void fetchKuaishouMedia(final TabApi.Callback callBack) {
        TabApi.fetchKuaishouMedia(0, new IResponse<KuaishouMediaBean>() {
            @Override
            public void onSuccess(KuaishouMediaBean kuaishouMediaBean) {
                kuaishouMedia = kuaishouMediaBean == null || kuaishouMediaBean.isKuaishouMedia();
                callBack.onDone();
            }

            @Override
            public void onFailure(String type, String msg) {
                callBack.onDone();
            }
        });
    }

    /**
     * A non-null successful list is saved as JSON so later failures can fall back to it; the list,
     * even null, reaches the view only when refresh is set. On failure the cached list is posted
     * regardless of refresh.
     */
    private void loadTabs(final boolean notify, final boolean refresh) {
        TabApi.fetchTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> list) {
                if (list != null && cache != null) {
                    cache.saveTabs(JSON.toJSONString(list));
                }
                if (refresh) {
                    scheduleTabUpdate(list);
                }
            }

            @Override
            public void onFailure(String type, String msg) {
                fallbackToCachedTabs();
                if (notify) {
                    showFailureToast();
                }
            }
        });
    }

    /**
     * Cache reading and JSON parsing run off the UI thread; the result is posted back through
     * scheduleTabUpdate.
     */
    private void fallbackToCachedTabs() {
        DelayedTasks.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadTabsFromCache();
            }
        });
    }

    /**
     * A missing or empty cache does nothing; a parse error is printed and nothing is posted.
     */
    private void loadTabsFromCache() {
        if (cache == null) {
            return;
        }
        String cacheContent = cache.getTabs();
        if (TextUtils.isEmpty(cacheContent)) {
            return;
        }
        try {
            List<MainTabBean> list = JSON.parseArray(cacheContent, MainTabBean.class);
            hasTabs = !(list == null || list.size() <= 0);
            scheduleTabUpdate(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the given context, not the field.
     */
    private void openWheelActivity(@Nullable Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, WheelActivity1.class);
        context.startActivity(intent);
    }

    private void showFailureToast() {
        ToastUtils2.show(context, ResourceStrings.decode(""));
    }

    /**
     * Tab updates always reach the view on the UI thread.
     */
    private void scheduleTabUpdate(List<MainTabBean> tabs) {
        if (destroyed) {
            return;
        }

        DelayedTasks.runOnUi(new Runnable() {
            @Override
            public void run() {
                refreshTabs(tabs);
            }
        });
    }

    /**
     * Returns null for null data. Sorts the caller's list in place by getIndex ascending (nulls
     * ordered first), then builds fragments in that order. Type 1 is native keyed by id, type 2 a
     * web fragment, type 4 an EmptyFragment, and type 3 or an unknown id adds nothing. Recorded
     * indexes count data positions, so a skipped tab shifts them: for sorted [type 3, FuLi]
     * fuliTabIndex is 1 while the FuLi fragment sits at 0 in the result.
     */
    @Nullable
    public ArrayList<BaseFragment> createTabFragments(@Nullable List<MainTabBean> data) {
        // Raw list: not every tab fragment extends BaseFragment
        ArrayList fragmentList = new ArrayList<>();
        if (data == null) {
            return null;
        }
        Collections.sort(data, new Comparator<MainTabBean>() {
            @Override
            public int compare(MainTabBean tab1, MainTabBean tab2) {
                if (tab1 == null || tab2 == null) {
                    return tab1 == tab2 ? 0 : (tab1 == null ? -1 : 1);
                }
                return Integer.compare(tab1.getIndex(), tab2.getIndex());
            }
        });

        for (int i = 0; i < data.size(); i++) {
            Bundle bundle = new Bundle();

            MainTabBean tab = data.get(i);
            // 1=原生， 2=H5链接， 3=sdk
            int type = tab.getType();

            Fragment fragment = null;
            if (type == 1) {
                int id = tab.getId();
                // 赢福利
                if (id == 0) {
                    fuliTabIndex = i;
                    fragment = new FuLiFragment();
                } else if (id == 21) {
                    fragment = new DrinkWrapperFragment();
                } else if (id == 19) {
                    fragment = new KsVideoFragment();
                } else if (id == 3) {
                    // Several ids set mineTabIndex; when more than one is present the last
                    // position wins.
                    mineTabIndex = i;
                    fragment = new MineFragment();
                } else if (id == 20) {
                    mineTabIndex = i;
                    fragment = new FakeMineFragment();
                } else if (id == 22) {
                    fragment = new ClassifyWrapperFragment();
                } else if (id == 4) {
                    fragment = new IdiomFragment();
                } else if (id == 66) {
                    fragment = new SocialNewFragment();
                } else if (id == 67) {
                    fragment = new HealthFragment();
                } else if (id == 5) {
                    fragment = new EmptyFragment();
                } else if (id == 6) {
                    fragment = new EmptyFragment();
                } else if (id == 7) {
                    stepTabIndex = i;
                    fragment = new StepFragment();
                }
                // 设置
                else if (id == 8) {
                    mineTabIndex = i;
                    fragment = new SettingMineFragment();
                } else if (id == 31) {
                    fuliTabIndex = i;
                    fragment = new DynamicFuLiFragment();
                } else if (id == 49) {
                    fragment = new SocialFragment();
                } else if (id == 68) {
                    mineTabIndex = i;
                    fragment = new TaurusMineFragment();
                } else if (id == 57) {
                    mineTabIndex = i;
                    fragment = new HappyStepMineFragment();
                } else if (id == 82) {
                    mineTabIndex = i;
                    fragment = new PocketStepMineFragment();
                } else if (id == 77) {
                    fragment = new SocialDropFragment();
                } else if (id == 78) {
                    mineTabIndex = i;
                    fragment = new DropMineFragment();
                } else if (id == 99) {
                    mineTabIndex = i;
                    fragment = new SumMoreStepMineFragment();
                } else if (id == 102) {
                    mineTabIndex = i;
                    fragment = new RainbowMineFragment();
                } else if (id == 101) {
                    mineTabIndex = i;
                    fragment = new AuroraMineFragment();
                }
            } else if (type == 2) {
                fragment = new SceneSdkWebFragment();
            } else if (type == 3) {
                // SDK目前没有传入任何Fragment
            } else if (type == 4) {
                fragment = new EmptyFragment();
            }

            // Each kept fragment gets its tab id, url and title under decoded keys; tabs without a
            // fragment leave the bundle unused.
            if (fragment != null) {
                bundle.putInt(ResourceStrings.decode(""), tab.getId());
                String url = tab.getUrl();
                bundle.putString(ResourceStrings.decode(""), url);
                bundle.putString(ResourceStrings.decode(""), tab.getTitle());

                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    /**
     * The skip test runs on the callback's thread; only the view update moves to the UI thread.
     */
    private void handleFloatAbResult(FloatWindowManager instance, String str, FloatWindowABBean floatWindowABBean) {

        if (instance.shouldSkip(floatWindowABBean)) {
            return;
        }
        DelayedTasks.runOnUi(new Runnable() {

            @Override
            public void run() {
                updateFloatBtnVisibility(instance, floatWindowABBean, str);
            }
        });
    }

    /**
     * Re-checks the view because destroy may have run before this task; the button is shown unless
     * str equals the decoded constant.
     */
    private void updateFloatBtnVisibility(FloatWindowManager instance, FloatWindowABBean floatWindowABBean, String str) {
        if (view == null || !instance.shouldShow(floatWindowABBean)) {
            return;
        }
        boolean isShow = !str.equals(ResourceStrings.decode(""));
        view.isShowFloatBtn(isShow);
    }

    /**
     * Checks the view both here and again on the UI thread, since it can be cleared between the
     * two.
     */
    private void checkFloatButton(FloatWindowManager instance, FloatWindowABBean floatWindowABBean) {
        if (view == null) {
            return;
        }
        if (instance.shouldSkip(floatWindowABBean)) {
            return;
        }
        DelayedTasks.runOnUi(new Runnable() {

            @Override
            public void run() {
                applyFloatButton(instance, floatWindowABBean);
            }
        });
    }

    /**
     * A showable answer initializes the button with its configured times; otherwise the button is
     * hidden.
     */
    private void applyFloatButton(FloatWindowManager instance, FloatWindowABBean floatWindowABBean) {
        if (view == null) {
            return;
        }
        // Check if float window should be shown
        if (instance.shouldShow(floatWindowABBean)) {
            view.initFloatBtn(floatWindowABBean.getTimes());
        } else {
            view.isShowFloatBtn(false);
        }
    }

    /**
     * Runs on the UI thread; the destroyed check keeps it from calling a view cleared after the
     * task was posted.
     */
    private void refreshTabs(List<MainTabBean> arrayList) {
        if (destroyed) {
            return;
        }
        view.updateTabView(arrayList, hasTabs);
    }

}

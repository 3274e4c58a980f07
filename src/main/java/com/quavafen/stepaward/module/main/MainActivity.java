/*
 * Hosts the home screen. MainTabPresenter supplies the server's tabs and their fragments, and this
 * activity swaps those fragments in one container while keeping a tab bar of TextViews in step.
 * Lifecycle calls go to the presenter, which calls back through IMainView to show tabs, the float
 * button and the guide reward route, and to finish. pages and the tab bar's children share
 * indexes, so tab i selects page i. selectedTab records which page gets the back press.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.dialog.DialogListener;
import com.quavafen.stepaward.module.main.dialog.ExitConfirmDialog;
import com.quavafen.stepaward.module.main.view.IMainView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * The launcher: the tab pages MainTabPresenter makes of the server's tabs, above a tab bar of their titles, the float
 * button, and the exit question.
 */
@Route(path = "/main/MainPage")
public class MainActivity extends AppCompatActivity implements IMainView {

    /**
     * The ARouter path of the guide reward page, which is opened with the reward text and a media
     * flag.
     */
    private static final String GUIDE_REWARD_ROUTE = "/main/Dialog/GuideRewardStartDialogB";
    private static final String KEY_KUAISHOU_MEDIA = "isKuaishouMedia";

    /**
     * Created in onCreate. Every lifecycle method below assumes it is already set.
     */
    MainTabPresenter presenter;

    /**
     * Kept in the same order as the tab bar's children once showTabs has run.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Starts at 0 while pages is still empty, a case onBackPressed guards against.
     */
    private int selectedTab;
    private LinearLayout tabBar;
    private TextView floatBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        floatBtn = findViewById(R.id.main_float_btn);
        // The presenter gets this activity twice, once as the context and once as the IMainView.
        presenter = new MainTabPresenter(this, this);
        // The views are looked up before this call, so any callback from the presenter finds
        // tabBar and floatBtn set.
        presenter.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before super.onPause, and destroyed before super.onDestroy
        // below, so it stops while the activity is still fully valid.
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void updateTabView(List<MainTabBean> tabs, boolean hasTabs) {
        // A null list leaves the current tabs and pages untouched.
        if (tabs != null) {
            showTabs(tabs, presenter.createTabFragments(tabs));
        }
    }

    /**
     * The tab bar gets a tab of each title; the page of tab i is pages' i-th, shown when the tab is selected. A tab that
     * launches an SDK page or the wheel opens that instead.
     */
    void showTabs(List<MainTabBean> tabs, List<? extends Fragment> tabPages) {
        // Old pages are removed and the removal is committed at once, before the list is replaced,
        // so the container never holds pages from two tab lists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.remove(page);
        }
        transaction.commitNowAllowingStateLoss();
        pages.clear();
        pages.addAll(tabPages);
        tabBar.removeAllViews();
        // tabs and tabPages must match in length and order. A tab past the end of pages selects no
        // page.
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColorStateList(this, R.color.main_tab_text));
            tab.setText(tabs.get(i).getTitle());
            // Copied into effectively final locals, so each click lambda keeps its own tab's index
            // and bean.
            int index = i;
            MainTabBean bean = tabs.get(i);
            tab.setOnClickListener(v -> {
                // The presenter handles tabs that open an SDK page or the wheel, and the selected
                // page then stays the same. Because of short-circuiting, the wheel check runs only
                // when launchSceneAd returns false.
                if (presenter.launchSceneAd(bean, this) || presenter.handleWheelAction(this, bean.getId())) {
                    return;
                }
                selectTab(index);
                presenter.updateSignTabVisibility(index);
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // After a rebuild the first tab is always shown, whatever was selected before. An empty
        // list shows nothing.
        selectTab(0);
    }

    void selectTab(int index) {
        // Stored first, so onBackPressed targets the new page.
        selectedTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            // Each page is added only the first time it is selected; after that it is hidden and
            // shown, so it keeps its view and state across tab switches.
            if (i != index) {
                if (page.isAdded()) {
                    transaction.hide(page);
                }
            } else if (page.isAdded()) {
                transaction.show(page);
            } else {
                transaction.add(R.id.main_tab_container, page);
            }
        }
        // Committed at once, so the isAdded() checks below include a newly added page.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).isAdded()) {
                // Tells each added page whether it is the one on screen. Pages never added are
                // skipped.
                pages.get(i).setUserVisibleHint(i == index);
            }
        }
        // Marks only the chosen tab view as selected, which the tab text's colour state list can
        // respond to.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void isShowFloatBtn(boolean show) {
        floatBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initFloatBtn(int times) {
        // The times count is formatted into main_float_btn_times, and setting the text also shows
        // the button.
        floatBtn.setText(getString(R.string.main_float_btn_times, times));
        isShowFloatBtn(true);
    }

    @Override
    public void onGuideRewardDialog(GuideRewardInfo info) {
        // A null info means there is no reward, so nothing is opened.
        if (info != null) {
            // The reward text and the presenter's media flag go to the route as extras.
            ARouter.getInstance().build(GUIDE_REWARD_ROUTE).withString("reward", info.getReward())
                    .withBoolean(KEY_KUAISHOU_MEDIA, presenter.isKuaishouMedia()).navigation(this);
        }
    }

    /** A page that uses the back press keeps it; otherwise the exit question, and leaving when it is confirmed. */
    @Override
    public void onBackPressed() {
        // Guarded because pages can be empty, or shorter than selectedTab, before the tabs arrive.
        Fragment page = selectedTab < pages.size() ? pages.get(selectedTab) : null;
        // When a BaseFragment returns true it has consumed the press, and the exit dialog is not
        // shown.
        if (page instanceof BaseFragment && ((BaseFragment) page).onBackPressed()) {
            return;
        }
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.setDismissListener(new DialogListener() {
            @Override
            public void onDismissed(boolean confirmed) {
                // Only a confirmed close hands control to the presenter. Cancelling leaves the
                // activity open.
                if (confirmed) {
                    presenter.handleBackPress();
                }
            }

            @Override
            public void onReward() {
            }
        });
        dialog.show();
    }

    @Override
    public void trulyFinish() {
        // The presenter calls this once it has finished its exit handling. It is the only finish()
        // call here.
        finish();
    }
}

/*
 * Main screen activity: initData creates the four tab fragments, loads them into one container and
 * selects the first tab. Taps on the tab bar and TabSwitchEvents from the bus both go through
 * selectTab, which marks the chosen tab and swaps the visible fragment, while currentTab remembers
 * the index shown.
 */
package com.quanolin.qingqing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import app.community.ui.CommunityFragment;
import app.community.ui.HomeFragment;
import app.community.ui.MineFragment;
import app.community.ui.TrendChartFragment;
import app.component.ActivityInjector;
import app.util.ViewClickUtils;
import binding.BindView;
import bus.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;
import event.TabSwitchEvent;
import main.MainPresenter;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The main screen: four tabs (home, trend, community, mine), each showing its root fragment; the
 * selected tab is marked and its fragment shown, the others hidden.
 */
public class MainActivity extends BaseActivity<MainPresenter> {
    @BindView(R.id.tab_home)
    LinearLayout mTabHome;
    @BindView(R.id.tab_trend)
    LinearLayout mTabTrend;
    @BindView(R.id.tab_moment)
    LinearLayout mTabMoment;
    @BindView(R.id.tab_mine)
    LinearLayout mTabMine;

    /**
     * Indexed 0 home, 1 trend, 2 community, 3 mine, the same order as the tab views in selectTab.
     */
    private final ISupportFragment[] tabFragments = new ISupportFragment[4];
    /**
     * -1 means nothing shown yet, so the first selectTab(0) always calls showHideFragment.
     */
    private int currentTab = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP drops screens above an existing main screen, and NEW_TASK allows starting it
        // from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMainActivity(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        tabFragments[0] = new HomeFragment();
        tabFragments[1] = TrendChartFragment.newInstance();
        tabFragments[2] = CommunityFragment.newInstance();
        tabFragments[3] = MineFragment.newInstance();
        // Adds all four fragments at once, showing index 0 and hiding the others.
        loadMultipleRootFragment(R.id.main_container, 0, tabFragments);
        selectTab(0);
        // Another screen (e.g. the members list after switching profile) can ask for a tab.
        RxBus.getDefault().toObservable(TabSwitchEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> selectTab(event.getPosition()));
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setClickListener(mTabHome, v -> selectTab(0));
        ViewClickUtils.setClickListener(mTabTrend, v -> selectTab(1));
        ViewClickUtils.setClickListener(mTabMoment, v -> selectTab(2));
        ViewClickUtils.setClickListener(mTabMine, v -> selectTab(3));
    }

    /** Marks the tab at this index and shows its fragment. */
    public void selectTab(int index) {
        LinearLayout[] tabs = {mTabHome, mTabTrend, mTabMoment, mTabMine};
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is updated so only the chosen one is selected; the index must be 0..3,
            // since it also indexes tabFragments.
            tabs[i].setSelected(i == index);
        }
        // Tapping the shown tab again only refreshes the selection state, without re-showing its
        // fragment.
        if (currentTab != index) {
            showHideFragment(tabFragments[index]);
        }
        currentTab = index;
    }
}

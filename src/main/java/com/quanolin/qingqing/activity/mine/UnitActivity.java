/*
 * Lets the user pick a weight unit for one profile passed in the launch intent, and sends the
 * choice to the presenter. initViews reads the profile and builds the tab titles, initFromBundle
 * builds the adapter from them, and initListeners then needs both to mark the current unit. Clicks
 * go through updateSelectedTab, which keeps selectedTab as a stored unit value and the adapter
 * selection as a tab position. onSubmitClick sends selectedTab with the profile id, and retry()
 * closes the screen.
 */
package com.quanolin.qingqing.activity.mine;

import com.quanolin.qingqing.activity.mine.adapter.UnitAdapter;

import app.component.ActivityInjector;
import app.presenter.UnitPresenter;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import logging.Logger;

import androidx.annotation.Nullable;

import binding.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Weight unit picker. Tabs are kg, lb and st:lb, plus jin in Chinese locales. Tab positions map to
 * stored unit values with value 2 (st) skipped, as the app reads them: 0 kg, 1 lb, 3 st:lb, 4 jin.
 */
public class UnitActivity extends BaseActivity<UnitPresenter> {
    public static final String TAG = "UnitActivity";

    /**
     * Key under which start() puts the profile; initViews reads it back with getParcelableExtra.
     */
    public static final String EXTRA_PROFILE = "profile";

    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.right_text)
    public TextView rightText;
    @BindView(R.id.load_icon)
    public ImageView loadIcon;
    @BindView(R.id.header_layout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.unit_layout)
    public RecyclerView tabRecycler;

    @BindView(R.id.submit_button)
    public TextView submitButton;

    public ProfileEntity profile;

    public List<String> tabTitles;
    public UnitAdapter tabAdapter;

    /**
     * The unit value sent on submit: the profile's unit until a tab is clicked; never 2.
     */
    public int selectedTab;

    public static void start(Context context, ProfileEntity profile) {
        Intent intent = new Intent(context, UnitActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public void initListeners() {
        // Outside Chinese locales there is no jin tab, so its unit (4) wraps to kg (0).
        int unit = 0;
        // E.g. a stored 4 stays 4 in a Chinese locale and becomes 0 elsewhere, while 3 stays 3
        // either way.
        if (LocaleUtils.isChinese()){
            unit = profile.getWeightUnit();
        }else{
            unit = profile.getWeightUnit()%4;
        }
        Logger.debug("unit: "+unit);
        //单位值2没有对应的选项
        selectedTab = unit;
        // Turns the stored value into a tab position by closing the gap at 2: 3 becomes position 2
        // and 4 becomes position 3, while 0 and 1 are unchanged.
        if (unit>1) unit -= 1;
        tabAdapter.setSelectedPosition(unit);
    }

    @Override
    public void initViews() {
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);

        //单位
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.unit_kg));
        tabTitles.add(getString(R.string.unit_lb));
        tabTitles.add(getString(R.string.unit_st_lb));
        if (LocaleUtils.isChinese()){
            tabTitles.add(getString(R.string.unit_jin));
        }
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(submitButton, this::onSubmitClick);

        tabAdapter.setOnItemClickListener(this::updateSelectedTab);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        //请求上传单位

        presenter.updateUnit(profile.getId(), selectedTab);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.title_weight_unit);
        loadIcon.setVisibility(View.VISIBLE);

        tabRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Built from tabTitles, so initViews must have run first; initListeners and initData both
        // use tabAdapter.
        tabAdapter = new UnitAdapter(tabTitles);
        tabRecycler.setAdapter(tabAdapter);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectUnitActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, rootLayout);
    }

    private void updateSelectedTab(int position) {
        int unit = position;
        // Inverse of the mapping in initListeners: position 2 becomes unit 3 and position 3
        // becomes 4, so a click never yields 2.
        if (unit>1) {
            unit = unit+1;
        }
        selectedTab = unit;
        tabAdapter.setSelectedPosition(position);
    }

    /** Called once the server has accepted the change and it is stored: the screen closes. */
    public void retry() {
        finish();
    }
}

/*
 * Shows recommended users in a four-column grid with every one of them preselected. On confirm, it
 * asks the presenter to follow whichever users are still selected. The list arrives as an
 * ArrayList extra that initViews reads and initFromBundle copies into the adapter. When the
 * presenter reports success through onFollowSuccess, a FollowEvent is posted on the bus and the
 * screen closes.
 */
package com.quanolin.qingqing.activity.community;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;
import app.community.RecommendUserPresenter;
import app.component.ActivityInjector;

import bus.RxBus;

import app.event.FollowEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.community.adapter.RecommendUserAdapter;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserActivity extends BaseActivity<RecommendUserPresenter> {

    public static final String USERS_KEY = "users";

    @binding.BindView(R.id.list)
    public RecyclerView recyclerView;
    @binding.BindView(R.id.complete)
    public TextView confirmButton;

    public ArrayList<RecommendUserEntity> users;
    public RecommendUserAdapter adapter;

    public static void start(Context context, List<RecommendUserEntity> users) {
        Intent intent = new Intent(context, RecommendUserActivity.class);
        // The copy gives the intent an ArrayList whatever List type the caller passed in.
        intent.putExtra(USERS_KEY, new ArrayList<>(users));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_user;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        users = getIntent().getParcelableArrayListExtra(USERS_KEY);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(confirmButton, this::onConfirmClick);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        adapter = new RecommendUserAdapter(context);
        // Needs users from initViews. Every user starts selected, so confirming without changes
        // follows all of them; e.g. 8 recommendations send 8 ids.
        adapter.getUsers().addAll(users);
        for (RecommendUserEntity user : users) {
            adapter.getSelectedIds().add(user.getUserId());
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.space_1)
                .colorResId(R.color.white)
                .build();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(horizontalDivider);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectRecommendUserActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setDefault(this);
    }

    private void onConfirmClick(View view) {
        // When everything is deselected, nothing is sent and the screen just goes back.
        if (adapter.getSelectedIds().size() > 0) {
            presenter.followRecommendUsers(adapter.getSelectedIds());
        } else {
            goBack();
        }
    }

    public void onFollowSuccess() {
        // Posting before finish lets any FollowEvent subscribers react to the new follows.
        RxBus.getDefault().post(new FollowEvent());
        finish();
    }
}

/*
 * Manages the list of user profiles in a grid. initFromBundle creates the adapter and a grid whose
 * column count is derived from the screen width. initListeners loads the profiles from the
 * presenter with onDataChanged registered as the change listener. initData attaches item callbacks
 * that activate, delete or add users. Data changes arrive as ordered change sets and are turned
 * into fine-grained adapter notifications. updateSelectAllVisibility keeps the title's edit toggle
 * shown only when editing makes sense, and onDestroy removes the change listeners.
 */
package com.quanolin.qingqing.activity.mine;

import binding.BindView;
import app.component.ActivityInjector;
import app.presenter.MembersPresenter;
import app.util.DensityUtils;
import logging.Logger;
import bus.RxBus;
import app.util.ScreenUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import event.TabSwitchEvent;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.mine.adapter.MembersAdapter;
import com.quanolin.qingqing.activity.user.AddUserActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;

import java.util.List;

public class MembersActivity extends BaseActivity<MembersPresenter> {
    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_bar)
    public ConstraintLayout titleBar;
    @BindView(R.id.title_left)
    public ImageView titleLeft;
    @BindView(R.id.title_second_icon)
    public ImageView titleSecondIcon;
    @BindView(R.id.title_main)
    public TextView selectAllText;
    @BindView(R.id.user_recycler_view)
    public RecyclerView memberList;
    /**
     * Created in initFromBundle. initListeners and initData dereference it, so they must run after
     * initFromBundle.
     */
    public MembersAdapter membersAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MembersActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_members;
    }

    @Override
    public void initListeners() {
        // The presenter's results stay bound to onDataChanged until onDestroy removes every
        // listener on them. Visibility is checked once here because no change callback has arrived
        // yet.
        membersAdapter.setMembers(presenter.findProfiles(this::onDataChanged));
        updateSelectAllVisibility();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        ViewClickUtils.setClickListener(selectAllText, this::onSelectAllClick);
        membersAdapter.setListener(new MembersAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                Logger.debug("onUserItemClick %d", position);
                // position indexes the adapter's current member list, so it must match what the
                // list shows.
                ProfileEntity member = membersAdapter.getMembers().get(position);
                // Tapping a member that is already active does nothing. Only an inactive member is
                // switched to by the presenter.
                if (!member.isActive()) {
                    presenter.activateUser(member.getId());
                }
            }

            @Override
            public void onItemDelete(int position) {
                Logger.debug("onDeleteItemClick %d", position);
                ProfileEntity item = membersAdapter.getMembers().get(position);
                presenter.deleteUser(item.getId());
            }

            @Override
            public void onFooterClick() {
                Logger.debug("onAddItemClick");
                // 999 is the cap on profiles. At or above it the add page is not opened and a
                // toast is shown instead.
                if(membersAdapter.getMembers().size()>=999){
                    ToastUtils.showToast(R.string.add_over_max_profile);
                    return;
                }
                AddUserActivity.start(context);
            }
        });
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.mine_user_manager);
        titleIcon.setVisibility(View.VISIBLE);
        selectAllText.setText(R.string.all_choose);
        selectAllText.setVisibility(View.VISIBLE);
        membersAdapter = new MembersAdapter(context);
        // The column count is computed once, at creation.
        GridLayoutManager layoutManager = new GridLayoutManager(context, calculateColumnCount());
        // Both divider decorations use the same size and color and show a last divider, so the
        // grid is drawn with lines on both axes.
        RecyclerView.ItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider_thickness)
                .colorResId(R.color.divider)
                .showLastDivider()
                .build();
        RecyclerView.ItemDecoration verticalDecoration = new VerticalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider_thickness)
                .colorResId(R.color.divider)
                .showLastDivider()
                .build();
        memberList.setLayoutManager(layoutManager);
        memberList.addItemDecoration(horizontalDecoration);
        memberList.addItemDecoration(verticalDecoration);
        memberList.setAdapter(membersAdapter);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMembersActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarPadding(this, 0, titleBar);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    private void onSelectAllClick(View view) {
        // The title text toggles the adapter's editing mode. Its label switches between all_choose
        // and all_cancel so it always names the next action.
        if (membersAdapter.isEditing()) {
            membersAdapter.setEditing(false);
            selectAllText.setText(R.string.all_choose);
        } else {
            membersAdapter.setEditing(true);
            selectAllText.setText(R.string.all_cancel);
        }
    }

    public final void updateSelectAllVisibility() {
        List<ProfileEntity> users = membersAdapter.getMembers();
        // With one member the toggle is hidden and editing is forced off. With two, it shows only
        // when the first member is the active main user. With zero or three or more members it is
        // visible. Whenever the toggle is hidden, editing mode is left and the label reset, so the
        // page never stays in a mode it cannot exit.
        if (users.size() == 1) {
            selectAllText.setVisibility(View.GONE);
            membersAdapter.setEditing(false);
            selectAllText.setText(R.string.all_choose);
        } else if (users.size() == 2) {
            ProfileEntity currentUser = users.get(0);
            if (currentUser.isMain() && currentUser.isActive()) {
                selectAllText.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setVisibility(View.GONE);
                membersAdapter.setEditing(false);
                selectAllText.setText(R.string.all_choose);
            }
        } else {
            selectAllText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where initListeners never set the members.
        if (membersAdapter.getMembers() != null) {
            membersAdapter.getMembers().removeAllChangeListeners();
        }
        super.onDestroy();
    }

    // Most columns, up to four, whose items and gaps fit the screen width; at least one.
    public final int calculateColumnCount() {
        // For example, if dip2px scaled by 3 on a 1080 px screen: item 213, gap 138, column gap
        // 84, width 1080 - 276 = 804. Four columns need 852 + 252 = 1104 and three need 639 + 168
        // = 807, both over 804. Two need 426 + 84 = 510, so 2 is returned.
        int itemWidth = DensityUtils.dip2px(71.0F);
        int gap = DensityUtils.dip2px(46.0F);
        int columnGap = DensityUtils.dip2px(28.0F);
        int realWidth = ScreenUtil.getScreenWidth() - gap * 2;
        // The loop tries only 4, 3 and 2 columns. If even two do not fit, the fallback of 1
        // applies.
        for (int i = 4; i > 1; i--) {
            if (itemWidth * i + (i - 1) * columnGap <= realWidth) {
                return i;
            }
        }
        return 1;
    }

    public final void onDataChanged(RealmResults<ProfileEntity> profiles, OrderedCollectionChangeSet changeSet) {
        updateSelectAllVisibility();
        // Without a change set there are no ranges to apply, so the whole list is redrawn.
        if (changeSet == null) {
            membersAdapter.notifyDataSetChanged();
            return;
        }
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        // Deletion ranges are applied from last to first. Removing a later range then does not
        // shift the start index of an earlier one that is still to be reported.
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            membersAdapter.notifyItemRangeRemoved(range.startIndex, range.length);
            // Items after a removal shift position, so everything from the start index to the new
            // end is rebound with the "delete" payload. For example, with start 2 and 5 members
            // left, items 2 to 4 are rebound.
            membersAdapter.notifyItemRangeChanged(range.startIndex,
                    membersAdapter.getMembers().size() - range.startIndex, "delete");
        }
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        // Insertion ranges are applied in ascending order, since their indexes refer to the list
        // after the change. Each one rebinds the shifted tail with the "insert" payload.
        for (OrderedCollectionChangeSet.Range range : insertions) {
            membersAdapter.notifyItemRangeInserted(range.startIndex, range.length);
            membersAdapter.notifyItemRangeChanged(range.startIndex,
                    membersAdapter.getMembers().size() - range.startIndex, "insert");
        }
        OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
        for (OrderedCollectionChangeSet.Range range : modifications) {
            // Modified ranges are rebound with the "active" payload only. Their positions do not
            // move, so no tail rebind is needed.
            membersAdapter.notifyItemRangeChanged(range.startIndex, range.length, "active");
        }
    }

    public void onUpdateFinished(String key) {
        // Posts a tab switch to index 0 on the event bus before closing this page.
        RxBus.getInstance().post(new TabSwitchEvent(0));
        closePage();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void closePage() {
        finish();
    }
}

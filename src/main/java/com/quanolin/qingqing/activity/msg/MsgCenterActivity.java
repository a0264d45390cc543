/*
 * Message center screen that lists message categories for a MsgEntity passed in the launching
 * Intent and opens the matching screen when one is chosen. initViews reads the entity,
 * initFromBundle builds the adapter around it, and initData attaches the back and category
 * listeners, so the entity and adapter must exist before initData runs. After a category is
 * opened, clearUnread zeroes that category's count on the entity and asks the adapter to refresh
 * only that row.
 */
package com.quanolin.qingqing.activity.msg;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.msg.adapter.MsgCenterAdapter;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import androidx.annotation.Nullable;

public class MsgCenterActivity extends BaseActivity {
    /**
     * Intent extra key; start stores the entity under it and initViews reads it back as a
     * Parcelable.
     */
    public static final String EXTRA_MSG = "msg";
    @BindView(R.id.btn_back)
    public ImageView backButton;
    @BindView(R.id.text_title)
    public TextView titleText;
    @BindView(R.id.icon_title)
    public ImageView titleIcon;
    @BindView(R.id.firstView)
    public ConstraintLayout rootLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public MsgCenterAdapter adapter;
    /**
     * clearUnread edits the counts on this object and then notifies the adapter, which was handed
     * the entity in initFromBundle.
     */
    public MsgEntity entity;

    public static void start(Context context, MsgEntity msgEntity) {
        Intent intent = new Intent(context, MsgCenterActivity.class);
        intent.putExtra(EXTRA_MSG, msgEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Null when the launcher supplied no extra; clearUnread then does nothing.
        entity = getIntent().getParcelableExtra(EXTRA_MSG);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClick(view));
        // Uses adapter, which only exists once initFromBundle has run.
        adapter.setListener(msgType -> onCategorySelected(msgType));
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleText.setText(R.string.msg_center);
        titleIcon.setVisibility(View.VISIBLE);

        adapter = new MsgCenterAdapter(context);
        adapter.setMsgEntity(entity);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.applyStatusBar(this, Color.TRANSPARENT, rootLayout);
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onCategorySelected(String msgType) {
        // A key other than the four listed opens no screen but still reaches clearUnread.
        switch (msgType) {
            case "comment":
                MsgCommentActivity.start(context);
                break;
            case "praise":
                MsgPraiseActivity.start(context);
                break;
            case "fans":
                MsgFansActivity.start(context);
                break;
            case "notice":
                MsgNoticeActivity.start(context);
                break;
        }
        // Runs right after the category screen is requested, so the unread count is cleared as the
        // user leaves for it.
        clearUnread(msgType);
    }

    /**
     * Maps each type to a row: comment 0, praise 1, fans 2, notice 3. For an unrecognised type no
     * count changes, but index stays 0, so row 0 is refreshed.
     */
    public final void clearUnread(String msgType) {
        if (entity != null) {
            int index = 0;
            switch (msgType) {
                case "comment":
                    entity.setCommentsCount(0);
                    index = 0;
                    break;
                case "praise":
                    entity.setPraisesCount(0);
                    index = 1;
                    break;
                case "fans":
                    entity.setFollowsCount(0);
                    index = 2;
                    break;
                case "notice":
                    entity.setNoticesCount(0);
                    index = 3;
                    break;
            }
            // The "click" payload asks for a partial rebind of one row instead of a full refresh;
            // what the payload changes is up to the adapter.
            adapter.notifyItemChanged(index, "click");
        }
    }
}

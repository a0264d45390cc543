/*
 * Shows a bottom sheet that lists string actions above a cancel button, and reports which row was
 * tapped. init inflates the layout once for each construction and connects a RecyclerView to an
 * ActionSheetAdapter. setItems swaps the adapter's data, and the builder-style setters return the
 * dialog so calls can be chained before show(). Tapping a row or cancel dismisses the sheet; only
 * a row tap reaches OnActionClickListener.
 */
package com.quanolin.qingqing.dialog;

import app.util.ViewClickUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.dialog.adapter.ActionSheetAdapter;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends CustomBottomSheetDialog {

    private ActionSheetAdapter mAdapter;
    /**
     * Mirrors the list the adapter is showing; it starts empty so the sheet can be built before
     * any items are set.
     */
    private List<String> mItems;
    private OnActionClickListener mOnActionClickListener;

    public ActionSheetDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private ActionSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    private ActionSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs after the super constructor so that setContentView and findViewById target this
     * dialog's window. The row click listener is attached here once and reads
     * mOnActionClickListener at tap time, so a listener set later is still picked up.
     */
    private void init(Context context) {
        mItems = new ArrayList<>();
        setContentView(R.layout.action_sheet_dialog);
        TextView cancelBtn = findViewById(R.id.btnCancel);
        RecyclerView recyclerView = findViewById(R.id.list_action_sheet);
        mAdapter = new ActionSheetAdapter(mItems);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(context);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration =
                new HorizontalDividerItemDecoration
                        .Builder(context)
                        .size(1)
                        .build();
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        recyclerView.setAdapter(mAdapter);

        ViewClickUtils.setClickListener(cancelBtn, view -> dismiss());
        mAdapter
                .setOnItemClickListener((position) -> {
                    dismiss();
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onActionClick(position);
                    }
                });
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and the full notify redraws every
     * row.
     */
    public ActionSheetDialog setItems(List<String> items) {
        mItems = items;
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ActionSheetDialog setItems(String[] items) {
        // Arrays.asList gives a fixed-size view backed by the array, so adding to or removing from
        // mItems afterwards would throw.
        mItems = Arrays.asList(items);
        mAdapter.setItems(mItems);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ActionSheetDialog setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
        return this;
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface OnActionClickListener {
        void onActionClick(int position);
    }
}

package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for FlexibleDivider's VerticalDividerItemDecoration: a line right of each item. */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    private final int margin;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        margin = builder.margin;
    }

    @Override
    protected Rect bounds(int position, RecyclerView parent, View child) {
        int left = child.getRight();
        // The divider spans the child's height, not the RecyclerView's padded height as in the
        // library.
        return new Rect(left, child.getTop() + margin, left + sizeAt(position, parent), child.getBottom() - margin);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        int margin;

        public Builder(Context context) {
            super(context);
        }

        /** The top and bottom margin of the divider. */
        public Builder marginResId(int marginId) {
            this.margin = context.getResources().getDimensionPixelSize(marginId);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}

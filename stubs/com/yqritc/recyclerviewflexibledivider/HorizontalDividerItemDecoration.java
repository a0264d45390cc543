package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for FlexibleDivider's HorizontalDividerItemDecoration: a line below each item. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /** The divider's left and right margins for the item at this position. */
    public interface MarginProvider {
        int dividerLeftMargin(int position, androidx.recyclerview.widget.RecyclerView parent);

        int dividerRightMargin(int position, androidx.recyclerview.widget.RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect bounds(int position, RecyclerView parent, View child) {
        androidx.recyclerview.widget.RecyclerView view = parent instanceof androidx.recyclerview.widget.RecyclerView
                ? (androidx.recyclerview.widget.RecyclerView) parent : null;
        // The divider spans the child's own left and right edges, whereas the library measures
        // from the RecyclerView's padded edges, so the divider is shorter under items narrower
        // than the list.
        int left = child.getLeft() + (marginProvider == null ? 0 : marginProvider.dividerLeftMargin(position, view));
        int right = child.getRight() - (marginProvider == null ? 0 : marginProvider.dividerRightMargin(position, view));
        int top = child.getBottom();
        return new Rect(left, top, right, top + sizeAt(position, parent));
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginResId(int marginId) {
            int margin = context.getResources().getDimensionPixelSize(marginId);
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, androidx.recyclerview.widget.RecyclerView parent) {
                    return margin;
                }

                @Override
                public int dividerRightMargin(int position, androidx.recyclerview.widget.RecyclerView parent) {
                    return margin;
                }
            });
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

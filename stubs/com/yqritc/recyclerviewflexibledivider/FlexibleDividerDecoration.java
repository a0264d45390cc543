package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for FlexibleDivider's FlexibleDividerDecoration: a divider of a colour or drawable and
 * a size (fixed or per position) after each item but the last (unless showLastDivider).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** The divider's size for the item at this position. */
    public interface SizeProvider {
        int dividerSize(int position, androidx.recyclerview.widget.RecyclerView parent);
    }

    protected final Paint paint = new Paint();
    protected final Drawable drawable;
    protected final SizeProvider sizeProvider;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        drawable = builder.drawableRes == 0 ? null : ContextCompat.getDrawable(builder.context, builder.drawableRes);
        int size = builder.size;
        sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : (position, parent) -> size;
        showLastDivider = builder.showLastDivider;
    }

    /**
     * A SizeProvider gets null as parent when parent is not an androidx RecyclerView, whereas the
     * library always passes the RecyclerView itself.
     */
    protected int sizeAt(int position, RecyclerView parent) {
        return parent instanceof androidx.recyclerview.widget.RecyclerView
                ? sizeProvider.dividerSize(position, (androidx.recyclerview.widget.RecyclerView) parent)
                : sizeProvider.dividerSize(position, null);
    }

    protected boolean hasDivider(int position, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    /** The divider's bounds for one child. */
    protected abstract Rect bounds(int position, RecyclerView parent, View child);

    protected abstract void setOffset(Rect outRect, int size);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setOffset(outRect, sizeAt(position, parent));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Rect rect = bounds(position, parent, child);
            if (drawable != null) {
                drawable.setBounds(rect);
                drawable.draw(c);
            } else {
                c.drawRect(rect, paint);
            }
        }
    }

    /** Settings shared by both orientations. */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        final Context context;
        /**
         * With no colour or drawable set, the library draws the theme's listDivider drawable; here
         * a fixed light grey rectangle is painted instead.
         */
        int color = 0xFFDDDDDD;
        int size = 2;
        int drawableRes;
        SizeProvider sizeProvider;
        boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T drawable(int drawableId) {
            this.drawableRes = drawableId;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}

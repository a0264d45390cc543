package com.quanolin.qingqing.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.loadmore.HeaderFooterAdapter;

/**
 * The list view of the message screens. Their adapters (BRVAH) supply the header, empty view and
 * load-more footer. Under a ui.loadmore.HeaderFooterAdapter, the header views share one row (the
 * header container) and the footer views another (the footer container), as LoadMoreHelper's
 * footer does.
 */
public class HeaderAndFooterRecyclerView extends RecyclerView {
    private LinearLayout headerContainer;
    private LinearLayout footerContainer;

    public HeaderAndFooterRecyclerView(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewGroup getHeaderContainer() {
        if (headerContainer == null) {
            headerContainer = newContainer();
        }
        return headerContainer;
    }

    public ViewGroup getFooterContainer() {
        if (footerContainer == null) {
            footerContainer = newContainer();
        }
        return footerContainer;
    }

    public int getHeaderViewCount() {
        return headerContainer == null ? 0 : headerContainer.getChildCount();
    }

    public int getFooterViewCount() {
        return footerContainer == null ? 0 : footerContainer.getChildCount();
    }

    /** Adds the view below the other footer views; the first one adds the footer row. */
    public void addFooterView(View view) {
        getFooterContainer().addView(view);
        if (getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) getAdapter()).onFooterAdded();
        }
    }

    /** A container bound as a row spans the list's width. */
    public void refreshContainer(ViewGroup container) {
        if (!(container.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private LinearLayout newContainer() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }
}

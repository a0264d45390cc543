/*
 * Wraps another RecyclerView adapter and adds at most one header row at position 0 and one footer
 * row at the end. The views for those rows are the HeaderAndFooterRecyclerView's header and footer
 * containers. Wrapped positions are shifted by the header offset in both directions. Calls into
 * the wrapped adapter subtract the offset, and dataObserver adds it to the wrapped adapter's
 * change notifications. Header and footer presence is read live from the recycler view's counts.
 * The onHeader/onFooter methods therefore must run after the recycler has changed its count, or
 * their 0/1 checks won't match.
 */
package ui.loadmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    public final HeaderAndFooterRecyclerView recyclerView;
    public RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(@NonNull HeaderAndFooterRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Always 0 or 1: however many footer views exist, they share the single footer-container row.
     */
    public int getFooterCount() {
        return hasFooter() ? 1 : 0;
    }

    public int getHeaderOffset() {
        return getHeaderCount();
    }

    public boolean isHeaderPosition(int position) {
        return position == 0 && hasHeader();
    }

    /**
     * For example, with a header, 3 items and a footer, getItemCount is 5 and only position 4 is
     * the footer.
     */
    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1 && hasFooter();
    }

    public boolean hasHeader() {
        return recyclerView.getHeaderViewCount() > 0;
    }

    public boolean hasFooter() {
        return recyclerView.getFooterViewCount() > 0;
    }

    /**
     * Only the first header view adds a row, when the count has just gone from 0 to 1. Later
     * header views live inside the existing container row.
     */
    public void onHeaderAdded() {
        if (recyclerView.getHeaderViewCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void onHeaderRemoved() {
        if (recyclerView.getHeaderViewCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    /**
     * getItemCount already includes the footer here, so count minus one is the new last row. For
     * example, 3 items and no header give 4 rows, with the footer inserted at 3.
     */
    public void onFooterAdded() {
        if (recyclerView.getFooterViewCount() == 1) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void onFooterRemoved() {
        if (recyclerView.getFooterViewCount() == 0) {
            // After removal getItemCount no longer counts the footer, so it equals the old footer
            // position. For example, 3 items and no header give a removal at 3.
            notifyItemRemoved(getItemCount());
        }
    }

    public void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        RecyclerView.Adapter _wrappedAdapter = wrappedAdapter;
        // The observer is moved from the old adapter to the new one, so notifications come only
        // from the current wrapped adapter. The old adapter is also detached before the new one is
        // attached.
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
            this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
        this.wrappedAdapter = _wrappedAdapter;
        if (_wrappedAdapter != null) {
            _wrappedAdapter.registerAdapterDataObserver(dataObserver);
            _wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A missing wrapped adapter counts as zero items, so only header and footer rows remain.
        int wrappedItemCount = wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
        return getHeaderCount() + getFooterCount() + wrappedItemCount;
    }

    @Override
    public long getItemId(int position) {
        // Header and footer rows report NO_ID. Wrapped rows use the wrapped adapter's id at the
        // shifted position.
        if (wrappedAdapter != null && !isHeaderPosition(position) && !isFooterPosition(position)) {
            return wrappedAdapter.getItemId(position - getHeaderOffset());
        } else
            return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return HeaderFooterViewHolder.TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return HeaderFooterViewHolder.TYPE_FOOTER;
        }
        if (wrappedAdapter != null) {
            int _viewType = wrappedAdapter.getItemViewType(position - getHeaderOffset());
            // -1 and -2 are reserved for header and footer. A wrapped adapter returning either
            // makes this throw rather than producing a row that would be bound as a container.
            if (_viewType == HeaderFooterViewHolder.TYPE_HEADER)
                throw new RuntimeException("-1 is already used for view type Header, please replace another value.");
            if (_viewType == HeaderFooterViewHolder.TYPE_FOOTER)
                throw new RuntimeException("-2 is already used for view type Footer, please replace another value.");
            return _viewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are refreshed through the recycler's container instead of
        // being bound by position. Only wrapped rows get the offset-adjusted position.
        if (holder.getItemViewType() == HeaderFooterViewHolder.TYPE_HEADER) {
            recyclerView.refreshContainer(recyclerView.getHeaderContainer());
        } else if (holder.getItemViewType() == HeaderFooterViewHolder.TYPE_FOOTER) {
            recyclerView.refreshContainer(recyclerView.getFooterContainer());
        } else {
            if (wrappedAdapter != null)
                wrappedAdapter.onBindViewHolder(holder, position - getHeaderOffset());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header view sits in one container, so a single holder wraps it, and likewise for
        // the footer. With no wrapped adapter, any other view type yields null.
        switch (viewType) {
            case HeaderFooterViewHolder.TYPE_HEADER:
                return new HeaderFooterViewHolder(recyclerView.getHeaderContainer());
            case HeaderFooterViewHolder.TYPE_FOOTER:
                return new HeaderFooterViewHolder(recyclerView.getFooterContainer());
            default:
                if (wrappedAdapter != null)
                    return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        // Lifecycle callbacks reach the wrapped adapter only for its own rows. Header and footer
        // holders are never handed to it, and here they report false.
        if (wrappedAdapter != null && viewType != HeaderFooterViewHolder.TYPE_HEADER && viewType != HeaderFooterViewHolder.TYPE_FOOTER) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (wrappedAdapter != null && viewType != HeaderFooterViewHolder.TYPE_HEADER && viewType != HeaderFooterViewHolder.TYPE_FOOTER) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (wrappedAdapter != null && viewType != HeaderFooterViewHolder.TYPE_HEADER && viewType != HeaderFooterViewHolder.TYPE_FOOTER) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (wrappedAdapter != null && viewType != HeaderFooterViewHolder.TYPE_HEADER && viewType != HeaderFooterViewHolder.TYPE_FOOTER) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder.getItemViewType() == HeaderFooterViewHolder.TYPE_HEADER) {
            recyclerView.refreshContainer(recyclerView.getHeaderContainer());
        } else if (holder.getItemViewType() == HeaderFooterViewHolder.TYPE_FOOTER) {
            recyclerView.refreshContainer(recyclerView.getFooterContainer());
        } else {
            if (wrappedAdapter != null)
                wrappedAdapter.onBindViewHolder(holder, position - getHeaderOffset(), payloads);
        }
    }

    /**
     * Registered on the wrapped adapter by setWrappedAdapter. It maps wrapped positions to outer
     * ones. For example, with a header present, an insert at wrapped position 2 is reported at
     * position 3.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + getHeaderOffset(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + getHeaderOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) {
                HeaderFooterAdapter.this.notifyItemMoved(fromPosition + getHeaderOffset(), toPosition + getHeaderOffset());
            } else {
                // there's no easy way to move a range
                HeaderFooterAdapter.this.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderOffset(), itemCount);
        }
    };
}

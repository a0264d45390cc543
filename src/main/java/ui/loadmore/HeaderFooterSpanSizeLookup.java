/*
 * Makes header and footer rows span the full width of a GridLayoutManager and gives every other
 * row one span. setup must run before the grid asks for span sizes, since both fields start null.
 */
package ui.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public GridLayoutManager layoutManager;
    public HeaderFooterAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        // For example, with spanCount 3, the header and footer return 3 while every wrapped item
        // returns 1.
        if (type == HeaderFooterViewHolder.TYPE_FOOTER || type == HeaderFooterViewHolder.TYPE_HEADER) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }

    public void setup(@NonNull GridLayoutManager layoutManager, @NonNull HeaderFooterAdapter adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }
}

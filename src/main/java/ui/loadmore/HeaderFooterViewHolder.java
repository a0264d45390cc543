/*
 * Plain holder for the header and footer container rows. Its two negative types are reserved, and
 * HeaderFooterAdapter throws if the wrapped adapter returns either.
 */
package ui.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    public HeaderFooterViewHolder(View itemView) {
        super(itemView);
    }
}

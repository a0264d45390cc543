package app.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a sectioned list: an optional header row followed by its content rows. The
 * list adapter holding the sections inflates the layouts and asks the section for holders and
 * binding; positions given to onBindItemViewHolder count from the section's first content row.
 */
public abstract class SectionAdapter {
    private final SectionAdapterBuilder layouts;

    protected SectionAdapter(SectionAdapterBuilder layouts) {
        this.layouts = layouts;
    }

    public int getItemLayoutId() {
        return layouts.getItemLayoutId();
    }

    public int getHeaderLayoutId() {
        return layouts.getHeaderLayoutId();
    }

    public boolean hasHeader() {
        return layouts.getHeaderLayoutId() != 0;
    }

    /** Header plus content rows. */
    public int getSectionItemsTotal() {
        return getContentItemCount() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemCount();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Sections with a header override this. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("this section has no header");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}

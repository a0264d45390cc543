package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.section.SectionAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * List adapter over keyed sections, in the order they were added: each section shows its header
 * row (if it has one) and then its content rows. Positions are adapter-wide unless named otherwise.
 */
public class TrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 2;

    private final Map<String, SectionAdapter> sections = new LinkedHashMap<>();
    /** Each section's own pair of view types: even for its header, odd for its rows. */
    private final Map<String, Integer> viewTypes = new HashMap<>();
    private int nextViewType;

    public Map<String, SectionAdapter> getSections() {
        return sections;
    }

    public SectionAdapter getSection(String key) {
        return sections.get(key);
    }

    public void addSection(String key, SectionAdapter section) {
        sections.put(key, section);
        viewTypes.put(key, nextViewType);
        nextViewType += 2;
    }

    /** Drops the section; the caller notifies the list. */
    public void removeSection(String key) {
        sections.remove(key);
        viewTypes.remove(key);
    }

    /** Notifies the list that the section's content row at index was removed from its data. */
    public void removeItem(String key, int index) {
        int start = 0;
        for (Map.Entry<String, SectionAdapter> e : sections.entrySet()) {
            if (e.getKey().equals(key)) {
                notifyItemRemoved(start + (e.getValue().hasHeader() ? 1 : 0) + index);
                return;
            }
            start += e.getValue().getSectionItemsTotal();
        }
    }

    /** The key of the section at the position; offset[0] receives the position within the section (header = 0). */
    private String sectionAt(int position, int[] offset) {
        int start = 0;
        for (Map.Entry<String, SectionAdapter> e : sections.entrySet()) {
            int total = e.getValue().getSectionItemsTotal();
            if (position < start + total) {
                offset[0] = position - start;
                return e.getKey();
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("no section at position " + position);
    }

    private boolean isHeader(String key, int offset) {
        return offset == 0 && sections.get(key).hasHeader();
    }

    /** The position's index among its section's content rows. */
    public int getSectionIndex(int position) {
        int[] offset = new int[1];
        String key = sectionAt(position, offset);
        return offset[0] - (sections.get(key).hasHeader() ? 1 : 0);
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM. */
    public int getSectionItemViewType(int position) {
        int[] offset = new int[1];
        String key = sectionAt(position, offset);
        return isHeader(key, offset[0]) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] offset = new int[1];
        String key = sectionAt(position, offset);
        return viewTypes.get(key) + (isHeader(key, offset[0]) ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> e : viewTypes.entrySet()) {
            if (e.getValue() == viewType - viewType % 2) {
                SectionAdapter section = sections.get(e.getKey());
                boolean header = viewType % 2 == 0;
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(header ? section.getHeaderLayoutId() : section.getItemLayoutId(), parent, false);
                return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("no section for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] offset = new int[1];
        String key = sectionAt(position, offset);
        SectionAdapter section = sections.get(key);
        if (isHeader(key, offset[0])) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, offset[0] - (section.hasHeader() ? 1 : 0));
        }
    }
}

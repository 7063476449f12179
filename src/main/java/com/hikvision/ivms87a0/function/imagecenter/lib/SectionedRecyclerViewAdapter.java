/*
 * Lays several Section objects end to end in one RecyclerView. Each position is resolved by
 * walking the sections in insertion order and adding up their row totals, so every lookup takes
 * time linear in the number of sections. Each added section reserves a block of three view types
 * starting at a multiple of 3, which lets onCreateViewHolder recover the owning section and the
 * row kind from the view type alone. Nothing here notifies the RecyclerView, so the caller must do
 * that after addSection or clearList.
 */
package com.hikvision.ivms87a0.function.imagecenter.lib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 按分组显示的 RecyclerView 适配器。每个分组依次占用：标题行（如有）、内容行。
 * viewType = 分组序号 * VIEW_TYPE_QTY + 行类型，行类型 0 为标题，2 为内容。
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * Each section takes three view types, though only offsets 0 and 2 are ever returned.
     */
    private static final int VIEW_TYPE_QTY = 3;

    /**
     * 分组，按加入顺序排列，key 为 addSection 返回的标记
     */
    protected LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /**
     * Maps each section's first view type to that section; it is filled and cleared together with
     * sections, so both keep the same order.
     */
    private LinkedHashMap<Integer, Section> sectionViewTypes = new LinkedHashMap<>();
    /**
     * Base for the next section's view types: 0, 3, 6 and so on.
     */
    private int viewTypeCount = 0;

    /**
     * 加入分组，返回其标记
     */
    public String addSection(Section section) {
        // A random tag, so adding the same section object twice creates two entries and two
        // view-type blocks.
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionViewTypes.put(viewTypeCount, section);
        // For example, the third section added gets base 6 and uses types 6 and 8.
        viewTypeCount += VIEW_TYPE_QTY;
        return tag;
    }

    /**
     * 移除所有分组
     */
    public void clearList() {
        sections.clear();
        sectionViewTypes.clear();
        // Resets the base, so the next section added starts again at view type 0.
        viewTypeCount = 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int currentPos = 0;
        for (Map.Entry<Integer, Section> entry : sectionViewTypes.entrySet()) {
            Section section = entry.getValue();
            int sectionTotal = section.getSectionItemsTotal();
            // For a header plus 2 rows at base 0 and a header plus 3 rows at base 3, position 0
            // gives 0, 1 gives 2, 3 gives 3 and 5 gives 5; a section with no rows at all never
            // matches.
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) {
                int viewType = entry.getKey();
                if (section.hasHeader() && position == currentPos) {
                    return viewType + VIEW_TYPE_HEADER;
                }
                return viewType + VIEW_TYPE_ITEM_LOADED;
            }
            currentPos += sectionTotal;
        }
        // Thrown for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * 行类型：0 标题，2 内容
     */
    public int getSectionItemViewType(int position) {
        // For example, type 5 gives 5 % 3 = 2, a content row, and type 3 gives 0, a header.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<Integer, Section> entry : sectionViewTypes.entrySet()) {
            // Finds the block that holds viewType; any offset other than 0 inflates the item
            // layout.
            if (viewType >= entry.getKey() && viewType < entry.getKey() + VIEW_TYPE_QTY) {
                Section section = entry.getValue();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType - entry.getKey() == VIEW_TYPE_HEADER) {
                    View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
                    return section.getHeaderViewHolder(view);
                }
                View view = inflater.inflate(section.getItemResourceId(), parent, false);
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int currentPos = 0;
        // Walks sections in the same order that getItemViewType walks sectionViewTypes.
        for (Section section : sections.values()) {
            int sectionTotal = section.getSectionItemsTotal();
            if (position >= currentPos && position <= currentPos + sectionTotal - 1) {
                if (section.hasHeader()) {
                    if (position == currentPos) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    // Subtracts the header row so item positions start at 0; in the example above,
                    // position 5 binds item 1 of the second section.
                    section.onBindItemViewHolder(holder, position - currentPos - 1);
                } else {
                    section.onBindItemViewHolder(holder, position - currentPos);
                }
                return;
            }
            currentPos += sectionTotal;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}

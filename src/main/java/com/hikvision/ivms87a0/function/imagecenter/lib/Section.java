/*
 * Base class for one group shown by SectionedRecyclerViewAdapter: it stores the header and item
 * layout ids and reports how many adapter rows it takes. Subclasses supply the content count, the
 * item holder and the item binding. The header holder and binding default to a bare holder and a
 * no-op, so a header shows only its inflated layout unless they are overridden.
 */
package com.hikvision.ivms87a0.function.imagecenter.lib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一个分组：可选的标题行加若干内容行，由 {@link SectionedRecyclerViewAdapter} 显示。
 */
public abstract class Section {

    private final int headerResourceId;
    private final int itemResourceId;
    private final boolean hasHeader;

    /**
     * @param headerResourceId 标题行布局，0 表示没有标题行
     * @param itemResourceId   内容行布局
     */
    public Section(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
        // Whether there is a header is fixed at construction, so passing 0 means the adapter never
        // asks for a header row.
        this.hasHeader = headerResourceId != 0;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final int getHeaderResourceId() {
        return headerResourceId;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    /**
     * 标题行加内容行的总数
     */
    public final int getSectionItemsTotal() {
        // For example, 5 content rows with a header take 6 adapter positions.
        return getContentItemsTotal() + (hasHeader ? 1 : 0);
    }

    /**
     * 内容行数
     */
    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Only wraps the view; nothing binds data to it unless a subclass overrides this.
        return new EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * @param position 在本分组内容行中的位置
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * A plain holder that keeps no view references.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

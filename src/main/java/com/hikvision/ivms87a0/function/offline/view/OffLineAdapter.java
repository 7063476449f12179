/*
 * Shows a list of image file paths as RecyclerView items, loading each picture from disk with
 * Glide and a fallback drawable if loading fails. The adapter owns its own list of path strings.
 * Only addItem and addItems notify the RecyclerView, so after changeItem, deleteItem, remove,
 * reset or clear the caller must send the change notification. Each item view gets shared click
 * and long-click listeners, which read the position stored in the view's holder and pass it to
 * optional callbacks.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class OffLineAdapter extends RecyclerView.Adapter<OffLineAdapter.RecentViewHolder> {

	/**
	 * Built once from the constructor's context and reused for every item layout.
	 */
	private LayoutInflater inflater = null;

	private List<String> datas = null;

	private Context context = null;

	public OffLineAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		datas = new ArrayList<String>();
		this.context = context;
	}

	/**
	 * Replaces the path at position in place, keeping list order; a position at or past the end is
	 * ignored.
	 */
	public void changeItem(String newValue, int position) {
		if (position < datas.size()) {
			datas.remove(position);
			datas.add(position, newValue);
		}
	}

	public void deleteItem(int position){
		if (position >= 0 && position < datas.size()){
			datas.remove(position);
		}
	}

	public ArrayList<String> getDatas() {
		// Returns a copy, so changes made by the caller do not reach the adapter's list.
		return new ArrayList(datas);
	}

	/**
	 * Unlike deleteItem, the index is not range-checked, so a position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public void remove(int position) {
		datas.remove(position);
	}

	public void reset(List<String> datas) {
		this.datas.clear();
		this.datas.addAll(datas);
	}

	public void clear() {
		datas.clear();
	}

	public void addItem(String obj) {
		// The size read before adding is the new item's index: with 3 items, the new one is
		// announced at position 3.
		int positionStart = datas.size();
		datas.add(obj);
		notifyItemInserted(positionStart);
	}

	public void addItems(ArrayList<String> items) {
		datas.addAll(items);
		notifyDataSetChanged();
	}

	public String getItem(int position) {
		return datas.get(position);
	}

	/**
	 * Matches by String.equals, so a null element in the list would throw here.
	 */
	public boolean isContains(String resourceSyscode) {
		for (String item : datas) {
			if (item.equals(resourceSyscode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	@Override
	public void onBindViewHolder(RecentViewHolder holder, final int position) {
		String path = datas.get(position);
		File file = new File(path);

		// skipMemoryCache makes this load bypass Glide's in-memory cache; centerCrop fills the
		// ImageView.
		Glide.with(context).load(file).skipMemoryCache(true).centerCrop().error(R.drawable.load_fail_png).into(holder.iv);

		// The click listeners report this value, so it must be refreshed on every bind.
		holder.position = position;
	}

	@Override
	public RecentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = inflater.inflate(R.layout.public_item_single_picture, parent,
				false);
		// This Integer tag is replaced by the holder at the later setTag, and the listeners rely
		// on the tag being the holder.
		view.setTag(Integer.valueOf(position));
		RecentViewHolder holder = new RecentViewHolder(view);
		view.setOnClickListener(onClickListener);
		view.setOnLongClickListener(onLongClickListener);
		view.setTag(holder);
		return holder;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (lsn != null) {
				lsn.onItemClick(v, ((RecentViewHolder) v.getTag()).position);
			}
		}
	};

	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			if(iOnItemLongClickLsn != null){
				iOnItemLongClickLsn.onItemLongClick(v, ((RecentViewHolder) v.getTag()).position);
			}
			// Returning false leaves the long press unconsumed.
			return false;
		}
	};

	private IOnItemClickLsn lsn = null;

	private IOnItemLongClickLsn iOnItemLongClickLsn = null;

	public void setOnItemClickLsn(IOnItemClickLsn lsn) {
		this.lsn = lsn;
	}

	public void setIOnItemLongClickLsn(IOnItemLongClickLsn lsn){
		this.iOnItemLongClickLsn = lsn;
	}

	interface IOnItemClickLsn {
		void onItemClick(View view, int position);
	}

	interface IOnItemLongClickLsn{
		void onItemLongClick(View view, int position);
	}

	/**
	 * Caches the item's ImageView and the last bound adapter position for the listeners.
	 */
	class RecentViewHolder extends RecyclerView.ViewHolder {

		ImageView iv = null;

		int position = 0;

		public RecentViewHolder(View itemView) {
			super(itemView);
			iv = (ImageView) itemView.findViewById(R.id.offlineItem_iv1);
		}
	}

}

/*
 * Lists AreaObj search results in a ListView, showing each area name with its first
 * case-insensitive match of the current search key in red. The owner fills the data with reset,
 * sets the key with setSearchKey, then calls notifyDataSetChanged. getView reuses row views
 * through a ViewHolder stored as the view's tag. When the isQuyu flag given at construction is
 * true, each row's icon and distance views are hidden.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于搜索的adapter
 */
public class SelectArea4DBAdapter extends BaseAdapter {
	/**
	 * Created empty in the constructor and never replaced, so the list returned by getDatas is the
	 * same live list that clear and reset change.
	 */
	private ArrayList<AreaObj> datas = null;
	private LayoutInflater inflater = null;
	private Context context;
	private boolean isQuyu;
	/**
	 * Null until setSearchKey is called; while it is null or empty, highLight shows names without
	 * styling.
	 */
	private String searchKey;

	public SelectArea4DBAdapter(Context context, boolean isQuyu) {
		this.context = context;
		datas = new ArrayList<AreaObj>();
		this.isQuyu = isQuyu;
		inflater = LayoutInflater.from(context);
	}


	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * 高亮对应的字段
	 *
	 * @param sourceStr
	 * @param tv
	 */
	private void highLight(String sourceStr, TextView tv) {
		// Only the first occurrence is marked. Example: source "East Park" and key "park" give
		// index 5 and length 4, so "Park" is wrapped in a red font tag and the whole string is
		// parsed by Html.fromHtml.
		if (searchKey != null) {
			String lowerStr = sourceStr.toLowerCase();
			String lowerCaseKey = searchKey.toLowerCase();
			if (StringUtil.isStrNotEmpty(lowerStr) && StringUtil.isStrNotEmpty(lowerCaseKey)) {
				if (lowerStr.contains(lowerCaseKey)) {
					// Offsets found in the lowercased copy are used on sourceStr, so the two
					// strings must line up character for character.
					int index = lowerStr.indexOf(lowerCaseKey);
					int len = lowerCaseKey.length();
					Spanned temp = Html.fromHtml(sourceStr.substring(0, index) + "<font color=#FF0000>" + sourceStr
							.substring(index, index + len) + "</font>" + sourceStr
							.substring(index + len, sourceStr.length()));
					tv.setText(temp);

				} else {
					tv.setText(sourceStr);
				}
			} else {
				tv.setText(sourceStr);
			}
		} else {
			tv.setText(sourceStr);
		}
	}

	public ArrayList<AreaObj> getDatas() {
		return datas;
	}

	public void clear() {
		datas.clear();
	}

	/**
	 * Copies the elements into the existing list rather than keeping the argument; rows do not
	 * change until notifyDataSetChanged is called.
	 */
	public void reset(List<AreaObj> list) {
		datas.clear();
		datas.addAll(list);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the click handlers that use this adapter read items by position
		// instead.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hViewHolder = null;
		AreaObj objMsgList = datas.get(position);
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.select_store4_select_item, parent, false);
			hViewHolder = getHolderView(convertView);
			convertView.setTag(hViewHolder);
		} else {
			hViewHolder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set on every bind, not only on inflate, so a reused row always matches the
		// flag.
		hViewHolder.image1.setVisibility(isQuyu ? View.GONE : View.VISIBLE);
		hViewHolder.distance.setVisibility(isQuyu ? View.GONE : View.VISIBLE);
		setHolderView(hViewHolder, objMsgList);
		return convertView;
	}



	private void setHolderView(ViewHolder hViewHolder, AreaObj objStationData) {
		// The value returned by StringUtil.getTrustString is what highLight both searches and
		// displays.
		String trustString = StringUtil.getTrustString(objStationData.getAreaName());
		highLight(trustString, hViewHolder.txtName);
	}

	/**
	 * 初始化ViewHolder
	 */
	private ViewHolder getHolderView(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.txtName = (TextView) convertView.findViewById(R.id.searchItem_tvStoreName);
		holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
		holder.distance = (TextView) convertView.findViewById(R.id.distance);
		return holder;
	}

	/**
	 * Caches the three row views that getHolderView looks up once for each inflated row.
	 */
	private class ViewHolder {
		private TextView txtName = null;
		private ImageView image1 = null;
		private TextView distance = null;

	}

}

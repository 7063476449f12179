/*
 * Feeds a list of store-info menu entries into an AdapterView and draws each one as its name with
 * its icon above it plus a new-message marker. Rows reuse inflated views through a holder kept in
 * the view tag. One shared click listener maps the tapped name back to its menu through the
 * position stored in the name's tag, then calls that menu's performMenuClick with the adapter's
 * context. setMenu must be given a list before the view asks for the count, because getCount reads
 * the list directly.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.AbstractStoreInfoMenu;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private List<AbstractStoreInfoMenu> objMemuList = null;
	private Context context = null;
	private LayoutInflater layoutInflater = null;
	/**
	 * The context is kept for menu click handling, and the inflater built from it creates the
	 * rows.
	 */
	public MenuAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	public void setMenu(List<AbstractStoreInfoMenu> menu) {
		this.objMemuList = menu;
	}
	
	@Override
	public int getCount() {
		return objMemuList.size();
	}

	@Override
	public Object getItem(int position) {
		return objMemuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbstractStoreInfoMenu abstractMenu = objMemuList.get(position);
		
		VH vh = null;
		if(convertView == null) {
			// Only a new view is inflated and given a holder; a recycled view brings its holder in
			// the tag.
			convertView = layoutInflater.inflate(R.layout.storeinfo_menu_item,null);
			vh = new VH();
			
			vh.tvName = (TextView)convertView.findViewById(R.id.tvName);
			vh.ivNewMessage = (ImageView)convertView.findViewById(R.id.ivNewMessage);
			
			convertView.setTag(vh);
		}else {
			vh = (VH)convertView.getTag();
		}
		
		vh.tvName.setText(abstractMenu.getMenuName());
		
		Drawable drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(), abstractMenu.getMenuIconId());
		// setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		vh.tvName.setCompoundDrawables(null, drawable, null, null);
		vh.tvName.setOnClickListener(this.onClickListener);
		// The position is stored again on each bind because recycled views move between rows; the
		// click listener reads it back.
		vh.tvName.setTag(position);
		
		// INVISIBLE, rather than GONE, keeps the marker's space, so rows stay aligned whether or
		// not there is a new message.
		vh.ivNewMessage.setVisibility(abstractMenu.hasNewMessage() ? View.VISIBLE : View.INVISIBLE);
		
		return convertView;
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads the position that getView stored on this name view.
			int pos = (Integer)v.getTag();
			AbstractStoreInfoMenu abstractMenu = objMemuList.get(pos);
			
			abstractMenu.performMenuClick(context);
		}
	};
	
	private static class VH {
		public TextView tvName;
		public ImageView ivNewMessage;
	}

}

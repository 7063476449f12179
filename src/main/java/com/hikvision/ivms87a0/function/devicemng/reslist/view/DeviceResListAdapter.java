/*
 * Backs the device resource list with its own ArrayList of items and draws each row as the
 * resource name. reset() replaces the contents and leaves the redraw to the caller, while rename()
 * edits one item and redraws itself. Row views are recycled with a ViewHolder stored in the view's
 * tag.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;

import java.util.ArrayList;
import java.util.List;

public class DeviceResListAdapter extends BaseAdapter {

	private static class ViewHolder {
		private TextView txtItemName = null;
	}

	private LayoutInflater inflater = null;
	private ArrayList<ObjDeviceRes> datas = null;

	public DeviceResListAdapter(Context mContext) {
		inflater = LayoutInflater.from(mContext);
		datas = new ArrayList<>();
	}

	/**
	 * The argument's items are copied into the adapter's own list, so later changes to that list
	 * do not show up here; the argument must not be null.
	 */
	public void reset(List<ObjDeviceRes> data) {
		datas.clear();
		datas.addAll(data);
	}

	public void rename(String resId, String newName) {
		for (ObjDeviceRes objdr : datas) {
			// Only the first item with a matching id is renamed; with no match, nothing changes
			// and no redraw happens.
			if (objdr.getResourceId().equals(resId)) {
				objdr.setResourceName(newName);
				notifyDataSetChanged();
				break;
			}
		}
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ObjDeviceRes objTypeDev = datas.get(position);
		ViewHolder holder = null;
		// A null convertView means a new row is inflated and its holder is saved as the tag;
		// otherwise the saved holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.device_reslist_item, parent, false);
			holder = getHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setHolder(holder, objTypeDev);
		return convertView;
	}

	private ViewHolder getHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.txtItemName = (TextView) convertView.findViewById(R.id.resItem_tvName);
		return holder;
	}

	private void setHolder(ViewHolder holder, ObjDeviceRes objTypeDevice) {
		holder.txtItemName.setText(objTypeDevice.getResourceName());
	}
}

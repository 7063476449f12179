/*
 * Binds a section header row: inflates the header layout, caches its single text view and shows
 * the header's description, which the adapter sets to the plan or random label.
 */
package com.hikvision.ivms87a0.function.history.record.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordBase;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordDesc;

public class ViewHolder_Desc extends ViewHolderBase {

	protected View convertView = null;
	private TextView mTxtDesc = null;

    public ViewHolder_Desc(Context context, ViewGroup parents) {
        super(context, parents);
        // The view is created once per holder; the adapter reuses it for later header rows.
        convertView = LayoutInflater.from(context).inflate(R.layout.result_desc_item, parents, false);
    }

    @Override
	public View getConvertView() {
		return  convertView;
	}


    @Override
    public void initView() {
        mTxtDesc = (TextView) convertView.findViewById(R.id.resultItem_tvDesc);
    }

    @Override
    public void setViewHolder(ObjHistoryRecordBase objResultBase) {
        // The adapter gives this holder only header rows, so the cast holds.
        ObjHistoryRecordDesc objResultDesc = (ObjHistoryRecordDesc)objResultBase;
        String title = objResultDesc.getDesc();
        mTxtDesc.setText(title);
    }
}

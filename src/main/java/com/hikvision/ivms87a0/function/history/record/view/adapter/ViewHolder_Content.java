/*
 * Binds a record row: caches its four text views and fills them with head, time, count and score,
 * colouring the score by its sign.
 */
package com.hikvision.ivms87a0.function.history.record.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordBase;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;

public class ViewHolder_Content extends ViewHolderBase {
    protected View convertView = null;
    private TextView mTxtHead = null;
    private TextView mTxtTime = null;
    private TextView mTxtCount = null;
    private TextView mTxtScore = null;

    public ViewHolder_Content(Context context, ViewGroup parents) {
        super(context, parents);
        // Inflated against the parent without attaching, so the list adds the view itself.
        convertView = LayoutInflater.from(context).inflate(R.layout.result_content_item,parents , false);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void initView() {
        mTxtHead = (TextView) convertView.findViewById(R.id.name);
        mTxtTime = (TextView) convertView.findViewById(R.id.time);
        mTxtCount = (TextView) convertView.findViewById(R.id.picCount);
        mTxtScore = (TextView) convertView.findViewById(R.id.defen);
    }

    @Override
    public void setViewHolder(ObjHistoryRecordBase objResultBase) {
        // Only content rows reach here, since the adapter creates this holder only for non-header
        // rows and recycles views by view type.
        ObjHistoryRecordContent objResultContent = (ObjHistoryRecordContent) objResultBase;
        mTxtCount.setText(objResultContent.getStrCount());
        mTxtHead.setText(objResultContent.getHead());
        if (objResultContent.getTime() != null) {
            // Dashes become slashes for display; a null time shows a fixed placeholder instead.
            mTxtTime.setText(objResultContent.getTime().replace("-","/"));
        }else {
            mTxtTime.setText("暂无时间");
        }
        // The score text gets the unit string appended.
        mTxtScore.setText(objResultContent.getStrScore() + mContext.getString(R.string.text_fen));

        // A score above 0 gets the red background; 0 or below gets blue.
        if(objResultContent.getScore()>0){
            mTxtScore.setBackgroundResource(R.drawable.kaopin_red_point);
        }else{
            mTxtScore.setBackgroundResource(R.drawable.kaopin_blue_point);
        }
    }

}

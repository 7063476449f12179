package com.hikvision.ivms87a0.function.feedback.view;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.view
 */
public class PartnerAdapter extends GenericListAdapter<Partner, PartnerAdapter.VH> {

    private int currentCheckedPosition;
    public PartnerAdapter(Context context) {
        super(context);
    }

    public Partner getCurrentCheckedItem(){
        // Returns null only for an empty list. Otherwise it returns the last checked position,
        // which is 0 by default.
        return itemList.size()>0?itemList.get(currentCheckedPosition):null;
    }

    @Override
    public int getItemLayout() {
        return R.layout.feedback_list_item;
    }

    @Override
    public void loadItemData(VH vh, Partner item, int position) {
        vh.rb.setText(item.getPartnerName());
        vh.rb.setOnCheckedChangeListener(onCheckedChangeListener);
        vh.rb.setTag(position);
        // Each row shows whether it is the one OK sends, the first partner by default.
        vh.rb.setChecked(position==currentCheckedPosition);
    }

    @Override
    public VH createViewHolder(View convertView) {
        VH vh = new VH();
        vh.rb = (RadioButton) convertView.findViewById(R.id.rb);
        return vh;
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This keeps a single choice across rows: the rows are bound again from the new
            // position, and unchecking the others fires this listener with false, which is ignored.
            // The tag holds the row position set in loadItemData.
            if(isChecked && (int) buttonView.getTag()!=currentCheckedPosition){
                currentCheckedPosition = (int) buttonView.getTag();
                notifyDataSetChanged();
            }
        }
    };

    public static class VH{
        public RadioButton rb;
    }
}

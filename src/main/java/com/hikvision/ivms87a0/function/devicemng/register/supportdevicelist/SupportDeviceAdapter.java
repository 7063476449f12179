/*
 * Feeds a ListView with the supported device models; each row shows a picture that Glide loads
 * from the item's image URL, plus the item's model name. The owner hands over the list through
 * setData and must then call notifyDataSetChanged itself, because setData only stores the
 * reference. Rows are recycled: each row view keeps its ViewHolder in its tag. So inflation and
 * view lookup happen once per row view, not once per position.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;

import java.util.List;

public class SupportDeviceAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Held by reference. It is null until setData is called, and getCount reports a null list as
     * zero rows.
     */
    private List<SupportEzDevice.DataBean> objects;

    public SupportDeviceAdapter(Context context){
        this.ctx=context;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.support_device_list_layout;
    }

    public void setData(List<SupportEzDevice.DataBean> objects) {
        this.objects = objects;
    }

    public List<SupportEzDevice.DataBean> getDataList() {
        return objects;
    }


    @Override
    public int getCount() {
        return objects==null?0:objects.size();
    }

    @Override
    public SupportEzDevice.DataBean getItem(int position) {
        // There is no null check. The list only asks for positions below getCount, which is zero
        // while the list is null.
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row is free for reuse. Otherwise its tag already holds the
        // holder made when that row was first inflated.
        if (convertView == null) {

            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent here.
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SupportEzDevice.DataBean supportEzDevice = getItem(position);
        // Glide clears any earlier request on the same ImageView, so a recycled row does not end
        // up with the picture of its previous position.
        Glide.with(ctx).load(supportEzDevice.getImageUrl()).into(holder.image);
        holder.deviceName.setText(supportEzDevice.getDeviceModel());

        return convertView;
    }

    /**
     * ButterKnife.bind fills image and deviceName from the row view by their ids.
     */
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.deviceName)
        TextView deviceName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Adapts a list of image path strings into square image cells. An entry equal to "plus" shows an
 * add-image drawable instead of loading a path. setData must be called before any cell appears;
 * until then getCount reports zero. Rows are recycled through a ViewHolder stored as each view's
 * tag.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.squaretextview.SquareImageView;

import java.util.List;

public class OfflineImageAdapter extends BaseAdapter {
    private Context ctx;
    private List<String> objects;

    public OfflineImageAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.offline_image_adapter_item;
    }

    // Keeps the "plus" placeholder as the last item
    public void addItem(String itemImageObj){
        // Nothing is added when the list is null or empty, so the list must already hold the
        // placeholder. Example: [a, plus] becomes [a, new, plus].
        if(objects!=null && objects.size()>0){
            objects.remove(objects.size()-1);
            objects.add(itemImageObj);
            objects.add("plus");
            notifyDataSetChanged();
        }
    }
    public void removeItem(int position){
        if(objects!=null && objects.size()>0){
            // The position is removed directly from the shared list, and the view is then
            // refreshed.
            objects.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setData(List<String> objects) {
        // The caller's list is held by reference and no refresh is triggered here, so changes made
        // by the caller need their own notifyDataSetChanged call.
        this.objects = objects;
    }

    public List<String> getDataList(){
        return objects;
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a newly inflated row gets a new holder; a recycled row reuses the holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = objects.get(position);
        // fitCenter keeps the whole add icon visible, while centerCrop fills the square cell with
        // the photo.
        if (item.equals("plus")) {
            Glide.with(ctx)
                    .load(R.drawable.img_150_addimg)
                    .fitCenter()
                    .into(holder.image);
        } else {
            Glide.with(ctx)
                    .load(item)
                    .centerCrop()
                    .into(holder.image);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        SquareImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

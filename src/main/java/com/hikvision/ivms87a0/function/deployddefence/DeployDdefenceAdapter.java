/*
 * Supplies rows to an AdapterView from a list of DeployDdefenceObj that the caller passes to
 * setData. Each row shows a store name, a colored mode label and a check icon. The isSelect flag
 * switches every row between showing the check icon and showing the timeReplace icon. setIsSelect
 * and setAllCheck rewrite the isCheck flags on the list items and redraw. Row views are reused
 * through a ViewHolder kept in each view's tag.
 */
package com.hikvision.ivms87a0.function.deployddefence;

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

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.deployddefence.bean.DeployDdefenceObj;

import java.util.List;

public class DeployDdefenceAdapter extends BaseAdapter {
    /**
     * When true, rows show cbChecked in place of timeReplace; getView reads it for every row.
     */
    public boolean isSelect = false;
    private Context ctx;
    private List<DeployDdefenceObj> objects;

    public DeployDdefenceAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Each call clears all isCheck flags, so selections never carry over between entering and
     * leaving selection mode.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (objects != null) {
            for (DeployDdefenceObj obj : objects) {
                obj.isCheck = false;
            }
        }
        // 刷新
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so the caller must refresh. Later
     * changes made to the same list object are seen directly.
     */
    public void setData(List<DeployDdefenceObj> objects) {
        this.objects = objects;
    }

    public List<DeployDdefenceObj> getDataList() {
        return objects;
    }

    public void setAllCheck() {
        if (objects != null) {
            for (DeployDdefenceObj obj : objects) {
                obj.isCheck = true;
            }
        }
        // 刷新
        notifyDataSetChanged();
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.deploy_defence_item;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setData.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than the store.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a new holder only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isSelect) {
            holder.cbChecked.setVisibility(View.VISIBLE);
            holder.timeReplace.setVisibility(View.INVISIBLE);
        } else {
            holder.cbChecked.setVisibility(View.GONE);
            holder.timeReplace.setVisibility(View.VISIBLE);
        }

        DeployDdefenceObj deployDdefenceObj = objects.get(position);
        if (deployDdefenceObj != null) {

            holder.storeName.setText(deployDdefenceObj.storeName);

            // Mode 0 and mode 1 each get their own label and color; any other value sets neither.
            if (deployDdefenceObj.curMode == 0) {
                holder.mode.setText(ctx.getString(R.string.stringValue166));
                holder.mode.setTextColor(ctx.getResources().getColor(R.color.store_in));
            } else if (deployDdefenceObj.curMode == 1) {
                holder.mode.setText(ctx.getString(R.string.stringValue167));
                holder.mode.setTextColor(ctx.getResources().getColor(R.color.store_out));
            }

            // The icon follows isCheck even while cbChecked is hidden outside selection mode.
            if (deployDdefenceObj.isCheck) {
                holder.cbChecked.setImageResource(R.drawable.ic_48_choose);
            } else {
                holder.cbChecked.setImageResource(R.drawable.ic_grey_48_notchoose);
            }
        }

        return convertView;
    }

    /**
     * Its fields are filled by the generated binder through ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.cbChecked)
        ImageView cbChecked;
        @BindView(R.id.storeName)
        TextView storeName;
        @BindView(R.id.mode)
        TextView mode;
        @BindView(R.id.time_replace)
        ImageView timeReplace;
        @BindView(R.id.status)
        ImageView status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

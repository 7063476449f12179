/*
 * Feeds a list view with names from one of two lists, signed or not signed, chosen by the isSign
 * flag. getCount, getItem and getView all read the list that flag selects. Changing the flag or
 * replacing a list therefore changes what the view shows once it redraws. Rows reuse recycled
 * views through a ViewHolder stored as the view's tag.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 签到统计适配器
 */

public class SignStasticsAdapter extends BaseAdapter {

    List<SignGroupFetchDataResObj.DataBean.SignListBean> signedList;
    List<SignGroupFetchDataResObj.DataBean.SignListBean> noSignedList;
    /**
     * Starts true, so the signed list is shown until setSign(false) is called.
     */
    boolean isSign = true;
    private Context ctx;

    public SignStasticsAdapter(Context ctx) {
        this.signedList = new ArrayList<>();
        this.noSignedList = new ArrayList<>();
        this.ctx = ctx;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public List<SignGroupFetchDataResObj.DataBean.SignListBean> getSignedList() {
        return signedList;
    }

    public void setSignedList(List<SignGroupFetchDataResObj.DataBean.SignListBean> signedList) {
        // Stores the caller's list by reference, so later changes to that list show up in the
        // adapter.
        this.signedList = signedList;
    }

    public List<SignGroupFetchDataResObj.DataBean.SignListBean> getNoSignedList() {
        return noSignedList;
    }

    public void setNoSignedList(List<SignGroupFetchDataResObj.DataBean.SignListBean> noSignedList) {
        this.noSignedList = noSignedList;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.sign_stastics_item;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. For example, isSign false with noSignedList null gives 0
        // rows.
        return isSign ? (signedList != null ? signedList.size() : 0) : (noSignedList != null ? noSignedList.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return isSign ? signedList.get(position) : noSignedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. A new row is inflated without being
        // attached to the parent, and its holder is stored as the tag. Otherwise the stored holder
        // is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(
                    provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isSign) {
            holder.text.setText(signedList.get(position).getName());
        } else {
            holder.text.setText(noSignedList.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text) TextView text;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

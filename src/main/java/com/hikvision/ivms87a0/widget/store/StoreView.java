/*
 * Builds a store card: a name label, a favourite icon, a details link and a flex box of resource
 * chips, all looked up in init from one inflated layout. The setters push values into those child
 * views, and setIpcList rebuilds the chips from a resource list. The click listeners read userId,
 * storeId and name when the click happens, not when they are created, so these can be set in any
 * order before the user taps. The constructor must finish before any setter runs, because the
 * setters use the child views and the context field.
 */
package com.hikvision.ivms87a0.widget.store;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.first.bean.StoreResourcePageRes;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.my_flex_box_layout.MyFlexBoxLayout;

import java.util.List;

public class StoreView extends LinearLayout {

    /**
     * The inflated root; with attachToRoot true this is the StoreView itself.
     */
    View parentView;
    MyFlexBoxLayout flexboxLayout;
    List<StoreResourcePageRes.DataBean.RowsBean.ResourceListBean> ipcList;
    ImageView isCollect;
    TextView storeName;
    TextView go2Detail;
    /**
     * Backs isCollect(); it changes only through setIsCollect, which also swaps the icon.
     */
    boolean isC;
    /**
     * Sent as STORE_NAME by the more and details clicks; only setName updates it.
     */
    String name;


    public boolean isCollect() {
        return isC;
    }

    /**
     * A null id hides the details link, so StoreDetailActivity cannot be opened without a store
     * id.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
        if (storeId == null){
            go2Detail.setVisibility(GONE);
        } else {
            go2Detail.setVisibility(VISIBLE);
        }
    }

    String storeId;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    String userId;
    Context context;
    /**
     * Only changes the label; unlike setName it leaves the name field alone, so the intents still
     * send the old value.
     */
    public void setStoreName(String name) {
        storeName.setText(name);
    }

    public void setIsCollect(boolean isCollect) {
        isC = isCollect;
        // The context field must already be set, so this is only valid after the constructor
        // returns.
        this.isCollect.setImageDrawable(isC ? ContextCompat.getDrawable(context, R.drawable.ic_32_shoucang_c) :
        ContextCompat.getDrawable(context,R.drawable.ic_32_shoucang_g));
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.storeName.setText(name);
    }


    public List<StoreResourcePageRes.DataBean.RowsBean.ResourceListBean> getIpcList() {
        return ipcList;
    }

    /**
     * Clearing first means repeated calls replace the chips rather than adding to them. A null or
     * empty list leaves the box empty and does not change its visibility.
     */
    public void setIpcList(List<StoreResourcePageRes.DataBean.RowsBean.ResourceListBean>ipcList) {
        this.ipcList = ipcList;
        this.flexboxLayout.removeAllViews();
        if (ipcList != null&&ipcList.size()>0) {
            this.flexboxLayout.setVisibility(VISIBLE);
            for (StoreResourcePageRes.DataBean.RowsBean.ResourceListBean s : ipcList) {
                addText(s.getResourceName(),s.getResourceId());
            }
        }
        this.invalidate();
    }


    /**
     * Builds one clickable chip per resource. The name must not be null because length() is called
     * on it. A name over 7 characters is cut to its first 7 plus "...", so "FrontDoorCam" (12
     * characters) shows as "FrontDo...".
     */
    private void addText(String s, final String id) {
        TextView textView = new TextView(context);
        if (s.length() > 7) {
            textView.setText(s.substring(0, 7) + "...");
        } else {
            textView.setText(s);
        }
        // The resource id is captured here, while userId and storeId are read at click time.
        // STORE_FIRST2VIDEO marks the launch as coming from this card.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent();
                intent.setClass(context, NewRealPlayActivity.class);
                intent.putExtra("RESOURCE_ID", id);
                intent.putExtra("STORE_FIRST2VIDEO",true);
                intent.putExtra("STORE_USER_ID", userId);
                intent.putExtra("STORE_ID", storeId);
                context.startActivity(intent);
            }
        });
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.first_storelist_view));
        // Padding is 8dp left and right and 7.5dp top and bottom, converted to pixels for this
        // device.
        textView.setPadding(Dip2PXUtil.dip2px(context,8), Dip2PXUtil.dip2px(context,7.5f),
                Dip2PXUtil.dip2px(context,8), Dip2PXUtil.dip2px(context,7.5f));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(Dip2PXUtil.dip2px(context,5), Dip2PXUtil.dip2px(context,5),
                Dip2PXUtil.dip2px(context,5),Dip2PXUtil.dip2px(context,5));
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.first_store_view_text));
        // The plain float overload of setTextSize treats 12 as scaled pixels.
        textView.setTextSize(12);
        flexboxLayout.addView(textView);
    }



    /**
     * init is given the parameter because the context field is assigned only after it returns;
     * addText and setIsCollect depend on that field.
     */
    public StoreView(Context context) {
        super(context);
        init(context);
        this.context = context;

    }

    private void init(final Context context){
        parentView = LayoutInflater.from(context).inflate(R.layout.store_view_layout,this,true);
        flexboxLayout = (MyFlexBoxLayout) parentView.findViewById(R.id.flexs);
        flexboxLayout.setMaxLine(3);
        // The more listener opens the same live view as a chip but sends the store name and no
        // RESOURCE_ID.
        flexboxLayout.setOnMoreItemClickLsn(new MyFlexBoxLayout.OnMoreItemClickLsn() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent();
                intent.setClass(context, NewRealPlayActivity.class);
                intent.putExtra("STORE_USER_ID", userId);
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("STORE_NAME", name);
                context.startActivity(intent);
            }
        });
        isCollect = (ImageView) parentView.findViewById(R.id.isCollect);
        storeName = (TextView) parentView.findViewById(R.id.storeName);
        go2Detail= (TextView) parentView.findViewById(R.id.go2Detail);
        go2Detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, StoreDetailActivity.class);
                intent.putExtra("STORE_USER_ID", userId);
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("STORE_NAME",name);
                context.startActivity(intent);
            }
        });

    }
}

/*
 * Full-screen gallery over every RowsBean row stored with LitePal, opened at the picture whose id
 * matches the "PictureId" extra. Paging updates curindex and refills the store, monitoring point,
 * time and preset text through setView, which also picks the score button's image and label.
 * Tapping that button opens either the comment-record screen for a result or the detail screen,
 * depending on the row's status, on the viewer, and on whether its store and resource ids are set.
 * A result code 112 from the comment screen marks the page as scored and swaps in the returned
 * image; from then on, leaving this screen returns result 110. Photo taps posted on the event bus
 * show or hide the L1 panel.
 */
package com.hikvision.ivms87a0.function.imagecenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.imagecenter.bean.RowsBean;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordActivity;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail.PicCommentRecordDetailActivity;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPagerAdapter;
import com.hikvision.ivms87a0.widget.GalleryView.ViewPagerFixed;
import com.hikvision.ivms87a0.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

public class PicCenterBigAct extends BaseAct{

    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.yuzhidianName)
    TextView yuzhidianName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.galleryViewpager)
    ViewPagerFixed galleryViewpager;
    @BindView(R.id.toolBar1)
    Toolbar toolBar1;
    @BindView(R.id.L1)
    LinearLayout L1;
    GalleryPagerAdapter galleryPagerAdapter;
    List<RowsBean> rowsBeanList;
    /**
     * Changed only by onPageSelected; onViewClicked and onActivityResult read it to find the row
     * and page being acted on.
     */
    int curindex = 0;//当前picture
    /**
     * Set once the comment screen returns 112; it makes back and the toolbar arrow finish with
     * result 110.
     */
    boolean isEvalua = false;
    /**
     * Image path returned by the comment screen, used to replace the current page's picture.
     */
    String mOriPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_center_big_act);
        // Binding must come before setCustomToolbar, which would otherwise get a null toolBar1.
        ButterKnife.bind(this);
        setCustomToolbar(toolBar1);
        // Page i shows row i of every RowsBean in the database, so the table's contents decide the
        // pages.
        rowsBeanList = DataSupport.findAll(RowsBean.class);
        if(rowsBeanList == null || rowsBeanList.isEmpty()){
            toastShort(getString(R.string.imagecenter_not_get_pic_detail));
            finish();
            // finish() does not end onCreate, so this return keeps the code below from indexing an
            // empty list.
            return;
        }
        // The toolbar arrow mirrors onBackPressed and returns 110 only after a comment was saved.
        toolBar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEvalua){
                    Intent intent = new Intent();
                    setResult(110, intent);
                }
                finish();
            }
        });
        String storeName_s = getIntent().getStringExtra("StoreName");
        String resourceName_s = getIntent().getStringExtra("ResourceName");
        String time_s = getIntent().getStringExtra("Time");
        String picId = getIntent().getStringExtra("PictureId");
        // These extras are shown first, but setView below overwrites the store, resource and time
        // text with the chosen row's values.
        storeName.setText(storeName_s);
        resourceName.setText(resourceName_s);
        time.setText(time_s);
        int index = 0;
        galleryPagerAdapter = new GalleryPagerAdapter(this);
        List<String> strings = new ArrayList<>();
        // Builds the page URLs in row order and picks the start page as the last row whose id
        // equals picId. For ids [a, b, c] and picId b, index is 1; with no match or a null picId,
        // it stays 0.
        for(int i = 0; i < rowsBeanList.size(); i++){
            strings.add(rowsBeanList.get(i).getBigUrl());
            if(rowsBeanList.get(i).getPictureId() != null && rowsBeanList.get(i).getPictureId().equals(picId)){
                index = i;
            }
        }
        setView(index);
        galleryPagerAdapter.setImageViews(strings);
        galleryViewpager.setAdapter(galleryPagerAdapter);
        galleryPagerAdapter.notifyDataSetChanged();
        galleryViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                curindex = position;
                setView(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        galleryViewpager.setCurrentItem(index);
    }

    /**
     * position must be a valid index into rowsBeanList; a null row leaves the current text and
     * button as they are.
     */
    private void setView(int position){
        RowsBean rowsBean = rowsBeanList.get(position);
        if(rowsBean != null){
            storeName.setText(rowsBean.getStoreName());
            resourceName.setText(getString(R.string.imagecenter_jiankongdian) + rowsBean.getResourceName());
            time.setText(rowsBean.getTime());
            // A null preset hides the line; an empty one still shows the prefix alone.
            if(rowsBean.getPresetName() == null){
                yuzhidianName.setVisibility(View.GONE);
            }else{
                yuzhidianName.setText(getString(R.string.imagecenter_preset) + rowsBean.getPresetName());
                yuzhidianName.setVisibility(View.VISIBLE);
            }
            // Status 2, with a viewer other than the row's store manager and both resource and
            // store ids set, shows image_center_big_1 and the prompt to score. Every other case
            // shows image_center_big_2 with the scores label.
            if(rowsBean.getStatus() == 2){
                // 店长本人查看，或监控点/门店已删除时，不显示评价入口
                if((rowsBean.getStoreMgrUserId() != null && rowsBean.getStoreMgrUserId().equals(Spf_LoginInfo.getUserId(this)))
                        || (rowsBean.getResourceId() == null || rowsBean.getStoreId() == null)
                        ){
                    imageView1.setBackgroundResource(R.drawable.image_center_big_2);
                    ((TextView) findViewById(R.id.score_word)).setText(R.string.scores);
                }else{
                    imageView1.setBackgroundResource(R.drawable.image_center_big_1);
                    ((TextView) findViewById(R.id.score_word)).setText(R.string.score_this_picture);
                }
            }else{
                imageView1.setBackgroundResource(R.drawable.image_center_big_2);
                ((TextView) findViewById(R.id.score_word)).setText(R.string.scores);
            }
        }
    }

    /**
     * super is not called. Result 110 with an empty intent is set only after a comment was saved;
     * otherwise no result is set here.
     */
    @Override
    public void onBackPressed() {
        if(isEvalua){
            Intent intent = new Intent();
            setResult(110, intent);
        }
        finish();
    }

    /**
     * Acts on the row at curindex; outside status 2 it opens the detail screen. In status 2 the
     * manager check comes first, so a store manager whose store or resource id is missing goes to
     * detail with no toast. Other viewers with a missing resource id or store id get detail plus
     * the matching toast. Anyone else opens the comment screen.
     */
    @OnClick(R.id.imageView1)
    public void onViewClicked() {
        RowsBean rowsBean = rowsBeanList.get(curindex);
        if(rowsBean != null){
            if(rowsBean.getStatus() == 2){
                if(rowsBean.getStoreMgrUserId() != null && rowsBean.getStoreMgrUserId().equals(Spf_LoginInfo.getUserId(this))){
                    gotoDetail(rowsBean);
                }else if (rowsBean.getResourceId() == null){
                    gotoDetail(rowsBean);
                    toastShort(getString(R.string.imagecenter_resoure_delete));
                    return;
                }else if(rowsBean.getStoreId() == null){
                    gotoDetail(rowsBean);
                    toastShort(getString(R.string.imagecenter_store_delete));
                    return;
                }else{
                    // Renaming any key here changes what the receiving screen finds under it.
                    // Request code 110 asks for a result, though onActivityResult checks only
                    // resultCode.
                    Intent intent = new Intent();
                    intent.putExtra("BigUrl", rowsBean.getBigUrl());
                    intent.putExtra("ResourceName", rowsBean.getResourceName());
                    intent.putExtra("CreateTime", rowsBean.getCreateTime());
                    intent.putExtra("TenantId", rowsBean.getTenantId());
                    intent.putExtra("StoreId", rowsBean.getStoreId());
                    intent.putExtra("PictureId", rowsBean.getPictureId());
                    intent.putExtra("ResourceId",rowsBean.getResourceId());
                    intent.putExtra("StoreName", rowsBean.getStoreName());
                    intent.putExtra("PresetIndex", rowsBean.getPresetIndex());
                    intent.putExtra("storeUserID",rowsBean.getStoreMgrUserId());
                    intent.putExtra("deviceSerial", rowsBean.getDeviceSyscode());
                    intent.putExtra("channelNo",rowsBean.getResourceNo());
                    intent.setClass(mContext, PicCommentRecordActivity.class);
                    startActivityForResult(intent,110);
                }
            }
            else{
                gotoDetail(rowsBean);
            }
        }
    }
    /**
     * Sends the picture under "url" rather than "BigUrl", leaves out TenantId and PresetIndex, and
     * starts without asking for a result.
     */
    private void gotoDetail(RowsBean rowsBean){
        Intent intent = new Intent();
        intent.putExtra("url", rowsBean.getBigUrl());
        intent.putExtra("ResourceName", rowsBean.getResourceName());
        intent.putExtra("CreateTime", rowsBean.getCreateTime());
        intent.putExtra("StoreId", rowsBean.getStoreId());
        intent.putExtra("PictureId", rowsBean.getPictureId());
        intent.putExtra("ResourceId",rowsBean.getResourceId());
        intent.putExtra("StoreName", rowsBean.getStoreName());
        intent.putExtra("storeUserID",rowsBean.getStoreMgrUserId());
        intent.putExtra("deviceSerial", rowsBean.getDeviceSyscode());
        intent.putExtra("channelNo",rowsBean.getResourceNo());
        intent.setClass(mContext, PicCommentRecordDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Only resultCode is checked, not requestCode, and a null data intent is ignored even for 112.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((data != null) ) {
            switch (resultCode){
                //评论界面
                case 112:
                    isEvalua = true;
                    mOriPath = data.getStringExtra("mOriPath");
                    RowsBean rowsBean = rowsBeanList.get(curindex);
                    if(rowsBean != null){
                        imageView1.setBackgroundResource(R.drawable.image_center_big_2);
                        ((TextView) findViewById(R.id.score_word)).setText(R.string.scores);
                        // Setting status 1 moves the row out of the status-2 branches, so setView
                        // and onViewClicked now show the scores label and open the detail screen.
                        // The change stays on the in-memory row, since no save is made here.
                        rowsBean.setStatus(1);
                        if (mOriPath != null) {
                            rowsBean.setBigUrl(mOriPath);
                            // 用评价后的图片替换当前页
                            List<String> strings = galleryPagerAdapter.getImageViews();
                            // The size check keeps set from throwing when the list is shorter than
                            // curindex + 1.
                            if(strings != null && strings.size() > curindex){
                                strings.set(curindex,mOriPath);
                                log("mOriPath:" + mOriPath);
                                // Pages are found by an Integer tag equal to their index, with the
                                // PhotoView as first child; if the page view is not found, only
                                // the stored URL changes.
                                LinearLayout linearLayout = (LinearLayout)galleryViewpager.findViewWithTag(curindex);
                                if(linearLayout != null){
                                    PhotoView photoView = (PhotoView)linearLayout.getChildAt(0);
                                    if(photoView != null){
                                        Glide.with(this).load(mOriPath).fitCenter().into(photoView);
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    //点击
    @Subscriber(tag = "onPhotoTap")
    public void onClickPhoto(Object o){
        // Any state other than GONE, including INVISIBLE, becomes GONE on the next tap.
        if(L1.getVisibility() == View.GONE){
            L1.setVisibility(View.VISIBLE);
        }else {
            L1.setVisibility(View.GONE);
        }
    }

}

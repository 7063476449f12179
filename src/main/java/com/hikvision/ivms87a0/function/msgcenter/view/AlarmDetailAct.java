/*
 * Shows one alarm message (its store, type, source and time) with a swipeable gallery that has one
 * ImageFg page per alarm picture. The gallery's page-change listener keeps positionFrg in step
 * with the page on screen, and both the save button and the live-view button act on the picture at
 * that index. Live view first asks CheckResourceStatuBiz whether the picture's device channel is
 * available, and opens NewRealPlayActivity only when it is. Tapping the background, or receiving
 * the TAG_STORE_PIC_CLICK event, toggles the top and bottom panels.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.msgcenter.bean.AlarmResponse;
import com.hikvision.ivms87a0.function.msgcenter.bean.CheckResourceStatuReq;
import com.hikvision.ivms87a0.function.msgcenter.bean.CheckResourceStatuRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.function.msgcenter.biz.CheckResourceStatuBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
import com.hikvision.ivms87a0.util.Long2DateUtil;
import com.hikvision.ivms87a0.widget.viewpage.GalleryViewpager;
import com.videogo.util.MediaScanner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AlarmDetailAct extends BaseAct {

    private Toolbar toolbar;

    private GalleryViewpager galleryViewpager;
    /**
     * Stays empty unless the launching intent supplies a positive DATE.
     */
    private String date = "";
    private String title;
    private String from;
    private long dateL;
    private ObjAlarm objAlarm;

    private TextView tvTitle;
    private TextView tvStoreName;
    private TextView tvFrom;
    private TextView tvDate;
    private TextView pageIndex;


    private Button btnButton;

    /**
     * Resource id taken from the "resouceId" extra and passed unchanged to the live-view screen.
     */
    private String resID;

    /**
     * The same list object is handed to MPageAdapter and filled after the adapter exists, so
     * notifyDataSetChanged is needed once it is populated.
     */
    private ArrayList<ImageFg> fragments = new ArrayList<ImageFg>();
    private MPageAdapter mPageAdapter;

    /**
     * Alarm pictures, indexed in step with fragments; stays null when no ObjAlarm was passed.
     */
    private List<AlarmResponse.Pic> pics = null;

    CheckResourceStatuBiz checkResourceStatuBiz;
    /**
     * Index of the selected gallery page, starting at 0; read by the save and live-view handlers.
     */
    private int positionFrg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarmdetail_act);

        // Tapping this view toggles the top and bottom panels.
        $(R.id.R1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPop();
            }
        });


        btnButton = (Button) findViewById(R.id.btnButton);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvStoreName = (TextView) findViewById(R.id.tvStoreName);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvDate = (TextView) findViewById(R.id.tvDate);
        pageIndex = (TextView) findViewById(R.id.pageIndex);

        btnButton.setOnClickListener(onClickListener);

        $(R.id.bottom_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves only when there is at least one page; positionFrg then names the fragment
                // on screen.
                if (mPageAdapter.getCount() > 0) {
                    // One timestamp names both the full capture and its thumbnail. It is reused
                    // below so that the scanned path matches the file just written.
                    long t = new Date().getTime();
                    boolean result = mPageAdapter.getCurFg(positionFrg).saveCapturePictrue(LocalFileUtil.getCaptureFileFullPath("" + t, true), LocalFileUtil.getThumbnailsFileFullPath("" + t, true));
                    if (result) {
                        // Runs only after a successful save, passing the same capture path and a
                        // jpg type to the scanner.
                        MediaScanner mMediaScanner; // 媒体扫描器
                        // 媒体扫描器回收图片
                        mMediaScanner = new MediaScanner(mContext);
                        // 回收指定路径的图片
                        mMediaScanner.scanFile(LocalFileUtil.getCaptureFileFullPath("" + t, true), "jpg");

                        toastShort(getString(R.string.msg_save_sueccess));
                    } else {
                        toastShort(getString(R.string.msg_save_error));
                    }
                }

            }
        });

        // All extras are optional: a missing ObjAlarm leaves the labels and gallery empty, and a
        // missing DATE reads as 0.
        objAlarm = (ObjAlarm) this.getIntent().getSerializableExtra("ObjAlarm");
        title = this.getIntent().getStringExtra("TITLE");
        from = this.getIntent().getStringExtra("FROM");
        dateL = this.getIntent().getLongExtra("DATE", 0);
        // Only a positive timestamp is formatted; a missing value (0) keeps date empty.
        if (dateL > 0) {
            date = Long2DateUtil.getData(dateL);
        }

        if (objAlarm != null) {
            tvStoreName.setText(objAlarm.getStoreName());
            tvTitle.setText(objAlarm.getAlarmType());
            pics = objAlarm.getPicList();
            // Without pictures there is nothing to save and no device channel to check, so both
            // actions are hidden.
            if (pics == null || pics.size() == 0) {
                btnButton.setVisibility(View.GONE);
                $(R.id.bottom_save).setVisibility(View.GONE);
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        // Shows the FROM extra at first; onPageSelected below replaces it with the first picture's
        // resource name when pictures exist.
        tvFrom.setText(getString(R.string.msg_come_from) + from);
        tvDate.setText(date);

        galleryViewpager = (GalleryViewpager) this.findViewById(R.id.gallery);

        // The adapter wraps the same fragments list that the loop below fills.
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragments);
        galleryViewpager.setAdapter(mPageAdapter);
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
        if (pics != null) {
            for (AlarmResponse.Pic pic : pics) {
                // One page per picture, in list order, each loading the picture's large URL, so
                // page i always matches pics.get(i).
                ImageFg doodelFg = ImageFg.newInstance(pic.getUrlBig());
                fragments.add(doodelFg);
            }
        }

        if (fragments.size() > 0) {
            pageIndex.setText("1/" + mPageAdapter.getCount());
            mPageAdapter.notifyDataSetChanged();
            // ViewPager does not report the initial page, so page 0 is selected by hand to set the
            // source label and positionFrg.
            onPageChangeListener.onPageSelected(0);
        } else {
            // With no pages, the background view is still made clickable so the panels can be
            // toggled.
            $(R.id.R1).setClickable(true);
        }
        resID = this.getIntent().getStringExtra("resouceId");
    }


    /**
     * Live-view button handler: confirms that the selected picture's channel is available before
     * opening the live player.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (objAlarm == null || pics == null || pics.size() == 0) {
                toastShort(getString(R.string.msg_no_resoure_detail));
                return;
            }
            // A null entry at the current index means this page has no device information.
            if (pics.get(positionFrg) == null) {
                toastShort(getString(R.string.msg_no_resoure_detail));
            } else {

                // A new biz object and callback are built on each tap. The callback reads
                // positionFrg when the reply arrives, not when the tap happened.
                checkResourceStatuBiz = new CheckResourceStatuBiz(new BaseBiz.CallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null && o instanceof CheckResourceStatuRes) {
                            hideWait();
                            CheckResourceStatuRes checkResourceStatuRes = (CheckResourceStatuRes) o;
                            // Only a status of 1 opens live view; any other status, or an error,
                            // shows the alarm_device_enable message instead.
                            if (checkResourceStatuRes.getData() == 1) {
                                // The player receives the alarm's store, type, user and creation
                                // time, plus the selected picture's resource name, device serial
                                // and channel number.
                                Intent intent = new Intent(AlarmDetailAct.this, NewRealPlayActivity.class);
                                intent.putExtra("IS_MSG", true);
                                intent.putExtra("STORE_NAME", objAlarm.getStoreName());
                                intent.putExtra("STORE_MESSAGE_TITLE", objAlarm.getAlarmType());
                                intent.putExtra("storeId", objAlarm.getStoreId());
                                intent.putExtra("queryDate", objAlarm.getCreateTime());
                                intent.putExtra("STORE_USER_ID", objAlarm.getUserId());
                                intent.putExtra("ResourceName", pics.get(positionFrg).getResourceName());
                                intent.putExtra("resouceId", resID);
                                intent.putExtra("deviceSerial", pics.get(positionFrg).getDeviceSerial());
                                intent.putExtra("channelNo", pics.get(positionFrg).getResourceNo());
                                startActivity(intent);
                            } else {
                                hideWait();
                                toastShort(getString(R.string.alarm_device_enable));
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        hideWait();
                        toastShort(getString(R.string.alarm_device_enable));
                    }
                });
                // The request identifies the channel by the selected picture's resource number and
                // device serial.
                CheckResourceStatuReq checkResourceStatuReq = new CheckResourceStatuReq();
                checkResourceStatuReq.resourceNo = pics.get(positionFrg).getResourceNo();
                checkResourceStatuReq.deviceSerial = pics.get(positionFrg).getDeviceSerial();
                checkResourceStatuBiz.checkResourceStatu(checkResourceStatuReq);
                // The wait indicator is shown after the request starts and is hidden in the
                // callbacks above.
                showWait();
            }
        }
    };

    /**
     * Event-bus entry for picture taps posted under this tag; it performs the same toggle as
     * tapping the background.
     */
    @Subscriber(tag = "TAG_STORE_PIC_CLICK")
    public void click(Object o) {
        log("TAG_STORE_PIC_CLICK");
        clickPop();
    }

    /**
     * Flips the top panel and the bottom bar separately: GONE becomes VISIBLE, and any other state
     * (VISIBLE or INVISIBLE) becomes GONE.
     */
    private void clickPop() {
        if ($(R.id.topPanel).getVisibility() == View.GONE) {
            $(R.id.topPanel).setVisibility(View.VISIBLE);
        } else {
            $(R.id.topPanel).setVisibility(View.GONE);
        }
        if ($(R.id.bottom).getVisibility() == View.GONE) {
            $(R.id.bottom).setVisibility(View.VISIBLE);
        } else {
            $(R.id.bottom).setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the page counter, the source label and positionFrg in step with the gallery.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            if (pageIndex != null) {
                // The counter is one-based: page 0 of 3 shows "1/3".
                pageIndex.setText((position + 1) + "/" + mPageAdapter.getCount());
                // Relies on pics having an entry for every page, which holds because each page was
                // built from one picture.
                tvFrom.setText(getString(R.string.msg_come_from) + pics.get(position).getResourceName());
                positionFrg = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}

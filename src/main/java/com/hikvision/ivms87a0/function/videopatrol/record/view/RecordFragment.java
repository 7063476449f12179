/*
 * Shows the record screen: a horizontal strip of recent items plus two slide-up panels, one
 * hosting a cloud-recording child fragment and one a pull-to-refresh grid of store resources.
 * Tapping an open label animates its panel in, and the matching second label animates it out. Each
 * panel is set up lazily on its first open, guarded by a first-load flag. Grid refreshes go
 * through RecordPre, which calls back resetRes and ResRefreshComplete, and the host activity,
 * given through setLsn, supplies the camera ID and store ID used in requests.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordRecently;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;
import com.hikvision.ivms87a0.function.videopatrol.record.presenter.RecordPre;
import com.hikvision.ivms87a0.widget.wheelview.dialogdate.DatePickerDialog;
import com.hikvision.ivms87a0.widget.wheelview.dialogdate.DialogDateConstant;

import java.util.Calendar;
import java.util.List;

/**
 * Description: 视频录像的资源列表、最近资源列表
 */
public class RecordFragment extends Fragment  implements IRecordView {

    private Context mContext = null;
    private View mView = null;

    private ScrollView mRLRoot = null;
    private RecyclerView mRcv = null;           //最近的资源列表
    private View mViedoList = null;
    private TextView mTxtDate = null;

    /**
     * Set to false on the first tap of the video-list label, so the cloud child fragment is
     * created and committed only once per fragment instance.
     */
    private boolean isFirstLoadVideoList = true;//第一次加载云端录像列表
    private TextView mTxtVideoList = null;        //视频列表
    private TextView mTxtVideoList2 = null;

    /**
     * Guards one-time creation of the resource adapter and the auto-refresh hook; mResAdapter
     * stays null until the device list has been opened once.
     */
    private boolean isFirstLoadDeviceList = true; //第一次加载设备列表
    private TextView mTxtDeviceList = null;       //设备列表
    private TextView mTxtDeviceList2 = null;

    private RecordResAdapter mResAdapter = null;//资源列表适配器
    private TextView mTxtHint = null;            //为空时提示
    private LinearLayout mLLDeviceList = null;
    private PullToRefreshGridView mGV = null;

    private RadioGroup mRgp = null;

    private RecordPre mRecordPre = null;
    /**
     * May stay null; then the child fragment gets no camera ID and refresh requests send a null
     * store ID.
     */
    private IOnFGFeedback lsn = null;

    //设置与Activity交互接口
    public void setLsn(IOnFGFeedback lsn) {
        this.lsn = lsn;
    }

    //从外部点击设备列表显示设备列表
    public void ResListPerformClick() {
        // Runs the same click branch as a user tap on the device-list label, so initView must have
        // run first or the field is still null.
        this.mTxtDeviceList.performClick();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view re-creation, but initView and a new presenter
        // still run on every call, re-finding the widgets and replacing their listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.video_record_fragment, container, false);
        }
        initView();
        // A new presenter is built on each call; its Handler binds to the thread running
        // onCreateView, so view callbacks land on that thread.
        this.mRecordPre = new RecordPre(RecordFragment.this);
        return mView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        mRLRoot = (ScrollView) mView.findViewById(R.id.record_svRoot);
        mRcv = (RecyclerView) mView.findViewById(R.id.record_rcy1);
        RecordRecntlyAdapter adapter = new RecordRecntlyAdapter(mContext);
        // A staggered grid with one span laid out horizontally acts as a single scrolling row of
        // recent items.
        mRcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRcv.setAdapter(adapter);

        mTxtVideoList = (TextView) mView.findViewById(R.id.record_tvVideoList);
        mTxtVideoList.setOnClickListener(onClickListener);
        mTxtVideoList2 = (TextView) mView.findViewById(R.id.record_tvReocrdList2);
        mTxtVideoList2.setOnClickListener(onClickListener);

        mViedoList = mView.findViewById(R.id.record_llViedoList);
        mTxtDate = (TextView) mViedoList.findViewById(R.id.record_tvDate);
        mTxtDate.setOnClickListener(onClickListener);
        mRgp = (RadioGroup) mViedoList.findViewById(R.id.record_rgp);
        mRgp.setOnCheckedChangeListener(onCheckedChangeListener);

        this.mTxtDeviceList = (TextView) mView.findViewById(R.id.record_tvDeviceList);
        mTxtDeviceList.setOnClickListener(onClickListener);
        mTxtDeviceList2 = (TextView) mView.findViewById(R.id.record_tvDeviceList2);
        mTxtDeviceList2.setOnClickListener(onClickListener);
        mTxtHint = (TextView) mView.findViewById(R.id.record_tvHint);
        mLLDeviceList = (LinearLayout) mView.findViewById(R.id.record_llDeviceList);
        mGV = (PullToRefreshGridView) mView.findViewById(R.id.record_prGVDeciceList);
        // The hint text is shown in place of the grid whenever the grid has no items.
        mGV.setEmptyView(this.mTxtHint);
        mGV.setOnRefreshListener(this.onRefreshListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mTxtVideoList) {
                if (isFirstLoadVideoList) {
                    isFirstLoadVideoList = false;
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    RecordCloudChildFragment childFragment = new RecordCloudChildFragment();
                    //设置请求参数
                    if (lsn != null) {
                        // The child fragment receives the host's current camera ID as its system
                        // code; without a host it gets none.
                        childFragment.setSysCode(lsn.getCurCameraID());
                    }
                    fragmentTransaction.replace(R.id.record_fl, childFragment);
                    fragmentTransaction.commit();
                }
                // The panel is animated and made visible on every tap, whether or not this was the
                // first load.
                mViedoList.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_in_from_bottom));
                mViedoList.setVisibility(View.VISIBLE);

            } else if (v == mTxtDate) {
                // The date picker opens on the current date, with day granularity.
                Calendar mCalendar = Calendar.getInstance();
                ShowSelectDateDialog(DialogDateConstant.DATE_TYPE.DAY, mCalendar);
            } else if (v == mTxtVideoList2) {
                mViedoList.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_out_to_bottom));
                mViedoList.setVisibility(View.GONE);
            } else if (v == mTxtDeviceList) {
                if (isFirstLoadDeviceList) {
                    isFirstLoadDeviceList = false;
                    mResAdapter = new RecordResAdapter(mContext);
                    // The adapter starts empty; rows arrive only through resetRes after the
                    // presenter returns data.
                    mGV.setAdapter(mResAdapter);
                    // On the grid's first automatic load it is put into the refreshing state,
                    // which starts the page-one request in onRefreshListener.
                    mGV.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
                        @Override
                        public void onFirstAutoLoad() {
                            //自动下拉刷新
                            mGV.setRefreshing();
                        }
                    });
                }

                mLLDeviceList.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_in_from_bottom));
                mLLDeviceList.setVisibility(View.VISIBLE);

            } else if (v == mTxtDeviceList2) {
                mLLDeviceList.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_out_to_bottom));
                mLLDeviceList.setVisibility(View.GONE);
            }
        }
    };
    //刷新监听
    private PullToRefreshBase.OnRefreshListener<GridView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        // Every refresh asks for page 1 with 20 items, so a pull replaces the whole list rather
        // than appending; the session ID comes from saved preferences and the store ID from the
        // host, or null without one.
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            //加载第一页数据
            mRecordPre.loadResVideo(1, 20, lsn != null ? lsn.getStoreID() : null, Spf_Config.getSessionID(mContext));
        }
    };
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        }
    };

    //弹出日期选择对话框
    private void ShowSelectDateDialog(DialogDateConstant.DATE_TYPE mDateType, Calendar mCalendar) {

        //弹出日期选择控件
        final DatePickerDialog mDateDialog = new DatePickerDialog(mContext, mDateType, mCalendar, false);
        // 设置监听
        mDateDialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {

            @Override
            public void onClickConfirmBtn(Calendar mCalendar) {
                mDateDialog.dismiss();
            }

            @Override
            public void onClickCancelBtn() {
                mDateDialog.dismiss();
            }
        });
        mDateDialog.show();
    }

    //设备资源加载完成
    @Override
    public void ResRefreshComplete() {
        // Ends the pull-to-refresh spinner; the presenter calls it after both success and failure.
        this.mGV.onRefreshComplete();
    }

    //重置最近的资源列表数据
    @Override
    public void resetRecently(List<ObjRecordRecently> list) {
    }

    //重置资源列表数据
    @Override
    public void resetRes(List<ObjRecordResource> list) {
        // mResAdapter must already exist, which holds once the device list has been opened; reset
        // does not notify, so this explicit notify is what redraws the grid.
        this.mResAdapter.reset(list);
        this.mResAdapter.notifyDataSetChanged();

    }
}

/*
 * Shows a device's storage list and an all-day recording switch, driven by SDCardBiz callbacks.
 * onCreate inflates the footer layout into SD_parent and requests the storage status.
 * getFormatStorage refills the list, and while any storage reports status 3 it polls every 5 s on
 * a Timer, then loads the switch state once none does. Toggling the switch sends 1 or 0 through
 * setSDStatus behind a wait dialog, and the success or error callback syncs the adapter or flips
 * the switch back. A "Format" event formats a disk on a background thread and starts the same
 * polling, and onDestroy cancels the timer.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.type.bean.SDObj;
import com.hikvision.ivms87a0.function.devicemng.type.biz.SDCardBiz;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class SDCardActivity extends BaseAct implements SDCardBiz.CallBack {
    @BindView(R.id.SDCard_toolbar)
    Toolbar SDCardToolbar;
    @BindView(R.id.SD_parent)
    LinearLayout SD_parent;
    private EZOpenSDK ezOpenSDK;
    private WaitDialog mWaitDialog;
    FooterViewHolder footerViewHolder;
    private SDCardBiz sdCardBiz;
    /**
     * Shared by getFormatStorage, Format and onDestroy. Null means no polling is running, and
     * every start checks for null first so that two timers never run at once.
     */
    Timer timer;
    /**
     * Reused list that each getFormatStorage result clears and refills before it is handed to the
     * adapter.
     */
    List<SDObj> sdList = new ArrayList<>();
    /**
     * Read from the "DEVICE_SERIAL" extra and passed as is to every SDK and biz call.
     */
    private String mDeviceSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdcard);
        ButterKnife.bind(this);
        setSupportActionBar(SDCardToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//不显示标题
        Intent intent = getIntent();
        mDeviceSerial = intent.getStringExtra("DEVICE_SERIAL");
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // applied when it is added to SD_parent.
        View convertView= ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.device_type_parent_item_new,
                        null);
        footerViewHolder = new FooterViewHolder(convertView);
        SD_parent.addView(convertView);
        // l1 stays hidden until getFormatStorage receives a non-empty list.
        footerViewHolder.l1.setVisibility(View.GONE);
        footerViewHolder.switchBtn.setOnCheckedChangeListener(onCheckedChangeListener);
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
        // The biz gets this activity as its CallBack, so its results arrive in the overridden
        // methods below. Those methods use footerViewHolder, which is why this step comes after
        // the holder exists.
        sdCardBiz = new SDCardBiz(this);
        ezOpenSDK = EZOpenSDK.getInstance();
        sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
    }

    /**
     * Each change logs a click event, then requests the new state: checked sends 1 and unchecked
     * sends 0. The wait dialog is shown only if it is not already up, and it stays until
     * setSDStatusSuccess or setSDStatusError dismisses it.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //打个统计
            ClickAgent.onEvent(mContext, "device_allday_video");
            if (isChecked) {
                if (sdCardBiz != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                    sdCardBiz.setSDStatus(mDeviceSerial, 1);
                }
            } else {
                if (sdCardBiz != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                    sdCardBiz.setSDStatus(mDeviceSerial, 0);
                }
            }
        }
    };

    /**
     * The adapter's full-day flag is taken from the switch's current state, not from isOpen, so it
     * follows what the user set.
     */
    @Override
    public void setSDStatusSuccess(boolean isOpen) {
        SDCardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                if (footerViewHolder != null) {
                    boolean temp = footerViewHolder.switchBtn.isChecked();
                    footerViewHolder.sdAdapter.setFullDay(temp);
                }
            }
        });
    }

    /**
     * The request failed, so the switch and the adapter are set back to the opposite of the
     * switch's current state. For example, a failed turn-on finds the switch checked and sets both
     * to false. The message is toasted only when the holder exists.
     */
    @Override
    public void setSDStatusError(String msg) {
        SDCardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                if (footerViewHolder != null) {
                    boolean temp = footerViewHolder.switchBtn.isChecked();
                    footerViewHolder.switchBtn.setChecked(!temp,false);
                    footerViewHolder.sdAdapter.setFullDay(!temp);
                    Toaster.showShort(SDCardActivity.this,msg);
                }
            }
        });
    }

    /**
     * Unlike the other callbacks, this one changes views directly and does not use runOnUiThread.
     * A value of 0 turns the switch off and 1 turns it on. Any other value still shows R1 but
     * leaves the switch and the adapter unchanged.
     */
    @Override
    public void getSDStatus(int isOpen) {
        if (footerViewHolder != null) {
            footerViewHolder.R1.setVisibility(View.VISIBLE);
            if (isOpen == 0) {
                footerViewHolder.sdAdapter.setFullDay(false);
                footerViewHolder.switchBtn.setChecked(false, false);
            } else if (isOpen == 1) {
                footerViewHolder.sdAdapter.setFullDay(true);
                footerViewHolder.switchBtn.setChecked(true, false);
            }
        }
    }

    /**
     * On failure R1, the row that getSDStatus makes visible, is hidden again and the message is
     * not shown.
     */
    @Override
    public void getSDStatusError(String msg) {
        SDCardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (footerViewHolder != null) {
                    footerViewHolder.R1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A null or empty list hides R1, l1 and the list. Otherwise sdList is cleared and refilled, so
     * the adapter only gets the latest snapshot. For example, statuses [0,3] give count 1 and
     * start polling; [0,0] give countOff 2, which equals the size, so polling stops and the
     * recording status is fetched. Mixed statuses without a 3 stop a running timer the same way,
     * and change nothing when no timer runs.
     */
    @Override
    public void getFormatStorage(final List<EZStorageStatus> list) {
        SDCardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    if (footerViewHolder != null) {
                        footerViewHolder.l1.setVisibility(View.VISIBLE);
                        sdList.clear();
                        footerViewHolder.SdListView.setVisibility(View.VISIBLE);
                        int count = 0;
                        int countOff = 0;
                        for (EZStorageStatus ezStorageStatus : list) {
                            SDObj sdObj = new SDObj();
                            sdObj.status = ezStorageStatus.getStatus();
                            // index stores the format rate that the SDK reports, not a position in
                            // the list.
                            sdObj.index = ezStorageStatus.getFormatRate();
                            sdList.add(sdObj);
                            log("status:" + sdObj.status);
                            if (ezStorageStatus.getStatus() == 3) {
                                count++;
                            }
                            if (ezStorageStatus.getStatus() == 0) {
                                countOff++;
                            }
                        }
                        // Poll every 5 s while any storage reports status 3;
                        // once none does, stop polling and load the recording status.
                        if (count != 0) {
                            // A running timer is kept as it is, so repeated status-3 results do
                            // not start extra timers.
                            if (timer == null) {
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the timer's thread. The result comes back
                                        // through getFormatStorage, which moves its work onto the
                                        // UI thread.
                                        sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
                                    }
                                }, 5000, 5000);
                            }
                        } else if (countOff == list.size() || timer != null) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            sdCardBiz.getSDStatus(mDeviceSerial);
                        }
                        // The adapter is given the same sdList instance each time and then told to
                        // redraw.
                        footerViewHolder.sdAdapter.reset(sdList);
                        footerViewHolder.sdAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (footerViewHolder != null) {
                        footerViewHolder.R1.setVisibility(View.GONE);
                        footerViewHolder.l1.setVisibility(View.GONE);
                        footerViewHolder.SdListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Receives the disk index posted under the "Format" tag. The data must be an Integer, or the
     * cast on the next line throws.
     */
    @Subscriber(tag = "Format")
    public void Format(Object data) {
        final int diskIndex = (int) data;
        if (footerViewHolder != null) {
            // The switch row is hidden while formatting runs, and it reappears only after polling
            // ends and getSDStatus is called.
            footerViewHolder.R1.setVisibility(View.GONE);

            // formatStorage runs on its own thread. A BaseException stops polling, is toasted and
            // reloads the storage status.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ezOpenSDK.formatStorage(mDeviceSerial, diskIndex);
                    } catch (final BaseException e) {
                        e.printStackTrace();
                        SDCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                Toaster.showShort(SDCardActivity.this, String.valueOf(e.getMessage()));
                                sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
                            }
                        });
                    }
                }
            }).start();
            // Polling starts right away and does not wait for the format call to finish, so
            // progress is refreshed every 5 s. If a timer is already running, it is reused.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
                    }
                }, 5000, 5000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Polling is cancelled before teardown so that no TimerTask keeps requesting storage
        // status once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the inflated footer's views. The constructor creates the adapter and attaches it to
     * SdListView, so the callbacks can use sdAdapter once the holder exists.
     */
    static class FooterViewHolder {
        @BindView(R.id.SdListView)
        ListView SdListView;
        @BindView(R.id.switchBtn)
        SwitchButton switchBtn;
        @BindView(R.id.R1)
        RelativeLayout R1;
        @BindView(R.id.l1)
        LinearLayout l1;
        SDAdapter sdAdapter;

        FooterViewHolder(View view) {
            // Binding must come first, because SdListView is still null until ButterKnife fills it
            // on the next step.
            ButterKnife.bind(this, view);
            sdAdapter = new SDAdapter(view.getContext());
            SdListView.setAdapter(sdAdapter);
        }

    }

}

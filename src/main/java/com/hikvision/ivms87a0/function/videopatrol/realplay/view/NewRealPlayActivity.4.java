package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.timeRulerView.TimeRulerView;
import com.valtadex.ezplayerlib.callback.OnGetPlayBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnGetPlayCloudBackLocalLsn;
import com.valtadex.ezplayerlib.player.MyEZPlayer;
import com.othershe.calendarview.CalendarView;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen that plays video through MyEZPlayer and draws the record files returned by a device or
 * cloud query on a TimeRulerView, limited to the picked time range.
 */
public class NewRealPlayActivity extends BaseAct implements IRTVideoView, IRecentCameraView {


    private MyEZPlayer myEZPlayer;

    @BindView(R.id.calendar)
    CalendarView calendar;

    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;

    @BindView(R.id.loading_play_btn)
    ImageView loading_play_btn;

    @BindView(R.id.timeRulerView)
    TimeRulerView timeRulerView;

    /**播放进度条*/
    @BindView(R.id.progress_seekbar)
    SeekBar progress_seekbar;

    /**点击显示的虚拟控制器*/
    @BindView(R.id.control_area)
    LinearLayout control_area;

    /**播放播放进度的区域*/
    @BindView(R.id.touch_progress_layout)
    LinearLayout touch_progress_layout;
    
    @BindView(R.id.realplay_control_rl)
    LinearLayout realplay_control_rl;

    /**
     * Position in the latest record list of the file matched to queryDate. If several files match,
     * it holds the last one.
     */
    int index;

    /**
     * Bounds of the picked range. Record segments outside it are dropped from the ruler, and the
     * end bound is shown when a query returns nothing.
     */
    private Calendar pickCalendarstart = Calendar.getInstance();
    private Calendar pickCalendarend = Calendar.getInstance();
    /**
     * Set while a playback is running, so a new record list can stop it first. The success paths
     * stop playback without clearing the flag; only the empty and error paths clear it.
     */
    boolean isPlayBacking = false;

    /**
     * When set, the ruler is centred on queryDate and playback starts there instead of near the
     * end of the last segment.
     */
    private boolean isMsg = false;
    private boolean hasPlayedMsgBackFile = true;    // 用来表示消息回放，是否已经播放过应该播放的历史视频
    private long queryDate = 0;     // 消息回放拿到的时间

    /**
     * Handles the record list from the device. On a null or empty list, or a null player, it shows
     * the same cleared ruler and controls as onError.
     */
    private OnGetPlayBackLocalLsn onGetPlayBackLocalLsn = new OnGetPlayBackLocalLsn() {

        @Override
        public void onSuccess(List<EZDeviceRecordFile> tmpList) {
            if (myEZPlayer != null && tmpList != null && tmpList.size() > 0) {
                if (isPlayBacking) {
                    myEZPlayer.stopBackPlay();
                }

                // True means no message playback is pending, so the view is shown with no
                // particular start time.
                if (hasPlayedMsgBackFile) {
                    loading_play_btn.setVisibility(View.GONE);
                    mRealPlaySv.setVisibility(View.VISIBLE);
                    resetStartEndTime(-1);
                } else {
                    // Cleared before the search so the message start is used only once. Later
                    // queries take the branch above.
                    hasPlayedMsgBackFile = true;
                    //如果是消息列表回放，则寻找到指定消息集合该播放的回放文件
                    for (int i = 0; i < tmpList.size(); i++) {
                        EZDeviceRecordFile ezDeviceRecordFile = tmpList.get(i);
                        // Matches a file whose closed interval [start, stop] contains queryDate.
                        // There is no break, so on a shared boundary of two adjacent files the
                        // later file wins.
                        if (queryDate > ezDeviceRecordFile.getStartTime().getTimeInMillis() && queryDate < ezDeviceRecordFile.getStopTime().getTimeInMillis()
                                ||queryDate == ezDeviceRecordFile.getStopTime().getTimeInMillis()||queryDate ==ezDeviceRecordFile.getStartTime().getTimeInMillis()) {
                            long startTime;
                            // 60 * 1000 * 4 / 24 is integer arithmetic: 240000 / 24 = 10000 ms.
                            // Playback starts 10 seconds before the message time but never before
                            // the file's start. For example, a message at 12:00:05 in a file
                            // starting at 12:00:00 starts at 12:00:00.
                            if (queryDate - 60 * 1000 *4/24 >= ezDeviceRecordFile.getStartTime().getTime().getTime())
                                startTime = queryDate - 60 * 1000 *4/24;
                            else {
                                startTime = ezDeviceRecordFile.getStartTime().getTime().getTime();
                            }
                            // dst only carries the computed start time to resetStartEndTime. Its
                            // stop time is copied but not read here.
                            EZDeviceRecordFile dst = new EZDeviceRecordFile();
                            index=i;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            dst.setStartTime(calendar);
                            dst.setStopTime(ezDeviceRecordFile.getStopTime());

                            loading_play_btn.setVisibility(View.GONE);
                            mRealPlaySv.setVisibility(View.VISIBLE);
                            resetStartEndTime(dst.getStartTime().getTimeInMillis());
                            touch_progress_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                long start = pickCalendarstart.getTimeInMillis();
                long end = pickCalendarend.getTimeInMillis();
                for (int i = 0; i < tmpList.size(); ++i) {
                    EZDeviceRecordFile ezDeviceRecordFile = tmpList.get(i);
                    // Calendar fields 1, 2, 5, 10, 12 and 13 are YEAR, MONTH (0-based),
                    // DAY_OF_MONTH, HOUR (12-hour), MINUTE and SECOND, so these logs carry no
                    // AM/PM.
                    P.I("ezDeviceRecordFile.getStartTime():" + ezDeviceRecordFile.getStartTime().get(1) + "-" + ezDeviceRecordFile.getStartTime().get(2) + "-" + ezDeviceRecordFile.getStartTime().get(5) + "-   " + ezDeviceRecordFile.getStartTime().get(10) + "-" + ezDeviceRecordFile.getStartTime().get(12) + "-" + ezDeviceRecordFile.getStartTime().get(13) + "  " + ezDeviceRecordFile.getStartTime().getTimeInMillis());
                    P.I("ezDeviceRecordFile.getStopTime():" + ezDeviceRecordFile.getStopTime().get(1) + "-" + ezDeviceRecordFile.getStopTime().get(2) + "-" + ezDeviceRecordFile.getStopTime().get(5) + "-   " + ezDeviceRecordFile.getStopTime().get(10) + "-" + ezDeviceRecordFile.getStopTime().get(12) + "-" + ezDeviceRecordFile.getStopTime().get(13) + "  " + ezDeviceRecordFile.getStopTime().getTimeInMillis());
                    // Keeps any file that overlaps the picked range, including one that only
                    // touches a bound.
                    if (ezDeviceRecordFile.getStopTime().getTimeInMillis() >= start && ezDeviceRecordFile.getStartTime().getTimeInMillis() <= end) {
                        Calendar calendar_start = ezDeviceRecordFile.getStartTime();
                        Calendar calendar_end = ezDeviceRecordFile.getStopTime();
                        // Clips the segment to the picked range so the ruler never draws beyond
                        // it. This calls setTimeInMillis on the Calendar returned by the record
                        // file's getter.
                        if (calendar_start.getTimeInMillis() < start) {
                            calendar_start.setTimeInMillis(start);
                        }

                        if (calendar_end.getTimeInMillis() > end) {
                            calendar_end.setTimeInMillis(end);
                        }

                        P.I("calendar_start:" + calendar_start.get(1) + "-" + calendar_start.get(2) + "-" + calendar_start.get(5) + "-   " + calendar_start.get(10) + "-" + calendar_start.get(12) + "-" + calendar_start.get(13) + "  " + calendar_start.getTimeInMillis());
                        P.I("calendar_end:" + calendar_end.get(1) + "-" + calendar_end.get(2) + "-" + calendar_end.get(5) + "-   " + calendar_end.get(10) + "-" + calendar_end.get(12) + "-" + calendar_end.get(13) + "  " + calendar_end.getTimeInMillis());
                        TimeRulerView.TimeInfo timeInfo = new TimeRulerView.TimeInfo(calendar_start, calendar_end);
                        timeInfos.add(timeInfo);
                    }
                }

                if (isMsg) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(queryDate);
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                    // The ruler is set before playback starts, so playback begins at the message
                    // time on a ruler that already shows the segments.
                    timeRulerPlayBack(calendar);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // With no overlapping segment, the ruler stays at the current time.
                    if (timeInfos.size() > 0) {
                        Calendar curr = timeInfos.get(timeInfos.size() - 1).endTime;
                        // Places the ruler 10 minutes before the end of the last kept segment.
                        // Calendar is lenient, so a negative minute rolls back the hour: 08:05
                        // becomes 07:55. Milliseconds are kept from the current time.
                        calendar.set(curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH), curr.get(Calendar.HOUR_OF_DAY), curr.get(Calendar.MINUTE) - 10, curr.get(Calendar.SECOND));
                    }
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                }
            } else {
                // The empty result resets the ruler, the progress and the controls in the same way
                // as onError.
                toastShort(getString(R.string.ez_no_remote_data_device));
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                timeRulerView.setTime(pickCalendarend);
                timeRulerView.setTimeInfos(timeInfos);
                timeRulerView.invalidate();
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);

                // 隐藏播放暂停，显示播放
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);
                control_area.setVisibility(View.VISIBLE);
                resetStartEndTime(-1);
                touch_progress_layout.setVisibility(View.GONE);
            }
        }

        // The message from the query is shown as is. The ruler is cleared and positioned at the
        // end of the picked range, and any running playback is stopped.
        @Override
        public void onError(int i, String s) {
            Toaster.showShort(NewRealPlayActivity.this,s);
            ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
            timeRulerView.setTime(pickCalendarend);
            timeRulerView.setTimeInfos(timeInfos);
            timeRulerView.invalidate();
            if (isPlayBacking) {
                isPlayBacking = false;
                myEZPlayer.stopBackPlay();
            }

            progress_seekbar.setProgress(0);

            // 隐藏播放暂停，显示播放
            touch_progress_layout.setVisibility(View.VISIBLE);
            loading_play_btn.setVisibility(View.GONE);
            realplay_control_rl.setVisibility(View.GONE);
            control_area.setVisibility(View.VISIBLE);
            resetStartEndTime(-1);
            touch_progress_layout.setVisibility(View.GONE);
        }
    };
    /**
     * Same flow as the device listener, applied to cloud record files. The only other difference
     * is the empty-result message.
     */
    private OnGetPlayCloudBackLocalLsn onGetPlayCloudBackLocalLsn = new OnGetPlayCloudBackLocalLsn() {

        @Override
        public void onSuccess(List<EZCloudRecordFile> tmpList) {

            if (myEZPlayer != null && tmpList != null && tmpList.size() > 0) {
                if (isPlayBacking) {
                    myEZPlayer.stopBackPlay();
                }

                if (hasPlayedMsgBackFile) {
                    loading_play_btn.setVisibility(View.GONE);
                    mRealPlaySv.setVisibility(View.VISIBLE);
                    resetStartEndTime(-1);
                } else {
                    hasPlayedMsgBackFile = true;
                    //如果是消息列表回放，则寻找到指定消息集合该播放的回放文件
                    for (int i = 0; i < tmpList.size(); i++) {
                        EZCloudRecordFile ezDeviceRecordFile = tmpList.get(i);
                        if (queryDate > ezDeviceRecordFile.getStartTime().getTimeInMillis() && queryDate < ezDeviceRecordFile.getStopTime().getTimeInMillis()
                                ||queryDate == ezDeviceRecordFile.getStopTime().getTimeInMillis()||queryDate == ezDeviceRecordFile.getStartTime().getTimeInMillis()) {
                            long startTime;
                            if (queryDate - 60 * 1000 *4/24>= ezDeviceRecordFile.getStartTime().getTime().getTime())
                                startTime = queryDate - 60 * 1000 *4/24;
                            else {
                                startTime = ezDeviceRecordFile.getStartTime().getTime().getTime();
                            }
                            // A device record object is used here only as a holder for the start
                            // time computed from the cloud file.
                            EZDeviceRecordFile dst = new EZDeviceRecordFile();
                            index=i;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            dst.setStartTime(calendar);
                            dst.setStopTime(ezDeviceRecordFile.getStopTime());

                            loading_play_btn.setVisibility(View.GONE);
                            mRealPlaySv.setVisibility(View.VISIBLE);
                            resetStartEndTime(dst.getStartTime().getTimeInMillis());
                            touch_progress_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                long start = pickCalendarstart.getTimeInMillis();
                long end = pickCalendarend.getTimeInMillis();
                for (int i = 0; i < tmpList.size(); ++i) {
                    EZCloudRecordFile ezDeviceRecordFile = tmpList.get(i);
                    P.I("ezDeviceRecordFile.getStartTime():" + ezDeviceRecordFile.getStartTime().get(1) + "-" + ezDeviceRecordFile.getStartTime().get(2) + "-" + ezDeviceRecordFile.getStartTime().get(5) + "-   " + ezDeviceRecordFile.getStartTime().get(10) + "-" + ezDeviceRecordFile.getStartTime().get(12) + "-" + ezDeviceRecordFile.getStartTime().get(13) + "  " + ezDeviceRecordFile.getStartTime().getTimeInMillis());
                    P.I("ezDeviceRecordFile.getStopTime():" + ezDeviceRecordFile.getStopTime().get(1) + "-" + ezDeviceRecordFile.getStopTime().get(2) + "-" + ezDeviceRecordFile.getStopTime().get(5) + "-   " + ezDeviceRecordFile.getStopTime().get(10) + "-" + ezDeviceRecordFile.getStopTime().get(12) + "-" + ezDeviceRecordFile.getStopTime().get(13) + "  " + ezDeviceRecordFile.getStopTime().getTimeInMillis());
                    if (ezDeviceRecordFile.getStopTime().getTimeInMillis() >= start && ezDeviceRecordFile.getStartTime().getTimeInMillis() <= end) {
                        Calendar calendar_start = ezDeviceRecordFile.getStartTime();
                        Calendar calendar_end = ezDeviceRecordFile.getStopTime();
                        if (calendar_start.getTimeInMillis() < start) {
                            calendar_start.setTimeInMillis(start);
                        }

                        if (calendar_end.getTimeInMillis() > end) {
                            calendar_end.setTimeInMillis(end);
                        }

                        P.I("calendar_start:" + calendar_start.get(1) + "-" + calendar_start.get(2) + "-" + calendar_start.get(5) + "-   " + calendar_start.get(10) + "-" + calendar_start.get(12) + "-" + calendar_start.get(13) + "  " + calendar_start.getTimeInMillis());
                        P.I("calendar_end:" + calendar_end.get(1) + "-" + calendar_end.get(2) + "-" + calendar_end.get(5) + "-   " + calendar_end.get(10) + "-" + calendar_end.get(12) + "-" + calendar_end.get(13) + "  " + calendar_end.getTimeInMillis());
                        TimeRulerView.TimeInfo timeInfo = new TimeRulerView.TimeInfo(calendar_start, calendar_end);
                        timeInfos.add(timeInfo);
                    }
                }

                if (isMsg) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(queryDate);
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                    timeRulerPlayBack(calendar);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    if (timeInfos.size() > 0) {
                        Calendar curr = timeInfos.get(timeInfos.size() - 1).endTime;
                        calendar.set(curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH), curr.get(Calendar.HOUR_OF_DAY), curr.get(Calendar.MINUTE) - 10, curr.get(Calendar.SECOND));
                    }
                    timeRulerView.setTime(calendar);
                    timeRulerView.setTimeInfos(timeInfos);
                    timeRulerView.invalidate();
                }
            } else {
                toastShort(getString(R.string.ez_no_remote_data));
                ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
                timeRulerView.setTime(pickCalendarend);
                timeRulerView.setTimeInfos(timeInfos);
                timeRulerView.invalidate();
                if (isPlayBacking) {
                    isPlayBacking = false;
                    myEZPlayer.stopBackPlay();
                }

                progress_seekbar.setProgress(0);

                // 隐藏播放暂停，显示播放
                touch_progress_layout.setVisibility(View.VISIBLE);
                loading_play_btn.setVisibility(View.GONE);
                realplay_control_rl.setVisibility(View.GONE);
                control_area.setVisibility(View.VISIBLE);
                resetStartEndTime(-1);
                touch_progress_layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int i, String s) {
            Toaster.showShort(NewRealPlayActivity.this,s);
            ArrayList<TimeRulerView.TimeInfo> timeInfos = new ArrayList<>();
            timeRulerView.setTime(pickCalendarend);
            timeRulerView.setTimeInfos(timeInfos);
            timeRulerView.invalidate();
            if (isPlayBacking) {
                isPlayBacking = false;
                myEZPlayer.stopBackPlay();
            }

            progress_seekbar.setProgress(0);

            // 隐藏播放暂停，显示播放
            touch_progress_layout.setVisibility(View.VISIBLE);
            loading_play_btn.setVisibility(View.GONE);
            realplay_control_rl.setVisibility(View.GONE);
            control_area.setVisibility(View.VISIBLE);
            resetStartEndTime(-1);
            touch_progress_layout.setVisibility(View.GONE);
        }
    };

}

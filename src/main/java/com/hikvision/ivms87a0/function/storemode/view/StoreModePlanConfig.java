/*
 * Edits one store alarm plan, which has a time, a set of repeat days and one of two modes, and
 * hands the result to other screens over EventBus. The TYPE extra picks the path: when it is true
 * the screen starts a new plan set to the current time and all seven days, and when it is false it
 * fills its views from the plan passed in KEY_PLAN_OBJ. The time comes from a TimePicker popup and
 * the days come from StoreModePlanConfigRepeat, which returns its result to onActivityResult.
 * Until confirm, the views hold the state: textTime keeps the time, textRepeat's tag keeps the raw
 * day digits, and the visibility of the two mode icons keeps the mode. On confirm these are copied
 * into the plan, which is posted as an add or a modify before the screen closes.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 门店配置
 */
public class StoreModePlanConfig extends BaseAct {
    private Toolbar toolbar;

    private PopupWindow popupWindow;
    private RelativeLayout time;
    private RelativeLayout repeat;
    private RelativeLayout mode;
    private RelativeLayout mode2;
    private TextView textTime;
    private TextView textRepeat;
    private ImageView out;
    private ImageView in;

    /**
     * The plan being edited. It is filled from the views only on confirm, except that the repeat
     * days are also written back as soon as the picker returns.
     */
    private StoreAlarmPlanObj storeAlarmPlanObj;
    /**
     * True when this screen creates a new plan (posted with TAG_STORE_MODE_ADD), and false when it
     * edits an existing one (posted with TAG_STORE_MODE_MOD).
     */
    private boolean type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_mode_config_plan_config);
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        time = (RelativeLayout) findViewById(R.id.time);
        time.setOnClickListener(onClickListener);
        repeat = (RelativeLayout) findViewById(R.id.repeat);
        repeat.setOnClickListener(onClickListener);
        mode = (RelativeLayout) findViewById(R.id.mode);
        mode.setOnClickListener(onClickListener);
        mode2 = (RelativeLayout) findViewById(R.id.mode2);
        mode2.setOnClickListener(onClickListener);
        textTime = (TextView) findViewById(R.id.textTime);
        textRepeat = (TextView) findViewById(R.id.textRepeat);
        out = (ImageView) findViewById(R.id.out);
        in = (ImageView) findViewById(R.id.in);

        type = getIntent().getBooleanExtra("TYPE",false);

        if(!type){
            // When the extra is missing the views stay empty, and confirm then builds a new plan
            // from whatever the user enters.
            storeAlarmPlanObj = (StoreAlarmPlanObj) getIntent().getSerializableExtra("KEY_PLAN_OBJ");
            if(storeAlarmPlanObj!=null){
                textTime.setText(storeAlarmPlanObj.defenceTime);
                if (storeAlarmPlanObj.getRepeatDate() != null) {
                    textRepeat.setText(getRepeat(storeAlarmPlanObj.getRepeatDate()));
                    // The tag holds the raw digit string, while the text shows the formatted
                    // label. Confirm reads the tag, so both must be kept in step.
                    textRepeat.setTag(storeAlarmPlanObj.getRepeatDate());
                }
                // Mode 1 marks the out icon and any other value marks the in icon. Confirm later
                // reads this visibility back as 1 or 0.
                if (storeAlarmPlanObj.defenceMode == 1) {
                    out.setVisibility(View.VISIBLE);
                    in.setVisibility(View.INVISIBLE);

                } else {
                    out.setVisibility(View.INVISIBLE);
                    in.setVisibility(View.VISIBLE);
                }
            }
        }else{
            Date date = new Date();
            // Only the minutes are zero-padded. For example, 9 hours and 5 minutes shows as
            // "9:05".
            textTime.setText(date.getHours()+":"+(date.getMinutes()<10?"0"+date.getMinutes():date.getMinutes()));
            // The field has not been assigned yet in this branch, so a fresh plan is always made
            // with all seven digits. The tag is left unset, so on confirm the plan keeps this
            // "1234567" unless the picker replaces it.
            if(storeAlarmPlanObj==null){
                storeAlarmPlanObj = new StoreAlarmPlanObj();
                storeAlarmPlanObj.setRepeatDate("1234567");
                textRepeat.setText(getRepeat(storeAlarmPlanObj.getRepeatDate()));
            }
        }
    }


    private void addPlan(StoreAlarmPlanObj storeAlarmPlanObj) {
        EventBus.getDefault().post(storeAlarmPlanObj, "TAG_STORE_MODE_ADD");
    }

    private void modPlan(StoreAlarmPlanObj storeAlarmPlanObj) {
        EventBus.getDefault().post(storeAlarmPlanObj, "TAG_STORE_MODE_MOD");
    }

    /**
     * Turns a digit string into a label. A string with all seven digits gives the "every day"
     * text, and one with exactly 2 to 6 and neither 1 nor 7 gives the "work day" text. Any other
     * string gives the matching day names, each with a leading space.
     */
    private String getRepeat(String inRepeat){
        boolean all = false;
        boolean workDay = false;
        String out = "";
        List<String> temp = new ArrayList<>();
        int o = 0;
        int i = 0;

        // contains() is used, so the order of the digits and any repeats of them do not matter,
        // and names are always listed from 1 to 7. Digits 1 and 7 are counted in o, and 2 to 6 are
        // counted in i.
        if(inRepeat.contains("1")){
            temp.add(getString(R.string.text_week2_1));
            o++;
        }
        if(inRepeat.contains("2")){
            temp.add(getString(R.string.text_week2_2));
            i++;
        }
        if(inRepeat.contains("3")){
            temp.add(getString(R.string.text_week2_3));
            i++;
        }
        if(inRepeat.contains("4")){
            temp.add(getString(R.string.text_week2_4));
            i++;
        }
        if(inRepeat.contains("5")){
            temp.add(getString(R.string.text_week2_5));
            i++;
        }
        if(inRepeat.contains("6")){
            temp.add(getString(R.string.text_week2_6));
            i++;
        }
        if(inRepeat.contains("7")){
            temp.add(getString(R.string.text_week2_7));
            o++;
        }
        if(temp.size()==7){
            all = true;
        }
        // For example, "23456" gives i=5 and o=0, which is the work-day case. "27" gives i=1 and
        // o=1, so the result is " " plus the name for 2, then " " plus the name for 7.
        if(i==5&&o==0){
            workDay = true;
        }

        if(all){
            out = getString(R.string.text_everyday);
        }else{
            if (workDay){
                out = getString(R.string.text_work_day);
            }else{
                for(String s:temp){
                    out = out+" "+s;
                }
            }
        }
        return out;
    }

    /**
     * One listener serves all four rows. The time row opens the picker popup, the repeat row opens
     * the day chooser, and the two mode rows switch which icon is visible.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == time) {
                showPopWindows();
            } else if (v == repeat) {
                Intent intent = new Intent(StoreModePlanConfig.this, StoreModePlanConfigRepeat.class);
                if (storeAlarmPlanObj != null) {
                    // Passes the current digits so the chooser opens with those days already
                    // ticked.
                    intent.putExtra("repeat", storeAlarmPlanObj.getRepeatDate());
                }
                startActivityForResult(intent,3001);
            } else if (v == mode) {
                out.setVisibility(View.VISIBLE);
                in.setVisibility(View.INVISIBLE);
            } else if (v == mode2) {
                in.setVisibility(View.VISIBLE);
                out.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_confirm) {
            // Validation runs only on the displayed text. An empty repeat label stops the save
            // with a toast.
            if (textTime.getText().toString().equals("")) {
                toastShort(getString(R.string.mode_please_choose_time));
            } else if (textRepeat.getText().toString().equals("")) {
                toastShort(getString(R.string.mode_please_choose_repeat));
            } else {
                if (storeAlarmPlanObj == null) {
                    storeAlarmPlanObj = new StoreAlarmPlanObj();

                }
                storeAlarmPlanObj.defenceTime = textTime.getText().toString();
                // The tag is null when no days came from the picker and the loaded plan had no
                // repeat date, and in that case the plan's existing repeat value is kept.
                if(textRepeat.getTag()!=null){
                    storeAlarmPlanObj.repeatDate = textRepeat.getTag().toString();

                }
                if (out.getVisibility() == View.VISIBLE) {
                    storeAlarmPlanObj.defenceMode = 1;
                } else {
                    storeAlarmPlanObj.defenceMode = 0;
                }

                if(type){
                    addPlan(storeAlarmPlanObj);
                }else{
                    modPlan(storeAlarmPlanObj);

                }
                // The screen closes right after posting, so whoever receives the event owns the
                // updated plan.
                finish();
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data!=null){
            // The chooser returns its days as a list of single digits. These are joined in the
            // order they were ticked, so ticking 5 and then 2 gives "52", and getRepeat still
            // shows them in day order.
            List<String> temp = data.getStringArrayListExtra("week");
            if(temp!=null){
                String a = "";
                for(String s:temp){
                    a = a+s;
                }
                if(storeAlarmPlanObj!=null){
                    storeAlarmPlanObj.setRepeatDate(a);
                }
                textRepeat.setText(getRepeat(a));
                textRepeat.setTag(a);
                // The super call runs only when a day list was returned.
                super.onActivityResult(requestCode, resultCode, data);

            }
        }

    }

    private void showPopWindows() {

        View view = LayoutInflater.from(this).inflate(R.layout.store_mode_config_timerpicker, null);

        // The popup fills the screen and is focusable, so touches go to the picker until the user
        // picks commit or cancel.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        popupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);

        final TimePicker timePick1 = (TimePicker) view.findViewById(R.id.timePic1);

        TextView commit = (TextView) view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The hour is not padded, but a minute below 10 gets a leading zero. For example,
                // 7 becomes "07" and 14 stays "14".
                textTime.setText(timePick1.getCurrentHour() + ":" + (timePick1.getCurrentMinute() > 9 ? timePick1.getCurrentMinute() : "0" + timePick1.getCurrentMinute()));
            }
        });

        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // The picker follows the device's 12 or 24 hour setting. The text written on commit always
        // uses the raw 0 to 23 hour.
        timePick1.setIs24HourView(DateFormat.is24HourFormat(this));
    }
}

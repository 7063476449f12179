/*
 * Lets the user tick any of seven day rows and returns the chosen days to the caller as
 * single-digit strings. The days passed in through the "repeat" extra are ticked at start. Each
 * row's check icon shows whether the row is selected, and the list field holds the matching
 * digits. The click handler keeps the icon and the list in step. On confirm the list is sent back
 * under "week" and the screen closes.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import java.util.ArrayList;

public class StoreModePlanConfigRepeat extends BaseAct {
    private Toolbar toolbar;
    private RelativeLayout week1;
    private RelativeLayout week2;
    private RelativeLayout week3;
    private RelativeLayout week4;
    private RelativeLayout week5;
    private RelativeLayout week6;
    private RelativeLayout week7;
    private ImageView image_week1;
    private ImageView image_week2;
    private ImageView image_week3;
    private ImageView image_week4;
    private ImageView image_week5;
    private ImageView image_week6;
    private ImageView image_week7;

    /**
     * The digits of the selected days, in the order they were added. Each digit should appear
     * once, because a row only adds when its icon is hidden and only removes when it is visible.
     */
    private ArrayList<String> list = new ArrayList<>();

    private String repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_mode_config_plan_repeat);
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        initView();
        // The extra is null when the caller has no plan, and then every row starts unticked.
        repeat = getIntent().getStringExtra("repeat");
        if (repeat != null) {
            checkRepeatDays(repeat);
        }
    }

    private void initView() {
        week7 = (RelativeLayout) findViewById(R.id.week7);
        week7.setOnClickListener(onClickListener);
        week1 = (RelativeLayout) findViewById(R.id.week1);
        week1.setOnClickListener(onClickListener);
        week2 = (RelativeLayout) findViewById(R.id.week2);
        week2.setOnClickListener(onClickListener);
        week3 = (RelativeLayout) findViewById(R.id.week3);
        week3.setOnClickListener(onClickListener);
        week4 = (RelativeLayout) findViewById(R.id.week4);
        week4.setOnClickListener(onClickListener);
        week5 = (RelativeLayout) findViewById(R.id.week5);
        week5.setOnClickListener(onClickListener);
        week6 = (RelativeLayout) findViewById(R.id.week6);
        week6.setOnClickListener(onClickListener);
        image_week7 = (ImageView) findViewById(R.id.image_week7);
        image_week1 = (ImageView) findViewById(R.id.image_week1);
        image_week2 = (ImageView) findViewById(R.id.image_week2);
        image_week3 = (ImageView) findViewById(R.id.image_week3);
        image_week4 = (ImageView) findViewById(R.id.image_week4);
        image_week5 = (ImageView) findViewById(R.id.image_week5);
        image_week6 = (ImageView) findViewById(R.id.image_week6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The digits do not line up with the row numbers. Digit 1 goes with the week7 row, and digits
     * 2 to 7 go with rows week1 to week6. The same mapping is used in the click handler, so both
     * must change together. Because contains() is used, each digit is added at most once even if
     * it repeats in the input.
     */
    private void checkRepeatDays(String repeat) {
        if (repeat.contains("1")) {
            list.add("1");
            image_week7.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("2")) {
            list.add("2");
            image_week1.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("3")) {
            list.add("3");
            image_week2.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("4")) {
            list.add("4");
            image_week3.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("5")) {
            list.add("5");
            image_week4.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("6")) {
            list.add("6");
            image_week5.setVisibility(View.VISIBLE);
        }
        if (repeat.contains("7")) {
            list.add("7");
            image_week6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.menu_confirm) {
            Intent intent = new Intent();
            // An empty list is still returned when nothing is ticked. The caller then shows an
            // empty label, and its confirm refuses to save.
            intent.putStringArrayListExtra("week", list);
            setResult(30010, intent);
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Each row toggles its icon and adds or removes its digit. The icon's visibility decides which
     * action runs, so the icons must stay in step with the list.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == week1) {
                if (image_week1.getVisibility() == View.VISIBLE) {
                    removeI("2");
                    image_week1.setVisibility(View.INVISIBLE);
                } else {
                    list.add("2");
                    image_week1.setVisibility(View.VISIBLE);
                }
            } else if (v == week2) {
                if (image_week2.getVisibility() == View.VISIBLE) {
                    removeI("3");
                    image_week2.setVisibility(View.INVISIBLE);
                } else {
                    list.add("3");
                    image_week2.setVisibility(View.VISIBLE);
                }
            } else if (v == week3) {
                if (image_week3.getVisibility() == View.VISIBLE) {
                    removeI("4");
                    image_week3.setVisibility(View.INVISIBLE);
                } else {
                    list.add("4");
                    image_week3.setVisibility(View.VISIBLE);
                }
            } else if (v == week4) {
                if (image_week4.getVisibility() == View.VISIBLE) {
                    removeI("5");
                    image_week4.setVisibility(View.INVISIBLE);
                } else {
                    list.add("5");
                    image_week4.setVisibility(View.VISIBLE);
                }
            } else if (v == week5) {
                if (image_week5.getVisibility() == View.VISIBLE) {
                    removeI("6");
                    image_week5.setVisibility(View.INVISIBLE);
                } else {
                    list.add("6");
                    image_week5.setVisibility(View.VISIBLE);
                }
            } else if (v == week6) {
                if (image_week6.getVisibility() == View.VISIBLE) {
                    removeI("7");
                    image_week6.setVisibility(View.INVISIBLE);
                } else {
                    list.add("7");
                    image_week6.setVisibility(View.VISIBLE);
                }
            } else if (v == week7) {
                if (image_week7.getVisibility() == View.VISIBLE) {
                    removeI("1");
                    image_week7.setVisibility(View.INVISIBLE);
                } else {
                    list.add("1");
                    image_week7.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Removes the first element equal to the given digit. An absent digit leaves the list
     * unchanged.
     */
    private void removeI(String inR) {
        for (String s : list) {
            if (inR.equals(s)) {
                // The loop stops right after removing, because carrying on with the for-each after
                // changing the list would throw ConcurrentModificationException.
                list.remove(s);
                break;
            }
        }
    }
}

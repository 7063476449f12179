/*
 * Shows a detail screen for a count chart whose values arrive as intent extras. The header sums up
 * the current count and two comparison counts, with percentages colored by their sign. The list
 * below holds a title row plus one row per data point. onCreate must inflate the header first,
 * because that step fills the view fields that setHeaderData and getList write to. getList picks
 * labels, header visibility and row time text from the type extra, and format shortens every count
 * with a unit that depends on the app language.
 */
package com.hikvision.ivms87a0.function.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.ChangAppLanguage;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.find.bean.DetailDataObj;
import com.hikvision.ivms87a0.function.find.view.keliuduibi.DetailDataAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailedData extends BaseAct {
    private Toolbar mToolbar = null;
    private DetailDataAdapter detailDataAdapter ;
    private ListView listView;
    private List<DetailDataObj> list = new ArrayList<>();

    /**
     * Chart period selector read from the TYPE extra. getList handles 0 to 3 and yields an empty
     * list for any other value.
     */
    private int type = 0;

    /**
     * Comparison percentages shown exactly as received. Their text also picks the color in
     * setHeaderData.
     */
    private String tongBi = null;
    private String huanBi = null;
    private int tongCount = 0;
    private int huanCount = 0;
    private int curCount = 0;
    /**
     * Axis labels and counts from the x and y1 extras. They are null when the extras are absent,
     * and then the list is left empty.
     */
    private ArrayList<String> xVals;
    private ArrayList<Integer> yVals1;
    //-------------------header data --------------
    private TextView headerToday;
    private TextView headerYester;
    private TextView headerLast;
    private TextView headerYesterP;
    private TextView headerLastP;
    /**
     * Header section shown for types 0 and 2 and hidden for types 1 and 3.
     */
    private RelativeLayout R1;

    private TextView t1,t2,t3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_detailed);
        mToolbar = (Toolbar) findViewById(R.id.chart_toolBar1);
        setCustomToolbar(mToolbar);
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.white_back_st);
        mToolbar.setNavigationIcon(drawable);
        listView = (ListView) findViewById(R.id.listView);
        // The header goes in before setAdapter, which older ListView versions require. Building it
        // also assigns the header fields that setHeaderData and getList use below.
        listView.addHeaderView(getListViewHeader());
        detailDataAdapter = new DetailDataAdapter(this);
        listView.setAdapter(detailDataAdapter);
        initData();
        setHeaderData();
        // Rows are built only when both arrays arrived. Otherwise the adapter gets the empty
        // initial list, without even a title row.
        if (xVals != null && yVals1 != null) {
            list = getList(type);
        }
        detailDataAdapter.reSet(list);
        detailDataAdapter.notifyDataSetChanged();
    }

    private void initData(){
        // Missing extras default to 0 for numbers and to null for strings and lists.
        type = this.getIntent().getIntExtra("TYPE",0);
        tongCount = this.getIntent().getIntExtra("tongCount",0);
        huanCount = this.getIntent().getIntExtra("huanCount",0);
        curCount = this.getIntent().getIntExtra("curCount",0);

        xVals = this.getIntent().getStringArrayListExtra("x");
        yVals1 = this.getIntent().getIntegerArrayListExtra("y1");
        huanBi = this.getIntent().getStringExtra("huanBi");
        tongBi = this.getIntent().getStringExtra("tongBi");
    }

    private void setHeaderData(){
        headerToday.setText(format(curCount));
        headerYester.setText(format(huanCount));
        headerLast.setText(format(tongCount));
        // Color rule: "0%" or any "--" is neutral, and this is checked first so that "--" is not
        // read as a minus. Any other "-" means a decrease, and everything else an increase.
        // Example: "-8%" gets the down color and "12%" the up color.
        if (tongBi != null) {
            headerLastP.setText(tongBi);
            if (tongBi.equals("0%") || tongBi.contains("--")) {
                headerLastP.setTextColor(getColour(R.color.msg_hasread));
            } else if (tongBi.contains("-")) {
                headerLastP.setTextColor(getColour(R.color.dateil_down));
            } else {
                headerLastP.setTextColor(getColour(R.color.dateil_up));
            }

        } else {
            headerLastP.setText("0%");
            headerLastP.setTextColor(getColour(R.color.msg_hasread));
        }

        if (huanBi != null) {
            headerYesterP.setText(huanBi);
            if (huanBi.equals("0%") || huanBi.contains("--")) {
                headerYesterP.setTextColor(getColour(R.color.msg_hasread));
            } else if (huanBi.contains("-")) {
                headerYesterP.setTextColor(getColour(R.color.dateil_down));
            } else {
                headerYesterP.setTextColor(getColour(R.color.dateil_up));
            }
        } else {
            headerYesterP.setText("0%");
            headerYesterP.setTextColor(getColour(R.color.msg_hasread));
        }
    }

    /**
     * Each handled type starts with a non-item title row carrying the unit text. It then adds one
     * item row per yVals1 entry and reads xVals at the same index, so xVals needs at least as many
     * entries as yVals1.
     */
    private List<DetailDataObj> getList(int type){
        List<DetailDataObj> rows = new ArrayList<>();

        DetailDataObj row;
        switch (type){
            case 0:
                R1.setVisibility(View.VISIBLE);
                t1.setText(R.string.detail_today_keliu);
                t2.setText(R.string.detail_lastweek_keliu);
                t3.setText(R.string.detail_yestoday_keliu);
                row = new DetailDataObj();
                row.isItem = false;
                row.titleTime = getString(R.string.detail_today_detail);
                row.danwei = getString(R.string.stringValue230);
                rows.add(row);

                for (int i = 0; i < yVals1.size(); i++) {
                    row = new DetailDataObj();
                    row.data = format(yVals1.get(i));
                    // Row time is the range from the previous label to this one, and the first row
                    // wraps to the last label. Example: x = [01:00, 02:00, 03:00] gives
                    // 03:00～01:00, 01:00～02:00, 02:00～03:00.
                    if(i==0)
                        row.time=xVals.get(xVals.size()-1)+"～"+xVals.get(i);
                    else
                        row.time=xVals.get(i-1)+"～"+xVals.get(i);
                    row.isItem = true;
                    rows.add(row);
                }
                break;
            case 1:
                // Types 1 and 3 hide R1 and never set t2, so it keeps whatever text the layout
                // gives it.
                R1.setVisibility(View.GONE);
                t1.setText(R.string.detail_thisweek);
                t3.setText(R.string.detail_lastweek);
                row = new DetailDataObj();
                row.isItem = false;
                row.titleTime = getString(R.string.detail_thisweek_detail);
                row.danwei = getString(R.string.stringValue230);
                rows.add(row);
                for (int i = 0; i < yVals1.size(); i++) {
                    row = new DetailDataObj();
                    row.data = format(yVals1.get(i));
                    row.time=xVals.get(i);
                    row.isItem = true;
                    rows.add(row);
                }
                break;
            case 2:
                R1.setVisibility(View.VISIBLE);
                t1.setText(R.string.detail_this_mouth);
                t2.setText(R.string.detail_lastyear);
                t3.setText(R.string.detail_lastmouth_keliu);

                row = new DetailDataObj();
                row.isItem = false;
                row.titleTime = getString(R.string.detail_thismouth_detail);
                row.danwei = getString(R.string.stringValue230);
                rows.add(row);
                for (int i = 0; i < yVals1.size(); i++) {
                    row = new DetailDataObj();
                    row.data = format(yVals1.get(i));
                    row.time=xVals.get(i);
                    row.isItem = true;
                    rows.add(row);
                }
                break;
            case 3:
                R1.setVisibility(View.GONE);
                t1.setText(R.string.detail_year_keliu);
                t3.setText(R.string.detail_lastyear_keliu);

                row = new DetailDataObj();
                row.isItem = false;
                row.titleTime = getString(R.string.detail_thisyear_detail);
                row.danwei = getString(R.string.stringValue230);
                rows.add(row);
                for (int i = 0; i < yVals1.size(); i++) {
                    row = new DetailDataObj();
                    row.data = format(yVals1.get(i));
                    row.time=xVals.get(i);
                    row.isItem = true;
                    rows.add(row);
                }
                break;
        }
        return rows;
    }

    private View getListViewHeader(){
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing listView as parent with attachToRoot false lets the inflater build layout params
        // without attaching the view. addHeaderView attaches it afterwards.
        View view = lif.inflate(R.layout.chart_detail_data_header, listView, false);

        R1 = (RelativeLayout) view.findViewById(R.id.R1);

        headerToday = (TextView) view.findViewById(R.id.today);
        headerLast = (TextView) view.findViewById(R.id.last);
        headerYester = (TextView) view.findViewById(R.id.yeserday);
        headerLastP = (TextView) view.findViewById(R.id.lasttong);
        headerYesterP = (TextView) view.findViewById(R.id.lasthuan);

        t1 = (TextView) view.findViewById(R.id.t1);
        t2 = (TextView) view.findViewById(R.id.t2);
        t3 = (TextView) view.findViewById(R.id.t3);
        return view;
    }

    private String format(int count){
        String s;
        // Language code 1 uses thousand-based K and M units, and any other code uses ten-thousand
        // and hundred-million units with localized suffixes. Scaled values always show two
        // decimals: 1500 gives "1.50K", and 123456 in the other mode gives "12.35" plus the
        // text_wan suffix. Counts below the first threshold, negatives included, print as plain
        // integers.
        if(ChangAppLanguage.getLocalLanguage() == 1){
            DecimalFormat df = new DecimalFormat("###.00");
            if (count >= 1000 && count < 1000000) {
                s = df.format(count / (double)1000) + "K";
            } else if (count >= 1000000){
                s = df.format(count / (double)1000000) + "M";
            }else {
                s = "" + count;
            }
        }else {
            DecimalFormat df = new DecimalFormat("###.00");
            if (count >= 10000 && count < 100000000) {
                s = df.format(count / (double)10000) + getString(R.string.text_wan);
            } else if (count >= 100000000){
                s = df.format(count / (double)100000000) + getString(R.string.text_yi);
            }else {
                s = "" + count;
            }
        }
        return s;
    }
}

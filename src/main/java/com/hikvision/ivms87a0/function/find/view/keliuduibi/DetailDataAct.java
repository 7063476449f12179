/*
 * Shows a detail screen built entirely from Intent extras: a boolean mode flag, a label list x1,
 * three value lists with their totals, and three keys. onCreate reads the extras, binds views and
 * adds a header whose ViewHolder holds three summary rows. showData then fills those rows and
 * flattens the lists into DetailDataObj entries for DetailDataAdapter. A null key leaves that
 * series out of both the header and the list.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.find.bean.DetailDataObj;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailDataAct extends BaseAct {
    @BindView(R.id.chart_toolBar1)
    Toolbar chartToolBar1;

    @BindView(R.id.list)
    ListView list;
    ViewHolder viewHolder;

    DetailDataAdapter detailDataAdapter;

    /**
     * These defaults are overwritten in onCreate. getStringArrayListExtra and
     * getIntegerArrayListExtra return null when the extra is absent, so x1 and y1 to y3 can end up
     * null.
     */
    boolean isTime = false;
    ArrayList<String> x1 = new ArrayList<String>();
    ArrayList<Integer> y1 = new ArrayList<Integer>();
    ArrayList<Integer> y2 = new ArrayList<Integer>();
    ArrayList<Integer> y3 = new ArrayList<Integer>();

    int count1 = 0;
    int count2 = 0;
    int count3 = 0;

    String key1 = null;
    String key2 = null;
    String key3 = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_data_act);
        isTime = getIntent().getBooleanExtra("isTime",false);
        x1 = getIntent().getStringArrayListExtra("x1");
        y1 = getIntent().getIntegerArrayListExtra("y1");
        y2 = getIntent().getIntegerArrayListExtra("y2");
        y3 = getIntent().getIntegerArrayListExtra("y3");

        // A missing count defaults to 0, which format renders as "0".
        count1 = getIntent().getIntExtra("count1",0);
        count2 = getIntent().getIntExtra("count2",0);
        count3 = getIntent().getIntExtra("count3",0);

         key1 = getIntent().getStringExtra("key1");
         key2 = getIntent().getStringExtra("key2");
         key3 = getIntent().getStringExtra("key3");
        // Binding must come before setCustomToolbar and addHeaderView, which read chartToolBar1
        // and list.
        ButterKnife.bind(this);
        setCustomToolbar(chartToolBar1);
        // The header takes position 0 of list, ahead of every adapter row.
        list.addHeaderView(getListViewHeader());

        detailDataAdapter = new DetailDataAdapter(this);
        list.setAdapter(detailDataAdapter);

        showData();
    }
    /**
     * Inflates against list without attaching, so the header gets the ListView's layout params.
     * The ViewHolder is kept for showData().
     */
    private View getListViewHeader(){
        LayoutInflater lif = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = lif.inflate(R.layout.keliu_detail_header, list, false);
        viewHolder = new ViewHolder(view);
        return view;
    }

    private void showData(){

        // isTime only changes the label text. When it is set, each key is followed by the
        // find_detail_keliucount string; otherwise the key is shown alone. Count formatting is the
        // same in both branches.
        if(isTime){
            if(key1!=null) {
                viewHolder.l1.setVisibility(View.VISIBLE);
                viewHolder.textV1.setText(""+format(count1));
                viewHolder.textV11.setText(key1 + getString(R.string.find_detail_keliucount));
            }
            if(key2!=null) {
                viewHolder.l2.setVisibility(View.VISIBLE);
                viewHolder.textV2.setText(""+format(count2));
                viewHolder.textV22.setText(key2 + getString(R.string.find_detail_keliucount));
            }
            if(key3!=null) {
                viewHolder.l3.setVisibility(View.VISIBLE);
                viewHolder.textV3.setText(""+format(count3));
                viewHolder.textV33.setText(key3 + getString(R.string.find_detail_keliucount));
            }

        }else {
            if(key1!=null) {
                viewHolder.l1.setVisibility(View.VISIBLE);
                viewHolder.textV1.setText(""+format(count1));
                viewHolder.textV11.setText(key1);
            }
            if(key2!=null) {
                viewHolder.l2.setVisibility(View.VISIBLE);
                viewHolder.textV2.setText(""+format(count2));
                viewHolder.textV22.setText(key2);
            }
            if(key3!=null) {
                viewHolder.l3.setVisibility(View.VISIBLE);
                viewHolder.textV3.setText(""+format(count3));
                viewHolder.textV33.setText(key3);
            }



        }
        // Builds a flat list, and this local shadows the ListView field. For each label in x1 it
        // adds one title entry (isItem false, unit from stringValue230), then one item per
        // non-null key, in key1, key2, key3 order. For example, two labels with key1 and key3 set
        // give six entries: title, key1, key3, title, key1, key3.
        List<DetailDataObj> list = new ArrayList<DetailDataObj>();
        if(x1 !=null){
            for(int i = 0;i < x1.size();i++){
                DetailDataObj detailDataObj01 = new DetailDataObj();
                detailDataObj01.isItem = false;
                detailDataObj01.titleTime = x1.get(i);
                detailDataObj01.danwei = getString(R.string.stringValue230);
                list.add(detailDataObj01);

                DetailDataObj detailDataObj = new DetailDataObj();

                if(key1!=null) {
                    // y1 is indexed by position in x1, so when key1 is set, y1 must be non-null
                    // and at least as long as x1, or get throws. The same holds for y2 and y3
                    // below.
                    detailDataObj.data = "" + String.valueOf(y1.get(i));
                    detailDataObj.time = key1 ;
                    detailDataObj.isItem = true;
                    list.add(detailDataObj);
                }

                if(key2!=null) {
                    DetailDataObj detailDataObj2 = new DetailDataObj();
                    detailDataObj2.data =""+String.valueOf(y2.get(i));
                    detailDataObj2.time = key2;
                    detailDataObj2.isItem = true;
                    list.add(detailDataObj2);
                }

                if(key3!=null) {
                    DetailDataObj detailDataObj3 = new DetailDataObj();
                    detailDataObj3.data = ""+String.valueOf(y3.get(i));
                    detailDataObj3.time = key3;
                    detailDataObj3.isItem = true;
                    list.add(detailDataObj3);
                }
            }

            // The adapter only receives data when x1 is non-null; otherwise only the header shows.
            detailDataAdapter.reSet(list);
            detailDataAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Shortens large counts. Values from 10000 to 99999999 are divided by 10000 and suffixed with
     * text_wan. Values of 100000000 and above are divided by 100000000 and suffixed with text_yi.
     * Smaller and negative values print as is. "###.00" keeps two decimals, so 12345 becomes
     * 1.2345 and then "1.23" plus text_wan, and 250000000 gives "2.50" plus text_yi.
     */
    private String format (int count){
        String s = "";

        DecimalFormat df  = new DecimalFormat("###.00");
        if(count>=10000&&count<100000000){
            double s1 = count/10000.00;
            s=df.format(s1)+ getString(R.string.text_wan);
        } else if(count>=100000000){
            s= df.format(count/100000000.00)+ getString(R.string.text_yi);
        }else {
            s= count+ "";
        }
        return s;
    }

    /**
     * The constructor binds all nine fields, so a header layout missing any of those ids fails
     * when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.textV1)
        TextView textV1;
        @BindView(R.id.textV11)
        TextView textV11;
        @BindView(R.id.textV2)
        TextView textV2;
        @BindView(R.id.textV22)
        TextView textV22;
        @BindView(R.id.textV3)
        TextView textV3;
        @BindView(R.id.textV33)
        TextView textV33;
        @BindView(R.id.l3)
        LinearLayout l3;
        @BindView(R.id.l2)
        LinearLayout l2;
        @BindView(R.id.l1)
        LinearLayout l1;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

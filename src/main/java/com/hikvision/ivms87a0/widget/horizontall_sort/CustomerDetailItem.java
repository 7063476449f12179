/*
 * Shows one detail row, a title and a data value with an optional bottom divider, inflated from
 * customer_detail_view into this layout.
 */
package com.hikvision.ivms87a0.widget.horizontall_sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class CustomerDetailItem extends RelativeLayout{
    View view;
    TextView title;
    TextView data;
    View bottomLine;
    /**
     * These cache the last text given to the setters, so the getters return null until the
     * matching setter has run.
     */
    String titleText;
    String dataText;
    public CustomerDetailItem(Context context) {
        super(context);
        init(context);
    }

    public CustomerDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Both constructors call init first, so title and data are bound before any setter can
        // run.
        title.setText(titleText);
    }

    public String getDataText() {
        return dataText;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
        data.setText(dataText);
    }

    /**
     * Nothing here hides the line again, so the layout's initial visibility applies until this
     * call.
     */
    public void showBottomLine(){
        bottomLine.setVisibility(View.VISIBLE);
    }
    private void init(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its new children.
        view = LayoutInflater.from(context).inflate(R.layout.customer_detail_view, this,true);
        title = (TextView) view.findViewById(R.id.title);
        data = (TextView) view.findViewById(R.id.data);
        bottomLine = view.findViewById(R.id.bootm_line);
    }
}

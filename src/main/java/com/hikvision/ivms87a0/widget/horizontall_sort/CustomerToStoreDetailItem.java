/*
 * Shows one detail row with a title and two data values plus an optional bottom divider, inflated
 * from customer_tostore_detail_view into this layout.
 */
package com.hikvision.ivms87a0.widget.horizontall_sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class CustomerToStoreDetailItem extends RelativeLayout{
    View view;
    TextView title;
    TextView data1;
    TextView data2;
    View bottomLine;
    public CustomerToStoreDetailItem(Context context) {
        super(context);
        init(context);
    }

    public CustomerToStoreDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The setters write straight to the views and keep no copy of the text, so this class has no
     * getters.
     */
    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    public void setDataText1(String dataText) {
        data1.setText(dataText);
    }


    public void setDataText2(String dataText) {
        data2.setText(dataText);
    }
    public void showBottomLine(){
        bottomLine.setVisibility(View.VISIBLE);
    }
    private void init(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its new children.
        view = LayoutInflater.from(context).inflate(R.layout.customer_tostore_detail_view, this,true);
        title = (TextView) view.findViewById(R.id.title);
        // data2 is bound to text2 and data1 to text1, matching setDataText2 and setDataText1.
        data2 = (TextView) view.findViewById(R.id.text2);
        data1 = (TextView) view.findViewById(R.id.text1);
        bottomLine = view.findViewById(R.id.bootm_line);
    }
}

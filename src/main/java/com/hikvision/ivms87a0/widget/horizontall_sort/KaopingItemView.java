/*
 * Shows a score text and a description in one row, with a divider that can be shown or removed,
 * inflated from kaoping_item_view into this layout.
 */
package com.hikvision.ivms87a0.widget.horizontall_sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class KaopingItemView extends RelativeLayout{
    private View parentView;
    private TextView defen;
    private TextView miaosuTv;
    private View lineView;
    public KaopingItemView(Context context) {
        super(context);
        init(context);
    }


    /**
     * Inflates first, so the views exist before the description, score and color are applied.
     */
    public KaopingItemView(Context context,String defen,int defenColor,String miaosu) {
        super(context);
        init(context);
        setmiaosu(miaosu);
        setDefen(defen);
        setColor(defenColor);
    }

    public void setmiaosu(String miaosu){
        miaosuTv.setText(miaosu);
    }

    public void setDefen(String defenText){
        defen.setText(defenText);
    }

    /**
     * Colors the score text only; the description keeps the layout's color.
     */
    public void setColor(int color){
        defen.setTextColor(color);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so these lookups search its
        // new children.
        parentView = LayoutInflater.from(context).inflate(R.layout.kaoping_item_view, this,true);
        defen= (TextView) parentView.findViewById(R.id.defen);
        miaosuTv= (TextView) parentView.findViewById(R.id.miaosu);
        lineView=parentView.findViewById(R.id.lineView);

    }

    /**
     * GONE also frees the divider's space in the layout, unlike INVISIBLE.
     */
    public void setLineViewVissable(boolean vissable){
        lineView.setVisibility(vissable? View.VISIBLE:View.GONE);
    }
}

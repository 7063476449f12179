/*
 * Pop-up list from which the user picks one partner; pressing OK posts the checked Partner on
 * EventBus under the PARTNER tag, which FeedBackAct receives. The list can arrive before or after
 * the views exist: setData always stores it in partners, and onCreate, which Dialog runs on first
 * show, seeds the new adapter from that field.
 */
package com.hikvision.ivms87a0.function.feedback.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.util.ScreenUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.view
 */
public class PartnerChooseDialog extends Dialog{

    private PartnerAdapter adapter;

    private Button btnYes;
    private Button btnCancel;
    private ListView listView;
    private List<Partner> partners;
    public List<Partner> getPartners() {
        return partners;
    }

    private Context context;
    public PartnerChooseDialog(Context context) {
        this(context, R.style.dialog);
        // Stored after the chained constructor because onCreate needs it to inflate the layout and
        // size the window.
        this.context = context;
    }

    protected PartnerChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setData(List<Partner> partnerList){
        partners = partnerList;
        // The adapter is null until the dialog is first shown; until then the list is only kept
        // for onCreate.
        if(adapter!=null){
            adapter.setItemList(partnerList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_parterchoose_dialog,null,false);
        // Width is the screen width minus 120 pixels, e.g. 1080 becomes 960, with height fitted to
        // content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)-120,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setContentView(view,lp);
        listView = (ListView)findViewById(R.id.listView);
        adapter = new PartnerAdapter(context);
        if(partners!=null){
            adapter.setItemList(partners);
        }
        listView.setAdapter(adapter);
        btnYes = (Button) findViewById(R.id.btnYes);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnYes.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==btnYes){
                // Defaults to the first partner; null only when the list is empty, in which case
                // nothing is posted and the dialog just closes.
                Partner partner = adapter.getCurrentCheckedItem();
                if(partner!=null){
                    EventBus.getDefault().post(partner,"PARTNER");
                }
                dismiss();
            }else if(v==btnCancel){
                dismiss();
            }
        }
    };
}

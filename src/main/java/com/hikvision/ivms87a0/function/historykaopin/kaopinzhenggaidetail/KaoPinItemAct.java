/*
 * Shows a score title and a list of check items in a hosted fragment, both taken from the
 * launching Intent. onCreate reads the "defen" string, the "item" list and the "plan" flag, puts
 * the string in the title and, when the list is present, places a KaopinItemFrg in the frame
 * container with the list and mode as arguments.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;

import java.io.Serializable;
import java.util.List;

public class KaoPinItemAct extends BaseAct {


    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    List<ParentItem> commentGroupRecords;
    String defen;
    boolean isPlan = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kao_pin_item_act);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // just above; setCustomToolbar then gets a non-null toolbar.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar);
        defen = getIntent().getStringExtra("defen");
        // The cast is unchecked: any Serializable stored under "item" is accepted here, and a
        // wrong element type only fails when an element is used.
        commentGroupRecords = (List<ParentItem>) getIntent().getSerializableExtra("item");
        isPlan = getIntent().getBooleanExtra("plan",false);
        alarmTitle.setText(defen);
        // With no "item" extra the container stays empty and only the title is shown.
        if (commentGroupRecords != null) {
            KaopinItemFrg listNoAddContentFrg = new KaopinItemFrg();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item",(Serializable)commentGroupRecords);
            // Type is always 1 here; mode is 1 only when the "plan" extra was true, and that extra
            // defaults to false, giving mode 0.
            bundle.putInt("type", 1);
            bundle.putInt("mode", isPlan?1:0);
            listNoAddContentFrg.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.framelayout, listNoAddContentFrg);
            transaction.commit();
        }
    }
}

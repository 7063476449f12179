package com.hikvision.ivms87a0.function.sign.footer;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

/**
 * 个人足迹 of one team member, opened from the team footprint list or the group statistics. It
 * hosts FooterFrg for the user and day given in the extras "userId", "userName", "time"
 * (yyyy-MM-dd) and "isCountGo" (true when opened from the statistics).
 */
public class PersonFooterAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_footer_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.title);
        setCustomToolbar(toolbar);
        String userName = getIntent().getStringExtra("userName");
        title.setText(userName == null ? "" : userName);

        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", getIntent().getStringExtra("userId"));
            bundle.putString("time", getIntent().getStringExtra("time"));
            bundle.putBoolean("IsTeam", true);
            bundle.putBoolean("isCountGo", getIntent().getBooleanExtra("isCountGo", false));
            FooterFrg footerFrg = new FooterFrg();
            footerFrg.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, footerFrg, FooterFrg.class.getSimpleName())
                    .commit();
        }
    }
}

package com.hikvision.ivms87a0.function.login.view;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.guidepage.GuidePageAct;
import com.hikvision.ivms87a0.function.guidepage.SpfIsGuide;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;

/**
 * First start after installation (StartPageAct comes here while the first-login flag is not "1").
 * Records that the first start happened, then shows the guide pages once, or the login page.
 */
public class SplashActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_act);
        // Later starts go straight to the auto-login of StartPageAct.
        Spf_LoginInfo.setFirstLogin(this, "1");

        Intent intent = new Intent();
        if (SpfIsGuide.isGuide(this)) {
            intent.setClass(this, GuidePageAct.class);
        } else {
            intent.setClass(this, LoginAct.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        notNeedJudgePatter();
        super.onResume();
    }
}

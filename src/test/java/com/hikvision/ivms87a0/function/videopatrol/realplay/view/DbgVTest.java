package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.hikvision.ivms87a0.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DbgVTest extends VideoPatrolTestBase {
    @Test
    public void dbg() {
        loginAs("manager", "Manager123");
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        tapCamera(act, "4003");
        waitPlaying(act, "入口");
        TextView shown = (TextView) act.findViewById(R.id.yuzhi_no);
        System.out.println("W1 " + waitFor(() -> "入口全景".equals(shown.getText().toString())));
        View add = act.findViewById(R.id.yuzhi_add);
        System.out.println("ADD vis=" + add.getVisibility() + " click=" + add.hasOnClickListeners() + " shown=" + add.isShown());
        add.performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("EDITLAYOUT " + act.findViewById(R.id.layout_yuzhidian_add_edit).getVisibility());
        ((EditText) act.findViewById(R.id.yuzhidian_add_edit)).setText("Door");
        View save = act.findViewById(R.id.yuzhi_add_edit);
        System.out.println("SAVE vis=" + save.getVisibility() + " click=" + save.hasOnClickListeners());
        save.performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        waitFor(() -> false);
    }
}

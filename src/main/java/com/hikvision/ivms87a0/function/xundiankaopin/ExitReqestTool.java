/*
 * Shows a cancelable confirmation dialog anchored to the bottom of the given activity and built
 * from the exit layout. Its cancel button only closes the dialog, while its exit button closes it
 * and finishes the activity. Only one dialog is kept, because each call first dismisses and drops
 * the previous one.
 */
package com.hikvision.ivms87a0.function.xundiankaopin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

public class ExitReqestTool {

    DialogPlus backDialog;
    Activity context;

    public ExitReqestTool(Activity context) {
        this.context = context;
    }

    public void showBackDialog() {
        // Dismissing the old dialog first keeps repeated calls from stacking dialogs on top of
        // each other.
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        ViewHolder viewHolder = new ViewHolder(R.layout.exit_reqest_layout);
        backDialog = DialogPlus.newDialog(context).setContentHolder(viewHolder)
                .setCancelable(true).setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.cancle_btn:
                                backDialog.dismiss();
                                break;
                            case R.id.exit_btn:
                                backDialog.dismiss();
                                context.finish();
                                break;
                            // Clicks on any other view in the layout fall through here and leave
                            // the dialog open.
                            default:
                                break;
                        }
                    }
                }).create();
        backDialog.show();
    }

}

/*
 * Small untitled dialog bound to one ObjDevice. It offers rename and delete actions and forwards
 * the tapped one to an OnClickLsn together with that device.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;

/**
 * 设备操作选择框：重命名或删除
 */
public class DeviceDialog extends Dialog {

    public interface OnClickLsn {
        void rename(ObjDevice data);

        void delete(ObjDevice data);
    }

    private final ObjDevice objDevice;
    /**
     * The listener is read at tap time, so it may be set before or after the dialog is shown;
     * while it is null, taps do nothing.
     */
    private OnClickLsn onClickLsn = null;

    public DeviceDialog(Context context, ObjDevice objDevice) {
        super(context);
        this.objDevice = objDevice;
    }

    public void setOnClickLsn(OnClickLsn onClickLsn) {
        this.onClickLsn = onClickLsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_for_deviceedit);
        // Tapping outside cancels the dialog. Neither button handler dismisses it, so closing the
        // dialog after a choice is up to the listener.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.deviceedit_tvRename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLsn != null) {
                    onClickLsn.rename(objDevice);
                }
            }
        });
        findViewById(R.id.deviceedit_tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLsn != null) {
                    onClickLsn.delete(objDevice);
                }
            }
        });
    }
}

/*
 * Device-adding screen that only runs the base activity's creation and sets no layout.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.os.Bundle;

import com.hikvision.ivms87a0.base.BaseAct;

public class AddDeviceAct extends BaseAct
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}

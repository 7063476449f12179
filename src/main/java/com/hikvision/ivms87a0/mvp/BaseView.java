/*
 * View contract that presenters rely on to obtain an Android Context.
 */
package com.hikvision.ivms87a0.mvp;

import android.content.Context;

public interface BaseView {

     Context getContext();
}

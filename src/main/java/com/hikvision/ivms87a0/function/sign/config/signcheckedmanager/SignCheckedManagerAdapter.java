/*
 * Person list for picking a group's managers. It inherits the letter headers, check marks and
 * section lookup of SignFetchUserAdapter unchanged.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.fetchuserpage.SignFetchUserAdapter;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;

import java.util.ArrayList;

/**
 * 管理员选择列表: the same checkable, letter-grouped person list as SignFetchUserAdapter.
 */
public class SignCheckedManagerAdapter extends SignFetchUserAdapter {

    /**
     * The list is handed to the parent adapter, which keeps it without copying.
     */
    public SignCheckedManagerAdapter(Context context, ArrayList<SortModel> list) {
        super(context, list);
    }
}

/*
 * Decides the current user's roles from the saved login info. A user whose id matches the given
 * owner id counts as store manager, and stored flags grant patroller, defence and
 * device-management rights. Every method reads that login store again through the application
 * context, so results follow the latest saved login.
 */
package com.hikvision.ivms87a0.function.authority;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Authority {
    public Authority() {
    }

    /**
     * Owner match wins over the patroller flag, and an empty or null id skips the match. With
     * neither, the result is none.
     */
    public static Identity getAuthority(String userId) {
        return !StringUtil.isStrEmpty(userId) && userId.equals(Spf_LoginInfo.getUserId(GetApplicationKey.getApplication())) ? Identity.storeManager : (Spf_LoginInfo.isIdentityPatroller(GetApplicationKey.getApplication()) ? Identity.storePatroller : Identity.none);
    }

    /**
     * Flags are added in a fixed order, defenceSet then deveiceManage. With neither flag set, the
     * list is empty.
     */
    public static List<Identity> getOtherAuthority(String userId) {
        final List<Identity> list = new ArrayList<>();
        if (Spf_LoginInfo.isDefenceSet(GetApplicationKey.getApplication())) {
            list.add(Identity.defenceSet);
        }
        if (Spf_LoginInfo.isDeveiceManage(GetApplicationKey.getApplication())) {
            list.add(Identity.deveiceManage);
        }
        return list;
    }

    /**
     * True when the owner is the logged-in user or the defence flag is set. A null owner id yields
     * false.
     */
    public static boolean hasDefenceAuthority(final @NonNull String ownerId) {
        if (ownerId != null) {
            return ownerId.equals(Spf_LoginInfo.getUserId(GetApplicationKey.getApplication())) || Spf_LoginInfo.isDefenceSet(GetApplicationKey.getApplication());
        }
        return false;
    }

    /**
     * The stored flag is checked first. The owner comparison only runs when the flag is off and
     * ownerId is non-empty.
     */
    public static boolean hasDeviceManagementAuthority(String ownerId) {
        boolean isDeviceManage = Spf_LoginInfo.isDeveiceManage(GetApplicationKey.getApplication());
        if (!isDeviceManage && !TextUtils.isEmpty(ownerId)) {
            isDeviceManage = ownerId.equals(Spf_LoginInfo.getUserId(GetApplicationKey.getApplication()));
        }
        return isDeviceManage;
    }

    public static boolean hasPatrollAuthority() {
        return Spf_LoginInfo.isIdentityPatroller(GetApplicationKey.getApplication());
    }
}

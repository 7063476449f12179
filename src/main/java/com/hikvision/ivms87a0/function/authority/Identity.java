package com.hikvision.ivms87a0.function.authority;

/**
 * Roles returned by the Authority checks; none means no role matched.
 */
public enum Identity {
    /** 管理设备*/
    deveiceManage,
    /** 布防*/
    defenceSet,
    /** 店长*/
    storeManager,
    /** 督导*/
    storePatroller,
    none;
}

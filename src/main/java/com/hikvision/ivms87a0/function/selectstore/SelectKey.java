/*
 * Groups one integer result code and four string key constants whose values equal their names.
 */
package com.hikvision.ivms87a0.function.selectstore;

public class SelectKey {
    public static final int RESULT_CODE = 11011;
    public static final String isQuyu = "isQuyu";
    public static final String NodeName = "NodeName";
    public static final String NodeId = "NodeId";
    public static final String UserId = "UserId";
}

/*
 * Holds the intent extra keys for the history detail screen: the comment result ID, its header
 * text and the store ID. STORE_ID uses the same string as the list screen's key.
 */
package com.hikvision.ivms87a0.function.history.record;

public class IntentKeyHistoryResultDetailAct
{
    /***************************************************************
     * <UL>
     * <LI>Description: 点评结果ID</LI>
     ***************************************************************/
    public static final String COMMENT_RESULT_ID = "COMMENT_RESULT_ID";
    /***************************************************************
     * <UL>
     * <LI>Description: 点评结果头部描述</LI>
     ***************************************************************/
    public static final String HEAD = "HEAD";
    /***************************************************************
     * <UL>
     * <LI>Description: 门店ID</LI>
     ***************************************************************/
    public static final String STORE_ID = "STORE_ID";

}

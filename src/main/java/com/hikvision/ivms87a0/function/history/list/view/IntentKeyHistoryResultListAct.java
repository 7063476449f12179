/*
 * Holds the intent extra key under which the list screen reads the store ID.
 */
package com.hikvision.ivms87a0.function.history.list.view;

public class IntentKeyHistoryResultListAct
{
    /***************************************************************
     * <UL>
     * <LI>Description: 门店ID</LI>
     ***************************************************************/
    public static final String STORE_ID = "STORE_ID";

}

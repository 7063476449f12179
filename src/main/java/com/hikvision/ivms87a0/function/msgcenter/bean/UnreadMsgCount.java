package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of unreadMessagesCounts: the number of unread messages of the user, all types together.
 */
public class UnreadMsgCount extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int unReadNum;

        public int getUnReadNum() {
            return unReadNum;
        }
    }
}

package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Reply of getMessageList for notices: one page of messages.
 */
public class MessageRes extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ObjMessage> rows;

        public List<ObjMessage> getRows() {
            return rows;
        }
    }
}

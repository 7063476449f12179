package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

import java.util.ArrayList;

/**
 * Filled by Gson in AsyncGetMsgType, which maps fields by name, so renaming a field here breaks
 * parsing of that key.
 */
public class MsgTypeResponse extends BaseResponse {

    private Data data = null;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MsgListResponse [ baseResponse="+super.toString()+", data=" + data + "]";
    }

    // json解析的数据格式
    public class Data {
        private int currentPage = 0;
        private int currentPageSize = 0;
        private int total = 0;
        /**
         * Stays null when the response has no rows key; getMsgList checks for null and empty
         * before iterating.
         */
        private ArrayList<Row> rows = null;
        public int getCurrentPage() {
            return currentPage;
        }
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
        public int getCurrentPageSize() {
            return currentPageSize;
        }
        public void setCurrentPageSize(int currentPageSize) {
            this.currentPageSize = currentPageSize;
        }
        public int getTotal() {
            return total;
        }
        public void setTotal(int total) {
            this.total = total;
        }
        public ArrayList<Row> getRows() {
            return rows;
        }
        public void setRows(ArrayList<Row> rows) {
            this.rows = rows;
        }
        @Override
        public String toString() {
            return "Data [currentPage=" + currentPage + ", currentPageSize="
                    + currentPageSize + ", total=" + total + ", rows=" + rows.toString()
                    + "]";
        }
    }

    /**
     * One message type entry. AsyncGetMsgType copies it field by field into ObjMsgType, so a field
     * added here must be copied there as well.
     */
    public class Row {
        private String messageTypeId = null;
        private String messageTypeTitle = null;
        private int unreadNum = 0;
        private String messageTypeUrl = null;
        /**
         * Stays 0 when the JSON omits the key, so 0 cannot be told apart from a missing time.
         */
        private long firstMessageTime = 0;
        private String firstMessageTitle = null;

        public String getMessageTypeId() {
            return messageTypeId;
        }

        public void setMessageTypeId(String messageTypeId) {
            this.messageTypeId = messageTypeId;
        }

        public String getMessageTypeTitle() {
            return messageTypeTitle;
        }

        public void setMessageTypeTitle(String messageTypeTitle) {
            this.messageTypeTitle = messageTypeTitle;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMessageTypeUrl() {
            return messageTypeUrl;
        }

        public void setMessageTypeUrl(String messageTypeUrl) {
            this.messageTypeUrl = messageTypeUrl;
        }

        public long getFirstMessageTime() {
            return firstMessageTime;
        }

        public void setFirstMessageTime(long firstMessageTime) {
            this.firstMessageTime = firstMessageTime;
        }

        public String getFirstMessageTitle() {
            return firstMessageTitle;
        }

        public void setFirstMessageTitle(String firstMessageTitle) {
            this.firstMessageTitle = firstMessageTitle;
        }

        @Override
        public String toString() {
            return "Row [messageTypeId=" + messageTypeId + ", messageTypeTitle="
                    + messageTypeTitle + ", unreadNum=" + unreadNum
                    + ", messageTypeUrl=" + messageTypeUrl + ", firstMessageTime="
                    + firstMessageTime + ", firstMessageTitle=" + firstMessageTitle
                    + "]";
        }

    }
}

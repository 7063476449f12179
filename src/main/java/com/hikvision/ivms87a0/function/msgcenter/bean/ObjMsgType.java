/*
 * Holds one message category for display: its id, title, link, unread count, and the time and
 * title of its first message. AsyncGetMsgType fills one instance per server row through the
 * setters, and callers read it back through the getters. No setter checks its input, so any field
 * keeps its default of null or zero when it is never set. Three string constants name message type
 * values.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

public class ObjMsgType {

    /**  消息类型ID            */
    private String messageTypeId = null;
    /**  消息类型标题             */
    private String messageTypeTitle = null;
    /**  未读消息数量           */
    private int unreadNum = 0;
    /**  消息类型URL           */
    private String messageTypeUrl = null;
    /**  第一个消息时间            */
    private long firstMessageTime = 0;
    /**  第一个消息标题           */
    private String firstMessageTitle = null;

    /**  消息类型 ：告警消息*/
    public static final String MSG_TYPE_ALARM = "1";
    /**  消息类型 ：系统消息*/
    public static final String MSG_TYPE_SYSTEM_MSG = "2";
    /**  消息类型 ： 通知消息*/
    public static final String MSG_TYPE_NOTIFICATION = "3";

    /**
     * 
     * @函数名：getMessageTypeId
     * @函数描述：消息类型ID
     * @return
     */
    public String getMessageTypeId() {
        return messageTypeId;
    }

    /**
     * 
     * @函数名：setMessageTypeId
     * @函数描述：消息类型ID 
     * @param messageTypeId
     */
    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    /**
     * 
     * @函数名：getMessageTypeTitle
     * @函数描述：消息类型标题
     * @return
     */
    public String getMessageTypeTitle() {
        return messageTypeTitle;
    }

    /**
     * 
     * @函数名：setMessageTypeTitle
     * @函数描述：消息类型标题 
     * @param messageTypeTitle
     */
    public void setMessageTypeTitle(String messageTypeTitle) {
        this.messageTypeTitle = messageTypeTitle;
    }

    /**
     * 
     * @函数名：getUnreadNum
     * @函数描述：消息未读数量 
     * @return
     */
    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * 
     * @函数名：getStrUnreadNum
     * @函数描述：将消息中的未读消息数量 转换成字符串 
     * @return
     */
    public String getStrUnreadNum() {
        // Builds the string by concatenating the int with an empty string, so a count of 5 gives
        // "5" and an unset count gives "0", never null.
        return getUnreadNum()+"";
    }
    /**
     * 
     * @函数名：setUnreadNum
     * @函数描述：设置未读消息数量 
     * @param unreadNum
     */
    public void setUnreadNum(int unreadNum) {
        // There is no range check, so a negative count is stored and later rendered as it is, for
        // example -1 becomes "-1".
        this.unreadNum = unreadNum;
    }

    /**
     * 
     * @函数名：getMessageTypeUrl
     * @函数描述：消息类型URL
     * @return
     */
    public String getMessageTypeUrl() {
        return messageTypeUrl;
    }

    /**
     * 
     * @函数名：setMessageTypeUrl
     * @函数描述：消息类型URL
     * @param messageTypeUrl
     */
    public void setMessageTypeUrl(String messageTypeUrl) {
        this.messageTypeUrl = messageTypeUrl;
    }

    /**
     * 
     * @函数名：getFirstMessageTime
     * @函数描述：获取第一个消息时间
     * @return
     */
    public long getFirstMessageTime() {
        // Returns 0 until setFirstMessageTime is called; the value is copied unchanged from the
        // server row and no unit conversion happens here.
        return firstMessageTime;
    }

    /**
     * 
     * @函数名：setFirstMessageTime
     * @函数描述：设置第一个消息时间
     * @param firstMessageTime
     */
    public void setFirstMessageTime(long firstMessageTime) {
        this.firstMessageTime = firstMessageTime;
    }

    /**
     * 
     * @函数名：getFirstMessageTitle
     * @函数描述：获取第一个消息标题
     * @return
     */
    public String getFirstMessageTitle() {
        return firstMessageTitle;
    }

    /**
     * 
     * @函数名：setFirstMessageTitle
     * @函数描述：设置第一个消息标题
     * @param firstMessageTitle
     */
    public void setFirstMessageTitle(String firstMessageTitle) {
        this.firstMessageTitle = firstMessageTitle;
    }
}

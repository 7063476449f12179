/*
 * Plain data record for one system message, read and written through public fields; isItem starts
 * true and hasRead starts false.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

/**
 * 系统消息实体类
 */
public class SystemMsgObj {

	/**  消息ID */
	public String msgId;
	/**  消息内容*/
	public String msg;
	/**标题 */
	public String title;
	/**发生的时间*/
	public String time;
	
	public long timeLong;
	/**日期 */
	public String date;
	
	public String storeId;

	public String commentId;
	
	public String offLine;
	/**点击后进入的目标类型*/
	public Integer sourceType;
	/**是否为item，slide的头 */
	public boolean isItem=true;
	
	/**判断是否已读 */
	public boolean hasRead=false;
}

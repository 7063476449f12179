/*
 * Fetches one page of alarm messages off the calling thread and reports the outcome through
 * IOnGetAlarmLsn on the thread that built the object. start launches a new thread whose runnable
 * turns the page number, page size and session id into JSON, wraps it with MyHttpRequestHelper and
 * posts it to the alarm list URL. Gson parses the reply. Code "200" yields a list of ObjAlarm plus
 * the unread count. Any other code, an unparsable body or a network failure yields onFail with the
 * server code or a local code. Every posted callback reads lsn at delivery time, so stop only
 * silences results and does not cancel the request.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.msgcenter.bean.AlarmParam;
import com.hikvision.ivms87a0.function.msgcenter.bean.AlarmResponse;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取告警列表的异步实现类
 */
public class AsyncGetAlarm {
	private final String TAG = AsyncGetAlarm.class.getSimpleName();
	private Handler handler = null;// 主线程的handle用于调用lsn的回调函数
	private Gson gson = null;// json解析器
	private IOnGetAlarmLsn lsn = null;// 回调函数

	/**
	 * 
	 * 构造函数
	 */
	public AsyncGetAlarm() {
		gson = new Gson();
		// new Handler() binds to the Looper of the calling thread, so the constructor must run on
		// a thread that has one, and every callback is delivered on that thread.
		handler = new Handler();
	}

	/**
	 * 
	 * 设置回调函数
	 * 
	 * @param lsn
	 */
	public void setLsn(IOnGetAlarmLsn lsn) {
		this.lsn = lsn;
	}

	/**
	 * 
	 * @函数名：start
	 * @函数描述：开始获取告警消息列表
	 * @param sessionId
	 *            :会话ID
	 * @param pageNo
	 *            请求的消息列表的页码（从1开始）
	 * @param pageSize
	 *            每页返回的最大记录数量
	 */
	public void start(String sessionId, int pageNo, int pageSize) {
		// Each call starts a separate thread with no reuse. Overlapping calls all deliver to the
		// same lsn, and nothing here orders their results.
		new Thread(new mRunnable(sessionId, pageNo, pageSize)).start();
	}

	/**
	 * 
	 * @函数名：stop
	 * @函数描述：停止获取告警消息列表
	 */
	public void stop() {
		// Only clears the listener. The running thread and HTTP call carry on, and their posted
		// runnables find lsn null and drop the result; a later setLsn would receive them again.
		lsn = null;
	}

	/**
	 * 告警异步获取的回调接口
	 */
	public interface IOnGetAlarmLsn {
		/**
		 * 
		 * @函数名：onSuccess
		 * @函数描述：请求成功回调
		 * @param result
		 *            存放告警消息的列表
		 * @param unreadNum
		 *            未读信息数量
		 */
		public void onSuccess(ArrayList<ObjAlarm> result, int unreadNum);

		/**
		 * 
		 * @函数名：onFail
		 * @函数描述：请求失败回调
		 * @param code
		 *            失败的错误码
		 * @param msg
		 *            失败的描述
		 * @param responseJson
		 *            失败的服务器响应的json描述
		 */
		public void onFail(String code, String msg, String responseJson);
	}

	// 异步操作的抽象
	private class mRunnable implements Runnable {
		private String sessionId = null;// 会话ID
		private int pageNo = 0;// 请求的消息列表的页码（从1开始）
		private int pageSize = 0;// 每页返回的最大记录数量

		private mRunnable(String sessionId, int pageNo, int pageSize) {
			this.sessionId = sessionId;
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		}

		@Override
		public void run() {
			// 封装http请求参数
			AlarmParam alarmParam = new AlarmParam();
			alarmParam.setPageNo(pageNo);
			alarmParam.setPageSize(pageSize);
			alarmParam.setSessionId(sessionId);
			// 将数据对象转换成json字符串
			final String strJson = gson.toJson(alarmParam);
			// 将json字符串转换成json对象
			JSONObject jsonParams = null;
			// If the Gson output cannot be read back as a JSONObject, the caller gets code 0001
			// with the raw JSON string and no request is sent.
			try {
				jsonParams = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (lsn != null) {
							lsn.onFail("0001", "json数据封装有误", strJson);
						}
					}
				});
				return;
			}
			JSONObject requestJson = MyHttpRequestHelper
					.getRequestJson(alarmParam.toParams(), jsonParams, "10031");
			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.ALARM_MSG_LIST, requestJson.toString(),
					new TextHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								final String arg2) {
							P.I(TAG + ", onSuccess ,json=" + arg2);
							AlarmResponse response = null;
							// A JsonSyntaxException is caught and leaves response null, which the
							// check below turns into onFail 0003 instead of letting the exception
							// escape.
							try {
								Type listType = new TypeToken<AlarmResponse>() {
								}.getType();
								response = gson.fromJson(arg2, listType);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
							// A missing body or missing code lands in the else branch and reports
							// 0003. A present code other than "200" is passed through with the
							// server message and the raw body.
							if (response != null && response.getCode() != null) {
								// 从返回结果中获取未读消息数
								final int unread = response.getData() != null
										? response.getData().getUnReadNum() : 0;
								// unread is computed for any code but delivered only on this
								// branch; it is 0 when the response has no data object.
								if ("200".equals(response.getCode())) {
									// The list is built before the post, so only the finished list
									// crosses to the handler's thread.
									final ArrayList<ObjAlarm> result = getList(response);
									handler.post(new Runnable() {
										public void run() {
											if (lsn != null) {
												lsn.onSuccess(result, unread);
											}
										}
									});
								} else {
									final String code = response.getCode();
									final String msg = response.getMessage();
									handler.post(new Runnable() {

										@Override
										public void run() {
											if (lsn != null) {
												lsn.onFail(code, msg, arg2);
											}
										}
									});
								}
							} else {
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (lsn != null) {
											lsn.onFail("0003", "服务端未返回数据",
													arg2);
										}
									}
								});
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								final String arg2, Throwable arg3) {
							P.I(TAG + ", onFailure ");
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (lsn != null) {
										// Every transport failure maps to 0002, whatever the
										// status or exception; arg2 is the body the failure
										// carried.
										lsn.onFail("0002", "无网络或请求超时", arg2);
									}
								}
							});
						}
					});
		}

		/**
		 * 
		 * @函数名：getList
		 * @函数描述：将服务端返回的告警message中的列表提取供上层调用
		 * @param response
		 * @return
		 */
		private ArrayList<ObjAlarm> getList(AlarmResponse response) {
			// Always returns a non-null list. It is empty when the data, the message list or its
			// rows are missing or empty. Null rows are skipped, so three rows with one null give
			// two ObjAlarm entries in server order.
			ArrayList<ObjAlarm> result = new ArrayList<ObjAlarm>();
			if (response.getData() != null
					&& response.getData().getMessageList() != null
					&& response.getData().getMessageList().getRows() != null
					&& response.getData().getMessageList().getRows().size() != 0) {
				ObjAlarm objAlarm = null;
				// 逐个获取ObjAlarmRow列表
				for (int i = 0; i < response.getData().getMessageList()
						.getRows().size(); i++) {
					AlarmResponse.Row row = response.getData().getMessageList()
							.getRows().get(i);
					if (row != null) {
						objAlarm = new ObjAlarm();
						objAlarm.setAlarmType(row.getAlarmType());
						objAlarm.setCreateTime(row.getCreateTime());
						// isRead and status are both set from the same row status value.
						objAlarm.setIsRead(row.getStatus());
						objAlarm.setMessageId(row.getMessageId());
						objAlarm.setMessagePicUrl(row.getMessagePicUrl());
						objAlarm.setMessageTitle(row.getMessageTitle());
						objAlarm.setMessageType(row.getMessageType());
						objAlarm.setResourceId(row.getResourceId());
						objAlarm.setResourceName(row.getResourceName());
						objAlarm.setResourceSyscode(row.getResourceSyscode());
						objAlarm.setPicList(row.getPicList());
						objAlarm.setType(row.getType());
						objAlarm.setStatus(row.getStatus());
						
						objAlarm.setStoreName(row.getStoreName());
						objAlarm.setStoreId(row.getStoreId());
					
						objAlarm.setUserId(row.getUserId());
						
						objAlarm.setChannelNo(row.getChannelNo());
						result.add(objAlarm);
					}
				}
			}
			return result;
		}

	}

}

/*
 * Fetches one page of the user's stores from the server on a background thread and turns the reply
 * into Store table records for a listener. run serialises the page request, wraps it with the
 * request id and posts it to the store list URL. The response handler parses the reply with Gson
 * and reports success, a server error code or a network error. On success, getStoreList splits
 * favourites from the other stores, adds distances from the saved location, sorts each group and
 * marks its first entry. stop clears the listener so that later callbacks are dropped.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListReqParams;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListResRows;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetStoreList {
	private final String TAG = AsyncGetStoreList.class.getSimpleName();
	private Gson gson = null;
	/**
	 * Request id passed to MyHttpRequestHelper.getRequestJson for the store list call.
	 */
	private String REQUEST_ID = "10090";
	private IOnStoreListResultLsn lsn = null;

	public AsyncGetStoreList() {
		gson = new Gson();

	}

	public void start(int page, int pageSize, String sessionID,
			String loginAccount, IOnStoreListResultLsn lsn) {
		// The listener is a field shared with every running thread, so a second start before the
		// first reply arrives replaces it for both requests.
		this.lsn = lsn;
		new Thread(new mRunnable(page, pageSize, sessionID, loginAccount))
				.start();
	}

	public void stop() {
		// Each callback checks lsn for null just before using it, so clearing it here silences
		// replies that are still in flight.
		lsn = null;
	}

	private class mRunnable implements Runnable {
		private String sessionID = null;
		private int page = 0;
		private int pageSize = 0;
		private String loginAccount = null;

		private mRunnable(int page, int pageSize, String sessionID,
				String loginAccount) {
			this.sessionID = sessionID;
			this.page = page;
			this.pageSize = pageSize;
			this.loginAccount = loginAccount;

		}

		/**
		 * One handler is built per runnable, so each handler keeps its own request's loginAccount
		 * for the Store records.
		 */
		private TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				P.I("AsyncGetStoreList,json=" + responseString);
				StoreListResponse storeResponse = null;
				try {
					Type objBeanType = new TypeToken<StoreListResponse>() {
					}.getType();
					// A malformed body is only logged here; storeResponse stays null and the check
					// below reports it.
					storeResponse = gson.fromJson(responseString, objBeanType);

				} catch (JsonSyntaxException ex) {
					ex.printStackTrace();
				}
				// A reply that cannot be parsed and a reply with no code both go to onFail with
				// code 0003 and the raw body as the message.
				if (storeResponse == null || storeResponse.getCode() == null) {
					if (lsn != null) {
						lsn.onFail("0003", responseString);
					}
				} else {
					// Only the exact string 200 counts as success, and the second onSuccess
					// argument is always null.
					if ("200".equals(storeResponse.getCode())) {
						ArrayList<Store> resultList = getStoreList(
								storeResponse, loginAccount);
						if (lsn != null) {
							lsn.onSuccess(resultList, null);
						}
					} else {
						// Any other code is cut down by StringSubUtil.getLast2P; when that returns
						// null, the listener gets -1 instead.
						String code = StringSubUtil.getLast2P(storeResponse
								.getCode());
						if (code == null) {
							code = "-1";
						}
						String msg = StringUtil.getTrustString(storeResponse
								.getMessage());
						if (lsn != null) {
							lsn.onFail(code, msg);
						}
					}
				}
			}

			// 这里处理网路连接错误的请求
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// Transport failures, rather than server codes, arrive here and go to onError with
				// the raw body.
				P.I(TAG + ", onFailure arg2=" + responseString);
				if (lsn != null) {
					lsn.onError("网络链接失败", responseString);
				}
			}
		};

		public void run() {
			StoreListReqParams objParams = new StoreListReqParams();
			objParams.setPageNo(page);
			objParams.setPageSize(pageSize);
			objParams.setSessionId(sessionID);
			
			// The bean is turned into JSON text and parsed again so the helper receives a
			// JSONObject; if that parse fails, the request stops with onError and nothing is
			// posted.
			String strParams = gson.toJson(objParams);
			JSONObject param = null;
			try {
				param = new JSONObject(strParams);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					lsn.onError("json数据拼接有误", e.toString());
				}
				return;
			}

			// getRequestJson combines objParams.toParams(), the JSON body and REQUEST_ID into the
			// object that is posted as text.
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					objParams.toParams(), param, REQUEST_ID);

			P.I(TAG + " requestJson=" + requestJson);

			AsyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(), MyHttpURL.STORE_LIST,
					requestJson.toString(), responseHandler);
		}
		/**
		 * 
		 * @Description:收藏门店在前，普通门店在后
		 * @param storeResponse
		 * @param account
		 * @return ArrayList<Store>
		 */
		private ArrayList<Store> getStoreList(StoreListResponse storeResponse,
				String account) {
			// Returns an empty list, never null, when the reply has no data or no rows, and
			// onSuccess still receives that empty list.
			ArrayList<Store> resultList = new ArrayList<Store>();
			if (storeResponse.getData() != null) {
				if (storeResponse.getData().getRows() != null) {
					ArrayList<Store> storeList = new ArrayList<Store>();
					ArrayList<Store> favoStoreList = new ArrayList<Store>();
					double lat = Spf_MyLocation
							.getLat(GetApplicationKey.getApplication());
					double lon = Spf_MyLocation
							.getLon(GetApplicationKey.getApplication());
					LatLng latLng = null;
					// A saved coordinate of exactly 0.0 on either axis counts as no location, so
					// every store then keeps a distance of -1.
					if (0.0 != lat && 0.0 != lon) {
						latLng = new LatLng(lat, lon);
					}
					for (StoreListResRows s : storeResponse.getData().getRows()) {
						// Null rows are skipped.
						if (s != null) {
							Store store = new Store();
							store.setUserId(s.getUserId());
							store.setAddressDetail(s.getAddressDetail());
							store.setAddressPcc(s.getAddressPcc());
							// -1 marks an unknown distance and stays when no location is saved.
							store.setDistance(-1.00f);
							store.setFavoStore(s.isFavoStore());
							store.setStoreImage(s.getStoreImg());
							store.setStoreID(s.getStoreId());
							store.setStoreLat(s.getStoreLat());
							store.setStoreLng(s.getStoreLng());
							store.setLoginAccount(account);
							String storeMeasure = s.getStoreMeasure();
							store.setStoreMeasure(storeMeasure);
							store.setStoreName(s.getStoreName());
							store.setStoreTelphoneNumber(s
									.getStoreTelphoneNumber());
							if (latLng != null) {
								LatLng targetLng = new LatLng(
										s.getStoreLat(), s.getStoreLng());
								// DistanceUtil returns metres, and dividing by 1000 gives
								// kilometres; for example, 2345 m becomes 2.345 before
								// keepPointNum is applied with 2.
								float f = FloatUtil
										.keepPointNum(
												(float) DistanceUtil
														.getDistance(latLng,
																targetLng) / 1000,
												2);
								store.setDistance(f);
							}
							// Each store goes into exactly one of the two groups, chosen by its
							// favourite flag.
							if (store.isFavoStore()) {
								
								favoStoreList.add(store);
								
							} else {
								storeList.add(store);
							}
						}

					}
					// Each group is sorted on its own with SortStore and its first entry gets
					// showType true; the size checks keep get(0) from running on an empty group.
					if (favoStoreList.size() > 0) {
						Collections.sort(favoStoreList, new SortStore());
						favoStoreList.get(0).setShowType(true);
					}
					if (storeList.size() > 0) {
						Collections.sort(storeList, new SortStore());
						storeList.get(0).setShowType(true);
					}
					// Favourites are added first, so they always come before ordinary stores
					// whatever SortStore decides within each group.
					resultList.addAll(favoStoreList);
					resultList.addAll(storeList);
				}
			}
			return resultList;
		}
	}
}

/*
 * Builds signed JSON request bodies. Each builder trims the caller's parameter string, appends the
 * current millisecond time and a fixed suffix, and MD5-hashes that text through StringUtil. It
 * then puts version, signature, key and that same time into a "system" object, which sits beside
 * "params" and "id". getRequestJson adds one more outer layer under "jsonParams", while
 * getRequestJsonFile and getRequestJson2 return the inner object as it is. The Object overloads
 * convert their argument with Gson first.
 */
package com.hikvision.ivms87a0.http;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpRequestHelper {
	
	final static String K_ID = "id";
	final static String K_SYSTEM = "system";
	final static String K_PARAMS = "params";
	final static String K_VER = "ver";
	final static String K_K = "key";
	final static String K_SIGN = "sign";
	final static String K_TIME = "time";
	
	public final static String K_JSONPARAMS = "jsonParams";
	
	/**
	 * Appended last to every signing string before hashing.
	 */
	final static String SEC_RET = ",sec_ret:chaincloudappsec_ret0000000000000";
	
	/**
	 * One shared instance, used by both Object overloads.
	 */
	static Gson gson = new Gson();
	
	/**
	 * Gson output that is not a JSON object, such as a list, fails to parse here; the error is
	 * only logged, and the null is passed on, so the body gets no "params" field.
	 */
	public static final JSONObject getRequestJson(String strParams, Object param, String id){
		String strParam = gson.toJson(param);
		JSONObject jsonParam = null;
		try {
			jsonParam = new JSONObject(strParam);
		} catch (JSONException e) {
			e.printStackTrace();
			P.I("JSON拼接有误,strParam="+strParam+",error="+e.toString());
		}
		return getRequestJson(strParams,jsonParam,id);
	}
    public static final JSONObject getRequestJsonFile(String strParams, Object param, String id){
        String strParam = gson.toJson(param);
        JSONObject jsonParam = null;
        try {
            jsonParam = new JSONObject(strParam);
        } catch (JSONException e) {
            e.printStackTrace();
            P.I("JSON拼接有误,strParam="+strParam+",error="+e.toString());
        }
        return getRequestJsonFile(strParams,jsonParam,id);
    }
    public static final JSONObject getRequestJsonFile(String strParams, JSONObject param, String id){
        //签名
        StringBuffer sbSign = new StringBuffer();
        // A null strParams throws a NullPointerException here; trim keeps surrounding whitespace
        // out of the hash.
        sbSign.append(strParams.toString().trim());
        long curTime = System.currentTimeMillis();
        // Example: strParams " a:1 " at time 1000 gives "a:1,time:1000" followed by SEC_RET as the
        // text to hash.
        sbSign.append(",time:" + curTime);
        sbSign.append(SEC_RET);
        String sign = StringUtil.MD5Encrypt(sbSign.toString());
        //系统变量
        JSONObject system = new JSONObject();
        try {
            system.put(K_VER, "1.0");
            system.put(K_SIGN, sign);
            system.put(K_K, "chaincloudappkey0000000000000000");
            // The hash covers this exact curTime value, so the time that is sent must be the same
            // one that was signed.
            system.put(K_TIME, curTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //JSON拼接
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put(K_SYSTEM,system);
            // With a null param, org.json removes the key rather than storing a null, so "params"
            // is absent.
            jsonParams.put(K_PARAMS, param);
            jsonParams.put(K_ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned without the jsonParams wrapper.
        return jsonParams;
    }
    public static final JSONObject getRequestJson(String strParams, JSONObject param, String id){
		//签名
		StringBuffer sbSign = new StringBuffer();
		sbSign.append(strParams.toString().trim());
		long curTime = System.currentTimeMillis();
		sbSign.append(",time:"+curTime);
		sbSign.append(SEC_RET);
		String sign = StringUtil.MD5Encrypt(sbSign.toString());
		//系统变量
		JSONObject system = new JSONObject();
		try {
			system.put(K_VER, "1.0");
			system.put(K_SIGN, sign);
			system.put(K_K, "chaincloudappkey0000000000000000");
			system.put(K_TIME, curTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//JSON拼接
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put(K_SYSTEM,system);
			jsonParams.put(K_PARAMS, param);
			jsonParams.put(K_ID, id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Result shape: {"jsonParams":{"system":{...},"params":{...},"id":...}}, keyed by the
		// public K_JSONPARAMS constant.
		JSONObject jsonRoot = new JSONObject();
		try {
			jsonRoot.put(K_JSONPARAMS, jsonParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonRoot;
	}
	
	/**
	 * Builds the same body as getRequestJson but returns it without the jsonParams layer, the same
	 * output as the JSONObject form of getRequestJsonFile.
	 */
	public static final JSONObject getRequestJson2(String strParams, JSONObject param, String id){
		//签名
		StringBuffer sbSign = new StringBuffer();
		sbSign.append(strParams.toString().trim());
		long curTime = System.currentTimeMillis();
		sbSign.append(",time:"+curTime);
		sbSign.append(SEC_RET);
		String sign = StringUtil.MD5Encrypt(sbSign.toString());
		//系统变量
		JSONObject system = new JSONObject();
		try {
			system.put(K_VER, "1.0");
			system.put(K_SIGN, sign);
			system.put(K_K, "chaincloudappkey0000000000000000");
			system.put(K_TIME, curTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//JSON拼接
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put(K_SYSTEM,system);
			jsonParams.put(K_PARAMS, param);
			jsonParams.put(K_ID, id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonParams;
	}
	
}

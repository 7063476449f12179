/*
 * Wraps one shared loopj AsyncHttpClient behind a lazily created singleton. The client uses an SSL
 * socket factory built from a bundled keystore, a persistent cookie store, a 15 s timeout and
 * three connections. Callers send form params, XML envelopes built by packageMagXml, createHeaders
 * and createEntity, JSON strings, or multipart file uploads, and exceptions thrown while sending
 * usually reach the handler as a failure with status 0. Some overloads configure a caller's
 * SyncHttpClient or a per-call client instead, but all share one cookie store, so a session cookie
 * set by one request is sent by the others.
 */
package com.hikvision.ivms87a0.http.async;

import android.app.Application;
import android.content.Context;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class AsyncHttpExecute {
	
	/**
	 * 连接超时时间
	 */
	private static final int TIME_OUT = 15 * 1000;
	
	public static final String TAG = AsyncHttpExecute.class.getSimpleName();
	
	// 最大连接数
	private static final int MAX_CONNECTIONS = 3;
	
	// 存储别名
	private static final String STORE_ALIAS = "ivms8700";
	// 存储密码
	private static final String STORE_PASS = "ivms8700";
	/**
	 * 单例
	 */
	private static AsyncHttpExecute ins;
	/**
	 * 异步http客户端
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * cookie保存工厂
	 */
	private PersistentCookieStore cookieStore = CookieFactory.getInstance();
	
	/**
	 * ssl keystore
	 */
	private KeyStore mStore;
	
	/**
	 * Loads the keystore from the raw resource, builds the SSL factory from it, then applies
	 * cookie, timeout and connection settings. All steps share one try block, so if loading fails
	 * the later settings are skipped and the client keeps the library defaults. The stream is
	 * closed either way.
	 */
	private AsyncHttpExecute(Application application){
		
		InputStream inputStream = null;
		try {
			mStore = KeyStore.getInstance(KeyStore.getDefaultType());
			inputStream = application.getResources().openRawResource(R.raw.ivms8700);
			mStore.load(inputStream,STORE_PASS.toCharArray());
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			// Only the constructor installs the browser-compatible verifier; many request methods
			// below replace the factory on this shared client with one using ALLOW_ALL, and that
			// replacement stays for later requests.
			socketFactory.setHostnameVerifier( SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			client.setCookieStore(cookieStore);
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {}
			}
		}
	}
	
	/**
	 * 销毁对象
	 */
	public void destoryHttpExecute()
	{
		if( null != cookieStore )
		{
			// Empties the cookies but keeps the CookieFactory instance, so a singleton created
			// later reuses the same, now empty, store.
			cookieStore.clear();
		}
		if( null != client )
		{
			// Passing true lets requests that are already running be interrupted, not just queued
			// ones.
			client.cancelAllRequests(true);
		}
		// The next getIns call builds a new instance, with a new client and a freshly loaded
		// keystore.
		ins = null;
	}
	
	/**
	 * 获取单例异步http客户端
	 * 使用此类获取的单例，ssl证书为缺省的证书文件
	 * @return 返回异步http客户端
	 */
	public static AsyncHttpExecute getIns(){
		// Whichever getIns overload runs first decides which Application supplies the keystore;
		// after that both overloads return that instance.
		if(null == ins){
			ins = new AsyncHttpExecute(GetApplicationKey.getApplication());
		}
		return ins; 
	}
	
	/**
	 * 获取单例异步http客户端
	 * @param application 用于获取ssl证书
	 * 使用此类获取到的单例，ssl证书使用application声明的证书文件
	 * 如果创建该类之前，通过该方法获取到单例,那么此后调用getIns()获取到的单例,ssl证书均为application所声明的证书文件
	 * @return 返回异步http客户端
	 */
	public static AsyncHttpExecute getIns(Application application){
		// An existing instance is returned unchanged, so the application argument has no effect
		// once the singleton exists.
		if(null == ins){
			ins = new AsyncHttpExecute(application);
		}
		return ins; 
	}
	/**
	 * 异步调用
	 * @param url
	 * @param handler
	 */
	public void execute(String url,AsyncHttpResponseHandler handler) {
		P.I("URL:" + url);
		// With a null handler nothing is sent.
		if (handler != null) {
			try {
				client.post(url, handler);
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions thrown while sending become a failure callback with status 0 and no
				// headers or body; HTTP errors arrive through the handler in the normal way.
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	public void executeGet(String url,AsyncHttpResponseHandler handler) {
		P.I("URL:" + url);
		if (handler != null) {
			try {
				client.get(url, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	/**
	 * 异步调用
	 * @param url	请求的URL
	 * @param params 参数
	 * @param handler	请求回调
	 */
	public void execute(String url,RequestParams params,
			AsyncHttpResponseHandler handler) {
		// If params or handler is null, nothing is sent and no callback fires.
		if (params != null && handler != null) {
			try {
				client.post(url, params, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	
	/**
	 * 同步调用
	 * @param url	请求的URL
	 * @param params	参数
	 * @param handler	请求回调
	 * @param client	同步client
	 */
	public void execute(String url,RequestParams params,
			AsyncHttpResponseHandler handler, SyncHttpClient client) {
		if (params != null && handler != null && client != null) {
			try {
				// Gives the caller's SyncHttpClient the shared cookies and keystore, with
				// ALLOW_ALL hostname verification; the shared async client is left as it is.
				client.setCookieStore(cookieStore);
				SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
				socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
				client.setSSLSocketFactory(socketFactory);
				client.setTimeout(TIME_OUT);
				client.setMaxConnections(MAX_CONNECTIONS);

				// On a SyncHttpClient this post blocks until the handler has run.
				client.post(url, params, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	public void execute(String url,AsyncHttpResponseHandler handler,SyncHttpClient client) {
		if (handler != null && client != null) {
			try {
				client.setCookieStore(cookieStore);
				SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
				socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
				client.setSSLSocketFactory(socketFactory);
				client.setTimeout(TIME_OUT);
				client.setMaxConnections(MAX_CONNECTIONS);
				client.post(url, handler);

			} catch (Exception e) {
				e.printStackTrace();
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	/**
	 * 同步调用
	 * @param context android上下问对象
	 * @param url	请求的URL
	 * @param command	命令码
	 * @param body	消息体
	 * @param handler	请求回调
	 * @param client	同步client
	 */
	public void execute(Context context,String url,int command, String body, AsyncHttpResponseHandler handler,
			SyncHttpClient client) {
		
		// The client is not null-checked: a null client throws at setCookieStore, and the catch
		// turns that into a failure callback if a handler exists.
		String xml = packageMagXml(command, body);
		try {
			client.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
			// The content-type argument is null; the headers from createHeaders declare
			// application/xml in UTF-8.
			client.post(context, url, createHeaders(), createEntity(xml), null, handler);
		} catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	/**
	 * 异步调用
	 * @param context android上下问对象
	 * @param url	请求的URL
	 * @param command	命令码
	 * @param body	消息体
	 * @param handler	请求回调
	 */
	public void execute(Context context,String url,int command, String body, AsyncHttpResponseHandler handler) {
		
		String xml = packageMagXml(command, body);
		try {
			String contentType = "application/xml";
			// The cast holds because createEntity either builds a StringEntity or returns null.
			StringEntity stringEntity = (StringEntity)createEntity(xml);
			if(stringEntity != null){
				stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/xml"));
				client.post(context, url, createHeaders(), stringEntity, contentType, handler);
			}
			else {
				// This path returns without calling the handler, so the caller gets no callback.
				P.I("execute:entity=null");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	/**
	 * 上传文件方法
	 * @param strURL 上传的请求地址
	 * @param params 参数
	 * @param handler 处理方法
	 */
	public static void postFiles(String strURL,JSONObject params,
								 Map<String, File> files,
								 AsyncHttpResponseHandler handler)
	{
		// Goes through the singleton built with the default application.
		getIns().apply(strURL, params, files, handler);
	}
	
	
	/**
	 * 上传文件方法
	 * @param strURL 上传的请求地址
	 * @param objJsonValue 参数
	 * @param handler 处理方法
	 */
	public void apply(String strURL,JSONObject objJsonValue,
						   Map<String, File> files,
						   AsyncHttpResponseHandler handler)
	{
		P.I("URL:" + strURL);
		P.I("requestJson:" + objJsonValue);
		try {
			
			client.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
			RequestParams requestParams = new RequestParams();
			// Forces a multipart body; the Content-Type entry on the next line goes out as an
			// ordinary form field, not as a request header.
			requestParams.setForceMultipartEntityContentType(true);
			requestParams.put( HTTP.CONTENT_TYPE, "multipart/form-data"); 
			// The whole JSON object travels as one form field named jsonParams.
			requestParams.put("jsonParams", objJsonValue);
			if( null != files  )
			{
				int index = 0;
				Set< String> keys = files.keySet();
				// Parts are named fields0, fields1, and so on, in the map's key-set order, each
				// typed image/jpeg with its map key as the file name; for example, two entries
				// give fields0 and fields1.
				for (String strKey :keys)
				{	
					requestParams.put("fields" + index++, files.get(strKey), "image/jpeg", strKey);
					
				}
			}
			client.post(strURL, requestParams, handler); 
		} 
		catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	public void executeHttpPost(String url,String key,JSONObject requestJson,String fileskeyname,
			List<File> list,
			AsyncHttpResponseHandler handler){
		try {
			RequestParams param = new RequestParams();
			// Becomes a form field named Content-Type, not a request header.
			param.put(HTTP.CONTENT_TYPE,"application/json");
			
			param.put(key, requestJson);
			
			// Each file's part name is fileskeyname plus its index; for example, prefix "pic" with
			// three files gives pic0, pic1 and pic2. A null list throws here and is reported to
			// the handler as a failure.
			for (int i = 0; i < list.size(); i++) {
				param.put(fileskeyname + i, list.get(i));
			}
			client.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
			client.post(url, param, handler);
		} catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
		
	}
	
	public static void executeHttpGet(String url,String strJsonParams,AsyncHttpResponseHandler handler)
	{
		// Static shortcut that supplies the application as the context.
		getIns().executeHttpGet(GetApplicationKey.getApplication(), url, strJsonParams, handler);
	}
	
	
	public void executeHttpGet(Context context,String url,String strJsonParams,AsyncHttpResponseHandler handler){
		try {
			P.I("URL " + url);
			P.I("requestJson " + strJsonParams); 
			// A new client for each call, so the 60 s timeout set here never reaches the shared
			// client; it still shares the cookie store.
			AsyncHttpClient mClient = new AsyncHttpClient();
			mClient.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			mClient.setSSLSocketFactory(socketFactory);
			mClient.setTimeout(60000);
			mClient.setMaxConnections(MAX_CONNECTIONS);
			// The JSON string is sent as a UTF-8 body on a GET request, with application/json as
			// its content type.
			StringEntity sEntity = new StringEntity(strJsonParams,HTTP.UTF_8);
			
			mClient.get(context, url,sEntity,"application/json", handler);
		}catch(Exception e){
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	public static void executeHttpPost(String url,String strJsonParams,AsyncHttpResponseHandler handler)
	{
		getIns().executeHttpPost(GetApplicationKey.getApplication(), url, strJsonParams, handler);
	}
	
	public static void executeHttpPost(String url,String strJsonParams,AsyncHttpResponseHandler handler, int responseTimeOut)
	{
		getIns().executeHttpPost(GetApplicationKey.getApplication(), url, strJsonParams, handler, responseTimeOut);
	}
	
	public void executeHttpPost(Context context,String url,String strJsonParams,
								AsyncHttpResponseHandler handler, int responseTimeOut){
		try {
			P.I("URL " + url);
			P.I("requestJson " + strJsonParams); 
			AsyncHttpClient mClient = new AsyncHttpClient();
			mClient.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			mClient.setSSLSocketFactory(socketFactory);
			// The caller's timeout, in milliseconds, applies only to this single-use client.
			mClient.setTimeout(responseTimeOut);
			mClient.setMaxConnections(MAX_CONNECTIONS);
			StringEntity sEntity = new StringEntity(strJsonParams,HTTP.UTF_8);
			mClient.post(context, url,sEntity,"application/json", handler); 
		}catch(Exception e){
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
	}
	
	public void executeHttpPost(Context context,String url,String strJsonParams,AsyncHttpResponseHandler handler){
		try {
			P.I("URL " + url);
			P.I("requestJson " + strJsonParams); 
			// Same JSON POST as the timeout overload, but on the shared client with the 15 s
			// timeout.
			client.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
			StringEntity sEntity = new StringEntity(strJsonParams,HTTP.UTF_8);
			
			client.post(context, url,sEntity,"application/json", handler);

		}catch(Exception e){
			e.printStackTrace();
			if (handler != null) {
				handler.sendFailureMessage(0, null, null, e);
			}
		}
		
	}
	
	
	/**
	 * If the SSL setup throws one of the checked exceptions below, it is only printed; no request
	 * is sent and the handler gets no callback.
	 */
	public void get(String url,AsyncHttpResponseHandler handler){
		try {
			client.setCookieStore(cookieStore);
			SSLSocketFactory socketFactory = new SecureSocketFactory(mStore, STORE_PASS);
			socketFactory.setHostnameVerifier( SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER );
			client.setSSLSocketFactory(socketFactory);
			client.setTimeout(TIME_OUT);
			client.setMaxConnections(MAX_CONNECTIONS);
			client.get(url, handler);
		} 
		catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析
	 * @param respStr
	 * @param clazz
	 * @return
	 */
	public Object parser(String respStr, Class<?> clazz) {
		try {
			// Deserializes the XML text into an instance of clazz with Simple XML. It returns null
			// for an empty string, a null class or any parse error, so callers must check for
			// null.
			if (!StringUtil.isStrEmpty(respStr) && clazz != null) {
				Serializer serializer = new Persister();
				InputStream is = new ByteArrayInputStream(respStr.getBytes("UTF-8"));
				InputStreamReader reader = new InputStreamReader(is,	"utf-8");

				return serializer.read(clazz, reader);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 创建http头部
	 * @return
	 */
	protected Header[] createHeaders() {
		
		// 添加http头部header
		ArrayList<Header> list = new ArrayList<Header>();
		try {
			// Two fixed headers: a Keep-Alive connection and an application/xml body in UTF-8.
			list.add(new BasicHeader(HTTP.CONN_DIRECTIVE, "Keep-Alive"));
			list.add(new BasicHeader(HTTP.CONTENT_TYPE, "application/xml; charset=" + HTTP.UTF_8));

			return list.toArray(new Header[list.size()]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 组装消息体
	 * @param commands
	 * @param params
	 * @return
	 */
	protected String packageMagXml(int commands,String params) {
		
		// The fixed fields are version 0.1, sequence 1 and command type 0. params is inserted
		// verbatim, with no escaping, so it must already be valid XML content; for example,
		// commands 5 with params "<a>1</a>" ends in
		// <Command>5</Command><Params><a>1</a></Params></MagMessage>.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		strBuf.append("<MagMessage>");
		strBuf.append("<Version>").append(0.1).append("</Version>");
		strBuf.append("<Sequence>").append(1).append("</Sequence>");
		strBuf.append("<CommandType>").append(0).append("</CommandType>");
		strBuf.append("<Command>").append(commands).append("</Command>");
		strBuf.append("<Params>").append(params).append("</Params>");
		strBuf.append("</MagMessage>");

		return strBuf.toString();
	}
	
	/**
	 * 创建entity
	 * @return
	 */
	protected HttpEntity createEntity(String requestxml) {
		HttpEntity entity = null;
		
		// Input that StringUtil.isStrEmpty rejects yields null instead of an empty entity.
		if (StringUtil.isStrEmpty(requestxml)) {
			return null;
		}
		
		try {
			// UTF-8 is a charset every Java platform supports, so the catch below is not expected
			// to run.
			entity = new StringEntity(requestxml, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
}

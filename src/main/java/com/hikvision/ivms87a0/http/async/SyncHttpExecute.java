/*
 * Sends HTTP requests through one lazily created loopj SyncHttpClient that carries a persistent
 * cookie store and an SSL socket factory built over a keystore loaded from an app raw resource.
 * Callers get the instance through getIns, then call get or one of the executeHttpPost overloads.
 * Each of these first re-applies the cookie store, a freshly built socket factory, the timeout and
 * the connection limit to the shared client, then sends. Any exception becomes a handler failure
 * with status 0. parser reads an XML response into an object with Simple XML, and the protected
 * helpers build XML headers, a MagMessage body and its entity.
 */
package com.hikvision.ivms87a0.http.async;

import android.app.Application;
import android.content.Context;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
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
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Http请求执行类 .
 */
public class SyncHttpExecute {

    public static final String TAG = SyncHttpExecute.class.getSimpleName();

    /**
     * Single shared instance, built on the first getIns call and reset to null only by
     * destoryHttpExecute.
     */
    private static SyncHttpExecute instance = null;

    /**
     * Timeout in milliseconds (15000) applied to the client before every request.
     */
    private static final int TIME_OUT = 15 * 1000;

    private static final int MAX_CONNECTIONS = 3;

    /**
     * Password used to load the keystore and passed to each per-request socket factory.
     */
    private static final String STORE_PASS = "ivms8700";

    /**
     * Used only by the constructor's socket factory.
     */
    private static final String STORE_ALIAS = "ivms8700";

    private SyncHttpClient client = null;

    /**
     * Comes from CookieFactory and is set on the client again before every request, so all
     * requests share one cookie jar.
     */
    private PersistentCookieStore cookieStore;

    /**
     * Loaded once in the constructor and reused to build a new socket factory for every request.
     */
    private KeyStore keyStore;

    /**
     * Destory Http客户端 .
     */
    public void destoryHttpExecute() {
        // Clears the shared cookie store, so later requests start without session cookies.
        if (cookieStore != null) {
            cookieStore.clear();
        }
        if (client != null) {
            // The true argument lets requests that are already running be interrupted, not just
            // queued ones.
            client.cancelAllRequests(true);
        }
        // Dropping the instance makes the next getIns build a new client and load the keystore
        // again.
        instance = null;
    }

    public static SyncHttpExecute getIns() {
        if (instance == null) {
            // Uses the application from GetApplicationKey, so it depends on that being set before
            // the first call.
            instance = new SyncHttpExecute(GetApplicationKey.getApplication());
        }
        return instance;
    }

    public static SyncHttpExecute getIns(Application application) {
        // The application argument matters only when no instance exists yet; otherwise the
        // existing one is returned unchanged.
        if (instance == null) {
            instance = new SyncHttpExecute(application);
        }
        return instance;
    }

    /**
     * Http解析报文 .
     * 
     * @param strResponse 报文数据
     * @param responseEntity 实例对象
     */
    public Object parser(String strResponse, Class<?> responseEntity) {
        Object object = null;
        try {
            // Returns null for an empty response, a null class, or any Simple XML read error,
            // since the catch only prints the exception.
            if (!StringUtil.isStrEmpty(strResponse) && responseEntity != null) {
                Serializer persister = new Persister();
                // The string is encoded to UTF-8 bytes and read back as UTF-8, so Persister gets a
                // Reader over the same characters.
                InputStreamReader in =
                        new InputStreamReader(new ByteArrayInputStream(
                                strResponse.getBytes("UTF-8")), "utf-8");
                object = persister.read(responseEntity, in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 执行异步Post请求 .
     * 
     * @param url 地址
     * @param strJsonParams 参数
     * @param handler 异步请求handler
     */
    public static void executeHttpPost(String url, String strJsonParams,
            AsyncHttpResponseHandler handler) {
        // Convenience entry point that runs the context overload on the singleton with the
        // application as context.
        SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), url,
                strJsonParams, handler);
    }

    /**
     * 异步Post请求 .
     * 
     * @param context 上下文
     * @param url 地址
     * @param strJsonParams 参数
     * @param handler 异步请求handler
     */
    public void executeHttpPost(Context context, String url, String strJsonParams,
            AsyncHttpResponseHandler handler) {
        P.I("URL " + url);
        // Logs a fixed message, not the JSON body itself.
        P.I("requestJson built");
        try {
            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            // Unlike the other request methods, this one sets the browser-compatible hostname
            // verifier.
            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);
            // A null body makes StringEntity throw, and the catch below turns that into a failure
            // callback.
            StringEntity sEntity = new StringEntity(strJsonParams, "utf-8");
            // The loopj SyncHttpClient runs the request on the calling thread, so this call blocks
            // until the handler has been driven.
            client.post(context, url, sEntity, "application/json", handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                // Reports status 0 with no headers or body, which lets a handler tell local
                // failures apart from server responses.
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 执行服务器Post请求 .
     * 
     * @param url 地址
     * @param requestParams 参数
     * @param handler 异步请求handler
     */
    public void executeHttpPost(String url, RequestParams requestParams,
            AsyncHttpResponseHandler handler) {
        try {
            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);
            // Sends the caller's RequestParams as a form body; the params are not changed here.
            client.post(url, requestParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 执行服务器Post文件请求 .
     * 
     * @param url 地址
     * @param key 参数key
     * @param objJsonValue json参数
     * @param fileKey 文件参数key
     * @param file 文件
     * @param handler 异步请求handler
     */
    public void executeHttpPost(String url, String key, JSONObject objJsonValue, String fileKey,
            File file, AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            // Content-Type is added as an ordinary form field, not as a request header.
            params.put("Content-Type", "application/json");
            params.put(key, objJsonValue);
            // loopj throws FileNotFoundException here when the file is missing, and that ends in
            // the failure callback.
            params.put(fileKey, file);

            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);

            client.post(url, params, handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 执行服务器Post文件请求 （当上传key为"fields"时）.
     * 
     * @param url 地址
     * @param objJsonValue json参数
     * @param file 文件
     * @param handler 异步请求handler
     */
    public void executeHttpPost(String url, JSONObject objJsonValue, File file,
            AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            params.put("Content-Type", "multipart/form-data");
            params.put("jsonParams", objJsonValue);
            // Sends the file under part name "fields" with content type image/jpeg and file name
            // "files".
            params.put("fields", file, "image/jpeg", "files");

            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);

            client.post(url, params, handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 执行服务器Post文件请求 （当上传key为"fields"且批量上传时）.
     * 
     * @param url 地址
     * @param objJsonValue json参数
     * @param list 文件列表
     * @param handler 异步请求handler
     */
    public void executeHttpPost(String url, JSONObject objJsonValue, List<File> list,
            AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            params.put("Content-Type", "multipart/form-data");
            params.put("jsonParams", objJsonValue);
            // Numbers each part by list index, for example two files give parts "fields0"/"files0"
            // and "fields1"/"files1". An empty list sends only jsonParams, and a null list throws
            // into the failure callback.
            for (int i = 0; i < list.size(); i++) {
                params.put("fields" + i, list.get(i), "image/jpeg", "files" + i);
            }

            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);

            client.post(url, params, handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 执行异步Get请求 .
     * 
     * @param url 地址
     * @param handler 异步请求handler
     */
    public void get(String url, AsyncHttpResponseHandler handler) {
        try {
            client.setCookieStore(cookieStore);
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_PASS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);
            // GET sends no body, so only the URL and the shared cookies go to the server.
            client.get(url, handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendFailureMessage(0, null, null, e);
            }
        }
    }

    /**
     * 构造Http消息头部信息 .
     */
    protected Header[] createHeaders() {
        // Always holds two headers once built: keep-alive and an XML content type in UTF-8.
        Header[] headers = null;
        try {
            ArrayList<Header> list = new ArrayList<Header>();
            list.add(new BasicHeader("Connection", "Keep-Alive"));
            list.add(new BasicHeader("Content-Type", "application/xml; charset=UTF-8"));
            headers = list.toArray(new Header[list.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * 封装Mag协议Xml格式的Http请求body .
     * 
     * @param command Mag命令号
     * @param paramsXml Mag协议的参数Xml
     * @return Mag协议的Http请求body
     */
    protected String packageMagXml(int command, String paramsXml) {
        // For command 5 and paramsXml "<A/>" the result contains
        // <Command>5</Command><Params><A/></Params>. paramsXml is inserted without escaping, and a
        // null value appends "null".
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        sb.append("<MagMessage>");
        // Version, Sequence and CommandType are fixed; only Command and Params vary per call.
        sb.append("<Version>").append(0.1).append("</Version>");
        sb.append("<Sequence>").append(1).append("</Sequence>");
        sb.append("<CommandType>").append(0).append("</CommandType>");
        sb.append("<Command>").append(command).append("</Command>");
        sb.append("<Params>").append(paramsXml).append("</Params>");
        sb.append("</MagMessage>");
        return sb.toString();
    }

    /**
     * 将请求Xml报文转换成HttpEntity .
     * 
     * @param requestxml Xml报文
     */
    protected HttpEntity createEntity(String requestxml) {
        StringEntity entity = null;
        // An empty string gives a null entity rather than an empty body.
        if (StringUtil.isStrEmpty(requestxml)) {
            return entity;
        }

        try {
            entity = new StringEntity(requestxml, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // On an encoding error the entity stays null and is returned as such.
            e1.printStackTrace();
        }
        return entity;
    }

    private SyncHttpExecute(Application application) {
        client = new SyncHttpClient();

        // Cookie store is taken from CookieFactory, not created here.
        cookieStore = CookieFactory.getInstance();

        InputStream is = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            is = application.getResources().openRawResource(R.raw.ivms8700);
            // Loads the raw keystore with STORE_PASS; if this or later steps throw, the catch only
            // prints, so the instance is still returned without these settings.
            keyStore.load(is, STORE_PASS.toCharArray());

            // This factory is replaced by a new one on every request, so it matters only until the
            // first request.
            SSLSocketFactory socketFactory = new SecureSocketFactory(keyStore, STORE_ALIAS);
            socketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(socketFactory);
            client.setCookieStore(cookieStore);
            client.setTimeout(TIME_OUT);
            client.setMaxConnections(MAX_CONNECTIONS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // Close errors are ignored because the keystore has already been read or
                    // failed.
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

}

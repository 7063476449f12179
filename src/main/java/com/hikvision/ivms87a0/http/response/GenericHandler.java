/*
 * Turns a text HTTP response into an object of the subclass's type argument using Gson, then
 * routes the outcome to one of two abstract callbacks. JSON that Gson cannot parse goes straight
 * to onFail, and a null parse result goes through onFailure, which logs it and wraps the cause.
 */
package com.hikvision.ivms87a0.http.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

public abstract class GenericHandler<T> extends TextHttpResponseHandler {

    private Gson gson = new Gson();

    private Type type = null;

    public GenericHandler() {
        // Reads T from the direct superclass of the runtime class, so callers must subclass with a
        // concrete type argument, e.g. new GenericHandler<Foo>() {...}; a raw subclass makes this
        // cast fail.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        P.I(responseString);
        T res;
        try {
            res = gson.fromJson(responseString, type);
        } catch (Exception e) {
            onFail(statusCode, headers, "JSON转换失败", new IllegalStateException("JSON转换失败"));
            return;
        }

        // Gson returns null for input such as an empty body; that case goes through onFailure so
        // it is logged like a transport error.
        if (res == null) {
            P.I("GenericHandler:JSON对象转换失败");
            onFailure(statusCode, headers, responseString, new NullPointerException("无法通过Gson得到T res"));
            return;
        }
        onSuccess(statusCode, headers, responseString, res);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        P.I("onFailure, res=" + responseString);
        throwable.printStackTrace();
        onFail(statusCode, headers, responseString, new Exception(throwable));
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString, @NonNull T res);

    public abstract void onFail(int statusCode, Header[] headers, String responseString, Exception e);
}

/*
 * Base bean for HTTP requests and responses that holds the server's code, id and message, and
 * builds text from the runtime class's own fields by reflection. getCode has a side effect: a code
 * of "402" sets RoboApp.isLogout and posts a "RELOGIN" EventBus event each time it is read.
 * validate reads the code through checkCode, so validating a 402 response also triggers relogin;
 * any code other than "200" yields a ValidateResult carrying an error code and message.
 */
package com.hikvision.ivms87a0.http.bean;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.simple.eventbus.EventBus;

/**
 * Http请求与返回实体的基类 .
 */
public class BaseHttpBean implements IHttpBean {
    
    protected String code;
    
    protected String id;
    
    protected String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        // Fires on every read of a 402 code, so repeated getCode or validate calls post repeated
        // events.
        if ("402".equals(code)) {
            RoboApp.isLogout = true;
            // Falls back to a fixed prompt text when the server sent no message.
            EventBus.getDefault().post(message == null ? "未知异常，请重新登录" : message, "RELOGIN");
            P.I("Got error 402,relogin event has been sent.");
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getRequestID() {
        // Default request ID shared by every bean that does not override it.
        return "10050";
    }

    @Override
    public String toParams() {
        String result = "";
        // getDeclaredFields covers only the runtime class's own fields, static ones included, so a
        // subclass lists its fields and not code, id or message.
        Field[] fields = getClass().getDeclaredFields();
        
        if (null != fields) {
            Field.setAccessible(fields, true);
            try {
                for (Field field : fields) {
                    if (!field.isSynthetic()) {
                        // For fields a="x" and b=null this builds "a:x,b:null," before the
                        // trailing comma is cut.
                        result += field.getName() + ":" + field.get(this) + ",";
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (result.length() > 0) {
            // Strips the final comma; with no fields the result stays "".
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    @Override
    public String toString() {

        String className = getClass().getSimpleName();
        String result = className + "[";
        Field[] fields = getClass().getDeclaredFields();

        if (null != fields) {
            Field.setAccessible(fields, true);
            try {
                for (Field field : fields) {
                    if (!field.isSynthetic()) {
                        // Wrapper types, String and primitives print directly; other types go
                        // through their own toString.
                        if (isBasicType(field) || field.getType().isPrimitive()) {
                            result += field.getName() + "=" + field.get(this) + ",";
                        } else {
                            result += field.getName() + "=";
                            if (null == field.get(this)) {
                                result += "null,";
                            } else {
                                // Looks up toString by reflection on the declared field type; any
                                // exception stops the loop and keeps the partial text.
                                Method m = field.getType().getMethod("toString");
                                Object invokeResult = m.invoke(field.get(this));
                                result += invokeResult + ",";
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Gives, for example, "Bean[a=1,b=null]", or "Bean[]" when there are no fields.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        result += "]";

        return result;
    }

    /**
     * Matches only the boxed wrapper classes and String; primitive types are checked separately by
     * the caller.
     */
    public static boolean isBasicType(Field field) {
        Type type = field.getType();

        if (type == Byte.class 
            || type == Short.class
            || type == Integer.class
            || type == Long.class
            || type == Double.class
            || type == Float.class
            || type == Boolean.class
            || type == String.class
            || type == Character.class) 
        {
            return true;
        }
        return false;
    }

    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }

    protected IResponseValidatable.ValidateResult checkCode() {
        // Stays null when the code is "200", which callers take as a valid response.
        IResponseValidatable.ValidateResult result = null;
        // Calls getCode rather than reading the field, so a 402 also sends the relogin event here.
        if (!"200".equals(getCode())) {
            String errorCode = StringSubUtil.getLast2P(code);
            if (errorCode == null) {
                // Uses "-1" when StringSubUtil gives no error code.
                errorCode = "-1";
            }
            String errorMessage = StringUtil.getTrustString(getMessage());
            result = new IResponseValidatable.ValidateResult(errorCode, errorMessage);
        }
        return result;
    }
}

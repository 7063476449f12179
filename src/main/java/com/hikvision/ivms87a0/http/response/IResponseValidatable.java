/*
 * Lets a parsed server response check itself and describe any problem as an error code plus
 * message. GenericResponse returns null from validate when the response passes.
 */
package com.hikvision.ivms87a0.http.response;

/**
 * 服务端返回数据认证
 */
public interface IResponseValidatable {

    ValidateResult validate();

    public static class ValidateResult {
        public String errorCode;

        public String msg;

        public ValidateResult(String errorCode, String msg) {
            this.errorCode = errorCode;
            this.msg = msg;
        }
    }
}

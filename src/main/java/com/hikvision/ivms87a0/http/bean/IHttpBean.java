package com.hikvision.ivms87a0.http.bean;

/**
 * 
 * Http请求与返回实体的基类接口 .
 */
public interface IHttpBean {

    /**
     * 获取请求ID.
     * 
     * @return 请求ID
     */
    String getRequestID();

    /**
     * 实体Bean转Http请求参数.
     * 
     * @return 参数
     */
    String toParams();

}

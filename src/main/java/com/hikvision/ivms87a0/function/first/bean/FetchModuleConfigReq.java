package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of fetchModuleConfig; the user is known from the session cookie.
 */
public class FetchModuleConfigReq extends BaseHttpBean {
}

/*
 * Request bean that adds only a resource id to BaseHttpBean's fields.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class ChangeCoverObj extends BaseHttpBean {
    
    public String resourceId;
}

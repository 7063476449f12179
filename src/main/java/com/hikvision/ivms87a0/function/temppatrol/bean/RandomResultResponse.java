package com.hikvision.ivms87a0.function.temppatrol.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 *
 * <p>
 *      上传现场照片返回结果
 * </p>
 */
public class RandomResultResponse extends BaseHttpBean {

}

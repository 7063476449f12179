/*
 * Empty response type that adds no fields of its own to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class PicCommentRecordRes extends BaseHttpBean {
}

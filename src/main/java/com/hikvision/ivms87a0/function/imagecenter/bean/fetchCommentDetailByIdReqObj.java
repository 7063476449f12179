/*
 * Request bean that carries one picture id for the comment-detail lookup.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class fetchCommentDetailByIdReqObj extends BaseHttpBean{
	
	public String pictureId;
}

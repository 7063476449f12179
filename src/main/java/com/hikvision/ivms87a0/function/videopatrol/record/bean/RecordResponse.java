/*
 * Response body of the playback resource list. The code inherited from BaseHttpBean is checked by
 * the caller, and data holds the payload.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 录像回放数据
 */
public class RecordResponse extends BaseHttpBean{

	private RecordResData data = null;

    public RecordResData getData() {
        return data;
    }

    public void setData(RecordResData data) {
        this.data = data;
    }
}

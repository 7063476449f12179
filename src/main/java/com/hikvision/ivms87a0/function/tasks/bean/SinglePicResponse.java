/*
 * Extends BaseHttpBean with one NewPicsRes.Pic held in data, which stays null until set.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SinglePicResponse extends BaseHttpBean{
      private NewPicsRes.Pic data;

    public NewPicsRes.Pic getData() {
        return data;
    }

    public void setData(NewPicsRes.Pic data) {
        this.data = data;
    }
}

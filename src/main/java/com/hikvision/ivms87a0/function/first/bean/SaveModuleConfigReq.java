/*
 * Request body that carries the user's module list, as AddedModuleBean items, to be saved.
 */
package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class SaveModuleConfigReq extends BaseHttpBean {

    private List<AddedModuleBean> userModelList;

    public List<AddedModuleBean> getUserModelList() {
        return userModelList;
    }

    public void setUserModelList(List<AddedModuleBean> userModelList) {
        this.userModelList = userModelList;
    }
}

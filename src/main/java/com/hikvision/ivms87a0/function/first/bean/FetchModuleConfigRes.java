/*
 * Response body for the module configuration request. Its data object holds two lists of the same
 * AddedModuleBean type: one for modules already added and one for modules not added. Either list
 * may be null if the response omits it.
 */
package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class FetchModuleConfigRes extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists use AddedModuleBean, so one item type covers modules in either state.
     */
    public static class DataBean {
        private List<AddedModuleBean> addedModule;
        private List<AddedModuleBean> notAddModule;

        public List<AddedModuleBean> getAddedModule() {
            return addedModule;
        }

        public void setAddedModule(List<AddedModuleBean> addedModule) {
            this.addedModule = addedModule;
        }

        public List<AddedModuleBean> getNotAddModule() {
            return notAddModule;
        }

        public void setNotAddModule(List<AddedModuleBean> notAddModule) {
            this.notAddModule = notAddModule;
        }
    }
}

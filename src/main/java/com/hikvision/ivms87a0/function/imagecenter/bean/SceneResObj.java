/*
 * Reply listing scenes as id and name pairs, each with a selection flag for the list.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 场景列表返回
 */
public class SceneResObj extends BaseHttpBean {
    /**
     * Null when the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sceneId;
        private String sceneName;
        /**
         * 列表中是否选中
         */
        public transient boolean isCheck;

        public String getSceneId() {
            return sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        /**
         * The name can be replaced after parsing; the id cannot.
         */
        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
    }
}

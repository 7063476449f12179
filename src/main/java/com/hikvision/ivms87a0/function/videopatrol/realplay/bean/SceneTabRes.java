/*
 * Reply listing the scenes used as tabs, each with an id and a display name. data is null when the
 * reply has none.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * @explain 场景信息响应
 */
public class SceneTabRes extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sceneId;
        private String sceneName;

        public String getSceneId() {
            return sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        /**
         * Only the name can be changed after parsing; the id has no setter.
         */
        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
    }
}

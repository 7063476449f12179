/*
 * Holds the parsed reply to PresetBiz.getPreset: a success flag and the list of presets found for
 * the channel, one DataBean each. PresetBiz passes the whole object to callBack.onSuccess only
 * after its validate call returns null.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 获取预置点
 *
 */
public class GetPresetResObj extends BaseHttpBean {



    private boolean success;
    /**
     * Null unless filled by setData, so callers should check before iterating.
     */
    private List<DataBean> data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        private String presetId;
        private String resourceId;
        /**
         * The same kind of number the move, delete and update requests use to pick a preset.
         */
        private int presetIndex;
        private String presetName;
        private String randomStatus;

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public int getPresetIndex() {
            return presetIndex;
        }

        public void setPresetIndex(int presetIndex) {
            this.presetIndex = presetIndex;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

        /**
         * Returns the stored String typed as Object, so callers must cast it to read it as text.
         */
        public Object getRandomStatus() {
            return randomStatus;
        }

        public void setRandomStatus(String randomStatus) {
            this.randomStatus = randomStatus;
        }
    }
}

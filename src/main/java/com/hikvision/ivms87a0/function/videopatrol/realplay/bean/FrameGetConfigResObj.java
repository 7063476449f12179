/*
 * Reply to the image-level query; the three levels are held in the nested Data.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 获取图像参数响应
 */
public class FrameGetConfigResObj extends BaseHttpBean {
    /**
     * This is null when the reply has no data object, so check it before reading any level.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A level missing from the reply reads as 0, the int default; the setters allow a level to be
     * changed after it has been read.
     */
    public static class Data {
        private int brightnessLevel;
        private int contrastLevel;
        private int saturationLevel;

        public int getBrightnessLevel() {
            return brightnessLevel;
        }

        public void setBrightnessLevel(int brightnessLevel) {
            this.brightnessLevel = brightnessLevel;
        }

        public int getContrastLevel() {
            return contrastLevel;
        }

        public void setContrastLevel(int contrastLevel) {
            this.contrastLevel = contrastLevel;
        }

        public int getSaturationLevel() {
            return saturationLevel;
        }

        public void setSaturationLevel(int saturationLevel) {
            this.saturationLevel = saturationLevel;
        }
    }
}

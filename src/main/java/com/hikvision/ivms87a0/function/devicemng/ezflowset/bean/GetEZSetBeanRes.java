/*
 * Read-only response bean. Its data holds three settings, all as strings, so callers must parse
 * them into numbers themselves.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 萤石客流计数线配置：画面缩放、粗调角度（90 度的倍数）与微调角度
 */
public class GetEZSetBeanRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each of the three values stays null when the reply omits it, and data itself is null when
     * the reply has no data.
     */
    public static class DataBean {
        private String scale;
        private String angle;
        private String offset;

        public String getScale() {
            return scale;
        }

        public String getAngle() {
            return angle;
        }

        public String getOffset() {
            return offset;
        }
    }
}

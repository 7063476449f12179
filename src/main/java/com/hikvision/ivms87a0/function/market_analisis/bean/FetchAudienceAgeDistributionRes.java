/*
 * Holds the server reply for the audience age distribution query. The inherited BaseHttpBean part
 * is where MarketBiz reads the result code and message, and data holds the payload. The payload
 * carries head counts per age band and per sex, with matching rate fields. The rates are stored as
 * received; nothing here derives them from the counts or checks that the bands add up to
 * totalCount.
 */
package com.hikvision.ivms87a0.function.market_analisis.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 *  受众年龄分布的网络返回结果
 */
public class FetchAudienceAgeDistributionRes extends BaseHttpBean {


    /**
     * pubProgramId : string
     * totalCount : 0
     * childCount : 0
     * youthCount : 0
     * middleCount : 0
     * elderCount : 0
     * childRate : 0
     * youthRate : 0
     * middleRate : 0
     * elderRate : 0
     * maleCount : 0
     * femaleCount : 0
     * maleRate : 0
     * femaleRate : 0
     */

    private DataBean data;

    /**
     * Stays null until setData is called, so callers should check it before reading counts or
     * rates.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain payload with private fields and one getter and setter each. It is filled from the
     * response and read by the market analysis views. Unset ints default to 0 and unset floats to
     * 0.0.
     */
    public static class DataBean {
        /**
         * Identifies the published program. It matches the pubProgramId sent in the
         * fetchAudienceAgeDistribution request.
         */
        private String pubProgramId;
        /**
         * Overall audience size reported by the server. It is kept independently of the per-band
         * and per-sex counts below.
         */
        private int totalCount;
        private int childCount;   //儿童
        private int youthCount;   //青年
        private int middleCount;  //中年
        private int elderCount;   //老年
        /**
         * Share of children in the audience, alongside the other rate fields. Its scale (fraction
         * or percent) is whatever the server sends.
         */
        private float childRate;
        private float youthRate;  //青年在受众人群中占比
        private float middleRate;  //中年在受众人群中占比
        private float elderRate; //老年在受众人群中占比
        /**
         * The sex counts are a second split of the same audience, separate from the four age
         * bands.
         */
        private int maleCount;   //男性人数
        private int femaleCount;  //女性人数
        private float maleRate;  //男性在受众人群中占比
        private float femaleRate;  //女性在受众人群中占比

        public String getPubProgramId() {
            return pubProgramId;
        }

        public void setPubProgramId(String pubProgramId) {
            this.pubProgramId = pubProgramId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getYouthCount() {
            return youthCount;
        }

        public void setYouthCount(int youthCount) {
            this.youthCount = youthCount;
        }

        public int getMiddleCount() {
            return middleCount;
        }

        public void setMiddleCount(int middleCount) {
            this.middleCount = middleCount;
        }

        public int getElderCount() {
            return elderCount;
        }

        public void setElderCount(int elderCount) {
            this.elderCount = elderCount;
        }

        public float getChildRate() {
            return childRate;
        }

        public void setChildRate(float childRate) {
            this.childRate = childRate;
        }

        public float getYouthRate() {
            return youthRate;
        }

        public void setYouthRate(float youthRate) {
            this.youthRate = youthRate;
        }

        public float getMiddleRate() {
            return middleRate;
        }

        public void setMiddleRate(float middleRate) {
            this.middleRate = middleRate;
        }

        public float getElderRate() {
            return elderRate;
        }

        public void setElderRate(float elderRate) {
            this.elderRate = elderRate;
        }

        public int getMaleCount() {
            return maleCount;
        }

        public void setMaleCount(int maleCount) {
            this.maleCount = maleCount;
        }

        public int getFemaleCount() {
            return femaleCount;
        }

        public void setFemaleCount(int femaleCount) {
            this.femaleCount = femaleCount;
        }

        public float getMaleRate() {
            return maleRate;
        }

        public void setMaleRate(float maleRate) {
            this.maleRate = maleRate;
        }

        public float getFemaleRate() {
            return femaleRate;
        }

        public void setFemaleRate(float femaleRate) {
            this.femaleRate = femaleRate;
        }

    }
}

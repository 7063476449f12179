/*
 * Reply for the evaluation score ranking; the two lists in DataBean run in step, so the store at
 * index i scored score.get(i).
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 考评得分排行返回：门店名称与得分按相同下标对应
 */
public class EvaluationCommentRankStatsResObj extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> xStoreName;
        /**
         * Needs the same length as xStoreName for the index pairing to hold.
         */
        private List<Float> score;

        public List<String> getxStoreName() {
            return xStoreName;
        }

        public List<Float> getScore() {
            return score;
        }
    }
}

/*
 * Reply for evaluation-item statistics, split into three chart payloads under DataBean: radar
 * gives one score rate per comment group, horizBar one rate per evaluation item, and questionBar a
 * count per problem. Each part holds parallel lists, so the label at index i belongs to the value
 * at index i. A reader must walk both lists of a part together, and any part may be null if the
 * reply leaves it out.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 考评项统计返回：各分组得分率（雷达图）、考评项得分率排行、问题次数排行
 */
public class FetchCommentGroupRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RadarBean radar;
        private HorizBarBean horizBar;
        private QuestionBarBean questionBar;

        public RadarBean getRadar() {
            return radar;
        }

        public HorizBarBean getHorizBar() {
            return horizBar;
        }

        public QuestionBarBean getQuestionBar() {
            return questionBar;
        }

        public static class RadarBean {
            /**
             * Axis labels of the radar chart, one per group; value.get(i) is the rate for
             * indicator.get(i).
             */
            private List<IndicatorBean> indicator;
            /**
             * 与 indicator 下标对应的得分率（0~1）
             */
            private List<Float> value;

            public List<IndicatorBean> getIndicator() {
                return indicator;
            }

            public List<Float> getValue() {
                return value;
            }

            public static class IndicatorBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * 考评项及其得分率（0~1）
         */
        public static class HorizBarBean {
            /**
             * Item labels; the value at the same index is that item's rate, for example 0.85 for
             * 85%.
             */
            private List<String> item;
            private List<Float> value;

            public List<String> getItem() {
                return item;
            }

            public List<Float> getValue() {
                return value;
            }
        }

        /**
         * 问题及其出现次数
         */
        public static class QuestionBarBean {
            /**
             * Question labels; the Integer at the same index is how often that problem occurred.
             */
            private List<String> item;
            private List<Integer> value;

            public List<String> getItem() {
                return item;
            }

            public List<Integer> getValue() {
                return value;
            }
        }
    }
}

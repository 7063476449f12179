/*
 * Models the detail reply as nested classes with getters only. Data carries the comment text, a
 * list of pictures and a list of scoring groups, and each group carries its own list of scored
 * items. No setters exist here, so any field stays null or zero until something outside this class
 * fills it.
 */
package com.hikvision.ivms87a0.function.history.detail.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 计划考评记录详情返回：评语、图片、各分组与考评项得分
 */
public class HistoryCheckDetailResponse extends BaseHttpBean {
    /**
     * Null until filled, so check it before reading the comments or the lists.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String comments;
        /**
         * Either list may be null when the field was never filled. Iterating it without a check
         * then throws.
         */
        private List<PictureStr> pictureStr;
        private List<CommentDetailInfoStr> commentDetailInfoStr;

        public String getComments() {
            return comments;
        }

        public List<PictureStr> getPictureStr() {
            return pictureStr;
        }

        public List<CommentDetailInfoStr> getCommentDetailInfoStr() {
            return commentDetailInfoStr;
        }

        /**
         * One picture. Only the address of the large image is kept.
         */
        public static class PictureStr {
            private String urlBig;

            public String getUrlBig() {
                return urlBig;
            }
        }

        /**
         * One scoring group, with its id, name, sort key, two scores and the items under it.
         * groupSortNo is a String, so ordering by it compares text unless it is parsed first.
         */
        public static class CommentDetailInfoStr {
            private String groupId;
            private String groupName;
            private String groupSortNo;
            private int groupScore;
            private int groupValidScore;
            private List<Item> items;

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupSortNo() {
                return groupSortNo;
            }

            public int getGroupScore() {
                return groupScore;
            }

            public int getGroupValidScore() {
                return groupValidScore;
            }

            public List<Item> getItems() {
                return items;
            }

            /**
             * One item inside its group. It carries the same score and validScore pair as the
             * group level, and its itemSortNo is also a String.
             */
            public static class Item {
                private String itemId;
                private String itemName;
                private String itemSortNo;
                private int score;
                private int validScore;

                public String getItemId() {
                    return itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getItemSortNo() {
                    return itemSortNo;
                }

                public int getScore() {
                    return score;
                }

                public int getValidScore() {
                    return validScore;
                }
            }
        }
    }
}

/*
 * Response model for a rectification task's detail; Gson maps it, as the @SerializedName
 * annotation shows, and everything sits under DataBean. DataBean holds store info, question counts
 * and scores, evaluation records as ParentItem lists, copy recipients and messages, plus before
 * and after pictures split three ways: plain before and new lists, offline before and after lists,
 * and online before and after lists grouped by monitoring point. resourceList carries
 * planned-evaluation monitoring points with preset images, typed by ResourceObj, which is declared
 * at the top level of the response rather than inside DataBean.
 */
package com.hikvision.ivms87a0.function.todo.getzhenggaidetail;

import com.google.gson.annotations.SerializedName;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 整改任务详情（getAbarbeitungDetail）返回：整改前后的图片、考评项、留言和抄送人
 */
public class RandomImproveDetailRes extends BaseHttpBean {
    /**
     * Null until deserialization fills it; every getter below returns the raw field, so lists
     * absent from the JSON come back null, not empty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeName;
        private String storeMgrId;
        /**
         * 未整改问题数
         */
        private int questionNum;
        /**
         * 问题总数
         */
        private int questionTotalNum;
        /**
         * 计划考评门店得分
         */
        private int planCommentStore;
        private int totalScore;
        /**
         * Both evaluation lists reuse ParentItem from the xundiankaopin.kaopinitem package rather
         * than a bean declared here.
         */
        private List<ParentItem> commentGroupRecords;
        private List<ParentItem> commentScoreDetail;
        private List<CopyUsersBean> copyUsers;
        private List<ImproveMessagesBean> improveMessages;
        /**
         * Six picture lists cover three task kinds, each with a before list and an after list;
         * only the online pair nests its pictures under per-point objects.
         */
        private List<BeforeImprovePicsBean> beforeImprovePics;
        private List<NewImprovePicsBean> newImprovePics;
        private List<OffLineBeforeImprovePicsBean> offLineBeforeImprovePics;
        private List<OffLineAfterImprovePicsBean> offLineAfterImprovePics;
        private List<OnLineBeforeImprovePicsBean> onLineBeforeImprovePics;
        private List<OnLineAfterImprovePicsBean> onLineAfterImprovePics;
        /**
         * Typed by the ResourceObj class nested directly in the response, not by a DataBean
         * member.
         */
        private List<ResourceObj> resourceList;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreMgrId() {
            return storeMgrId;
        }

        /**
         * Per the field comments, questionNum 2 with questionTotalNum 5 means three of the five
         * questions have been rectified.
         */
        public int getQuestionNum() {
            return questionNum;
        }

        public int getQuestionTotalNum() {
            return questionTotalNum;
        }

        public int getPlanCommentStore() {
            return planCommentStore;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public List<ParentItem> getCommentGroupRecords() {
            return commentGroupRecords;
        }

        public List<ParentItem> getCommentScoreDetail() {
            return commentScoreDetail;
        }

        public List<CopyUsersBean> getCopyUsers() {
            return copyUsers;
        }

        public List<ImproveMessagesBean> getImproveMessages() {
            return improveMessages;
        }

        public List<BeforeImprovePicsBean> getBeforeImprovePics() {
            return beforeImprovePics;
        }

        public List<NewImprovePicsBean> getNewImprovePics() {
            return newImprovePics;
        }

        public List<OffLineBeforeImprovePicsBean> getOffLineBeforeImprovePics() {
            return offLineBeforeImprovePics;
        }

        public List<OffLineAfterImprovePicsBean> getOffLineAfterImprovePics() {
            return offLineAfterImprovePics;
        }

        public List<OnLineBeforeImprovePicsBean> getOnLineBeforeImprovePics() {
            return onLineBeforeImprovePics;
        }

        public List<OnLineAfterImprovePicsBean> getOnLineAfterImprovePics() {
            return onLineAfterImprovePics;
        }

        public List<ResourceObj> getResourceList() {
            return resourceList;
        }

        /**
         * Copy recipients are given by name only.
         */
        public static class CopyUsersBean {
            private String userName;

            public String getUserName() {
                return userName;
            }
        }

        /**
         * Each message carries its author's name and picture, the text and a long time.
         */
        public static class ImproveMessagesBean {
            private String name;
            private String userPic;
            /**
             * Gson maps the JSON key "message" to messageX; the annotation, not the field name,
             * decides the key, so the field can be renamed without changing the mapping.
             */
            @SerializedName("message")
            private String messageX;
            /**
             * A long here, unlike the string messageTime in the tasks bean ImproveMessage.
             */
            private long messageTime;

            public String getName() {
                return name;
            }

            public String getUserPic() {
                return userPic;
            }

            public String getMessageX() {
                return messageX;
            }

            public long getMessageTime() {
                return messageTime;
            }
        }

        /**
         * 计划考评整改前的图片
         */
        public static class BeforeImprovePicsBean {
            /**
             * Only a name and a large URL are present; there is no resourceId to pair a before
             * picture with its NewImprovePicsBean.
             */
            private String resourceName;
            private String urlBig;

            public String getResourceName() {
                return resourceName;
            }

            public String getUrlBig() {
                return urlBig;
            }
        }

        /**
         * 计划考评整改后的新图片
         */
        public static class NewImprovePicsBean {
            /**
             * New pictures add a resourceId, a small URL and a uuId beyond the before bean's
             * fields.
             */
            private String uuId;
            private String resourceId;
            private String resourceName;
            private String urlBig;
            private String urlSmall;

            public String getUuId() {
                return uuId;
            }

            public String getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getUrlBig() {
                return urlBig;
            }

            public String getUrlSmall() {
                return urlSmall;
            }
        }

        public static class OffLineBeforeImprovePicsBean {
            /**
             * Offline before pictures carry only a large URL, with no resource name.
             */
            private String urlBig;

            public String getUrlBig() {
                return urlBig;
            }
        }

        public static class OffLineAfterImprovePicsBean {
            /**
             * Offline after pictures, by contrast, carry the resource ID and name and both URLs.
             */
            private String resourceId;
            private String resourceName;
            private String urlBig;
            private String urlSmall;

            public String getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getUrlBig() {
                return urlBig;
            }

            public String getUrlSmall() {
                return urlSmall;
            }
        }

        /**
         * 抽查整改前一个监控点的图片
         */
        public static class OnLineBeforeImprovePicsBean {
            private String resourceId;
            private String resourceName;
            /**
             * 1 监控点在线
             */
            private int resourceStatus;
            /**
             * Pictures of this point; each PicsBean names its preset by presetIndex, which is kept
             * as a string.
             */
            private List<PicsBean> pics;

            public String getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public int getResourceStatus() {
                return resourceStatus;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            /**
             * One picture of a point before rectification, with its preset index, a resource name
             * and only the large URL.
             */
            public static class PicsBean {
                private String presetIndex;
                private String resourceName;
                private String urlBig;

                public String getPresetIndex() {
                    return presetIndex;
                }

                public String getResourceName() {
                    return resourceName;
                }

                public String getUrlBig() {
                    return urlBig;
                }
            }
        }

        /**
         * 抽查整改后一个监控点的图片
         */
        public static class OnLineAfterImprovePicsBean {
            /**
             * Unlike the before bean, the after bean has no point-level fields; each PicsBeanX
             * repeats the resource ID and name itself.
             */
            private List<PicsBeanX> pics;

            public List<PicsBeanX> getPics() {
                return pics;
            }

            /**
             * One picture after online rectification, carrying a device serial and a capture time
             * that the before pictures lack.
             */
            public static class PicsBeanX {
                private String uuId;
                private String resourceId;
                private String resourceName;
                private int resourceCode;
                private String deviceSerial;
                /**
                 * Capture time as a long, the same type UnChangedPic uses when an unchanged
                 * picture is submitted again.
                 */
                private long captureTime;
                private String urlBig;
                private String urlSmall;

                public String getUuId() {
                    return uuId;
                }

                public String getResourceId() {
                    return resourceId;
                }

                public String getResourceName() {
                    return resourceName;
                }

                public int getResourceCode() {
                    return resourceCode;
                }

                public String getDeviceSerial() {
                    return deviceSerial;
                }

                public long getCaptureTime() {
                    return captureTime;
                }

                public String getUrlBig() {
                    return urlBig;
                }

                public String getUrlSmall() {
                    return urlSmall;
                }
            }
        }
    }

    /**
     * 计划考评中的监控点及其预置点图片
     */
    public static class ResourceObj {
        private String resourceId;
        private String resourceName;
        /**
         * 1 监控点在线
         */
        private int resourceStatus;
        /**
         * Preset images for this point; the URL getter here is getBigUrl, not getUrlBig as in the
         * picture beans.
         */
        private List<PresetListBean> presetList;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getResourceStatus() {
            return resourceStatus;
        }

        public List<PresetListBean> getPresetList() {
            return presetList;
        }

        /**
         * One preset of the point with its large image URL.
         */
        public static class PresetListBean {
            /**
             * presetIndex is a string here, as in PicsBean, so compare it with equals rather than
             * with ==.
             */
            private String presetIndex;
            private String bigUrl;

            public String getPresetIndex() {
                return presetIndex;
            }

            public String getBigUrl() {
                return bigUrl;
            }
        }
    }
}

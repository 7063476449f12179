/*
 * Maps the reply that lists the rectification history of one inspection: a status string plus
 * messages, each with author name, avatar, text, time and attached pictures. The nested classes
 * mirror the JSON nesting and expose getters only. A caller walks data, then improveMessages, then
 * improvePics, checking for null at each level because a missing key leaves that level null.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import com.google.gson.annotations.SerializedName;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Reply of findImproveTaskProcess: the rectification messages of one inspection, oldest first.
 */
public class KaopinprocessRes extends BaseHttpBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "1" when the rectification is closed.
         */
        private String commentStatus;
        private List<ImproveMessagesBean> improveMessages;

        /**
         * Kept as a string, so the closed check has to compare text with equals rather than parse
         * a number.
         */
        public String getCommentStatus() {
            return commentStatus;
        }

        public List<ImproveMessagesBean> getImproveMessages() {
            return improveMessages;
        }

        public static class ImproveMessagesBean {
            private String commentId;
            private String name;
            private String userPic;
            /**
             * The annotation, not the field name, binds this field to the JSON key "message".
             */
            @SerializedName("message")
            private String messageX;
            private long messageTime;
            private List<ImprovePicsBean> improvePics;

            public String getCommentId() {
                return commentId;
            }

            public String getName() {
                return name;
            }

            public String getUserPic() {
                return userPic;
            }

            /**
             * Returns the text read from the JSON key "message".
             */
            public String getMessageX() {
                return messageX;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public List<ImprovePicsBean> getImprovePics() {
                return improvePics;
            }

            /**
             * resourceName names the picture, and urlBig and urlSmall hold its two size variants.
             */
            public static class ImprovePicsBean {
                private String resourceName;
                private String urlBig;
                private String urlSmall;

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
        }
    }
}

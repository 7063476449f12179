/*
 * Gson maps the check-detail reply into this class: code and message come from BaseHttpBean, and
 * the payload sits under data. HistoryCheckDetailBiz treats a missing data object as a failure, so
 * any response passed to onSuccessCheckDetail has non-null data.
 */
package com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class HistoryCheckDetailResponse extends BaseHttpBean{

	private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills these fields by name from the JSON data object. An absent key leaves a reference
     * field null and an int field 0, so a real 0 can't be told apart from a missing value.
     */
    public static class DataBean {



        /**
         * A plain id list, separate from copyUsers, which pairs each id with a name; nothing in
         * this class keeps the two lists in step.
         */
        private List<String> copyUserIds;
        private String commentName;
        private String commentJobId;
        private int sourceType;
        private int recordStatus;
        private String tenantId;
        private String comments;
        private int isReform;
        /**
         * The int fields must receive whole JSON numbers. A value such as 3.5 makes Gson throw
         * JsonSyntaxException, which the Biz turns into failure 0003.
         */
        private int totalScore;
        private int totalValidScore;
        private int questionNum;
        private int questionTotalNum;
        /**
         * Each element maps one picture object from the reply.
         */
        private List<PictureStrBean> pictureStr;
        /**
         * The items use ParentItem from the check-item package, so any change to that class
         * changes how this list parses.
         */
        private List<ParentItem> commentDetailInfoStr;
        private List<CopyUsersBean> copyUsers;

		public List<String> getCopyUserIds() {
			return copyUserIds;
		}

		public void setCopyUserIds(List<String> copyUserIds) {
			this.copyUserIds = copyUserIds;
		}

		public String getCommentName() {
			return commentName;
		}

		public void setCommentName(String commentName) {
			this.commentName = commentName;
		}

		public String getCommentJobId() {
			return commentJobId;
		}

		public void setCommentJobId(String commentJobId) {
			this.commentJobId = commentJobId;
		}

		public int getSourceType() {
			return sourceType;
		}

		public void setSourceType(int sourceType) {
			this.sourceType = sourceType;
		}

		public int getRecordStatus() {
			return recordStatus;
		}

		public void setRecordStatus(int recordStatus) {
			this.recordStatus = recordStatus;
		}

		public String getTenantId() {
			return tenantId;
		}

		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public int getIsReform() {
			return isReform;
		}

		public void setIsReform(int isReform) {
			this.isReform = isReform;
		}

		public int getTotalScore() {
			return totalScore;
		}

		public void setTotalScore(int totalScore) {
			this.totalScore = totalScore;
		}

		public int getTotalValidScore() {
			return totalValidScore;
		}

		public void setTotalValidScore(int totalValidScore) {
			this.totalValidScore = totalValidScore;
		}

		public int getQuestionNum() {
			return questionNum;
		}

		public void setQuestionNum(int questionNum) {
			this.questionNum = questionNum;
		}

		public int getQuestionTotalNum() {
			return questionTotalNum;
		}

		public void setQuestionTotalNum(int questionTotalNum) {
			this.questionTotalNum = questionTotalNum;
		}

		public List<PictureStrBean> getPictureStr() {
			return pictureStr;
		}

		public void setPictureStr(List<PictureStrBean> pictureStr) {
			this.pictureStr = pictureStr;
		}

		public List<ParentItem> getCommentDetailInfoStr() {
			return commentDetailInfoStr;
		}

		public void setCommentDetailInfoStr(List<ParentItem> commentDetailInfoStr) {
			this.commentDetailInfoStr = commentDetailInfoStr;
		}

		public List<CopyUsersBean> getCopyUsers() {
			return copyUsers;
		}

		public void setCopyUsers(List<CopyUsersBean> copyUsers) {
			this.copyUsers = copyUsers;
		}

		/**
		 * One copied user, with an id and a display name.
		 */
		public static class CopyUsersBean {

			private String userId;
			private String userName;

			public String getUserId() {
				return userId;
			}

			public void setUserId(String userId) {
				this.userId = userId;
			}

			public String getUserName() {
				return userName;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}
		}

		/**
		 * One image, with large and small URLs and the resource it came from.
		 */
		public static class PictureStrBean {

			private String uuId;
			private String urlBig;
			private String urlSmall;
			private String resourceName;
			/**
			 * Typed as Object, so Gson accepts any JSON shape here: a number arrives as a Double,
			 * an object as a map, and null stays null. Callers must check the type before casting.
			 */
			private Object presetIndex;
			private Object presetName;
			private String resourceId;
			/**
			 * Uses the same Object typing as presetIndex and presetName.
			 */
			private Object itemId;

			public String getUuId() {
				return uuId;
			}

			public void setUuId(String uuId) {
				this.uuId = uuId;
			}

			public String getUrlBig() {
				return urlBig;
			}

			public void setUrlBig(String urlBig) {
				this.urlBig = urlBig;
			}

			public String getUrlSmall() {
				return urlSmall;
			}

			public void setUrlSmall(String urlSmall) {
				this.urlSmall = urlSmall;
			}

			public String getResourceName() {
				return resourceName;
			}

			public void setResourceName(String resourceName) {
				this.resourceName = resourceName;
			}

			public Object getPresetIndex() {
				return presetIndex;
			}

			public void setPresetIndex(Object presetIndex) {
				this.presetIndex = presetIndex;
			}

			public Object getPresetName() {
				return presetName;
			}

			public void setPresetName(Object presetName) {
				this.presetName = presetName;
			}

			public String getResourceId() {
				return resourceId;
			}

			public void setResourceId(String resourceId) {
				this.resourceId = resourceId;
			}

			public Object getItemId() {
				return itemId;
			}

			public void setItemId(Object itemId) {
				this.itemId = itemId;
			}
		}
	}
}

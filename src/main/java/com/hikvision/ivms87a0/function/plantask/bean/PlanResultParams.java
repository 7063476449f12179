/*
 * Request bean for saving a plan task's result: the session, the job id, a status string,
 * free-text comments, per-group scores as CommentDetail objects each holding CommentItem scores,
 * and the pictures as CapPicture objects. Every setter stores the given reference, so later
 * changes by the caller to those lists show in this object. Scores are Strings here while
 * PlanTaskDetailRes holds them as ints, so copying a detail into a result needs a conversion, for
 * example 8 becomes "8".
 */
package com.hikvision.ivms87a0.function.plantask.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交计划任务结果（保存草稿或提交），修改过的图片以文件上传
 */
public class PlanResultParams extends BaseHttpBean {
	private String sessionId;
	private String commentJobId;
	private String recordStatus;
	private String comments;
	private ArrayList<CommentDetail> commentDetailInfoStr;
	private List<CapPicture> picsArr;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setCommentJobId(String commentJobId) {
		this.commentJobId = commentJobId;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCommentDetailInfoStr(ArrayList<CommentDetail> commentDetailInfoStr) {
		this.commentDetailInfoStr = commentDetailInfoStr;
	}

	public void setPicsArr(List<CapPicture> picsArr) {
		this.picsArr = picsArr;
	}

	/**
	 * 一个考评分组的得分
	 */
	public static class CommentDetail {
		private String groupId;
		private String groupName;
		private String groupSortNo;
		private String groupScore;
		private String groupValidScore;
		/**
		 * Items are nested per group, so one CommentDetail carries all the item scores of its
		 * group.
		 */
		private ArrayList<CommentItem> items;

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public void setGroupSortNo(String groupSortNo) {
			this.groupSortNo = groupSortNo;
		}

		public void setGroupScore(String groupScore) {
			this.groupScore = groupScore;
		}

		public void setGroupValidScore(String groupValidScore) {
			this.groupValidScore = groupValidScore;
		}

		public void setItems(ArrayList<CommentItem> items) {
			this.items = items;
		}
	}

	/**
	 * 一个考评项的得分
	 */
	public static class CommentItem {
		private String itemId;
		private String itemName;
		private String itemSortNo;
		private String score;
		private String validScore;

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setItemSortNo(String itemSortNo) {
			this.itemSortNo = itemSortNo;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setValidScore(String validScore) {
			this.validScore = validScore;
		}
	}
}

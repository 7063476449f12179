/*
 * Parsed detail of one plan task: data holds the comments text, captured pictures and score
 * groups, each group holding its items. Scores arrive as ints here, unlike the String scores of
 * PlanResultParams.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 计划任务详情返回：抓图、评语与各分组得分
 */
public class PlanTaskDetailRes extends BaseHttpBean {
	/**
	 * data and its lists are plain references with no defaults, so each can be null when the reply
	 * lacks it.
	 */
	private MData data;

	public MData getData() {
		return data;
	}

	public static class MData {
		private String comments;
		private List<CapPicture> capPictures;
		private List<ScoreDetail> scoreDetail;

		public String getComments() {
			return comments;
		}

		public List<CapPicture> getCapPictures() {
			return capPictures;
		}

		public List<ScoreDetail> getScoreDetail() {
			return scoreDetail;
		}
	}

	public static class ScoreDetail {
		private String groupId;
		private String groupName;
		private String groupSortNo;
		/**
		 * Primitive ints, so a group without scores reads as 0 rather than null; Item keeps the
		 * same pair as score and validScore.
		 */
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
	}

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

/*
 * Parsed list of plan tasks, nested as data then rows; each Row holds the job id and name,
 * resource, start and end times, picture count and status code.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店计划任务列表返回
 */
public class PlanTaskResponse extends BaseHttpBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * rows has no default, so a reply without rows may leave it null rather than empty.
		 */
		private List<Row> rows;

		public List<Row> getRows() {
			return rows;
		}
	}

	public static class Row {
		private String commentJobId;
		private String commentJobName;
		private String resourceName;
		private String jobStartTime;
		private String jobEndTime;
		/**
		 * Picture count as a String, so numeric use needs parsing.
		 */
		private String picNum;
		/**
		 * 1 进行中 2 已完成 3 超时
		 */
		private int status;

		public String getCommentJobId() {
			return commentJobId;
		}

		public String getCommentJobName() {
			return commentJobName;
		}

		public String getResourceName() {
			return resourceName;
		}

		public String getJobStartTime() {
			return jobStartTime;
		}

		public String getJobEndTime() {
			return jobEndTime;
		}

		public String getPicNum() {
			return picNum;
		}

		public int getStatus() {
			return status;
		}
	}
}

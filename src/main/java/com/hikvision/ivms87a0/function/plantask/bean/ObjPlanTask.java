/*
 * Value object for one row of a store's plan task list, set and read through plain accessors;
 * times and count are kept as Strings, while state is an int code.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

/**
 * 门店计划任务列表项
 */
public class ObjPlanTask {
	private String id;
	private String head;
	private String resourceName;
	private String startTime;
	private String endTime;
	/**
	 * Held as a String, so any numeric use needs parsing by the caller.
	 */
	private String count;
	/**
	 * 1 进行中 2 已完成 3 超时
	 */
	private int state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	/**
	 * resourceName has a setter but no getter in this class.
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}

/*
 * Response bean for the newer chart endpoint that adds a data block to the shared BaseHttpBean
 * fields. Data holds the x-axis labels, three integer y series, the current and previous totals,
 * and two string figures. Its xAxis, ydAxis1, ydAxis2, currentData and lastData fields line up
 * with the arguments of IStoreInfoView.refreshLineChart.
 */
package com.hikvision.ivms87a0.function.store.storelist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @ClassName:ChartResponseNew
 * @Description:同步到折线图表的新接口返回数据
 **/
public class ChartResponseNew extends BaseHttpBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The getters and setters return and store the arrays as they are, with no copy, so a caller
	 * that edits a returned array changes this bean. An array field stays null until it is set.
	 */
	public static class Data {
		private int lastData;
		private String growthRate;
		private int currentData;
		private String guestForce;
		private String[] xAxis;
		private int[] ydAxis1;
		private int[] ydAxis2;
		private int[] ydAxis3;
		
		public int getLastData() {
			return lastData;
		}

		public void setLastData(int lastData) {
			this.lastData = lastData;
		}

		public String getGrowthRate() {
			return growthRate;
		}

		public void setGrowthRate(String growthRate) {
			this.growthRate = growthRate;
		}

		public int getCurrentData() {
			return currentData;
		}

		public void setCurrentData(int currentData) {
			this.currentData = currentData;
		}

		public String getGuestForce() {
			return guestForce;
		}

		public void setGuestForce(String guestForce) {
			this.guestForce = guestForce;
		}

		public String[] getxAxis() {
			return xAxis;
		}

		public void setxAxis(String[] xAxis) {
			this.xAxis = xAxis;
		}

		public int[] getYdAxis1() {
			return ydAxis1;
		}

		public void setYdAxis1(int[] ydAxis1) {
			this.ydAxis1 = ydAxis1;
		}

		public int[] getYdAxis2() {
			return ydAxis2;
		}

		public void setYdAxis2(int[] ydAxis2) {
			this.ydAxis2 = ydAxis2;
		}

		public int[] getYdAxis3() {
			return ydAxis3;
		}

		public void setYdAxis3(int[] ydAxis3) {
			this.ydAxis3 = ydAxis3;
		}
	}
}

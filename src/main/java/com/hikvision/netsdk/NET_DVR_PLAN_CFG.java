/*
 * Plan configuration record whose arrays have fixed sizes. The constructor fills every array slot
 * with a new object, so no element is null.
 */
package com.hikvision.netsdk;

public class NET_DVR_PLAN_CFG extends NET_DVR_CONFIG {
	
	/**
	 * Raw name bytes in a fixed 32-byte buffer.
	 */
	public byte[] byPlanName = new byte[32];      //预览计划名称
	public NET_DVR_TIME_EX struTime = new NET_DVR_TIME_EX();        //起始时间
	public byte byValid ;
	public byte byPlanNo ;
	public byte byWallNo ;                   //大屏编号
	public byte byWorkMode ;//工作模式
	public int dwPlanNo;
	public int dwWorkCount;                       //工作状态组数
	
	
	/**
	 * Seven cycle-time entries, each built in the constructor.
	 */
	public NET_DVR_CYCLE_TIME[] struTimeCycle = new NET_DVR_CYCLE_TIME[7];
	/**
	 * 16*2 = 32 plan entries.
	 */
	public NET_DVR_PLAN_INFO[] strPlanEntry= new NET_DVR_PLAN_INFO[16*2];
	

    public NET_DVR_PLAN_CFG() {
        super();
        for(int i=0;i<7;i++) {
            struTimeCycle[i] = new NET_DVR_CYCLE_TIME();
        }

        for(int j=0;j<16 * 2;j++) {
            strPlanEntry[j]=new NET_DVR_PLAN_INFO();
        }
    }
	

}

/*
 * Reports the outcome of a recording query back to its caller in three groups: cloud results,
 * local results, and the final or local-only reports. The cloud and local groups each have a
 * success call carrying the found recordings, a task type and a second list of CloudPartInfoFile,
 * plus a no-data call and an exception call, matching the cases described below.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback.querylist;

import com.hikvision.ivms87a0.function.videopatrol.playback.bean.CloudPartInfoFileEx;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.List;

public interface QueryPlayBackListTaskCallback {
	/**
	 * 查询远程云录像(见电子设备芯片上记录的录像)时用 任务的情况 &获取查询到的云录像
	 * 情况1-云录像成功回调-获得本地录像，有就显示，无就不显示 
	 * 情况2-云录像无数据-提示无数据，获得本地录像，有数据就显示，没数据就算了 
	 * 情况3-云录像数据请求异常-无，本地录像数据不管
	 */
	void queryCloudSucess(List<CloudPartInfoFileEx> cloudFile, int taskType,
                          List<CloudPartInfoFile> localInfoFile);

	void queryHasNoData();

	void queryException();
	
	
	/**
	 * 查询本地录像(见电子设备内存卡上记录的录像)时用 任务的情况 &获取查询到的本地录像
	 * 情况1-本地录像成功-获得按时间排序的本地录像，有就显示，无就算了
	 * 情况2-本地录像无数据-提示无数据，获得按时间排序的本地录像(没有)，有就显示，无就算了
	 * 情况3-本地录像数据请求异常-显示异常，本地录像不管，云录像也不管

	 */
	void queryLocalSuccess(List<CloudPartInfoFileEx> arrayList, int taskType,
                           List<CloudPartInfoFile> cloudlocalInfoFile);

	void queryLocalNoData();

	void queryLocalException();
	
	
	
	
	/**
	 * 当且仅当只查询本地录像数据时使用 任务的情况 &获取查询到的本地录像
	 */
	void queryTaskOver(int cloudResult,int localResult,int cloudMenuResult,String strCloudErrorMessage);

	void queryOnlyHasLocalFile();

	void queryOnlyLocalNoData();
	
}

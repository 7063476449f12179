package com.hikvision.ivms87a0.function.temppatrol.biz;

import java.util.List;

/**
 *
 * <p>
 *  抽树结果操作 接口
 * </p>
 */
public interface IRandomResultBiz {

    /**
     * 上传文件接口
     * @param filePath 文件路径
     * @param storeId 门店id
     * @param sessionId 用户身份id
     * @param assessment 点检评估情况
     * @param listener 上传回调
     * @param score  抽树集点得分
     * @param offline 是否在线点检
     * @param resourceID 点检项id
     */
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, String filePath, String resourceID, IOnCommitLsn listener);


    /**
     * 上传真实图片文件接口
     * @param fileList 文件路径
     * @param storeId 门店id
     * @param sessionId 用户身份id
     * @param assessment 点检评估情况
     * @param listener 上传回调
     * @param score  抽树集点得分
     * @param offline 是否在线点检
     */
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, List<String> fileList, IOnCommitLsn listener);
}

package com.hikvision.ivms87a0.function.temppatrol.presneter;

import java.util.List;

/**
 *
 * <p>
 *     抽树结果上传 接口
 * </p>
 */
public interface IRandomResultPre {

    /**
     * 上传文件接口
     * @param filePath 文件路径
     * @param storeId 门店id
     * @param sessionId 用户身份id
     * @param assessment 点检评估情况
     * @param score  抽树集点得分
     * @param offline 是否在线点检
     * @param resourceID 点检项id
     *
     */
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, String filePath, String resourceID);


    /**
     * 上传文件接口
     * @param fileList 文件路径
     * @param storeId 门店id
     * @param sessionId 用户身份id
     * @param assessment 点检评估情况
     * @param score  抽树集点得分
     * @param offline 是否在线点检
     */
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, List<String> fileList);

    /**
     * 解除资源
     */
    public void onDestory();
}

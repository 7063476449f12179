/*
 * Contract for loading task pictures: a batch for a task's channel list, or a single picture
 * chosen by resourceId and page.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.http.response.IGenericCallback;

import java.util.List;

public interface INewPicsBiz {
    public void getNewPics(String sessionId, String taskId, String jobCode, String userName,
                           List<String> taskChannelList, IOnGetNewPicsLsn iOnGetNewPicsLsn);

    /**
     * Reports through an IGenericCallback typed to one NewPicsRes.Pic rather than a listener
     * interface.
     */
    void getSinglePic(String sessionId, String taskId, int pageNo, String jobCode, String userName,
                      String resourceId, IGenericCallback<NewPicsRes.Pic> callback);
}

package com.hikvision.ivms87a0.function.history.record.biz;

import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;

import java.util.ArrayList;

/********************************************************************************
 * <UL>
 * Description: <br>
 * 历史点评记录接口
 * </UL>
 ********************************************************************************/
public interface IHistoryRecordBiz
{
    /***************************************************************
     * <UL>
     * <LI>Description: 获取具体点评记录信息</LI>
     * </UL>
     ***************************************************************/
    public void getHistoryRecordList(String sessionId, String storeId, String commentResultId, IOnGetHistoryRecordListener listener);

    /********************************************************************************
     * <UL>
     * Description: <br>
     * 获取历史点评记录监听接口
     * </UL>
     ********************************************************************************/
    interface IOnGetHistoryRecordListener
    {
        /***************************************************************
         * <UL>
         * <LI>Description: 获取历史点评记录列表成功</LI>
         * </UL>
         ***************************************************************/
        public void onSuccess(ArrayList<ObjHistoryRecordContent> list);

        /***************************************************************
         * <UL>
         * <LI>Description: 获取历史点评记录列表失败</LI>
         * </UL>
         ***************************************************************/
        public void onFail(String code, String msg, String detail);
    }
}

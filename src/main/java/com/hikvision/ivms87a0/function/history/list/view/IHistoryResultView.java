package com.hikvision.ivms87a0.function.history.list.view;

import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;

import java.util.ArrayList;

/********************************************************************************
 * <UL>
 * Description: <br>
 * 巡店、神秘访客等点评记录的列表信息
 * </UL>
 ********************************************************************************/
public interface IHistoryResultView
{
    /***************************************************************
     * <UL>
     * <LI>Description: 获取历史记录列表成功</LI>
     * </UL>
     ***************************************************************/
    public void onGetHistoryResultListSuccess(ArrayList<ObjHistory> list);

    /***************************************************************
     * <UL>
     * <LI>Description: 获取历史记录列表失败</LI>
     * </UL>
     ***************************************************************/
    public void onGetHistoryResultListFail(String code, String message, String detail);
}

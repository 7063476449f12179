/*
 * Loads a store's per-ability mode settings and splits them into outdoor and indoor lists for
 * display. The reply must carry exactly two mode entries, and the first entry's mode decides which
 * index is outdoor. loadArray flattens each entry into rows, where a title row for an ability
 * group comes before one row per resource in that group.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.AbilityCodeMap;
import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.bean.GetModeDetailParams;
import com.hikvision.ivms87a0.function.storemode.bean.GetModeDetailResponse;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetModeDetailBiz extends ModeBizAdapter {
  @Override
  public void getModeDetail(String sessionId, String storeId,
      final IOnGetModeDetailLsn iOnGetModeDetailLsn) {
    GetModeDetailParams modeDetailParams = new GetModeDetailParams();
    modeDetailParams.setSessionId(sessionId);
    modeDetailParams.setStoreId(storeId);
    JSONObject reqJSON = MyHttpRequestHelper.getRequestJson(modeDetailParams.toParams(), modeDetailParams, "10050");
    AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_MODE_DETAIL, reqJSON.toString(), new GenericHandler<GetModeDetailResponse>(){

      @Override public void onSuccess(int statusCode, Header[] headers, String responseString,
          GetModeDetailResponse res) {
        IResponseValidatable.ValidateResult result = res.validate();
        if (result != null) {
          if (iOnGetModeDetailLsn != null) {
            iOnGetModeDetailLsn.onFail(result.errorCode,result.msg, responseString);
          }
          return;
        }
        // Any count other than two, including zero, is reported as code 0003 with a message that
        // the server returned no data, and nothing is built.
        if (res.getData().length != 2) {
          if (iOnGetModeDetailLsn != null) {
            iOnGetModeDetailLsn.onFail("0003","服务端未返回数据", responseString);
          }
          return;
        }

        //第一项的configMode为0时作为室外数据，否则两项下标互换
        int outDoorIndex;
        int inDoorIndex;
        // Only the first entry is checked: modes 0 and 1 give outdoor index 0, while modes 1 and
        // 0, or even 1 and 1, give outdoor index 1 and indoor index 0.
        if((res.getData()[0].getConfigMode()==0)){
          outDoorIndex = 0;inDoorIndex=1;
        }else {
          outDoorIndex = 1;inDoorIndex=0;
        }
        ObjModeConfig[] outDoorArray = loadArray(outDoorIndex, res);
        ObjModeConfig[] inDoorArray = loadArray(inDoorIndex, res);

        if (iOnGetModeDetailLsn != null) {
          iOnGetModeDetailLsn.onSuccess(outDoorArray, inDoorArray);
        }
      }

      @Override public void onFail(int statusCode, Header[] headers, String responseString,
          Exception error) {
        if (iOnGetModeDetailLsn != null) {
          iOnGetModeDetailLsn.onFail("0002", "无网络或请求超时", error.toString());
        }
      }
    });
  }

  /**
   * Flattens one data entry into display rows. A group with a null or empty ability array adds
   * nothing, not even its title. For example, groups A with two resources, B with none and C with
   * one yield five rows: A's title, A's two resources, C's title and C's resource. Every row
   * carries the entry's configMode, and title rows take the group's name and ability code.
   */
  private ObjModeConfig[] loadArray(int index, GetModeDetailResponse res) {
    List<AbilityCodeMap> list = res.getData()[index].getAbilityCodeMap();
    List<ObjModeConfig> objModeConfigs = new ArrayList<>();
    int configMode = res.getData()[index].getConfigMode();
    for (AbilityCodeMap abilityCodeMap : list) {
      if (abilityCodeMap.getAbilityArray() != null
          && abilityCodeMap.getAbilityArray().size() != 0) {
        ObjModeConfig objModeConfig = new ObjModeConfig();
        objModeConfig.isTitle = true;//标题
        objModeConfig.configMode = configMode;//模式
        objModeConfig.name = abilityCodeMap.getAbilityName();
        objModeConfig.abilityCode = abilityCodeMap.getAbilityCode();
        objModeConfigs.add(objModeConfig);
        for (AbilityInfo abilityInfo : abilityCodeMap.getAbilityArray()) {
          ObjModeConfig obj = new ObjModeConfig();
          obj.abilityCode = abilityInfo.getAbilityCode();
          obj.name = abilityInfo.getResourceName();
          obj.resourceNo = abilityInfo.getResourceNo();
          obj.configMode = configMode;
          obj.isTitle = false;
          obj.resourceId = abilityInfo.getResourceId();
          obj.resourceType = abilityInfo.getResourceType();
          obj.status = abilityInfo.getStatus();
          objModeConfigs.add(obj);
        }
      }
    }
    // The array is sized to the list, so toArray fills and returns it; an entry with no usable
    // groups gives an empty array, not null.
    return objModeConfigs.toArray(new ObjModeConfig[objModeConfigs.size()]);
  }
}

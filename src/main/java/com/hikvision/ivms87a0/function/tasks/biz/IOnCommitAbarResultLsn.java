/*
 * Submission callback: success carries nothing; failure carries a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IOnCommitAbarResultLsn{
    public void onSuccess();
    public void onFail(BaseFailObj failObj);
}

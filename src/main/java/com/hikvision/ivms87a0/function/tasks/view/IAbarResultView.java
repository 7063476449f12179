/*
 * Callbacks for the outcome of a commit: success, or failure carried in a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IAbarResultView {
    void onCommitSuccess();

    void onCommitFail(BaseFailObj baseFailObj);
}

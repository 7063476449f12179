/*
 * Activity with no members; it only inherits the base activity's behaviour.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import com.hikvision.ivms87a0.base.BaseAct;

public class RelevanceGaoJingLianDong extends BaseAct {
	
}

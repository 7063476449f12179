/*
 * Bean for one ability change to send: the ability's id and code plus the on/off value. status
 * starts at 0, unlike the -1 in AbilityRow and ObjAbility, so a row whose status is never set
 * carries 0.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

/**
 * 设备修改能力
 * 
 */
public class RequestRow {

	/**
	 * 能力ID
	 */
	private String abilityId = null;

	/**
	 * 能力编码
	 */
	private String abilityCode = null;

	/**
	 * 状态开
	 */
	private int status = 0;

	public String getAbilityId() {
		return abilityId;
	}

	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}

	/**
	 * 能力
	 * 
	 */
	public String getAbilityCode() {
		return abilityCode;
	}

	public void setAbilityCode(String abilityCode) {
		this.abilityCode = abilityCode;
	}

	/**
	 * 开关
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}

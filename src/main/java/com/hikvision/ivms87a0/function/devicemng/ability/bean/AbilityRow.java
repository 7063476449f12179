/*
 * Plain bean for one ability of a resource as the server sends it. Gson fills it while parsing the
 * ability list, and AsyncGetAbility copies each row into an ObjAbility along with the resource
 * data of the response.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

/**
 * 设备的单个能力，格式为JSON数组
 * 
 */
public class AbilityRow {

	/**
	 * 能力ID
	 */
	private String abilityId = null;

	/**
	 * 资源ID
	 */
	private String resourceId = null;

	/**
	 * 租户ID
	 */
	private String tenantId = null;

	/**
	 * 能力名称
	 */
	private String abilityName = null;

	/**
	 * 1 开启 0 关闭 默认-1
	 */
	private int status = -1;

	/**
	 * Copied as-is into ObjAbility.control, and stays 0 when the reply has no value for it.
	 */
	private int control = 0; //操作标识

	/**
	 * 能力编码
	 */
	private String abilityCode = null;

	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public String getAbilityId() {
		return abilityId;
	}

	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getAbilityName() {
		return abilityName;
	}

	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}

	/**
	 * Returns -1 when the reply carried no status, because parsing keeps the field's initial
	 * value; callers should not read that as 0.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAbilityCode() {
		return abilityCode;
	}

	public void setAbilityCode(String abilityCode) {
		this.abilityCode = abilityCode;
	}

}

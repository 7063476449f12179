/*
 * Parcelable record that pairs one ability with copies of the resource and device it belongs to. A
 * single object can then cross an intent or bundle and still carry the store, tenant, device and
 * channel. AsyncGetAbility builds one per server row, taking the ability fields from the row and
 * the resource fields from the shared data block. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order and types, because a Parcel carries no field
 * names.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备的能力，多个能力。编程一对象，添加了设备信息的冗余。 由于父子层次的能力架构，
 * resourceType和resourceId只是最后一级能力下的设备信息。
 * 
 */
public class ObjAbility implements Parcelable {
	/**
	 * Copied from AbilityRow.control and parcelled first, as an int.
	 */
	private int control = 0; //操作标识

	/** 冗余字段。结构字段 */
	private String resourceType = null;

	/** 冗余字段。门店 */
	private String storeId = null;

	/** 冗余字段。租户ID */
	private String tenantId = null;

	/** 冗余字段。当前设备ID */
	private String deviceId = null;

	/** 冗余字段。当前设备下的资源ID */
	private String resourceId = null;

	/** 冗余字段。当前设备下的资源名称 */
	private String resourceName = null;

	/** 冗余字段。当前设备下的资源编码（结构字段） */
	private String resourceCode = null;

	/**
	 * 设备的通道编号
	 */
	private String resourceNo;

	/**
	 * Not set by AsyncGetAbility's conversion, so it stays null there unless a caller sets it; it
	 * is still parcelled, right after resourceType.
	 */
	private String picUrl = null;

	/**
	 * Reads the fields in the order writeToParcel writes them: control, storeId, tenantId,
	 * deviceId, resourceId, resourceNo, resourceName, resourceCode, resourceType, picUrl,
	 * abilityId, abilityName, status, abilityCode. A new field has to go into the same position in
	 * both methods.
	 */
	protected ObjAbility(Parcel in) {
		this.control = in.readInt();
		this.storeId = in.readString();
		this.tenantId = in.readString();
		this.deviceId = in.readString();
		this.resourceId = in.readString();
		this.resourceNo = in.readString();
		this.resourceName = in.readString();
		this.resourceCode = in.readString();
		this.resourceType = in.readString();
		this.picUrl = in.readString();
		this.abilityId = in.readString();
		this.abilityName = in.readString();
		this.status = in.readInt();
		this.abilityCode = in.readString();
	}

	/**
	 * Android rebuilds instances from a parcel through this public static field, which must keep
	 * the name CREATOR.
	 */
	public static final Creator<ObjAbility> CREATOR = new Creator<ObjAbility>() {
		@Override
		public ObjAbility createFromParcel(Parcel source) {
			return new ObjAbility(source);
		}

		@Override
		public ObjAbility[] newArray(int size) {
			return new ObjAbility[size];
		}
	};

	/**
	 * Needed alongside the Parcel constructor so that code such as AsyncGetAbility can create an
	 * empty instance and fill it through setters.
	 */
	public ObjAbility() {
	}

	/**
	 * 能力ID
	 */
	private String abilityId = null;

	/**
	 * 能力名称
	 */
	private String abilityName = null;

	/**
	 * 1 开启 0 关闭 默认-1
	 */
	private int status = -1;

	/**
	 * 能力编码
	 */
	private String abilityCode = null;

	/**
	 * 操作标识
	 * 
	 * @return
	 */
	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * 设备ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 门店ID
	 * 
	 * @return
	 */
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	/**
	 * 资源名称
	 * 
	 * @return
	 */
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * 资源编码
	 * 
	 * @return
	 */
	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	/**
	 * 通道编号
	 * 
	 * @return
	 */

	public String getResourceNo() {
		return resourceNo;
	}

	public void setResourceNo(String resourceNo) {
		this.resourceNo = resourceNo;
	}

	/**
	 * 设备图片地址
	 * 
	 * @return
	 */
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * 能力ID
	 * 
	 * @return
	 */
	public String getAbilityId() {
		return abilityId;
	}

	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}

	/**
	 * 能力名称
	 * 
	 * @return
	 */
	public String getAbilityName() {
		return abilityName;
	}

	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}

	/**
	 * 状态
	 * 
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 能力编码
	 * 
	 * @return
	 */
	public String getAbilityCode() {
		return abilityCode;
	}

	public void setAbilityCode(String abilityCode) {
		this.abilityCode = abilityCode;
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeString and readString carry null through, so unset strings stay null after a round
	 * trip. status goes through writeInt, so its default of -1 survives.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(control);
		dest.writeString(storeId);
		dest.writeString(tenantId);
		dest.writeString(deviceId);
		dest.writeString(resourceId);
		dest.writeString(resourceNo);
		dest.writeString(resourceName);
		dest.writeString(resourceCode);
		dest.writeString(resourceType);
		dest.writeString(picUrl);
		dest.writeString(abilityId);
		dest.writeString(abilityName);
		dest.writeInt(status);
		dest.writeString(abilityCode);
	}
}

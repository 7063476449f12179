/*
 * Carries the editable customer fields for saving a profile or marking a customer's type. Its
 * field names mirror VipDetailRes.DataBean so that a Gson round trip copies them across, and
 * renaming a field on either side silently drops that value.
 */
package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 保存客户信息（saveMemberDetail）或标记客户身份（markCustomer）的请求。调用方先用 Gson 把
 * VipDetailRes.DataBean 转成本对象（同名字段，含所选身份 userType），再用 setter 改写编辑过的项。
 * certificateType：0 身份证、1 护照、2 其他；sex：0 女、1 男。
 */
public class EditInfoReq extends BaseHttpBean {
    /**
     * VipDetailRes.DataBean has no field of this name, so the Gson copy leaves it null and setRow
     * has to name the visit.
     */
    private String row;
    private String vipId;
    private String vipName;
    /**
     * Has no setter, so it takes its value from the copied DataBean; change it there with
     * setUserType before converting.
     */
    private int userType;
    private int sex;
    private String birthday;
    private String phoneNum;
    private int certificateType;
    private String certificateNum;
    private String label;
    private String remark;

    public void setRow(String row) {
        this.row = row;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

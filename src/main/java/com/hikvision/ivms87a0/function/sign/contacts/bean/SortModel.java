package com.hikvision.ivms87a0.function.sign.contacts.bean;

import java.io.Serializable;

/**
 * 实体类
 */
public class SortModel implements Serializable {
    //名称
    public String oldText;
    //显示数据拼音的首字母
    public String sortLetters;
    //名称的拼音
    public String newSpell;
    //用户Id
    public String userId;
    //手机号
    public String phoneNum;
    //是否选中
    public boolean isCheck = false;

}

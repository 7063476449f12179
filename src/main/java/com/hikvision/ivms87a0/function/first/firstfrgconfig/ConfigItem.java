package com.hikvision.ivms87a0.function.first.firstfrgconfig;

/**
 * <p>配置使用的对象实体</p>
 */
public class ConfigItem {

    /**
     * 代表列表中的位置
     */
    public int p=0;
    /**
     * 代表是否新增，而不是删除原有
     */
    public boolean isAdd =false;
}

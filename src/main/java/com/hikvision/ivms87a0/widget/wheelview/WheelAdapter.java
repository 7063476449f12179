package com.hikvision.ivms87a0.widget.wheelview;

/**
 * 转轮适配器
 */
public interface WheelAdapter {
    /**
     * 获取转轮项的数量
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 获取下标为index的项的值
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * 获取项的最大长度
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     * @return the maximum item length or -1
     */
    int getMaximumLength();
}

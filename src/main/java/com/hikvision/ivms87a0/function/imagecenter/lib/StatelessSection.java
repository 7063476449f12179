/*
 * Passes the header and item layout resource ids unchanged to the Section constructor.
 */
package com.hikvision.ivms87a0.function.imagecenter.lib;

/**
 * 只有标题行和内容行、没有加载中/失败状态的分组
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId);
    }
}

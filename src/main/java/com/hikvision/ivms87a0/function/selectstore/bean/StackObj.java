/*
 * Mutable holder of a name and a has-next flag, false by default.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

/**
 * Stack数据对象
 */
public class StackObj {
    public String name;
    public boolean isHaveNext = false;
}

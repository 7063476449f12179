/*
 * Holds one image path as a public, mutable field with no behaviour.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

public class ItemImageObj {
    public String path;
}

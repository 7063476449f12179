/*
 * Holds one integer position, fixed at construction and read through getPos.
 */
package com.hikvision.ivms87a0.function.offline.bean;

public class DeleteIndex {

    private int pos ;

    public int getPos() {
        return pos;
    }

    public DeleteIndex(int i) {
        pos = i;
    }

}

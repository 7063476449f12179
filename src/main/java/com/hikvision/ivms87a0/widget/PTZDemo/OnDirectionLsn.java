/*
 * Callbacks for the four directions: left, right, top and bottom.
 */
package com.hikvision.ivms87a0.widget.PTZDemo;

public interface OnDirectionLsn {
    void left();

    void right();

    void top();

    void bottom();
}

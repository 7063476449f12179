/*
 * Receives CommentAdapter comment taps: the row position and its ImproveMessage.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;

public interface OnCommentClickListener {
    void onCommentClick(int position, ImproveMessage improveMsg);
}

/*
 * Receives taps from the recording list: a more button by row position and flag, or a chosen item.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback.querylist;

import com.hikvision.ivms87a0.function.videopatrol.playback.bean.ClickedListItem;

public interface RemoteListClickListener {

	void onMoreBtnClick(int position, boolean isNumOrPic);
	void onListItemClick(ClickedListItem clickedListItem);

}

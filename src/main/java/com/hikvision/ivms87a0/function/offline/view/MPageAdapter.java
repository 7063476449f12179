/*
 * Pager adapter that serves a caller-built list of DoodelFg pages and gathers the pictures the
 * user drew on. The list is held by reference, so changes the caller makes to it show up in
 * getCount and getItem.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity Fragment Page适配器
 */

public class MPageAdapter extends FragmentPagerAdapter {

	private ArrayList<DoodelFg> fragments = new ArrayList<DoodelFg>();

	public MPageAdapter(FragmentManager fm, ArrayList<DoodelFg> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public DoodelFg getCurFg(int pos) {
		return fragments.get(pos);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Calls getModifiedPicture on every page, which writes a new file for each edited one; pages
	 * sharing an id overwrite each other's entry.
	 */
	public Map<String, File> getModifiedPictures(){
		Map<String, File> map = new HashMap<>();
		for (DoodelFg fg : fragments){
			File modifiedPic = fg.getModifiedPicture();
			if (modifiedPic != null){
				map.put(fg.getPictureID(), modifiedPic);
			}
		}
		return map;
	}


}

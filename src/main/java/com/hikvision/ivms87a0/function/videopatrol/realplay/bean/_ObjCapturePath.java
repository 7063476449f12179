/*
 * Holds two path strings, oriPath and thuPath, both null until they are set.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

public class _ObjCapturePath {
	
	private String oriPath = null;
	private String thuPath = null;
	
	/**
	 * Prints both paths in brackets. A path that is still null shows as the text null.
	 */
	@Override
	public String toString() {
		return "_ObjCapturePath [oriPath=" + oriPath + ", thuPath=" + thuPath
				+ "]";
	}
	
	public String getOriPath() {
		return oriPath;
	}
	public void setOriPath(String oriPath) {
		this.oriPath = oriPath;
	}
	public String getThuPath() {
		return thuPath;
	}
	public void setThuPath(String thuPath) {
		this.thuPath = thuPath;
	}
}

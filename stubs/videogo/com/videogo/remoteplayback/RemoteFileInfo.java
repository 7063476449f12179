// Stand-in for the camera-cloud open SDK's com.videogo.remoteplayback.RemoteFileInfo: a device recording
// in the older playback API.
package com.videogo.remoteplayback;

public class RemoteFileInfo {
}

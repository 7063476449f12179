// Stand-in for the EZVIZ open SDK's com.videogo.remoteplayback.RemoteFileInfo: a device recording
// in the older playback API.
package com.videogo.remoteplayback;

public class RemoteFileInfo {
}

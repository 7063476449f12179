// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.resp.CloudPartInfoFile: one piece of
// the playback list.
package com.videogo.openapi.bean.resp;

public class CloudPartInfoFile {
}

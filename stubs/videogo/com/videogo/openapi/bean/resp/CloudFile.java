// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.resp.CloudFile: a cloud recording file.
package com.videogo.openapi.bean.resp;

public class CloudFile {
}

// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.resp.CloudFile: a cloud recording file.
package com.videogo.openapi.bean.resp;

public class CloudFile {
}

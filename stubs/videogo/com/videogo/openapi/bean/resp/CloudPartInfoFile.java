// Stand-in for the EZVIZ open SDK's com.videogo.openapi.bean.resp.CloudPartInfoFile: one piece of
// the playback list.
package com.videogo.openapi.bean.resp;

public class CloudPartInfoFile {
}

/*
 * Plain data object that the Simple XML framework fills from a record query response; it has no
 * logic beyond getters and setters.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class RecordInfo {

    /**
     * Every element is optional: a missing int stays 0 and a missing String stays null. With no
     * name given, Simple matches each element by its field name exactly, so the XML tags must use
     * the same spelling and case.
     */
    @Element(required = false)
    private int QueryType;
    @Element(required = false)
    private int bRecvAll;
    @Element(required = false)
    private int SegmentCount;
    @Element(required = false)
    private String SegmentListPlayUrl;

    @Element(required = false)
    private String queryuuid;
    @Element(required = false)
    private String ErrorCode;

    public int getQueryType() {
        return QueryType;
    }

    public void setQueryType(int queryType) {
        QueryType = queryType;
    }

    public int getbRecvAll() {
        return bRecvAll;
    }

    public void setbRecvAll(int bRecvAll) {
        this.bRecvAll = bRecvAll;
    }

    public int getSegmentCount() {
        return SegmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        SegmentCount = segmentCount;
    }

    public String getSegmentListPlayUrl() {
        return SegmentListPlayUrl;
    }

    public void setSegmentListPlayUrl(String segmentListPlayUrl) {
        SegmentListPlayUrl = segmentListPlayUrl;
    }

    public String getQueryuuid() {
        return queryuuid;
    }

    public void setQueryuuid(String queryuuid) {
        this.queryuuid = queryuuid;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }


}

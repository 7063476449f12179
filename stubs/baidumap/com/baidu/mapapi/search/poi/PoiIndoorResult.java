// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (never delivered: the
// app makes no indoor search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (address to point;
// the app never asks for one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

// Part of the Baidu map stand-in (no SDK class): the small local list of places that the geocoder
// and the nearby search answer from, instead of the map service. The places lie around the stand-in
// location client's default point (see com.baidu.location.LocationClient).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LocalPlaces {
    private static final Object[][] PLACES = {
            {"文三路便利店", "浙江省杭州市西湖区文三路88号", 30.2768, 120.1530},
            {"黄龙体育中心", "浙江省杭州市西湖区黄龙路1号", 30.2680, 120.1430},
            {"武林广场", "浙江省杭州市拱墅区武林广场1号", 30.2747, 120.1645},
            {"西湖文化广场", "浙江省杭州市拱墅区中山北路581号", 30.2790, 120.1620},
            {"浙江大学玉泉校区", "浙江省杭州市西湖区浙大路38号", 30.2640, 120.1230},
            {"断桥残雪", "浙江省杭州市西湖区北山街", 30.2590, 120.1510},
            {"杭州东站", "浙江省杭州市上城区天城路1号", 30.2910, 120.2130},
    };

    private LocalPlaces() {
    }

    private static PoiInfo place(Object[] row) {
        PoiInfo p = new PoiInfo();
        p.name = (String) row[0];
        p.address = (String) row[1];
        p.location = new LatLng((Double) row[2], (Double) row[3]);
        return p;
    }

    /**
     * Places within radius metres of the point whose name or address holds the keyword (any place
     * for an empty keyword), nearest first.
     */
    public static List<PoiInfo> near(final LatLng point, int radius, String keyword) {
        List<PoiInfo> list = new ArrayList<>();
        if (point == null) {
            return list;
        }
        for (Object[] row : PLACES) {
            PoiInfo p = place(row);
            boolean match = keyword == null || keyword.isEmpty()
                    || p.name.contains(keyword) || p.address.contains(keyword);
            if (match && DistanceUtil.getDistance(point, p.location) <= radius) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location),
                        DistanceUtil.getDistance(point, b.location));
            }
        });
        return list;
    }

    /** The nearest place to the point, or null when there is none. */
    public static PoiInfo nearest(LatLng point) {
        List<PoiInfo> all = near(point, Integer.MAX_VALUE, null);
        return all.isEmpty() ? null : all.get(0);
    }
}

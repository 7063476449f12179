// Part of the Baidu map stand-in (no SDK class): Web-Mercator maths shared by the plain map view,
// 256-pixel tiles, zoom levels 3..21 as in the SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

final class MapProjection {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;
    private static final double TILE = 256.0;

    private MapProjection() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    /** x as a fraction (0..1) of the world's width. */
    static double xFrac(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /** y as a fraction (0..1) of the world's height. */
    static double yFrac(double latitude) {
        double siny = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI);
    }

    static double longitude(double xFrac) {
        return (xFrac - 0.5) * 360.0;
    }

    static double latitude(double yFrac) {
        double n = Math.PI * (1 - 2 * yFrac);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Screen position of a point, for a map of the given size showing the status. */
    static float[] toScreen(LatLng p, MapStatus status, int width, int height) {
        double world = worldSize(status.zoom);
        double x = (xFrac(p.longitude) - xFrac(status.target.longitude)) * world + width / 2.0;
        double y = (yFrac(p.latitude) - yFrac(status.target.latitude)) * world + height / 2.0;
        return new float[]{(float) x, (float) y};
    }

    /** The point at a screen position. */
    static LatLng fromScreen(float x, float y, MapStatus status, int width, int height) {
        double world = worldSize(status.zoom);
        double xf = xFrac(status.target.longitude) + (x - width / 2.0) / world;
        double yf = yFrac(status.target.latitude) + (y - height / 2.0) / world;
        return new LatLng(latitude(yf), longitude(xf));
    }

    /** Largest zoom at which the bounds fit into width x height pixels (with a small margin). */
    static float zoomToFit(LatLngBounds b, int width, int height) {
        double dx = Math.abs(xFrac(b.northeast.longitude) - xFrac(b.southwest.longitude));
        double dy = Math.abs(yFrac(b.southwest.latitude) - yFrac(b.northeast.latitude));
        double w = Math.max(1, width) * 0.9;
        double h = Math.max(1, height) * 0.9;
        double zx = dx <= 0 ? MAX_ZOOM : Math.log(w / (TILE * dx)) / Math.log(2);
        double zy = dy <= 0 ? MAX_ZOOM : Math.log(h / (TILE * dy)) / Math.log(2);
        return clampZoom((float) Math.min(zx, zy));
    }
}

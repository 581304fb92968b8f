/*
 * Checks MapProjection's static helpers with exact numbers: longitude and latitude as world units
 * from 0 to 1, seam-aware deltas, zoom scale, projection to screen pixels, camera changes for
 * zooming at a point and for fitting points, and placement and overlap scoring of label boxes.
 * Several tests chain helpers, projecting a point, moving the camera and projecting again, so the
 * helpers must agree with one another.
 */
package com.draroza.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import unnamed.CameraPosition;
import unnamed.GeoPoint;
import unnamed.LabelRect;
import unnamed.MapProjection;
import unnamed.PointD;

/** The map projection: Web Mercator, wrap-around at ±180°, zoom about a point, fitting, label placement. */
public class MapProjectionRulesTest {
    @Test
    public void mercatorWorldUnitsWrapSidewaysAndClampAtThePoles() {
        assertEquals(0.5, MapProjection.lonToWorldX(0.0), 0.0);
        // Both ±180° land on 0, not 1: world X wraps through its fractional part, (180 + 180) /
        // 360 = 1 becoming 0.
        assertEquals(0.0, MapProjection.lonToWorldX(180.0), 0.0);
        assertEquals(0.0, MapProjection.lonToWorldX(-180.0), 0.0);
        assertEquals(0.75, MapProjection.lonToWorldX(90.0), 1e-12);
        assertEquals(0.5, MapProjection.latToMercatorY(0.0), 0.0);
        // Latitudes past the Mercator square are clamped to the top and bottom edges, 0 and 1.
        assertEquals(0.0, MapProjection.latToMercatorY(89.0), 1e-9);
        assertEquals(1.0, MapProjection.latToMercatorY(-89.0), 1e-9);
        // First value minus second, wrapped into half a world: 0.9 − 0.1 = 0.8 becomes −0.2.
        assertEquals(-0.2, MapProjection.getShortestXDelta(0.9, 0.1), 1e-12);
        // Floor-based, so negatives wrap: −0.25 − (−1) = 0.75.
        assertEquals(0.75, MapProjection.fractionalPart(-0.25), 0.0);
        // Density 2: 384 px per world at zoom 0, doubled per level.
        assertEquals(1536.0, MapProjection.zoomToScale(2.0, 2.0F), 0.0);

        // A point just across the seam is drawn beside the camera, not a world away.
        CameraPosition nearSeam = new CameraPosition(MapProjection.lonToWorldX(179.0), 0.5, 3.0);
        // −179° is 2° east of 179°, so the point sits 2/360 of a zoom-3 world right of the 500 px
        // centre, and on the 400 px line because the camera's Y of 0.5 is the equator.
        PointD east = MapProjection.projectToScreen(new GeoPoint(0.0, -179.0), nearSeam, 1000, 800, 1.0F);
        double twoDegrees = 2.0 / 360.0 * MapProjection.zoomToScale(3.0, 1.0F);
        assertEquals(500.0 + twoDegrees, east.x, 1e-6);
        assertEquals(400.0, east.y, 1e-6);
    }

    @Test
    public void zoomingAtAPointKeepsItInPlaceAndFittingCoversThePoints() {
        CameraPosition camera = new CameraPosition(0.5, 0.4, 4.0);
        GeoPoint place = new GeoPoint(40.0, 20.0);
        PointD before = MapProjection.projectToScreen(place, camera, 1080, 720, 2.0F);
        // Zooming to 6.5 about the point's own screen position must leave it there.
        CameraPosition zoomed = MapProjection.computeCameraForZoomAt(camera, 6.5, before.x, before.y, 1080, 720, 2.0F);
        PointD after = MapProjection.projectToScreen(place, zoomed, 1080, 720, 2.0F);
        assertEquals(6.5, zoomed.zoom, 0.0);
        assertEquals(before.x, after.x, 1e-6);
        assertEquals(before.y, after.y, 1e-6);
        // Zoom is clamped at 16.
        assertEquals(16.0, MapProjection.computeCameraForZoomAt(camera, 40.0, 0, 0, 1080, 720, 2.0F).zoom, 0.0);

        // No points give zoom 1.5; a single point gives zoom 4.
        assertEquals(1.5, MapProjection.computeCameraForPoints(Collections.emptyList(), 1080, 720, 2.0F).zoom, 0.0);
        assertEquals(4.0, MapProjection.computeCameraForPoints(Collections.singletonList(place), 1080, 720, 2.0F).zoom,
                0.0);
        // Points on both sides of the anti-meridian: the camera centres on 180°, the short way.
        ArrayList<GeoPoint> pacific = new ArrayList<GeoPoint>(Arrays.asList(new GeoPoint(-17.0, 178.0),
                new GeoPoint(-14.0, -171.0)));
        // 178° and −171° are 11° apart across the seam; the midpoint the short way is 178 + 5.5 =
        // 183.5, that is −176.5.
        CameraPosition fitted = MapProjection.computeCameraForPoints(pacific, 1080, 720, 2.0F);
        double dx = Math.abs(MapProjection.getShortestXDelta(fitted.centerX, MapProjection.lonToWorldX(-176.5)));
        assertTrue(dx < 1e-9);
        for (GeoPoint p : pacific) {
            PointD s = MapProjection.projectToScreen(p, fitted, 1080, 720, 2.0F);
            assertTrue(s.x > 0 && s.x < 1080 && s.y > 0 && s.y < 720);
        }
    }

    @Test
    public void labelsGoBesideTheAnchorAvoidingWeightedBoxesAndTheEdges() {
        ArrayList<LabelRect> none = new ArrayList<LabelRect>();
        // With anchor (100, 100), 10 and a 60 × 20 box, the right-side box starts at 110 and is
        // centred vertically, 90 to 110.
        LabelRect right = MapProjection.findBestLabelPosition(100, 100, 10, 60, 20, 1000, 800, 6, none, none, none);
        assertEquals(new LabelRect(110, 90, 170, 110), right);

        // A label already on the right sends the next one to the left.
        ArrayList<LabelRect> placed = new ArrayList<LabelRect>(Collections.singletonList(right));
        LabelRect left = MapProjection.findBestLabelPosition(100, 100, 10, 60, 20, 1000, 800, 6, placed, none, none);
        // Mirror image: it ends 10 left of the anchor at 90, so it starts at 30.
        assertEquals(new LabelRect(30, 90, 90, 110), left);

        // Near the right edge the box is pulled inside the margin.
        LabelRect edge = MapProjection.findBestLabelPosition(990, 100, 10, 60, 20, 1000, 800, 6, none, none, none);
        // The box's right side stops at 1000 − 6 = 994, so it starts at 934.
        assertEquals(934.0, edge.left, 0.0);

        // Overlaps are summed: two stacked boxes count twice.
        LabelRect box = new LabelRect(0, 0, 10, 10);
        // Each stacked box overlaps 5 × 5 = 25 and the edge-touching one 0, so 25 + 25 = 50.
        assertEquals(50.0, MapProjection.computeOverlapArea(box, Arrays.asList(new LabelRect(5, 5, 15, 15),
                new LabelRect(5, 5, 15, 15), new LabelRect(10, 0, 20, 10))), 0.0);
    }
}

/*
 * Opens the map screens with Robolectric and inspects the overlays and map status on their
 * BaiduMap. Activity_BDLocation shows one point or a driving route, chosen by the intent action.
 * Activity_MapTrack draws a track and plays it back under a seek bar. The route policy is read
 * from the screen's private mSearch field by reflection, so the test depends on that field name.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.BaiduMap.Bean_MapPath;
import com.zalnolor.BeiDouTianYu_H.bean.BaiduMap.Bean_MapPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The native map screens (Baidu map stand-in): a point or a driving route, and a track played back. */
public class MapsTest extends AppTest {

    /**
     * Keeps overlays of the given class in map order, so get(0) is the first one of that class.
     */
    private static <T extends Overlay> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) {
                found.add(type.cast(o));
            }
        }
        return found;
    }

    private static BaiduMap map(Activity_BDLocation screen) {
        return ((MapView) screen.findViewById(R.id.activity_location_mapview)).getMap();
    }

    /** the policy the screen's route search was asked for */
    private static DrivingPolicy policyAsked(Activity_BDLocation screen) {
        return ReflectionHelpers.<RoutePlanSearch>getField(screen, "mSearch").getDrivingOption().mPolicy;
    }

    /**
     * The action both picks the mode and names the extra that holds the bean: "Point" carries a
     * Bean_MapPoint and "Path" carries a Bean_MapPath.
     */
    private static Activity_BDLocation show(String action, java.io.Serializable what) {
        Intent intent = new Intent(app(), Activity_BDLocation.class).setAction(action).putExtra(action, what);
        Activity_BDLocation screen = Robolectric.buildActivity(Activity_BDLocation.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void showsOnePointOrADrivingRoute() {
        BaiduMap point = map(show("Point", new Bean_MapPoint(30.58, 104.06, R.mipmap.icon_st)));
        Marker marker = overlays(point, Marker.class).get(0);
        assertEquals(30.58, marker.getPosition().latitude, 1e-9);
        // The map is centred on the point, so the camera target has the point's longitude.
        assertEquals(104.06, point.getMapStatus().target.longitude, 1e-9);

        // POLICY_FEEFIRST must map to ECAR_FEE_FIRST and POLICY_LINEFIRST to ECAR_DIS_FIRST.
        Activity_BDLocation feeFirst = show("Path", new Bean_MapPath(30.58, 104.06, 29.56, 106.55, Bean_MapPath.POLICY_FEEFIRST));
        assertEquals(DrivingPolicy.ECAR_FEE_FIRST, policyAsked(feeFirst));
        assertEquals(DrivingPolicy.ECAR_DIS_FIRST,
                policyAsked(show("Path", new Bean_MapPath(30.58, 104.06, 29.56, 106.55, Bean_MapPath.POLICY_LINEFIRST))));
        BaiduMap route = map(feeFirst);
        // The route line runs from the start latitude to the end longitude, with one marker at
        // each end. The centre falls between the two latitudes, 29.56 and 30.58.
        List<LatLng> line = overlays(route, Polyline.class).get(0).getPoints();
        assertEquals(30.58, line.get(0).latitude, 1e-9);
        assertEquals(106.55, line.get(line.size() - 1).longitude, 1e-9);
        assertEquals(2, overlays(route, Marker.class).size());
        LatLng centre = route.getMapStatus().target;
        assertTrue(centre.latitude > 29.56 && centre.latitude < 30.58);
    }

    @Test
    public void playsTheTrackBackAtDoubleSpeed() throws Exception {
        Activity_MapTrack screen = Robolectric.buildActivity(Activity_MapTrack.class).setup().get();
        BaiduMap map = ((MapView) screen.findViewById(R.id.mMapView)).getMap();
        // A track of 4 points is drawn with start and end markers only, before any playback.
        assertEquals(4, overlays(map, Polyline.class).get(0).getPoints().size());
        assertEquals(2, overlays(map, Marker.class).size());

        // The speed toggle is pressed before play, so every step takes half a second.
        screen.findViewById(R.id.view_play_control_imgb_Speed).performClick();
        long start = System.currentTimeMillis();
        screen.findViewById(R.id.view_play_control_imgb_play).performClick();
        SeekBar bar = screen.findViewById(R.id.view_play_control_imgb_seekBar);
        boolean moved = false, truckShown = false;
        // Polls for at most 200 × 50 ms, which is 10 s of real time. It idles the main looper each
        // round so posted playback steps run, and stops once progress has risen and returned to 0.
        for (int i = 0; i < 200 && !(moved && bar.getProgress() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            moved |= bar.getProgress() > 0;
            truckShown |= overlays(map, Marker.class).size() == 3; // start, end and the moving truck
        }
        assertTrue(moved && truckShown);
        assertEquals(0, bar.getProgress());
        // four steps of half a second; at normal speed (a second a step) the four steps take at least 4 s
        assertTrue(System.currentTimeMillis() - start < 4000);
        // at the end the truck leaves the map and the whole track is shown again
        assertEquals(2, overlays(map, Marker.class).size());
        assertEquals(39.835, map.getMapStatus().target.latitude, 1e-9);
        // The play button is clickable again, so playback can be started anew.
        assertTrue(screen.findViewById(R.id.view_play_control_imgb_play).isClickable());
    }
}

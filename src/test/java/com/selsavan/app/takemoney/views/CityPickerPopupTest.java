/*
 * Drives the city picker popup with synthetic touch drags on its two wheels and checks what its
 * confirm callback receives. province builds the entries fed to the builder, and drag sends a
 * down, move, up sequence to one wheel. The test first moves the city wheel to a late city of the
 * first province, then moves to the second province, which has fewer cities, and confirms.
 */
package com.selsavan.app.takemoney.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selsavan.app.views.province.ProvinceCity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class CityPickerPopupTest {

    @BeforeClass
    public static void servers() {
        // Runs once for the class, before any activity in it is built.
        TestServers.start();
    }

    private static ProvinceCity province(String name, String... cities) {
        ProvinceCity province = new ProvinceCity();
        province.setProvince(name);
        province.setCities(Arrays.asList(cities));
        return province;
    }

    /** A drag on an unmeasured wheel moves one item a pixel. */
    private static void drag(LoopView wheel, int items) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
        // The move and the up both sit items pixels above the down point, so the drag's distance
        // is items pixels, which on an unmeasured wheel is items positions.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, 100 - items, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, 100 - items, 0));
    }

    @Test
    public void switchingToAProvinceWithFewerCitiesPicksItsFirstCity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        CityPickerPopup popup = new CityPickerPopup.Builder(activity, (province, city) -> {
            picked.add(province);
            picked.add(city);
        }).setProvinces(Arrays.asList(
                province("广东省", "广州市", "深圳市", "珠海市", "汕头市", "佛山市"),
                province("海南省", "海口市", "三亚市"))).build();

        // Four positions from the start is index 4, the last of the first province's five cities.
        // The second province has only two cities, so index 4 has no city there, and the assertion
        // expects the selection to fall back to its first city.
        drag(popup.cityWheel, 4);
        drag(popup.provinceWheel, 1);
        popup.confirmButton.performClick();

        // The callback appends the province and then the city, so a two-element list also shows it
        // ran exactly once.
        assertEquals(Arrays.asList("海南省", "海口市"), picked);
    }
}

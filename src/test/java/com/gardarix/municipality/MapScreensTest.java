/*
 * Robolectric tests for three screens that load their content asynchronously: a bus timetable with
 * day tabs and a route switch, a list of pharmacies on duty with a detail screen that can dial,
 * and a list of locations drawn on a map. Each test opens its screen and waits until the list or
 * tabs are filled. It then checks the views, and for the map screens it checks the stub GoogleMap
 * read back through `map` and `assertMarker`. The expected texts and coordinates are the data
 * these screens receive, so a change to that data means changing these values.
 */
package com.gardarix.municipality;

import static com.gardarix.municipality.AppTestSupport.rowField;
import static com.gardarix.municipality.AppTestSupport.waitFor;
import static com.gardarix.municipality.ContentScreensTest.open;
import static com.gardarix.municipality.MainScreenTest.current;
import static com.gardarix.municipality.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.fragments.LocationFragment;
import com.gardarix.municipality.base.fragments.PharmacyDutyFragment;
import com.gardarix.municipality.base.fragments.PharmacyLocationFragment;
import com.gardarix.municipality.base.fragments.PostDetailFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs 8, 9 and 10: bus timetable, pharmacies on duty, where is the mayor. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * Finds the child SupportMapFragment with the given id inside the screen's fragment. If that
     * child is missing, `findFragmentById` returns null and the call fails with a
     * NullPointerException rather than an assertion error.
     */
    static GoogleMap map(Fragment fragment, int mapId) {
        return ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(mapId)).getMap();
    }

    /**
     * Requires exactly one marker, so a screen that adds a marker without clearing the old one
     * fails here. Positions may differ by 1e-4 degrees, which is about 11 m of latitude. The
     * camera zoom must be exactly 14.
     */
    static void assertMarker(GoogleMap map, String title, double latitude, double longitude) {
        assertEquals(1, map.getMarkers().size());
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals(title, marker.getTitle());
        assertEquals(latitude, marker.getPosition().latitude, 1e-4);
        assertEquals(longitude, marker.getPosition().longitude, 1e-4);
        assertEquals(14f, map.getCamera().zoom, 0f);
        assertEquals(latitude, map.getCamera().target.latitude, 1e-4);
    }

    @Test
    public void busTimetableShowsDayTabsColouredDeparturesAndSwitchesRoute() throws Exception {
        MunicipalityActivity activity = open(4);
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.radio_group);
        // The tabs are filled after the timetable arrives, so asserting right after `open` would
        // see zero children.
        waitFor(() -> tabs.getChildCount() > 0);
        assertEquals("Merkez", text(activity, R.id.textview_first_stop));
        assertEquals("Üniversite", text(activity, R.id.textview_last_stop));
        assertEquals(3, tabs.getChildCount());
        assertEquals("Hafta içi", ((TextView) tabs.getChildAt(0)).getText().toString());
        // With three tabs, the first, middle and last buttons each get their own selector
        // background, compared by the resource the drawable was created from.
        assertEquals(R.drawable.bg_radiobutton_left_selector, shadowOf(tabs.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_radiobutton_middle_selector, shadowOf(tabs.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_radiobutton_right_selector, shadowOf(tabs.getChildAt(2).getBackground()).getCreatedFromResId());

        ListView departures = (ListView) activity.findViewById(R.id.listview_schedule);
        // Rows 0 and 4 are the first and fifth departures of the first tab. The colour checks
        // expect row 0 ("00:00") in the past colour and row 4 in the upcoming colour.
        assertEquals(5, departures.getAdapter().getCount());
        TextView first = rowField(departures, 0, R.id.textview_departure_from_first);
        TextView last = rowField(departures, 4, R.id.textview_departure_from_first);
        assertEquals("00:00", first.getText().toString());
        int past = activity.getResources().getColor(R.color.textview_not_avaliable_bus);
        int upcoming = activity.getResources().getColor(R.color.textview_available_bus);
        assertEquals(past, first.getCurrentTextColor());
        assertEquals(upcoming, last.getCurrentTextColor());
        // The last stop has fewer departures: the row past its end is blank.
        assertEquals("", rowField(departures, 4, R.id.textview_departure_from_last).getText().toString());

        // Clicking the third tab reloads the same ListView for that day. The assertions follow
        // without a wait, so the switch must take effect during the click.
        tabs.getChildAt(2).performClick();
        assertEquals(1, departures.getAdapter().getCount());
        assertEquals("11:00", rowField(departures, 0, R.id.textview_departure_from_last).getText().toString());

        // A RoboMenu is filled through `onCreatePanelMenu` as the framework would, and the item
        // with id 1 is then selected as if the user tapped it.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertEquals("Hat Değiştir", menu.findItem(1).getTitle().toString());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // Picking the second route in the dialog refills the same tab group and departure list in
        // place. The references taken above must still point at the shown views.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Hastane", text(activity, R.id.textview_first_stop));
        assertEquals("Otogar", text(activity, R.id.textview_last_stop));
        // The second route has two day tabs instead of three.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Hafta sonu", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("07:45", rowField(departures, 0, R.id.textview_departure_from_last).getText().toString());
    }

    @Test
    public void pharmacyOnDutyOpensItsDetailDialAndMarker() throws Exception {
        MunicipalityActivity activity = open(5);
        StickyListHeadersListView pharmacies = (StickyListHeadersListView) activity.findViewById(R.id.listview_pharmacy_duty);
        // The adapter is set only once the duty list has loaded.
        waitFor(() -> pharmacies.getAdapter() != null);
        StickyListHeadersAdapter adapter = (StickyListHeadersAdapter) pharmacies.getAdapter();
        // Rows 0 and 1 must share a sticky header and row 2 must start a new one, so the list is
        // split into at least two groups.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));

        // A tap on the loading footer's row, below the last pharmacy, opens nothing.
        pharmacies.getWrappedList().performItemClick(null, 3, 3);
        // The tap on position 3 must leave the duty list in place, with no detail fragment pushed.
        assertTrue(current(activity) instanceof PharmacyDutyFragment);
        pharmacies.getWrappedList().performItemClick(null, 0, 0);
        waitFor(() -> current(activity) instanceof PharmacyLocationFragment);
        assertEquals("Merkez Eczanesi", text(activity, R.id.textview_pharmacy_name));
        assertEquals("Cumhuriyet Cad. No:5", text(activity, R.id.textview_pharmacy_address));
        // The call button shows the number after "Ara: ". Its click must start an ACTION_DIAL
        // intent with the same number as a tel: URI.
        assertEquals("Ara: 04562130001", text(activity, R.id.button_call_pharmacy));
        assertMarker(map(current(activity), R.id.map_pharmacy), "Merkez Eczanesi", 40.4612, 39.4790);
        activity.findViewById(R.id.button_call_pharmacy).performClick();
        // `getNextStartedActivity` takes the oldest intent recorded since the last call, and gives
        // null when the click started nothing.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04562130001", dial.getDataString());

        // A pharmacy without coordinates is marked at the default ones.
        activity.onBackPressed();
        // The test waits for the detail to be popped before clicking again, so the click reaches
        // the list shown again and not a screen being torn down.
        waitFor(() -> !(current(activity) instanceof PharmacyLocationFragment));
        pharmacies.getWrappedList().performItemClick(null, 1, 1);
        waitFor(() -> current(activity) instanceof PharmacyLocationFragment);
        assertMarker(map(current(activity), R.id.map_pharmacy), "Şifa Eczanesi", 40.4603, 39.4814);
    }

    @Test
    public void whereIsTheMayorMarksTheFirstAndTheTappedLocation() throws Exception {
        MunicipalityActivity activity = open(6);
        // The cast is taken at once, so opening this screen must put a LocationFragment on top
        // synchronously. Only its list waits for data.
        LocationFragment location = (LocationFragment) current(activity);
        StickyListHeadersListView locations = (StickyListHeadersListView) activity.findViewById(R.id.listview_locations);
        waitFor(() -> locations.getAdapter() != null);
        StickyListHeadersAdapter adapter = (StickyListHeadersAdapter) locations.getAdapter();
        // Headers are asked for by row. Row 0 falls under the latest-location header and row 2
        // under the earlier-visits header.
        assertEquals("En Son Konum", ((TextView) adapter.getHeaderView(0, null, locations)).getText().toString());
        assertEquals("Daha Önceki Ziyaretleri", ((TextView) adapter.getHeaderView(2, null, locations)).getText().toString());
        // The first location is marked before any tap, as the map's only marker.
        assertMarker(location.getMap(), "Hasköy Mahallesi", 40.4650, 39.4700);

        // A tap on the loading footer's row, below the last location, opens nothing.
        locations.getWrappedList().performItemClick(null, 3, 3);
        // The marker is unchanged after the footer tap.
        assertMarker(location.getMap(), "Hasköy Mahallesi", 40.4650, 39.4700);
        locations.getWrappedList().performItemClick(null, 2, 2);
        // A tap on row 2 must replace the marker right away, still leaving exactly one. The post
        // for that visit then loads into the fragment's own child container, which is why the wait
        // looks in the LocationFragment's child manager.
        assertMarker(location.getMap(), "Organize Sanayi", 40.4500, 39.5000);
        waitFor(() -> location.getChildFragmentManager().findFragmentById(R.id.location_list_content_frame)
                instanceof PostDetailFragment);
        assertEquals("Sanayicilerle bir araya geldik.", text(activity, R.id.textview_post_content));
    }
}

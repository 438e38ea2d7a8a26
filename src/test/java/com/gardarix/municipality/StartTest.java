/*
 * Launches the app and checks that the main screen shows a twelve-entry navigation drawer and
 * titles itself with the drawer's first entry.
 */
package com.gardarix.municipality;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsMainScreenWithTwelveDrawerTitles() throws Exception {
        MunicipalityActivity activity = AppTestSupport.launch();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // The entries at index 0 and index 11 are the first and last of the twelve. The action bar
        // title must equal the first entry.
        assertEquals(12, drawer.getAdapter().getCount());
        assertEquals("Ana Sayfa", drawer.getAdapter().getItem(0));
        assertEquals("Hakkında", drawer.getAdapter().getItem(11));
        assertEquals("Ana Sayfa", activity.getActionBar().getTitle());
    }
}

/*
 * Robolectric tests for the main screen and the app-wide navigation: the slide pager and its
 * timer, the offline start and a start whose action bar has no title view. They also cover drawer
 * and grid navigation with back and home, the post detail and its photo pager, the notifications
 * drawer and its bell, and screens left before their request fails. `current`, `text` and
 * `leaveBeforeTheReply` are shared with the other test classes. They read the fragment in the main
 * content frame, read a `TextView`'s text, and leave a screen while its request is pending.
 */
package com.gardarix.municipality;

import static com.gardarix.municipality.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.activities.PhotoPagerActivity;
import com.gardarix.municipality.base.fragments.*;

import org.junit.Test;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 1 to 4: main screen, navigation, post detail with its photo pager, notifications drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the fragment now in the main content frame, or null when none is there.
     */
    static Fragment current(MunicipalityBaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
    }

    @Test
    public void mainScreenShowsSlidesAndAdvances() throws Exception {
        // The pager has four slides; the indicator counts from 1, so the first slide shows 1/4.
        MunicipalityActivity activity = AppTestSupport.launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Yeni Park Açıldı", ((TextView) activity.findViewById(R.id.textview_pager_title)).getText().toString());
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.textview_pager_indicator)).getText().toString());

        // Advancing the looper clock by five seconds lets the slide timer move the pager on by one
        // slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/4", ((TextView) activity.findViewById(R.id.textview_pager_indicator)).getText().toString());

        // The second slide is an event: its tap opens the post with the event's place.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == 1) {
                page = pager.getChildAt(i);
            }
        }
        // A tap on that page's image opens the event's post, whose content is the event's place.
        page.findViewById(R.id.image).performClick();
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Tiyatro Gösterisi", ((TextView) activity.findViewById(R.id.textview_post_title)).getText().toString());
        assertEquals("Kültür Merkezi", ((TextView) activity.findViewById(R.id.textview_post_content)).getText().toString());
    }

    @Test
    public void withoutNetworkTheStartToastsAndStillRuns() throws Exception {
        // With no active network, the start shows the cache toast and still opens the main screen.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MunicipalityActivity activity = AppTestSupport.launch();
        assertEquals("Internet Bağlantısı Bulunamadı, önbellek kullanılacak", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof MainFragment);
    }

    @Test
    public void drawerTitlesGridButtonsBackAndHomeOpenTheRightScreens() throws Exception {
        MunicipalityActivity activity = AppTestSupport.launch();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // Listed in drawer order, so each array index is the drawer row that opens that screen.
        Class<?>[] screens = {MainFragment.class, MayorFragment.class, NewsAndAnnouncementsFragment.class,
                PhotoListFragment.class, BusFragment.class, PharmacyDutyFragment.class, LocationFragment.class,
                ProjectsFragment.class, NotificationOfComplaintFragment.class, EventsFragment.class,
                EmunicipalityFragment.class, AboutFragment.class};
        // Each drawer row is clicked, and the test waits until its screen is in the main frame.
        for (int i = screens.length - 1; i >= 0; i--) {
            drawer.performItemClick(null, i, i);
            int index = i;
            waitFor(() -> screens[index].isInstance(current(activity)));
        }
        // Each grid button's tag is the drawer index of the screen it opens, so parsing the tag
        // picks the expected class.
        for (String tag : new String[]{"1", "3", "7", "8", "9", "10"}) {
            drawer.performItemClick(null, 0, 0);
            waitFor(() -> current(activity) instanceof MainFragment);
            // Every pass starts again from the main screen, because the grid buttons live there.
            activity.findViewById(R.id.holder_buttons).findViewWithTag(tag).performClick();
            waitFor(() -> screens[Integer.parseInt(tag)].isInstance(current(activity)));
        }

        // A grid button keeps the main screen below it, so back returns there.
        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof MainFragment);

        // Home opens the drawer where the indicator is on ...
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // While the drawer indicator is on, home opens the left drawer; `settle` lets its
        // animation finish before the check.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppTestSupport.settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));

        // Back pops a screen's own stack before the activity's.
        drawer.performItemClick(null, 6, 6);
        waitFor(() -> current(activity) instanceof LocationFragment);
        // The open screen's row is marked in the drawer.
        AppTestSupport.settle(drawerLayout);
        // `getChildAt` counts from the first visible row, so row 6 is offset by
        // `getFirstVisiblePosition`.
        View row = drawer.getChildAt(6 - drawer.getFirstVisiblePosition());
        // The background's current layer is checked because the row background may change with its
        // state; the color is opaque.
        assertEquals(0xFF455A64, ((ColorDrawable) row.getBackground().getCurrent()).getColor());
        // The location screen is kept so its child fragment stack can be read after the tap.
        Fragment location = current(activity);
        StickyListHeadersListView locations = (StickyListHeadersListView) activity.findViewById(R.id.listview_locations);
        waitFor(() -> locations.getAdapter() != null);
        // A tap on a location pushes a child fragment onto the location screen's own back stack.
        locations.getWrappedList().performItemClick(null, 1, 1);
        waitFor(() -> location.getChildFragmentManager().getBackStackEntryCount() == 1);
        // Back pops that child entry first and leaves the location screen in the main frame.
        activity.onBackPressed();
        waitFor(() -> location.getChildFragmentManager().getBackStackEntryCount() == 0);
        assertTrue(current(activity) instanceof LocationFragment);

    }

    @Test
    public void postDetailShowsThePostAndItsImageOpensThePhotoPager() throws Exception {
        // Drawer row 2 opens the news list; its first post is opened once the adapter is set.
        MunicipalityActivity activity = AppTestSupport.launch();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        waitFor(() -> activity.findViewById(R.id.listview_news) != null);
        ListView news = (ListView) activity.findViewById(R.id.listview_news);
        waitFor(() -> news.getAdapter() != null);
        news.performItemClick(null, 0, 0);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Haber 1: Belediyeden yeni hizmet", text(activity, R.id.textview_post_title));
        // The post date is written as day, full month name and year.
        assertEquals("27 December 2026", text(activity, R.id.textview_post_date));
        assertEquals("Belediyemizin 1 numaralı haberinin ayrıntıları.", text(activity, R.id.textview_post_content));
        View image = activity.findViewById(R.id.imageview_post_photo);
        assertTrue(AppTestSupport.shown(image));

        // The post image starts the photo pager with a list of the post's two photos.
        image.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getStringArrayListExtra("photos").size());

        // The post turns the drawer indicator off, so home acts as back.
        assertFalse(activity.getDrawerToggle().isDrawerIndicatorEnabled());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        waitFor(() -> current(activity) instanceof NewsAndAnnouncementsFragment);
    }

    @Test
    public void bellOpensTheNotificationsAndMarksThemSeen() throws Exception {
        MunicipalityActivity activity = AppTestSupport.launch();
        ListView notifications = (ListView) activity.findViewById(R.id.right_listview);
        // All 4 notifications fit one page; the next, empty page takes the loading footer away.
        waitFor(() -> notifications.getAdapter() != null && notifications.getFooterViewsCount() == 0);
        // A tap on the loading footer's row, below the last notification, opens nothing.
        notifications.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof MainFragment);
        assertEquals(4, notifications.getAdapter().getCount());
        // Before the notifications are opened, the bell shows the active icon.
        assertEquals(R.drawable.notification_active, bellIcon(activity));

        // The bell item opens the right-hand drawer and switches the bell to the passive icon,
        // marking the notifications seen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        AppTestSupport.settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals(R.drawable.notification_passive, bellIcon(activity));
        // The subtitle is the notification's age, counted in days.
        assertEquals("10 gün önce", AppTestSupport.fieldText(notifications.getChildAt(0), R.id.textview_subtitle));

        // `isDrawerVisible` is false only when no part of the drawer is on screen, so the close
        // must have fully finished.
        activity.findViewById(R.id.imagebutton_close_notification).performClick();
        AppTestSupport.settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerVisible(Gravity.END));

        // Position 1 in the notification list opens its own post, here the third news item.
        notifications.performItemClick(null, 1, 1);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Haber 3: Belediyeden yeni hizmet", text(activity, R.id.textview_post_title));
    }

    @Test
    public void withoutTheActionBarTitleViewTheStartStillRuns() throws Exception {
        // A Material action bar has no platform title view for the app's font.
        AppTestSupport.server();
        ActivityController<MunicipalityActivity> controller = Robolectric.buildActivity(MunicipalityActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The theme is set on the controller's activity before `setup`, so `onCreate` runs under
        // the Material action bar without the platform title view.
        controller.get().setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
        MunicipalityActivity activity = controller.setup().get();
        assertEquals("Ana Sayfa", activity.getActionBar().getTitle());
    }

    /** Runs the open screen's request and leaves the screen before the reply comes back; returns its view. */
    static View leaveBeforeTheReply(MunicipalityActivity activity) {
        // Runs pending transactions first, so the open screen's view exists and its request has
        // started before back is pressed.
        activity.getSupportFragmentManager().executePendingTransactions();
        View left = current(activity).getView();
        // Back leaves the screen; its view is still returned, so the caller can watch what the
        // late reply does to it.
        activity.onBackPressed();
        return left;
    }

    @Test
    public void screensLeftBeforeTheirRequestFailsShowNothing() throws Exception {
        MunicipalityActivity activity = AppTestSupport.launch();
        // With the server stopped, each request below fails after its screen has been left.
        AppTestSupport.stopServer();
        // Screen 4 is the bus screen; its left view must still show the not-found layout when the
        // request fails.
        activity.setFragment(4, true, true);
        View bus = leaveBeforeTheReply(activity);
        waitFor(() -> AppTestSupport.shown(bus.findViewById(R.id.not_found_layout_holder)));

        activity.setFragment(10, true, true);
        shadowOf(Looper.getMainLooper()).idle();
        FormsTest.type(activity, R.id.editText_tcno, "12345678901");
        activity.findViewById(R.id.button_show_my_dept).performClick();
        // Back from the screen the debt request opened returns to the debt form, and the failed
        // reply shows not-found on the view that was left.
        View debts = leaveBeforeTheReply(activity);
        waitFor(() -> AppTestSupport.shown(debts.findViewById(R.id.not_found_layout_holder)));
        assertTrue(current(activity) instanceof EmunicipalityFragment);

        activity.setFragment(8, true, true);
        shadowOf(Looper.getMainLooper()).idle();
        FormsTest.type(activity, R.id.editText_complaint_message, "Çukur var");
        FormsTest.type(activity, R.id.editText_complaint_name, "Ali Veli");
        FormsTest.type(activity, R.id.editText_complaint_email, "ali@example.org");
        activity.findViewById(R.id.button_send_compliant).performClick();
        // The complaint send is left before it fails; after a second of waiting, the activity is
        // still on the main screen.
        leaveBeforeTheReply(activity);
        AppTestSupport.pause(1000);
        assertTrue(current(activity) instanceof MainFragment);
        AppTestSupport.server();
    }

    static String text(MunicipalityBaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int bellIcon(MunicipalityActivity activity) {
        // Builds a fresh menu and lets the activity fill it, so the bell's current icon resource
        // can be read from its drawable.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return shadowOf(menu.findItem(R.id.action_notification).getIcon()).getCreatedFromResId();
    }
}

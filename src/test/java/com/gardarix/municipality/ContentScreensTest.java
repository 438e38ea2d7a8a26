/*
 * Robolectric tests that open each content screen from the left drawer and check what it shows
 * against the test server's data: the mayor, news and announcements, galleries and the photo
 * pager, projects by status, grouped events and the contributors list. Every test starts from
 * `open`, which launches the activity and clicks a drawer row. It then waits on the screen with
 * `AppTestSupport.waitFor` and reads it through `MainScreenTest.current` and `text`. `loadedList`,
 * `rowText` and `shownTitles` read list screens whose rows arrive after a request and grow page by
 * page behind a loading footer.
 */
package com.gardarix.municipality;

import static com.gardarix.municipality.AppTestSupport.waitFor;
import static com.gardarix.municipality.MainScreenTest.current;
import static com.gardarix.municipality.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.PhotoPagerActivity;
import com.gardarix.municipality.base.fragments.EventsFragment;
import com.gardarix.municipality.base.fragments.PhotoGridFragment;
import com.gardarix.municipality.base.fragments.PhotoListFragment;
import com.gardarix.municipality.base.fragments.ProjectsFragment;
import com.gardarix.municipality.base.fragments.PostDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/** Jobs 5, 6, 7, 11, 13 and 15: the content screens of the left drawer. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Launches the activity and clicks the drawer row at `drawerIndex`, passing the index as both
     * position and id. The drawer index matches the screen order listed in `MainScreenTest`, so 1
     * is the mayor and 7 the projects.
     */
    static MunicipalityActivity open(int drawerIndex) throws Exception {
        MunicipalityActivity activity = AppTestSupport.launch();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, drawerIndex, drawerIndex);
        // Runs the main-looper work queued by the click, such as the fragment change, before the
        // caller looks for the screen's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static ListView loadedList(MunicipalityActivity activity, int id) {
        // The lookup is repeated inside the condition because the list view may not exist until
        // the screen's view is built. The null check comes first, so the cast is never tried on a
        // missing view, and the adapter test waits until the list has something to show.
        waitFor(() -> activity.findViewById(id) != null && ((ListView) activity.findViewById(id)).getAdapter() != null);
        return (ListView) activity.findViewById(id);
    }

    /**
     * Reads the text of the `TextView` with the given id inside the row at `position`, using
     * `AppTestSupport.rowField` to reach that row.
     */
    static String rowText(ListView list, int position, int id) {
        return AppTestSupport.rowField(list, position, id).getText().toString();
    }

    /** The titles of the rows the list shows, once its pending layout has run. */
    static List<String> shownTitles(ListView list) {
        // Advances the main looper by 100 ms so posted layout passes run; only then are the list's
        // attached children the rows it really shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> titles = new ArrayList<>();
        // Children are only the attached rows, not the adapter's full count, so this reads what is
        // visible on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.textview_title);
            // Rows without a title view are skipped, so the result can be shorter than the child
            // count.
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void mayorShowsThePersonNamedByMayorId() throws Exception {
        MunicipalityActivity activity = open(1);
        // The name is filled only when the reply arrives, so the test waits for non-empty text
        // before comparing fields.
        waitFor(() -> text(activity, R.id.textview_mayor_name).length() > 0);
        assertEquals("Ahmet Yılmaz", text(activity, R.id.textview_mayor_name));
        assertEquals("Belediye Başkanı", text(activity, R.id.textview_mayor_job));
        assertEquals("1970 yılında doğdu; inşaat mühendisidir.", text(activity, R.id.textview_mayor_description));
        ImageView photo = (ImageView) activity.findViewById(R.id.imageview_mayor_photo);
        // The photo loads on its own after the text, so the test only waits for a drawable to be
        // set.
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void newsPagesByTwentyAndAnnouncementsOpenTheirPost() throws Exception {
        MunicipalityActivity activity = open(2);
        ListView news = loadedList(activity, R.id.listview_news);
        // The adapter count includes the loading footer, so subtracting it leaves the data rows:
        // the first page holds 20 news while the footer stays for more.
        assertEquals(20, news.getAdapter().getCount() - news.getFooterViewsCount());
        assertEquals("Haber 1: Belediyeden yeni hizmet", rowText(news, 0, R.id.textview_title));

        // News 20's picture is missing on the server; its post is left before the load fails.
        news.performItemClick(null, 19, 19);
        // `leaveBeforeTheReply` runs the post screen's pending transaction, keeps its view and
        // presses back. The spinner is read from that view, which is no longer shown.
        View spinner = MainScreenTest.leaveBeforeTheReply(activity).findViewById(R.id.progressbar_post_photo);
        // The failed photo load must still hide the spinner on the view that was left, without the
        // screen being on display.
        waitFor(() -> spinner.getVisibility() == View.GONE);

        // Reaching the end asks for offset 20: the last 3 news; the empty page after them ends it.
        news.setSelection(19);
        // Selecting row 19 brings the list's end into view, which requests offset 20; 20 + 3 = 23
        // data rows once that page is added.
        waitFor(() -> news.getAdapter().getCount() - news.getFooterViewsCount() == 23);
        // Reaching row 22, the new end, asks for the next page; that page is empty, so the footer
        // is removed.
        news.setSelection(22);
        waitFor(() -> news.getFooterViewsCount() == 0);
        assertEquals("Haber 23: Belediyeden yeni hizmet", rowText(news, 22, R.id.textview_title));

        // Switching the radio button to announcements hides the news frame and loads a separate
        // list.
        activity.findViewById(R.id.radio_announcements).performClick();
        ListView announcements = loadedList(activity, R.id.listview_announcements);
        assertEquals(View.GONE, activity.findViewById(R.id.news_content_frame).getVisibility());
        assertEquals("Duyuru 1: Su kesintisi", rowText(announcements, 0, R.id.textview_title));
        // The first announcement opens the post screen with that announcement's own text.
        announcements.performItemClick(null, 0, 0);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Duyuru 1 metni: planlı bakım çalışması.", text(activity, R.id.textview_post_content));
    }

    @Test
    public void galleryOpensItsGridAndThePhotoPagerAtTheTappedPhoto() throws Exception {
        // Drawer row 3 is the gallery list; each row shows a gallery's title and its photo count.
        MunicipalityActivity activity = open(3);
        ListView galleries = loadedList(activity, R.id.listview);
        assertEquals("Kış Şenliği", rowText(galleries, 0, R.id.textview_gallery_title));
        assertEquals("3 Fotoğraf", rowText(galleries, 0, R.id.textview_gallery_count));

        // A tap on the loading footer's row, below the last gallery, opens nothing.
        galleries.performItemClick(null, 2, 2);
        // No wait is used: the screen must still be the gallery list right after the tap on the
        // footer row.
        assertTrue(current(activity) instanceof PhotoListFragment);
        // The second gallery (position 1) opens a grid with its three photos.
        galleries.performItemClick(null, 1, 1);
        waitFor(() -> current(activity) instanceof PhotoGridFragment);
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Tapping the third photo starts the pager with position 2; the -1 default would show a
        // missing extra.
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("position", -1));

        // The pager is built from the captured intent, so its photo list and start position come
        // from that intent's extras; `setup` runs its create, start and resume.
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        ViewPager photos = (ViewPager) pager.findViewById(R.id.pager_photo);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(2, photos.getCurrentItem());
        // A tap on the shown image finishes the pager activity.
        pager.findViewById(R.id.image).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void projectTabsLoadByStatusAndKeepTheirCache() throws Exception {
        // Drawer row 7 is the projects screen; its first tab loads projects of one status, 20 per
        // page.
        MunicipalityActivity activity = open(7);
        ListView projects = loadedList(activity, R.id.listView_projects);
        assertEquals(20, projects.getAdapter().getCount() - projects.getFooterViewsCount());
        assertEquals("Kent Meydanı", shownTitles(projects).get(0));
        // A tap on the loading footer below the first page opens nothing.
        assertEquals(1, projects.getFooterViewsCount());
        // With 20 projects at positions 0 to 19, position 20 is the loading footer.
        projects.performItemClick(null, 20, 20);
        assertTrue(current(activity) instanceof ProjectsFragment);

        // Switched to before the first tab's end, the second tab shows each of its projects once.
        activity.findViewById(R.id.radio_continuous).performClick();
        // The second tab's load ends with no footer left, and its two projects show once each
        // rather than being joined to the first tab's rows.
        waitFor(() -> projects.getFooterViewsCount() == 0);
        assertEquals(Arrays.asList("Doğalgaz Hattı", "Bisiklet Yolu"), shownTitles(projects));

        // Back on the first tab its cache shows at once, and its end asks for its own next page;
        // the second tab, chosen again before that page comes, keeps showing its own projects.
        activity.findViewById(R.id.radio_completed).performClick();
        // Asserted without waiting: the first tab's 20 cached projects are back in the adapter as
        // soon as the tab is chosen.
        assertEquals(20, projects.getAdapter().getCount() - projects.getFooterViewsCount());
        // The measure and layout use the list's current size so the row at 19 is laid out now.
        // That makes reaching the end ask for the first tab's next page before the tab is switched
        // away.
        projects.setSelection(19);
        projects.measure(View.MeasureSpec.makeMeasureSpec(projects.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(projects.getHeight(), View.MeasureSpec.EXACTLY));
        projects.layout(projects.getLeft(), projects.getTop(), projects.getRight(), projects.getBottom());
        // Switched to the second tab while the first tab's next page is still on its way.
        activity.findViewById(R.id.radio_continuous).performClick();
        // The pause gives that page time to arrive while the second tab is shown; the titles after
        // it prove the page did not land in the second tab's list.
        AppTestSupport.pause(1000);
        assertEquals(Arrays.asList("Doğalgaz Hattı", "Bisiklet Yolu"), shownTitles(projects));
        activity.findViewById(R.id.radio_completed).performClick();
        // Back on the first tab, the page that came while away is in its cache: 20 + 1 = 21 data
        // rows, with the footer still there.
        assertEquals(21, projects.getAdapter().getCount() - projects.getFooterViewsCount());
        // Reaching row 20 asks once more; the empty reply removes the footer, so the adapter's
        // whole count is 21.
        projects.setSelection(20);
        waitFor(() -> projects.getFooterViewsCount() == 0);
        assertEquals(21, projects.getAdapter().getCount());
        List<String> end = shownTitles(projects);
        assertEquals("Park Düzenlemesi 21", end.get(end.size() - 1));
        assertEquals("Park Düzenlemesi 20", end.get(end.size() - 2));
        // Position 1 is the second project, whose post shows its own description.
        projects.performItemClick(null, 1, 1);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Yeni Kütüphane projesinin açıklaması.", text(activity, R.id.textview_post_content));
    }

    @Test
    public void eventsAreGroupedIntoPastTodayAndFuture() throws Exception {
        // Drawer row 9 shows events in a sticky-header list, which wraps a plain `ListView`
        // reached through `getWrappedList`.
        MunicipalityActivity activity = open(9);
        StickyListHeadersListView events = (StickyListHeadersListView) activity.findViewById(R.id.listview_events);
        waitFor(() -> events.getAdapter() != null);
        StickyListHeadersAdapter adapter = (StickyListHeadersAdapter) events.getAdapter();
        // The header the list itself shows above the first (past) event.
        waitFor(() -> events.getWrappedList().getChildCount() > 0);
        View shownHeader = ((WrapperView) events.getWrappedList().getChildAt(0)).getHeader();
        assertEquals("Geçmiş Etkinlikler", ((TextView) shownHeader).getText().toString());
        // Asks the adapter for the header of each of the five events with no view to reuse: two
        // past, one today, two future.
        String[] headers = new String[5];
        for (int i = 0; i < 5; i++) {
            headers[i] = ((TextView) adapter.getHeaderView(i, null, events)).getText().toString();
        }
        assertEquals("Geçmiş Etkinlikler", headers[0]);
        assertEquals("Geçmiş Etkinlikler", headers[1]);
        assertEquals("Bugünkü Etkinlikler", headers[2]);
        assertEquals("Gelecek Etkinlikler", headers[3]);
        assertEquals("Gelecek Etkinlikler", headers[4]);
        // Only the place at the end of the today event's subtitle is checked; the part before it
        // is not pinned.
        String subtitle = ((TextView) adapter.getView(2, null, events).findViewById(R.id.textview_subtitle)).getText().toString();
        assertTrue(subtitle, subtitle.endsWith(" - Belediye Salonu"));

        // A tap on the loading footer's row, below the last event, opens nothing.
        events.getWrappedList().performItemClick(null, 5, 5);
        assertTrue(current(activity) instanceof EventsFragment);
        // Position 3 is the first future event; it opens that event's post.
        events.getWrappedList().performItemClick(null, 3, 3);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        assertEquals("Tiyatro Gösterisi", text(activity, R.id.textview_post_title));
    }

    @Test
    public void aboutListsContributorsAndOpensTheirSite() throws Exception {
        // Drawer row 11 shows the contributors list, built without waiting for a request.
        MunicipalityActivity activity = open(11);
        ListView contributors = (ListView) activity.findViewById(R.id.listview_contributors);
        // One row besides the two contributors, which sit at positions 1 and 2.
        assertEquals(1 + 2, contributors.getAdapter().getCount());
        assertEquals("Belediye Bilgi İşlem Müdürlüğü", rowText(contributors, 1, R.id.textview_title));
        // Tapping a contributor starts an `ACTION_VIEW` intent whose data is that contributor's
        // site address.
        contributors.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://basin.belediye.example.org", intent.getDataString());
    }
}

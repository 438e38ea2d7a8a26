/*
 * Robolectric tests of push registration and message handling, run with Play services marked as
 * installed before each test. Registration is checked both in the id the app stores and in the
 * registrations the test server keeps. `deliver` drives a message through the path a real push
 * takes: a RECEIVE broadcast, the GcmIntentService it starts under a wake lock, and the release of
 * that lock once the service ends. The message tests then read the notifications posted, or the
 * absence of any.
 */
package com.gardarix.municipality;

import static com.gardarix.municipality.AppTestSupport.waitFor;
import static com.gardarix.municipality.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.network.GcmIntentService;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/** Jobs 16 and 17: device registration and incoming messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application mApplication;

    @Before
    public void installPlayServices() {
        mApplication = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registers a package named com.google.android.gms with the shadow package manager, so
        // lookups for that package find it during the test.
        shadowOf(mApplication.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void firstStartRegistersTheDeviceAndTheNextStartDoesNot() throws Exception {
        // The stub GoogleCloudMessaging builds the registration id from ANDROID_ID, so setting it
        // fixes both the id and the dev_id sent.
        Settings.Secure.putString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // Counts are taken relative to `before`, so registrations left by earlier launches in the
        // same server don't affect the result. The server appends each accepted registration to
        // its list.
        int before = AppTestSupport.server().getRegistrations().size();
        AppTestSupport.launch();
        // The stored id stays empty until registration succeeds, so this waits for the whole round
        // trip to finish.
        waitFor(() -> !ApplicationUtils.getRegistrationId(mApplication).isEmpty());
        List<JsonObject> registrations = AppTestSupport.server().getRegistrations();
        assertEquals(before + 1, registrations.size());
        JsonObject registration = registrations.get(before);
        assertEquals("device-42", registration.get("dev_id").getAsString());
        assertEquals(ApplicationUtils.getRegistrationId(mApplication), registration.get("reg_id").getAsString());

        AppTestSupport.launch();
        // Nothing can be awaited when no request is expected, so the test pauses and then checks
        // that the count did not grow.
        AppTestSupport.pause(1000);
        assertEquals(before + 1, AppTestSupport.server().getRegistrations().size());
    }

    @Test
    public void anIdTheServerRefusesIsNotStored() throws Exception {
        // Without a device id the server refuses the registration, so the next start tries again.
        Settings.Secure.putString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        int before = AppTestSupport.server().getRegistrations().size();
        AppTestSupport.launch();
        AppTestSupport.pause(1000);
        // The server answers 400 when the posted JSON lacks dev_id or reg_id, and the id must then
        // stay unset.
        assertEquals("", ApplicationUtils.getRegistrationId(mApplication));
        assertEquals(before, AppTestSupport.server().getRegistrations().size());
    }

    /** Delivers a message broadcast as GCM does and runs the service the receiver starts. */
    static Intent deliver(Application application, Intent message) throws Exception {
        AppTestSupport.server();
        // The stub's `getMessageType` returns null unless the action is the GCM RECEIVE action, so
        // the action must be set before broadcasting.
        application.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
        waitFor(() -> true);
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // The receiver must hold a wake lock from the broadcast until the service it started has
        // finished.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Robolectric records a started service but does not run it, so the service is built from
        // the recorded intent and given one start command.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().startCommand(0, 1);
        // The service must release the wake lock when it finishes, whatever the message was.
        waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        return started;
    }

    @Test
    public void messagePostsTheNotificationWhichOpensThePost() throws Exception {
        // The "data" extra is the id of the notification the service asks the server for.
        deliver(mApplication, new Intent().putExtra("data", "2"));
        NotificationManager manager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Belediye", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bildirim 2: Haber 3: Belediyeden yeni hizmet", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.system_notification_icon, notification.getSmallIcon().getResId());

        // Sending the content intent records the activity start it stands for. That intent is then
        // used to build the activity, as a tap on the notification would.
        notification.contentIntent.send();
        Intent tapped = shadowOf(mApplication).getNextStartedActivity();
        ActivityController<MunicipalityBaseActivity> controller = Robolectric.buildActivity(MunicipalityBaseActivity.class, tapped).setup();
        waitFor(() -> controller.get().findViewById(R.id.textview_post_title) != null);
        assertEquals("Haber 3: Belediyeden yeni hizmet", text(controller.get(), R.id.textview_post_title));
        // Recreated (say on rotation), it shows the same post once, not a second copy over it.
        controller.recreate();
        waitFor(() -> controller.get().findViewById(R.id.textview_post_title) != null);
        // After recreation the post must sit on the back stack as one entry, not as one entry per
        // creation.
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void sendErrorDeletedAndUnfetchableMessagesPostNothing() throws Exception {
        NotificationManager manager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both special message types must post nothing and still release the wake lock.
        for (String type : new String[]{"send_error", "deleted_messages"}) {
            deliver(mApplication, new Intent().putExtra("message_type", type).putExtra("data", "2"));
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        }
        // The server knows no notification 999: the failed fetch still releases the wake lock.
        deliver(mApplication, new Intent().putExtra("data", "999"));
        // None of the three deliveries above may post a notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}

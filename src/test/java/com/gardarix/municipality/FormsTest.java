/*
 * Robolectric tests for the complaint form (drawer row 8) and the e-municipality debt lookup
 * (drawer row 10). The complaint tests fill fields with `type`, read field errors with `error`,
 * and feed pictures through `pickPhoto`, which answers the form's chooser with a generated JPEG
 * carrying an EXIF orientation. They inspect the photo strip through `photoRow`, `photo` and
 * `isAddSlot`. The address test installs the `FixedGeocoder` shadow, whose static `addresses` it
 * changes between lookups, and taps the field's right-hand drawable with `tapRightDrawable`. The
 * debt tests go through `requestDebts`, which types an id and presses the show button.
 */
package com.gardarix.municipality;

import static com.gardarix.municipality.AppTestSupport.shown;
import static com.gardarix.municipality.AppTestSupport.waitFor;
import static com.gardarix.municipality.ContentScreensTest.open;
import static com.gardarix.municipality.MainScreenTest.current;
import static com.gardarix.municipality.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.fragments.EmunicipalityDetailFragment;
import com.gardarix.municipality.base.fragments.EmunicipalityFragment;
import com.gardarix.municipality.base.fragments.NotificationOfComplaintFragment;
import com.gardarix.municipality.base.fragments.PostDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** Jobs 12 and 14: the complaint form and the e-municipality debts. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Sets the text directly, with no key events, as the form's field would hold it after typing.
     */
    static void type(MunicipalityActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the error the form set on the field, or null once the field passes its check, as the
     * assertion after the second send relies on.
     */
    static CharSequence error(MunicipalityActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Picks a picture of the given size and EXIF orientation from the gallery. */
    static void pickPhoto(MunicipalityActivity activity, View slot, int width, int height, int orientation) throws Exception {
        // Clicking the slot must start a chooser intent, which is taken as the request to answer.
        slot.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A temporary JPEG of the wanted size is written with the desktop `ImageIO` library, since
        // the test runs on the JVM.
        File picture = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The EXIF orientation tag is written into the file itself, so the form has to read it
        // back to turn the picture upright.
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // Delivers the file's `Uri` as the chooser's OK result to the activity, then idles the
        // looper so the form handles it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewGroup photoRow(MunicipalityActivity activity) {
        // The strip list's first child is the row holding the photo slots; each slot is a child of
        // that row.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.listview_complaint_photos)).getChildAt(0);
    }

    static ImageView photo(MunicipalityActivity activity, int index) {
        return (ImageView) photoRow(activity).getChildAt(index).findViewById(R.id.imageview_compliant_photo);
    }

    static boolean isAddSlot(ImageView image) {
        // `getCreatedFromResId` tells which resource the slot's drawable came from; the
        // `add_photo` image marks a slot that is still empty.
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.add_photo;
    }

    @Test
    public void complaintIsCheckedSentWithItsPhotoAndStored() throws Exception {
        // Sending the empty form sets an error on each of the three required fields.
        MunicipalityActivity activity = open(8);
        View send = activity.findViewById(R.id.button_send_compliant);
        send.performClick();
        assertEquals("Şikayet mesajı gerekli", error(activity, R.id.editText_complaint_message).toString());
        assertEquals("İsim gerekli", error(activity, R.id.editText_complaint_name).toString());
        assertEquals("E-Posta gerekli", error(activity, R.id.editText_complaint_email).toString());

        type(activity, R.id.editText_complaint_message, "Sokak lambası yanmıyor");
        type(activity, R.id.editText_complaint_name, "Ali Veli");
        type(activity, R.id.editText_complaint_email, "ali@");
        // With a message and name, the message error clears, but `ali@` fails the e-mail format
        // check.
        send.performClick();
        assertNull(error(activity, R.id.editText_complaint_message));
        assertEquals("Geçerli bir e-posta adresi girin", error(activity, R.id.editText_complaint_email).toString());

        assertTrue(isAddSlot(photo(activity, 0)));
        // 800x600 scaled to fit 640x480 becomes 640x480 (factor 0.8); the 90-degree EXIF rotation
        // then swaps it to 480 wide and 640 high.
        pickPhoto(activity, photo(activity, 0), 800, 600, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap picked = ((BitmapDrawable) photo(activity, 0).getDrawable()).getBitmap();
        assertEquals(480, picked.getWidth()); // fitted into 640x480, then turned upright
        assertEquals(640, picked.getHeight());
        // Filling the first slot turns the next slot into the add slot.
        assertTrue(isAddSlot(photo(activity, 1)));

        type(activity, R.id.editText_complaint_email, "ali@example.org");
        type(activity, R.id.editText_complaint_phone_number, "05550000000");
        send.performClick();
        // The send runs in the background, so the test waits for the toast before reading what the
        // server stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Şikayetiniz alındı", ShadowToast.getTextOfLatestToast());
        // The test server keeps each received complaint as a map of form fields. Its `images`
        // entry records the count of uploaded files, here the one picked photo.
        Map<String, String> stored = AppTestSupport.server().getComplaints().get(0);
        assertEquals("Sokak lambası yanmıyor", stored.get("message"));
        assertEquals("Ali Veli", stored.get("name_surname"));
        assertEquals("ali@example.org", stored.get("email"));
        assertEquals("05550000000", stored.get("phone"));
        assertEquals("1 files", stored.get("images"));
        // After success the screen stays on the complaint form with its message field emptied.
        waitFor(() -> current(activity) instanceof NotificationOfComplaintFragment
                && text(activity, R.id.editText_complaint_message).isEmpty());
    }

    @Test
    public void photoStripHoldsFourPhotosAndRemovingOneBringsTheAddSlotBack() throws Exception {
        MunicipalityActivity activity = open(8);
        // Each pick fills slot `i`, which is the add slot after the previous pick.
        for (int i = 0; i < 4; i++) {
            pickPhoto(activity, photo(activity, i), 300, 400, ExifInterface.ORIENTATION_NORMAL);
        }
        // With four photos the strip still has four children, and none of them is an add slot, so
        // no fifth slot appears.
        assertEquals(4, photoRow(activity).getChildCount());
        for (int i = 0; i < 4; i++) {
            assertFalse(isAddSlot(photo(activity, i)));
        }

        // Removes the second photo, which starts that slot's collapse animation.
        photoRow(activity).getChildAt(1).findViewById(R.id.imagebutton_remove_compliant_photo).performClick();
        // The collapse animation runs its first and last frame, as drawing the strip would.
        Animation collapse = photoRow(activity).getChildAt(1).getAnimation();
        // Stepping the animation to its start and to start plus its duration ends it as a drawing
        // pass would; idling then runs the work done at its end.
        long now = AnimationUtils.currentAnimationTimeMillis();
        collapse.getTransformation(now, new Transformation());
        collapse.getTransformation(now + collapse.getDuration(), new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        // The removed photo's slot is gone and the add slot returns at the end, keeping four
        // children.
        assertEquals(4, photoRow(activity).getChildCount());
        assertTrue(isAddSlot(photo(activity, 3)));
    }

    /** A geocoder that knows one address for every place (the platform's has none here). */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, so one value serves every lookup; the test replaces it between taps, and null
         * makes a lookup find nothing.
         */
        static List<Address> addresses;

        /**
         * Ignores the coordinates and the limit and returns whatever `addresses` holds at call
         * time.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void addressComesFromTheLocationOrTheSettingsDialogIsOffered() throws Exception {
        // With the GPS provider off, tapping the address field's pin offers the location settings
        // dialog instead of looking up a place.
        MunicipalityActivity activity = open(8);
        EditText address = (EditText) activity.findViewById(R.id.editText_complaint_address);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tapRightDrawable(address);
        assertEquals("Konum Ayarları", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Grants fine location and enables GPS, then feeds a fix stamped with the current time
        // through the shadow location manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4603);
        here.setLongitude(39.4814);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        // The geocoder shadow will answer with this one address line, which the tap writes into
        // the field.
        Address found = new Address(Locale.getDefault());
        found.setAddressLine(0, "Cumhuriyet Cad. No:1, Merkez");
        FixedGeocoder.addresses = Collections.singletonList(found);
        tapRightDrawable(address);
        assertEquals("Cumhuriyet Cad. No:1, Merkez", address.getText().toString());

        // Found while the user reads a notification, the address ends the lookup there; back on
        // the form its spinner is gone and its pin is back.
        FixedGeocoder.addresses = null;
        address.setText("");
        tapRightDrawable(address);
        // A notification from the right-hand list opens its post over the form.
        ListView notifications = (ListView) activity.findViewById(R.id.right_listview);
        waitFor(() -> notifications.getAdapter() != null);
        notifications.performItemClick(null, 0, 0);
        waitFor(() -> current(activity) instanceof PostDetailFragment);
        // Once an address is returned, the field of the form that was left gets filled while the
        // post is shown.
        FixedGeocoder.addresses = Collections.singletonList(found);
        waitFor(() -> address.getText().length() > 0);
        // Back on the form, the address spinner is hidden and the right compound drawable, index
        // 2, is set again.
        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof NotificationOfComplaintFragment);
        assertFalse(shown(activity.findViewById(R.id.progressbar_address)));
        assertNotNull(address.getCompoundDrawables()[2]);
    }

    static void tapRightDrawable(EditText field) {
        // Down and up share one timestamp and sit 2 px inside the right padding edge, at the
        // field's vertical middle, where the right drawable is drawn.
        long now = SystemClock.uptimeMillis();
        float x = field.getWidth() - field.getPaddingRight() - 2;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, field.getHeight() / 2f, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    }

    /**
     * Types the id, presses the show button and idles the looper; returns the activity so a call
     * can be chained onto `open`.
     */
    static MunicipalityActivity requestDebts(MunicipalityActivity activity, String tcno) {
        type(activity, R.id.editText_tcno, tcno);
        activity.findViewById(R.id.button_show_my_dept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void debtsAreListedForAnElevenCharacterId() throws Exception {
        // A four-character id is rejected with a toast, and the screen stays on the form.
        MunicipalityActivity activity = requestDebts(open(10), "1234");
        assertEquals("Gerçerli bir Tc kimlik no giriniz", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof EmunicipalityFragment);

        // An eleven-character id opens the detail screen, which fills its list when the reply
        // comes.
        requestDebts(activity, "12345678901");
        waitFor(() -> current(activity) instanceof EmunicipalityDetailFragment);
        ListView debts = (ListView) activity.findViewById(R.id.listView_depts);
        waitFor(() -> debts.getAdapter() != null && debts.getAdapter().getCount() == 2 + 2); // an empty header and footer frame them
        // The row is built straight from the adapter with no view to reuse; position 1 is the
        // first debt after the empty header.
        View row = debts.getAdapter().getView(1, null, debts);
        assertEquals("Ayşe Demir", AppTestSupport.fieldText(row, R.id.textView_deptor));
        assertEquals("Emlak Vergisi", AppTestSupport.fieldText(row, R.id.textView_dept_type));
        assertEquals("2026/1", AppTestSupport.fieldText(row, R.id.textView_dept_year_season));
        assertEquals("A/1024", AppTestSupport.fieldText(row, R.id.textView_dept_serial_squence_no));
        assertEquals("31.12.2026", AppTestSupport.fieldText(row, R.id.textView_dept_last_payment_day));
        // The amount is shown with two decimals and the currency suffix.
        assertEquals("1234.50 TL", AppTestSupport.fieldText(row, R.id.textView_dept_amount));
    }

    @Test
    public void anIdWithoutDebtToastsAndAnUnknownIdShowsNotFound() throws Exception {
        // An id with no debt shows a toast and the not-found layout on the detail screen.
        MunicipalityActivity activity = requestDebts(open(10), "11111111111");
        waitFor(() -> "Borcunuz Yoktur".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity.findViewById(R.id.not_found_layout_holder)));

        activity.onBackPressed();
        waitFor(() -> current(activity) instanceof EmunicipalityFragment);
        // Clearing the toast makes the final null check prove that the unknown id shows no toast
        // of its own.
        ShadowToast.reset();
        requestDebts(activity, "99999999999");
        // The unknown id also opens the detail screen, with the not-found layout shown and the
        // debt list hidden.
        waitFor(() -> current(activity) instanceof EmunicipalityDetailFragment
                && shown(activity.findViewById(R.id.not_found_layout_holder)));
        assertFalse(shown(activity.findViewById(R.id.listView_depts)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

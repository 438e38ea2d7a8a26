/*
 * Builds a complaint form where the user enters a name, an email, an optional address and phone
 * number, and attaches up to four photos, then uploads everything as one multipart request.
 * Tapping a photo slot records the slot's index and whether it is empty, then opens a chooser of
 * camera apps and the gallery. The picked image is scaled, rotated by its EXIF orientation,
 * written as JPEG to a file and put into the photo list that the adapter displays. The address can
 * be filled from a GPS lookup, which is polled in the background while no address is available
 * yet. Sending checks the fields, builds the request body from them and from each photo file, and
 * retries quick failures before reporting an error.
 */
package com.gardarix.municipality.base.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.ComplaintPhotoAdapter;
import com.gardarix.municipality.base.interfaces.DrawableClickListener;
import com.gardarix.municipality.base.interfaces.OnComplaintPhotoChangedListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ComplaintPhoto;
import com.gardarix.municipality.base.pojos.Message;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.FileUtils;
import com.gardarix.municipality.base.utils.GpsTracker;
import com.gardarix.municipality.base.utils.ScalingUtilities;
import com.gardarix.municipality.base.views.DrawableClickableEditText;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class NotificationOfComplaintFragment extends Fragment {
    /**
     * Marks the chooser's result so onActivityResult ignores results from other requests.
     */
    private static final int REQUEST_CODE = 13;
    /**
     * The list holds at most this many real photos; while there are fewer, one empty slot follows
     * them.
     */
    private static int MAX_PHOTO_COUNT = 4;
    /**
     * Target of the pending capture; the same value is also saved to preferences by saveImageUri.
     */
    private Uri mOutputFileUri;
    private String mFileName;
    /**
     * The temp file made for the current pick; a gallery pick is written into it.
     */
    private File mOutputFile;
    /**
     * Filled photos followed by at most one empty slot (null bitmap) at the end; the adapter shows
     * this same list.
     */
    private ArrayList<ComplaintPhoto> mComplaintPhotos = new ArrayList<>();
    private View mRootView;
    private ComplaintPhotoAdapter mAdapter;
    private HListView mComplaintPhotoListView;
    private Button mSendCompliant;
    private EditText mNameEditText;
    private EditText mEmailEditText;
    private DrawableClickableEditText mAddressEditText;
    private EditText mPhoneEditText;
    private EditText mComplaintMessageEditText;
    /**
     * Set together with mImageViewIsEmpty when a photo is tapped, and read in onActivityResult to
     * add or replace the entry.
     */
    private int mImageViewIndex;
    private boolean mImageViewIsEmpty;

    /**
     * True once the empty slot has been dropped because four photos are filled; deleteListItem
     * uses it to bring the slot back.
     */
    private boolean mIsPhotoLimitReached;
    private MultipartTypedOutput mListMultipartOutput;
    /**
     * Counts the retries of one send; it is reset to zero on each press of the send button.
     */
    private int mRequestCount;
    /**
     * mStart and mEnd are System.nanoTime readings around a single request attempt.
     */
    private Long mEnd;
    private Long mStart;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    private View mProgressLayout;
    private View mMainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, so the photo list and typed text survive when the
        // fragment returns from the back stack.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_notification_of_complaint, container, false);
            mComplaintPhotoListView = (HListView) mRootView.findViewById(R.id.listview_complaint_photos);
            mSendCompliant = (Button) mRootView.findViewById(R.id.button_send_compliant);
            mNameEditText = (EditText) mRootView.findViewById(R.id.editText_complaint_name);
            mEmailEditText = (EditText) mRootView.findViewById(R.id.editText_complaint_email);
            mComplaintMessageEditText = (EditText) mRootView.findViewById(R.id.editText_complaint_message);
            mAddressEditText = (DrawableClickableEditText) mRootView.findViewById(R.id.editText_complaint_address);
            mPhoneEditText = (EditText) mRootView.findViewById(R.id.editText_complaint_phone_number);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_complaint);
            mMainLayout = mRootView.findViewById(R.id.layout_complaint_main);
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, null, mMainLayout);

            // Seeds the list with the first empty slot, which the user taps to add a photo.
            addComplaintPhoto(new ComplaintPhoto());
            mAdapter = new ComplaintPhotoAdapter(getActivity(),
                    R.layout.list_item_complaint_photo,
                    mComplaintPhotos,
                    new OnComplaintPhotoChangedListener() {
                        @Override
                        public void onRemovePhotoClicked(View view, int index) {
                            // Starts the collapse animation; the entry leaves the list only when
                            // the animation ends.
                            deleteListItem(view, index);
                        }

                        @Override
                        public void onPhotoClicked(int index, boolean isEmpty) {
                            mImageViewIsEmpty = isEmpty;
                            mImageViewIndex = index;
                            // Both fields are set before the chooser opens, because the result
                            // arrives later in onActivityResult.
                            showChooser();
                        }
                    });
            mComplaintPhotoListView.setAdapter(mAdapter);
            mAddressEditText.setDrawableClickListener(new DrawableClickListener() {

                @Override
                public void onClick(DrawablePosition target) {
                    switch (target) {
                        case RIGHT:
                            // Only the drawable on the right edge, the location pin, starts an
                            // address lookup.
                            getAddress();
                            break;

                        default:
                            break;
                    }

                }

            });
            mSendCompliant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press starts a new send with a fresh retry budget.
                    mRequestCount = 0;
                    String complaintMessage = mComplaintMessageEditText.getText().toString();
                    String name = mNameEditText.getText().toString();
                    String email = mEmailEditText.getText().toString();
                    String address = mAddressEditText.getText().toString();
                    String phoneNumber = mPhoneEditText.getText().toString();

                    // Trimmed lengths decide only whether a field is empty; the untrimmed text is
                    // what gets sent.
                    int checkComplaintMessage = complaintMessage.trim().length();
                    int checkName = name.trim().length();
                    int checkEmail = email.trim().length();
                    // Old errors are cleared first, so only the current problems stay marked.
                    mComplaintMessageEditText.setError(null);
                    mNameEditText.setError(null);
                    mEmailEditText.setError(null);
                    // Message, name and email are required, and all missing ones are flagged at
                    // once; address and phone may be empty.
                    if (checkComplaintMessage == 0 || checkName == 0 || checkEmail == 0) {

                        if (checkComplaintMessage == 0) {

                            mComplaintMessageEditText.setError("Şikayet mesajı gerekli");
                        }
                        if (checkName == 0) {

                            mNameEditText.setError("İsim gerekli");
                        }
                        if (checkEmail == 0) {

                            mEmailEditText.setError("E-Posta gerekli");
                        }
                    } else if (!isEmailValid(email)) {

                        mEmailEditText.setError("Geçerli bir e-posta adresi girin");
                    } else {

                        // The body is kept in a field so failure retries can send it again without
                        // rebuilding it.
                        mListMultipartOutput = new MultipartTypedOutput();
                        mListMultipartOutput.addPart("address", new TypedString(address));
                        mListMultipartOutput.addPart("phone", new TypedString(phoneNumber));
                        mListMultipartOutput.addPart("message", new TypedString(complaintMessage));
                        mListMultipartOutput.addPart("name_surname", new TypedString(name));
                        mListMultipartOutput.addPart("email", new TypedString(email));
                        for (ComplaintPhoto complaintPhoto : mComplaintPhotos) {
                            // Entries whose file is null are skipped, so only chosen photos are
                            // sent as "images" parts.
                            if (complaintPhoto.getImageFile() != null) {
                                mListMultipartOutput.addPart("images", new TypedFile("image/jpg", complaintPhoto.getImageFile()));
                            }
                        }
                        ApplicationUtils.hideKeyboard(getActivity());
                        sendCompliant(mListMultipartOutput);
                    }

                }
            });
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // On reuse, the view was detached from its old parent above so it can be attached again.
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a MunicipalityBaseActivity, or this cast fails.
        MunicipalityBaseActivity activity = ((MunicipalityBaseActivity) getActivity());
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.notification_of_complaint_title);
    }

    /**
     * Fills the address field right away when GpsTracker already knows an address, otherwise hands
     * polling to GetAddressAsyncTask, and asks the user to enable location when none is available.
     */
    private void getAddress() {
        GpsTracker gps = new GpsTracker(getActivity());

        // check if GPS enabled
        if (gps.canGetLocation()) {

            if (gps.getAddress(getActivity()) == null) {
                new GetAddressAsyncTask().execute();
            } else {
                mAddressEditText.setText(gps.getAddress(getActivity()));
            }
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }
    }

    /**
     * Creates the file a camera app should write into, then offers every camera app plus gallery
     * content in one chooser.
     */
    private void showChooser() {
        try {
            mOutputFile = createImageFile();
            mOutputFileUri = Uri.fromFile(mOutputFile);
            // Store the value
            saveImageUri(mOutputFileUri);
        } catch (IOException e) {
            // Without a file of its own the picked photo could only overwrite an earlier one.
            e.printStackTrace();
            // No chooser opens, so the tap has no effect.
            return;
        }

        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes the full image to the temp file; it returns no bitmap in the result
        // Intent.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputFileUri);

        // Camera.

        final PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit Intent per installed camera activity, so each appears by name in the
        // chooser.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(".nomedia", ".nomedia");
            cameraIntents.add(cameraIntent);

        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        // The gallery Intent is the chooser's main target, and the camera Intents are added as
        // extra initial entries.
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK and CANCELED are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // A gallery pick returns an Intent carrying a content URI and no action; a null
                // Intent or one with an action is treated as a camera capture.
                boolean isCamera = data == null || data.getAction() != null;

                // For a capture the image lies at the URI saved before the chooser opened, read
                // back from preferences.
                Uri selectedImageUri = isCamera ? getImageUri() : (data == null ? null : data.getData());
                String selectedImagePath = FileUtils.getPath(getActivity(), selectedImageUri);

                // Scaling and rotation both read the source path, so the EXIF orientation comes
                // from the original file.
                Bitmap tempBitmap = scaleImage(selectedImagePath);
                Bitmap bitmap = rotateBitmap(tempBitmap, selectedImagePath);

                // A capture overwrites its own file; a gallery pick is copied into the temp file
                // so the source stays untouched.
                File imageFile = isCamera ? new File(selectedImagePath) : mOutputFile;
                // Tapping the empty slot adds a photo, which addComplaintPhoto inserts before that
                // slot; tapping a filled slot replaces it in place.
                if (mImageViewIsEmpty) {
                    addComplaintPhoto(new ComplaintPhoto(imageFile, bitmap));
                } else {
                    mComplaintPhotos.get(mImageViewIndex).setImageFile(imageFile);
                    mComplaintPhotos.get(mImageViewIndex).setImageBitmap(bitmap);
                }
                mAdapter.notifyDataSetChanged();
                // The file is rewritten with the scaled, rotated JPEG, and this file is what the
                // upload sends.
                storeImage(bitmap, imageFile);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // if capture is canceled delete capture uri
            File deleteFile = new File(getImageUri().getPath());
            // Removes the unused temp file made by showChooser for this attempt.
            deleteFile.delete();
        }
    }

    /**
     * Shows progress and posts the request; a failure that comes back quickly sends the same body
     * again.
     */
    private void sendCompliant(MultipartTypedOutput listMultipartOutput) {
        getActivity().getActionBar().setTitle(R.string.sending);
        mProgressAnimator.showProgress(true, false, true);
        // Timing restarts with each attempt, so each retry is judged on its own duration.
        mStart = System.nanoTime();
        MunicipalityEndpoint.getEndpoint(getActivity()).sendCompliant(listMultipartOutput, new Callback<Message>() {
            @Override
            public void success(Message message, Response response) {
                // Callbacks that arrive after the fragment is detached change nothing.
                if (isAdded()) {
                    if (message.isStatusOk()) {
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT)
                                .show();

                        // After success the form is replaced by a fresh, empty one, and the back
                        // stack entry lets Back return to the filled one.
                        Fragment fragment = new NotificationOfComplaintFragment();

                        FragmentManager fm = getFragmentManager();

                        fm.beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
                    } else {
                        // A refused complaint brings the form back with the server's reason.
                        getActivity().getActionBar().setTitle(R.string.notification_of_complaint_title);
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Hides the progress view in both cases, passing whether the send succeeded.
                    mProgressAnimator.showProgress(false, false, message.isStatusOk());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Once the user has left the form nothing is retried or shown.
                if (!isAdded()) {
                    return;
                }
                mEnd = System.nanoTime();
                // Integer seconds: an attempt that fails after 2.9 s counts as 2 and is retried,
                // while one at 3.0 s is not. The counter goes from 0 to 3, so three retries follow
                // the first attempt, four tries in all.
                if ((((mEnd - mStart) / 1000000000L) < 3) && mRequestCount++ < 3) {
                    // Resends the stored body rather than a parameter, since this callback only
                    // sees fields.
                    sendCompliant(mListMultipartOutput);
                } else {
                    getActivity().getActionBar().setTitle(R.string.notification_of_complaint_title);
                    Toast.makeText(getActivity(), "Şikayetiniz iletilemedi", Toast.LENGTH_SHORT)
                            .show();
                    // The form comes back only when no retry is running.
                    mProgressAnimator.showProgress(false, false, false);
                }
            }

        });
    }

    /**
     * commit writes synchronously, so the URI is stored before the camera activity starts, and
     * getImageUri reads it back from there instead of from a field.
     */
    private void saveImageUri(Uri uri) {
        Context context = getActivity();
        SharedPreferences cameraSP = context.getSharedPreferences("SHARED_PREFERENCES_CAMERA",
                Context.MODE_PRIVATE);
        cameraSP.edit().putString("uri", uri.toString()).commit();
    }

    /**
     * Expects saveImageUri to have run first; it returns the URI of the most recent temp file.
     */
    private Uri getImageUri() {
        Context context = getActivity();
        SharedPreferences cameraSP = context.getSharedPreferences("SHARED_PREFERENCES_CAMERA",
                Context.MODE_PRIVATE);
        String uri = cameraSP.getString("uri", null);
        return Uri.parse(uri);
    }

    /**
     * Writes the bitmap as JPEG at quality 80, replacing any content the file already has; errors
     * are only logged.
     */
    private void storeImage(Bitmap image, File pictureFile) {
        if (pictureFile == null) {
            Log.d("StoreImage",
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("StoreImage", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("StoreImage", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Decodes the file at a reduced size that fits the destination dimensions, makes the exact
     * FIT-scaled copy, then frees the intermediate bitmap.
     */
    public Bitmap scaleImage(String pathName) {

        int imageDstWidth = getResources().getDimensionPixelSize(R.dimen.destination_width);
        int imageDstHeight = getResources().getDimensionPixelSize(R.dimen.destination_height);

        Bitmap unscaledBitmap = ScalingUtilities.decodeResource(pathName, imageDstWidth, imageDstHeight,
                ScalingUtilities.ScalingLogic.FIT);

        // Create a scaled bitmap from the decoded one
        Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, imageDstWidth, imageDstHeight,
                ScalingUtilities.ScalingLogic.FIT);

        unscaledBitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Only the three EXIF rotation values rotate the image; any other value uses an identity
     * matrix.
     */
    public Bitmap rotateBitmap(Bitmap scaledBitmap, String pathName) {

        ExifInterface exif;

        // Unreadable orientation data leaves the photo as it is.
        Bitmap rotatedBitmap = scaledBitmap;
        try {
            exif = new ExifInterface(pathName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Log.d("EXIF", "Exif: " + orientation);

            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // createBitmap applies the matrix, so a 90 or 270 rotation swaps width and height.
            rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (Exception e) {
        }

        return rotatedBitmap;
    }

    /**
     * The timestamp prefix gets random digits appended by createTempFile, so two picks in the same
     * second still get distinct files. A fixed locale keeps the digits the same whatever the
     * device locale is.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        File storageDir = getAlbumDir();
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        return image;
    }

    /**
     * Returns a folder named after the app name with spaces removed, in the external storage root,
     * or null when storage is not mounted; an existing folder is reused.
     */
    private File getAlbumDir() {
        File storageDir = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String formatedAlbumName = getActivity().getString(R.string.app_name).replace(" ", "").trim();
            storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + formatedAlbumName);

            storageDir.mkdirs();
        }

        return storageDir;
    }

    /**
     * An empty slot is appended at the end; a filled photo goes just before the last entry, which
     * is the empty slot.
     */
    private void addComplaintPhoto(ComplaintPhoto complaintPhoto) {

        if (complaintPhoto.getImageBitmap() == null) {
            mComplaintPhotos.add(complaintPhoto);
        } else {
            mComplaintPhotos.add(mComplaintPhotos.size() - 1, complaintPhoto);
        }

        // Example: three photos and the slot make four entries; adding a fourth photo gives five,
        // so the slot is removed, leaving four photos and no slot.
        if (mComplaintPhotos.size() == MAX_PHOTO_COUNT + 1) {
            mIsPhotoLimitReached = true;
            mComplaintPhotos.remove(mComplaintPhotos.size() - 1);
        }
    }

    private boolean isEmailValid(CharSequence email) {
        // The whole string must match Android's email pattern; a partial match fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shrinks the view's width linearly to zero over 200 ms, then hides it. For example, a width
     * of 300 is 150 at the halfway point.
     */
    private void collapse(final View v, Animation.AnimationListener listener) {
        final int initialWidth = v.getMeasuredWidth();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the last frame the view is set GONE instead of width 0.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().width = initialWidth - (int) (initialWidth * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        anim.setDuration(200);
        v.startAnimation(anim);
    }

    /**
     * Removes the entry only after the row has collapsed, so the animated view still belongs to
     * that entry while it shrinks.
     */
    private void deleteListItem(final View v, final int index) {

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mComplaintPhotos.remove(index);

                // Only at three photos after a removal, and only if the slot was dropped earlier,
                // is a new empty slot appended, so there is never a second one.
                if (mComplaintPhotos.size() == MAX_PHOTO_COUNT - 1) {
                    if (mIsPhotoLimitReached) {
                        addComplaintPhoto(new ComplaintPhoto());
                        mIsPhotoLimitReached = false;
                    }
                }
                ComplaintPhotoAdapter.ViewHolder holder = (ComplaintPhotoAdapter.ViewHolder) v.getTag();
                // The row view was left GONE at zero width; its holder is flagged before the list
                // refreshes.
                holder.needInflate = true;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        collapse(v, listener);
    }

    /**
     * AsyncTask for getting the address from GPS
     */
    private class GetAddressAsyncTask extends AsyncTask<Void, Void, String> {

        /**
         * Checks for an address once a second until one appears or the fragment leaves its
         * activity, then makes a final lookup whose result may be null.
         */
        @Override
        protected String doInBackground(Void... params) {
            // pooled worker threads may already have a Looper
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // The form's own context stays valid; the lookup ends once the form is destroyed.
            Context context = mRootView.getContext();
            // getActivity turns null after detach, which ends the loop instead of polling forever.
            while (getActivity() != null && new GpsTracker(context).getAddress(context) == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return new GpsTracker(context).getAddress(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Swaps the pin drawable for a visible progress bar, so the user cannot start a second
            // lookup from it.
            mAddressEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            getActivity().findViewById(R.id.progressbar_address).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The form may have been left meanwhile, so its own view is used, not the activity's.
            mRootView.findViewById(R.id.progressbar_address).setVisibility(View.GONE);
            mAddressEditText.setText(result);
            // Restores the pin so the user can request the address again.
            mAddressEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detect_current_location_pin, 0);
        }
    }
}

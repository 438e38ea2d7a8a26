/*
 * Hosts the main screen: a content frame whose fragment is swapped by the left drawer list, by
 * grid buttons and by notification taps, plus a right drawer that lists server notifications.
 * setFragment builds the fragment for a menu index and tracks the current index, so picking the
 * current one again only closes the drawer. requestNotificationList loads notifications page by
 * page from the endpoint into one shared list behind a single adapter, and it saves the server
 * total in preferences. Opening the right drawer copies that total into the device count, and the
 * options menu compares the two counts to pick the notification icon. On creation it also fetches
 * a GCM registration id in the background and reports it to the endpoint.
 */
package com.gardarix.municipality.base.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.MunicipalityApplication;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.adapters.SimpleListAdapter;
import com.gardarix.municipality.base.fragments.AboutFragment;
import com.gardarix.municipality.base.fragments.BusFragment;
import com.gardarix.municipality.base.fragments.EmunicipalityFragment;
import com.gardarix.municipality.base.fragments.EventsFragment;
import com.gardarix.municipality.base.fragments.LocationFragment;
import com.gardarix.municipality.base.fragments.MainFragment;
import com.gardarix.municipality.base.fragments.MayorFragment;
import com.gardarix.municipality.base.fragments.NewsAndAnnouncementsFragment;
import com.gardarix.municipality.base.fragments.NotificationOfComplaintFragment;
import com.gardarix.municipality.base.fragments.PharmacyDutyFragment;
import com.gardarix.municipality.base.fragments.PhotoListFragment;
import com.gardarix.municipality.base.fragments.PostDetailFragment;
import com.gardarix.municipality.base.fragments.ProjectsFragment;
import com.gardarix.municipality.base.listeners.EndlessScrollListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.GCMRegisterBody;
import com.gardarix.municipality.base.pojos.Message;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.pojos.Notification;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MunicipalityBaseActivity extends FragmentActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mLeftList;
	private ListView mRightList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Grows by appending each loaded page; the adapter and the right list's click handler both
	 * read it by position.
	 */
	private ArrayList<Notification> mNotificationList = new ArrayList<Notification>();
	/**
	 * Starts at -1, so the first setFragment call always builds a fragment; after that it holds
	 * the last index given to setLeftListItemChecked.
	 */
	private int mCurrentFragmentIndex = -1;
	/**
	 * The fragment most recently built by setFragment; onBackPressed pops its child back stack
	 * before the activity's own.
	 */
	private Fragment mCurrentFragment = null;
	/**
	 * Created on the first non-empty page and only notified afterwards, because it wraps
	 * mNotificationList itself.
	 */
	private SimpleListAdapter<Notification> mNotificationAdapter = null;
	private boolean mBackButtonPressedOnce = false;
	/**
	 * Loading row shown below the notifications while more pages may follow;
	 * requestNotificationList adds and removes it.
	 */
	private LinearLayout mFooterView;

	/* Gcm registration stuff */
	private GoogleCloudMessaging gcm;
	/**
	 * Empty when no id is stored yet; registerInBackground replaces it on a background thread.
	 */
	private String regid;

	// Be wise, add fonts folder to assets folder.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Check network connection
		if (!ApplicationUtils.isNetworkAvaliable(this)) {
			// This is only a warning: the activity keeps loading and the endpoint calls below
			// still run.
			Toast.makeText(this, "Internet Bağlantısı Bulunamadı, önbellek kullanılacak", Toast.LENGTH_LONG).show();
		}

		// Get GCM registration id from the service.
		// First check if we have already, if not request one
		if (ApplicationUtils.checkPlayServices(this)) {
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = ApplicationUtils.getRegistrationId(this);

			// An empty stored id means registration never completed, so a new one is requested; a
			// stored id skips the network round trip.
			if (regid.isEmpty()) {
				registerInBackground();
			}
		}
		else {
			Log.i("Belediye", "No valid Google Play Services APK found.");
		}

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mLeftList = (ListView) findViewById(R.id.left_drawer);
		mRightList = (ListView) findViewById(R.id.right_listview);
		// Inflated with no parent so it can be attached to and detached from the right list as a
		// footer.
		mFooterView = (LinearLayout) layoutInflater.inflate(R.layout.list_footer_white, null);

		String[] leftDrawerTitles = getResources().getStringArray(R.array.left_drawer_titles);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.drawable.nav_drawer, /* nav drawer image to replace 'Up' caret */
				R.string.drawer_open, /* "open drawer" description for accessibility */
				R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerClosed(View drawerView) {
				// Closing the right drawer locks it again, so it can't be swiped open and only
				// openRightDrawer reaches it.
				if (drawerView.getId() == R.id.right_drawer) {
					mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
							findViewById(R.id.right_drawer));
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				if (drawerView.getId() == R.id.right_drawer) {
					mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, findViewById(R.id.right_drawer));
				}
			}
		};

		// After recreation the fragment manager restores the shown fragment, so the main fragment
		// is installed only on first creation.
		if (savedInstanceState == null) {
			setFragment(0, false, true);
		}

		// Handles a launch intent carrying a notification post the same way as a later one
		// delivered to onNewIntent; after recreation the restored back stack already holds it.
		if (savedInstanceState == null && getIntent() != null) {
			onNewIntent(getIntent());
		}

		// Loads the first page at offset 0; the endless scroll listener below requests the later
		// pages.
		requestNotificationList(0);

		// Each row's position goes straight to setFragment as the fragment index, so
		// left_drawer_titles must follow the order of setFragment's switch.
		mLeftList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_drawer, leftDrawerTitles));

		mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes mNotificationList directly, which matches only because the
				// footer is added after the items; the loading footer itself opens nothing.
				if (position >= mNotificationList.size()) {
					return;
				}
				News news = mNotificationList.get(position).getNotificationContent();
				Bundle bundle = new Bundle();
				bundle.putString("image_url", news.getImage());
				bundle.putString("title", news.getTitle());
				bundle.putString("subtitle", DateUtils.parseDate(mNotificationList.get(position).getDate()));
				// Falls back to the place text when the post has no content.
				bundle.putString("content", TextUtils.isEmpty(news.getContent()) ? news.getPlace() : news.getContent());

				// The photos key is set only for a non-empty list.
				if (news.getPhotos() != null && !news.getPhotos().isEmpty()) {
					bundle.putStringArrayList("photos", news.getPhotos());
				}

				Fragment fragment = new PostDetailFragment();
				fragment.setArguments(bundle);

				// Put on the back stack so Back returns to the content shown before the
				// notification.
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.main_content_frame, fragment)
						.addToBackStack(null)
						.commit();
				mDrawerLayout.closeDrawer(Gravity.END);
				mRightList.setItemChecked(position, true);
			}
		});

		findViewById(R.id.imagebutton_close_notification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDrawerLayout.closeDrawers();
			}
		});

		// Locked closed from the start; the toggle's listener unlocks it only while it is open.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById(R.id.right_drawer));
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setFragment(position, true, true);
			}
		});

		mRightList.setOnScrollListener(new EndlessScrollListener() {
			@Override
			public void onLoadMore(int offset, int totalItemsCount) {
				// The listener's offset is sent as the skip count for the next page.
				requestNotificationList(offset);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		setActionBarFont("Roboto-Regular");
		ApplicationUtils.checkPlayServices(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setCaptureUncaughtExceptions(true);
		// Each session started here is ended by onEndSession in onStop.
		FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Fetches the notifications after the first skip items and appends them to the right drawer
	 * list. For example, with 20 loaded, skip 20 asks for the next page. An empty page removes the
	 * footer to mark the end, and a failure removes it too so the loading row doesn't stay.
	 */
	public void requestNotificationList(int skip) {
		MunicipalityEndpoint.getEndpoint(this).requestNotificationList(skip, new Callback<ArrayResponse<Notification>>() {
			@Override
			public void success(ArrayResponse<Notification> baseResponse, Response response) {

				// The server total is saved on every response so onCreateOptionsMenu can compare
				// it with the device count; commit writes synchronously before the menu is
				// rebuilt.
				PreferenceManager.getDefaultSharedPreferences(MunicipalityBaseActivity.this).edit().putInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_SERVER, baseResponse.getMeta().getTotalCount()).commit();
				invalidateOptionsMenu(); // Refresh the notification icon

				if (baseResponse.getObjects().size() == 0) {
					if (mRightList.getFooterViewsCount() > 0) {
						mRightList.removeFooterView(mFooterView);
					}
				} else {

					// Re-adds the footer if an earlier empty page removed it, and never adds it
					// twice.
					if (mRightList.getFooterViewsCount() < 1) {
						mRightList.addFooterView(mFooterView);
					}

					mNotificationList.addAll(baseResponse.getObjects());

					// The adapter holds mNotificationList itself, so later pages only need a
					// change notification.
					if (mNotificationAdapter == null) {
						mNotificationAdapter = new SimpleListAdapter<Notification>(MunicipalityBaseActivity.this,
								R.layout.list_item_notification, mNotificationList);
						mRightList.setAdapter(mNotificationAdapter);
					} else {
						mNotificationAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				if (mRightList.getFooterViewsCount() > 0) {
					mRightList.removeFooterView(mFooterView);
				}
			}
		});
	}

	public void onGridButtonClicked(View view) {
		// The view's tag must be a numeric string holding a setFragment index, or parseInt throws
		// NumberFormatException. Grid picks keep the back stack, so Back returns to the previous
		// screen.
		setFragment(Integer.parseInt((String) view.getTag()), true, false);
	}

	/**
	 * Shows the fragment for itemIndex unless it is already current, then closes the left drawer
	 * and marks that row. With clearTop the back stack is emptied first, and addToBackStack
	 * records the change. An index outside 0..11 shows the main fragment but is still stored as
	 * current. For example, from the main screen a grid tap on 4 builds and stacks the bus
	 * fragment; tapping 4 again only closes the drawer.
	 */
	public void setFragment(int itemIndex, boolean addToBackStack, boolean clearTop) {
		if (mCurrentFragmentIndex != itemIndex) {
			switch (itemIndex) {
				case 0:
					mCurrentFragment = new MainFragment();
					break;
				case 1:
					mCurrentFragment = new MayorFragment();
					break;
				case 2:
					mCurrentFragment = new NewsAndAnnouncementsFragment();
					break;
				case 3:
					mCurrentFragment = new PhotoListFragment();
					break;
				case 4:
					mCurrentFragment = new BusFragment();
					break;
				case 5:
					mCurrentFragment = new PharmacyDutyFragment();
					break;
				case 6:
					mCurrentFragment = new LocationFragment();
					break;
				case 7:
					mCurrentFragment = new ProjectsFragment();
					break;
				case 8:
					mCurrentFragment = new NotificationOfComplaintFragment();
					break;
				case 9:
					mCurrentFragment = new EventsFragment();
					break;
				case 10:
					mCurrentFragment = new EmunicipalityFragment();
					break;
				case 11:
					mCurrentFragment = new AboutFragment();
					break;
				default:
					mCurrentFragment = new MainFragment();
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			// Clear the whole back stack when starting from the top
			if (clearTop) {
				// With a null name, POP_BACK_STACK_INCLUSIVE pops every entry.
				fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}

			fragmentTransaction.replace(R.id.main_content_frame, mCurrentFragment);

			// Index 0 is the main screen and is never stacked, so Back does not lead back into it
			// again.
			if (addToBackStack && itemIndex != 0) {
				fragmentTransaction.addToBackStack(null);
			}

			fragmentTransaction.commit();
		}

		mDrawerLayout.closeDrawer(Gravity.START);
		setLeftListItemChecked(itemIndex);
	}

	/**
	 * Stores itemIndex as the current index, which setFragment compares against to skip
	 * rebuilding.
	 */
	public void setLeftListItemChecked(int itemIndex) {
		mCurrentFragmentIndex = itemIndex;
		mLeftList.setItemChecked(itemIndex, true);
	}

	/**
	 * Marks all notifications as seen by copying the server total into the device count, then
	 * toggles the right drawer. For example, server 12 and device 9 become 12 and 12, so the icon
	 * turns passive.
	 */
	public void openRightDrawer(View view) {

		// Update notification count
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int serverNotificationCount = preferences.getInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_SERVER, 0);
		preferences.edit().putInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_DEVICE, serverNotificationCount).apply();
		invalidateOptionsMenu();// Refresh the notification icon

		if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.closeDrawers();
		}
		else {
			mDrawerLayout.openDrawer(Gravity.END);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle extras = intent.getExtras();

		// Any intent whose extras hold a title opens a post detail fragment, with those extras as
		// its arguments, stacked above the current content.
		if (extras != null && extras.containsKey("title")) {
			Fragment fragment = new PostDetailFragment();
			fragment.setArguments(extras);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_content_frame, fragment)
					.addToBackStack(null)
					.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int serverNotificationCount = preferences.getInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_SERVER, 0);
		int deviceNotificationCount = preferences.getInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_DEVICE, 0);

		// A server total above the count saved when the drawer was last opened means unseen
		// notifications. For example, 12 against 9 shows the active icon, while equal counts, or
		// both at 0 on first launch, show the passive one.
		if (serverNotificationCount > deviceNotificationCount) {
			menu.findItem(R.id.action_notification).setIcon(getResources().getDrawable(R.drawable.notification_active));
		}
		else {
			menu.findItem(R.id.action_notification).setIcon(getResources().getDrawable(R.drawable.notification_passive));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		int itemId = item.getItemId();

		// Both drawers close on any menu selection, before the item itself is handled.
		mDrawerLayout.closeDrawers();

		if (itemId == android.R.id.home) {
			// With the drawer indicator shown, home toggles the left drawer; otherwise it acts as
			// Back.
			if (mDrawerToggle.isDrawerIndicatorEnabled()) {
				mDrawerToggle.onOptionsItemSelected(item);
			}
			else {
				onBackPressed();
			}
		}
		else if (itemId == R.id.action_notification) {
			openRightDrawer(mDrawerLayout);
		}
		else {
			consumed = super.onOptionsItemSelected(item);

		}

		return consumed;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Matches the indicator to the drawer state restored after onCreate.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mDrawerToggle.onConfigurationChanged(newConfig);

	}

	@Override
	public void onBackPressed() {
		// Navigation nested inside the current fragment is undone first; only when its child back
		// stack is empty does Back pop the activity's stack or finish.
		if (mCurrentFragment != null && mCurrentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
			mCurrentFragment.getChildFragmentManager().popBackStack();
		}
		else {
			super.onBackPressed();
		}
	}

	private void setActionBarFont(String fontName) {
		// Looks up the platform's action bar title view by resource name; a platform layout
		// without that id keeps its own title font.
		int titleId = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView titleTextView = (TextView) findViewById(titleId);
		if (titleTextView == null) {
			return;
		}
		// The padding is in pixels, so the title gets 16 pixels on its left.
		titleTextView.setPadding(16, 0, 0, 0);
		// Loads assets/fonts/<fontName>.ttf, such as fonts/Roboto-Regular.ttf from onResume, and
		// creates a new Typeface on every call.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts" + "/" + fontName + ".ttf");
		titleTextView.setTypeface(tf);
	}

	public ActionBarDrawerToggle getDrawerToggle() {
		return mDrawerToggle;
	}

	/* GCM Registration related methods */
	/**
	 * Registers the application with GCM servers asynchronously
	 * and sends the registration ID to the endpoint.
	 */
	private void registerInBackground() {
		// The GCM register call blocks, so it runs in doInBackground, off the main thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(MunicipalityBaseActivity.this);
					}
					regid = gcm.register(getString(R.string.gcm_sender_id));
					msg = "Device registered";

					// Send the registration ID to the endpoint
					String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
					// The registration id and ANDROID_ID go to the endpoint; an IOException from
					// register skips this step and stores nothing.
					registerToGCM(regid, deviceID);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				Log.d("RegisterActivity", "AsyncTask completed: " + msg);
			}
		}.execute();
	}

	/**
	 * Register GCM id to the endpoint
	 */
	private void registerToGCM(String registrationID, String deviceID) {
		MunicipalityEndpoint.getEndpoint(this).registerToGCM(new GCMRegisterBody(deviceID, registrationID), new Callback<Message>() {
			@Override
			public void success(Message baseResponse, Response response) {
				// The id is stored only after the endpoint accepts it, so a failed report leaves
				// nothing stored here.
				ApplicationUtils.storeRegistrationId(MunicipalityBaseActivity.this, regid);
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.e("Belediye", retrofitError.toString());
			}
		});
	}

}

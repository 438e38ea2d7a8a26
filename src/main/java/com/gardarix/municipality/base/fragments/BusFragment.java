/*
 * Loads every bus from the municipality endpoint and turns each bus's raw schedule into a
 * ScheduleList with a custom Gson deserializer. It then shows one route at a time. requestBusList
 * fills mBusList once, when the root view is first built. setRoute fills the stop labels and
 * builds one radio button per schedule day; checking a button calls switchSchedule, which loads
 * that day's departures into the list view. The route action opens a dialog of all routes, and
 * picking one stores its index in mRouteIndex, which switchSchedule reads.
 */
package com.gardarix.municipality.base.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.MunicipalityApplication;
import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.BusDeparturesAdapter;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Bus;
import com.gardarix.municipality.base.pojos.Schedule;
import com.gardarix.municipality.base.pojos.ScheduleList;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The root view and the loaded bus list are kept on the fragment instance, so returning from the
 * back stack shows the same data without a new request.
 */
public class BusFragment extends Fragment {

	private View mRootView, mMainLayout, mProgressLayout, mNotFoundView;
	private TextView mFirstStopTextView, mLastStopTextView;
	private RadioGroup mRadioGroup;
	private ListView mScheduleListView;
	/**
	 * Item id of the route-change action added in onCreateOptionsMenu; onOptionsItemSelected
	 * matches on it.
	 */
	private static final int CHANGE_ROUTE = 1;
	private ArrayList<Bus> mBusList = new ArrayList<Bus>();
	private ApplicationUtils.ProgressAnimator mProgressAnimator;
	/**
	 * Index into mBusList of the route on screen; it starts at the first bus and is changed only
	 * by the route dialog.
	 */
	private int mRouteIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating and the request happen only on the first call; a later call detaches the kept
		// view from its old parent before returning it, since a view can have only one parent.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_bus, container, false);
			// Without this, onCreateOptionsMenu is not called for this fragment.
			setHasOptionsMenu(true);
			mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.radio_group);
			mFirstStopTextView = (TextView) mRootView.findViewById(R.id.textview_first_stop);
			mLastStopTextView = (TextView) mRootView.findViewById(R.id.textview_last_stop);
			mScheduleListView = (ListView) mRootView.findViewById(R.id.listview_schedule);
			mProgressLayout = mRootView.findViewById(R.id.layout_progress_bus);
			mMainLayout = mRootView.findViewById(R.id.layout_bus_main);
			mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
			// Must exist before requestBusList, which uses it immediately.
			mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mMainLayout);
			requestBusList();
		} else {
			((ViewGroup) mRootView.getParent()).removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The hosting activity must be a MunicipalityBaseActivity, or this cast throws.
		MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
		activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
		activity.getActionBar().setTitle(R.string.bus_timeline_title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The route item is added in code under the CHANGE_ROUTE id and is always shown in the
		// action bar.
		menu.add(Menu.NONE, CHANGE_ROUTE, Menu.NONE, "Hat Değiştir")
			.setIcon(getResources().getDrawable(R.drawable.change_route))
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The notification icon is active only when the stored server count is above the device
		// count; both default to 0, so with nothing stored it is passive (server 5, device 3 gives
		// active). findItem needs an item with that id already in the menu.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()); 
		int serverNotificationCount = preferences.getInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_SERVER, 0);
		int deviceNotificationCount = preferences.getInt(MunicipalityApplication.PREF_NOTIFICATION_COUNT_DEVICE, 0);
		if (serverNotificationCount > deviceNotificationCount)
			menu.findItem(R.id.action_notification).setIcon(getResources().getDrawable(R.drawable.notification_active));
		else
			menu.findItem(R.id.action_notification).setIcon(getResources().getDrawable(R.drawable.notification_passive));
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the route item; every other id goes to the superclass.
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case CHANGE_ROUTE:
                createRouteDialog();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

	/**
	 * Dialog entries are built from mBusList in order, so the clicked index "which" is also an
	 * mBusList index; with an empty list the dialog has no entries.
	 */
	private void createRouteDialog() {
		String[] routes = new String[mBusList.size()];
		for (int i = 0; i < mBusList.size(); i++)
			routes[i] = mBusList.get(i).getRoute();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.change_route_dialog_title)).setItems(routes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Set before setRoute, because the radio buttons it builds call switchSchedule,
				// which reads mRouteIndex.
				mRouteIndex = which;
				setRoute(mRouteIndex);
			}
		}).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * position is the tab index stored as the button tag in setRoute. Any exception, such as an
	 * index out of range or a null schedule, produces a toast and the third-flag-true progress
	 * state instead of a crash.
	 */
	private void switchSchedule(int position) {
		try {
			ArrayList<Schedule> scheduleArray = mBusList.get(mRouteIndex).getScheduleList().getScheduleArray();
			Schedule schedule = scheduleArray.get(position);
			BusDeparturesAdapter busDeparturesAdapter = new BusDeparturesAdapter(getActivity(), R.layout.list_item_bus_schedule, schedule);
			mScheduleListView.setAdapter(busDeparturesAdapter);
			mProgressAnimator.showProgress(false, false, false);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "Başarısız", Toast.LENGTH_LONG).show();
			mProgressAnimator.showProgress(false, false, true);
		}
	}
	
	/**
	 * Results are appended to mBusList, so a second call would add every bus again.
	 */
	private void requestBusList() {
		mProgressAnimator.showProgress(true, false, true);
		MunicipalityEndpoint.getEndpoint(getActivity()).requestBusList(new Callback<ArrayResponse<Bus>>() {
			@Override
			public void success(ArrayResponse<Bus> baseResponse, Response response) {
				// A callback can arrive after the fragment is detached, when getActivity is null;
				// its results are then dropped.
				if (isAdded()) {
					for (Bus bus : baseResponse.getObjects()) {
						// Each bus's raw schedule is turned back into text and parsed again, so
						// its string form must be JSON that fromJson can read.
						String jsonString = bus.getSchedule().toString();
						GsonBuilder builder = new GsonBuilder();
						builder.registerTypeAdapter(ScheduleList.class, new ScheduleDeserializer());
						// ScheduleList itself is built by ScheduleDeserializer; the naming policy
						// only affects types Gson maps by reflection.
						Gson gson = builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
						ScheduleList scheduleList = gson.fromJson(jsonString, ScheduleList.class);
						bus.setScheduleList(scheduleList);
						mBusList.add(bus);
					}
					// With no bus returned there is no route to show, only the not-found view.
					if (mBusList.isEmpty()) {
						mProgressAnimator.showProgress(false, false, true);
					} else {
						// Shows the route at mRouteIndex, which starts at the first bus.
						setRoute(mRouteIndex);
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// After the user has left the screen there is no activity to toast on.
				if (isAdded()) {
					Toast.makeText(getActivity(), "Başarısız", Toast.LENGTH_LONG).show();
				}
				mProgressAnimator.showProgress(false, false, true);
			}
		});
	}

	/**
	 * Rebuilds the tab row for one bus. Old buttons are removed, then one button per schedule day
	 * is added, tagged with its index so TabSwitchListener can pass that index to switchSchedule.
	 */
	private void setRoute(int position) {
		Bus bus = mBusList.get(position);
		ArrayList<Schedule> scheduleArray = bus.getScheduleList().getScheduleArray();
		// 1dp in pixels for the current screen density, used as the gap after every tab but the
		// last. At density 2.0 this is 2 px.
		int oneDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getActivity().getResources().getDisplayMetrics());
		mFirstStopTextView.setText(bus.getFirstStop());
		mLastStopTextView.setText(bus.getLastStop());
		mRadioGroup.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < scheduleArray.size(); i++) {
			Schedule schedule = scheduleArray.get(i);
			RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radiobutton_tabs, null);
			// Weight 1 on each button splits the row width evenly between the days.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
			// The first tab gets the left-edge background, the last tab the right-edge one, and
			// the others the middle one. With three days this gives left, middle, right. With a
			// single day, i is 0, so the left style applies.
			if (i == 0) {
				radioButton.setBackgroundResource(R.drawable.bg_radiobutton_left_selector);
				params.setMargins(0, 0, oneDp, 0);
			} else if (i == bus.getScheduleList().getScheduleArray().size() - 1) {
				radioButton.setBackgroundResource(R.drawable.bg_radiobutton_right_selector);	
			}
			else {
				radioButton.setBackgroundResource(R.drawable.bg_radiobutton_middle_selector);
				params.setMargins(0, 0, oneDp, 0);
			}
			radioButton.setLayoutParams(params);
			radioButton.setText(capitalizeFirstLetter(schedule.getDay()));
			radioButton.setTag(i);
			radioButton.setOnCheckedChangeListener(new TabSwitchListener());
			mRadioGroup.addView(radioButton);
			// Clicking the first button checks it, which fires its listener and loads the first
			// day through switchSchedule.
			mRadioGroup.getChildAt(0).performClick();
		}
	}
	
	/**
	 * Only a button becoming checked is handled; the button that loses its check in the same
	 * change is ignored, so switchSchedule runs once per switch.
	 */
	private class TabSwitchListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked)
				switchSchedule((Integer) buttonView.getTag());
		}
	
	}
	
	/**
	 * Upper-cases only the first character, using the default locale. An empty string is returned
	 * as it is, and null throws.
	 */
	public String capitalizeFirstLetter(String original) {
		if (original.length() == 0)
			return original;
		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}

    /**
     * Expects a JSON object whose keys become schedule days and whose values become departure
     * lists. One Schedule is made per key, in the object's entry order.
     */
    private class ScheduleDeserializer implements JsonDeserializer<ScheduleList> {
		@Override
		public ScheduleList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// getAsJsonObject throws if the schedule is not a JSON object.
			JsonObject jsonObject = json.getAsJsonObject(); 
			ScheduleList scheduleList = new ScheduleList();
			for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {       
				ArrayList<ArrayList<String>> departureList = new ArrayList<ArrayList<String>>();
				Schedule schedule = new Schedule();
				// Passing the raw ArrayList class drops the element types, so Gson builds the
				// inner lists from the JSON shape itself: arrays become lists and strings stay
				// strings.
				departureList = context.deserialize(entry.getValue(), departureList.getClass());
				schedule.setDay(entry.getKey());
				schedule.setDepartures(departureList);
				scheduleList.add(schedule);
			}
			return scheduleList;
		}
	}

}

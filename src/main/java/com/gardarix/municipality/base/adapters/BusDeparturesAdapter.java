package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.pojos.Schedule;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

/**
 * Adapter class works for populate data from Schedule POJO via
 * list items for Bus Timing list view. There are two ArrayLists. First list
 * is represent of departures from first stop and second is represent of
 * departures from last stop.
 *
 */
public class BusDeparturesAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int mListItemResourceID;
	private Context mContext;

	private ArrayList<String> mFirstStopDepartures;
	private ArrayList<String> mLastStopDepartures;

	/**
	 * BusDeparturesAdapter Constructor
	 * <p>
	 * Initializating the Context, ListIRID and schedule datas
	 *
	 * @param context
	 *            Context for layout inflater
	 * @param listItemResourceID
	 *            Resource ID for item layout
	 * @param schedule
	 *            Object has ArrayLists for departures
	 * @throws Exception
	 */
	public BusDeparturesAdapter(Context context, int listItemResourceID,
			Schedule schedule) throws Exception {
		// The schedule must hold at least two departure lists; index 0 feeds the first-stop column
		// and index 1 the last-stop column, and fewer lists fail here.
		mFirstStopDepartures = schedule.getDepartures().get(0);
		mLastStopDepartures = schedule.getDepartures().get(1);

		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mListItemResourceID = listItemResourceID;
	}

	@Override
	public int getCount() {
		// The row count follows the longer list. For example, 12 first-stop and 9 last-stop
		// departures give 12 rows, and rows 9 to 11 have a blank last-stop cell.
		return Math.max(mFirstStopDepartures.size(), mLastStopDepartures.size());
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from the two lists by position, so callers get nothing from
		// getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = new ViewHolder();

			holder.mDepartureFromFirstTextView = (TextView) convertView
					.findViewById(R.id.textview_departure_from_first);
			holder.mDepartureFromLastTextView = (TextView) convertView
					.findViewById(R.id.textview_departure_from_last);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Lists may differ in length; rows past the end of a list stay empty
		if (position < mFirstStopDepartures.size()) {
			holder.mDepartureFromFirstTextView.setText(mFirstStopDepartures
					.get(position));
		} else {
			// Recycled rows keep their old text, so a row past the end of a list must be cleared
			// rather than left alone.
			holder.mDepartureFromFirstTextView.setText("");
		}

		if (position < mLastStopDepartures.size()) {
			holder.mDepartureFromLastTextView.setText(mLastStopDepartures
					.get(position));
		} else {
			holder.mDepartureFromLastTextView.setText("");
		}
		
		// Set color for bus schedule
		if (position < mFirstStopDepartures.size()
				&& DateUtils.compareToTime(mFirstStopDepartures.get(position)) == DateUtils.FUTURE) {
			// Only a departure that DateUtils reports as FUTURE gets the available colour. Blank
			// cells and other times get the other colour. Both branches run on every bind because
			// a recycled row keeps its last colour.
			holder.mDepartureFromFirstTextView.setTextColor(mContext
					.getResources().getColor(R.color.textview_available_bus));
		} else {
			holder.mDepartureFromFirstTextView
					.setTextColor(mContext.getResources().getColor(
							R.color.textview_not_avaliable_bus));
		}

		if (position < mLastStopDepartures.size()
				&& DateUtils.compareToTime(mLastStopDepartures.get(position)) == DateUtils.FUTURE) {
			holder.mDepartureFromLastTextView.setTextColor(mContext
					.getResources().getColor(R.color.textview_available_bus));
		} else {
			holder.mDepartureFromLastTextView
					.setTextColor(mContext.getResources().getColor(
							R.color.textview_not_avaliable_bus));
		}

		return convertView;
	}

	/**
	 * View Holder for list items
	 */
	class ViewHolder {
		TextView mDepartureFromFirstTextView;
		TextView mDepartureFromLastTextView;
	}
}

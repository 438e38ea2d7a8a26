package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.pojos.Event;
import com.gardarix.municipality.base.pojos.Location;
import com.gardarix.municipality.base.pojos.PharmacyDuty;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * SectionedListAdapter class is a generic class works for populate data from POJOs
 * via list items for ListViews. 
 * 
 */
public class SectionedListAdapter<T> extends ArrayAdapter<T> implements
		StickyListHeadersAdapter {

	private LayoutInflater mInflater;
	private int mListItemResourceID;
	private Context mContext;

	private ArrayList<T> mDatas;

	/**
	 * SectionedListAdapter Constructor
	 * <p>
	 * Initializating the Context, ListIRID and generic datas
	 * 
	 * @param context
	 *            Context for layout inflater
	 * @param listItemResourceID
	 *            Resource ID for item layout
	 * @param listDefaultItem
	 *            POJO
	 */
	public SectionedListAdapter(Context context, int listItemResourceID,
			ArrayList<T> listDefaultItem) {
		super(context, listItemResourceID, listDefaultItem);
		mDatas = listDefaultItem;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mListItemResourceID = listItemResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only Event, Location and PharmacyDuty are handled. Any other type leaves both title and
		// subtitle null.
		T object = mDatas.get(position);

		Event event = null;
		Location location = null;
		PharmacyDuty pharmacyDuty = null;

		if (object instanceof Event) {
			event = (Event) object;
		} else if (object instanceof Location) {
			location = (Location) object;
		} else if (object instanceof PharmacyDuty) {
			pharmacyDuty = (PharmacyDuty) object;
		}

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = new ViewHolder();
			holder.textViewTitle = (TextView) convertView
					.findViewById(R.id.textview_title);
			holder.textViewSubtitle = (TextView) convertView
					.findViewById(R.id.textview_subtitle);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String title = null;
		String subtitle = null;

		if (event != null) {
			title = event.getTitle();
			// The subtitle is the parsed event date, then " - ", then the place.
			subtitle = DateUtils.parseDate(event.getDate()) + " - "
					+ event.getPlace();
		} else if (location != null) {
			title = location.getName();
			subtitle = location.getAddress();
		} else if (pharmacyDuty != null) {
			title = pharmacyDuty.getName();
			subtitle = pharmacyDuty.getAddress();
		}

		holder.textViewTitle.setText(title);
		holder.textViewSubtitle.setText(subtitle);

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		T object = mDatas.get(position);

		Event event = null;
		Location location = null;
		PharmacyDuty pharmacyDuty = null;

		String[] eventHeaders = null;

		if (object instanceof Event) {
			event = (Event) object;

			// Set headers for Event
			eventHeaders = mContext.getResources().getStringArray(
					R.array.event_headers);
		} else if (object instanceof Location) {
			location = (Location) object;
		} else if (object instanceof PharmacyDuty) {
			pharmacyDuty = (PharmacyDuty) object;
		}

		HeaderViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_section_header,
					parent, false);
			holder = new HeaderViewHolder();
			holder.textViewSectionHeader = (TextView) convertView
					.findViewById(R.id.textview_section_header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		String header = null;

		if (event != null) {
			// The group comes from the event's own date, since the list may build a header
			// before getHeaderId has run for its row. It must be a valid index into event_headers.
			header = eventHeaders[DateUtils.compareToToday(event.getDate())];
		} else if (location != null) {
			// The first Location gets its own section and all later ones share a second, matching
			// ids 0 and 1 from getHeaderId.
			if (position == 0) {
				header = "En Son Konum";
			} else {
				header = "Daha Önceki Ziyaretleri";
			}
		} else if (pharmacyDuty != null) {
			// A pharmacy header shows its day as day number and month name.
			header = DateUtils.parseDate(pharmacyDuty.getDay(),
					"dd' 'MMMM");
		}

		holder.textViewSectionHeader.setText(header);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		T object = mDatas.get(position);
		if (object instanceof Event) {
			Event event = (Event) object;

			// Header id lookup also stores the group id on the Event and recomputes it from today
			// on every call.
			event.setGroupId(DateUtils.compareToToday(event.getDate()));

			return event.getGroupId();

		} else if (object instanceof Location) {
			return position == 0 ? 0 : 1;
		} else if (object instanceof PharmacyDuty) {
			PharmacyDuty pharmacyDuty = (PharmacyDuty) object;
			// Duties with equal day values share a header. Days stay apart only while their hash
			// codes differ, and getDay must not be null.
			return pharmacyDuty.getDay().hashCode();
		}

		// Every item of an unhandled type gets -1, so they all fall under one header.
		return -1;
	}

	/**
	 * Generic ViewHolder class for list item
	 */
	class ViewHolder {
		TextView textViewTitle;
		TextView textViewSubtitle;
	}

	/**
	 * HeaderViewHolder class for list header
	 */
	class HeaderViewHolder {
		TextView textViewSectionHeader;
	}
}

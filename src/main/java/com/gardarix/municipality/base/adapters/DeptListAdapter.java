/*
 * Turns each Dept into one list row of seven text fields: the debtor's full name, type, year and
 * season, serial and sequence numbers, last payment day and total amount. getView takes the row's
 * Dept from the same list handed to the ArrayAdapter superclass. It reuses the ViewHolder kept in
 * the row's tag, so each field is looked up by id only once per inflated row. It fills the fields
 * only when the Dept is not null.
 */
package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.pojos.Dept;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

/**
 * Adapter class works for populate data from Dept POJO via list items
 * for Dept list view. Adapters contains Dept POJOs.
 * 
 */
public class DeptListAdapter extends ArrayAdapter<Dept> {

	private LayoutInflater mInflater;
	private int mListItemResourceID;
	private Context mContext;

	/**
	 * Same list reference that is passed to super; getView indexes it with the position the list
	 * view supplies.
	 */
	private ArrayList<Dept> mDatas;

	/**
	 * DeptListAdapter Constructor
	 * <p>
	 * Initializating the Context, ListIRID and Dept datas
	 * 
	 * @param context
	 *            Context for layout inflater
	 * @param listItemResourceID
	 *            Resource ID for item layout
	 * @param datas
	 *            Dept POJOs
	 */
	public DeptListAdapter(Context context, int listItemResourceID,
			ArrayList<Dept> datas) {
		super(context, listItemResourceID, datas);
		mDatas = datas;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mListItemResourceID = listItemResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Dept dept = mDatas.get(position);

		ViewHolder holder;
		// A recycled row carries the ViewHolder set below in its tag; a view without that tag
		// would fail the cast in the else branch.
		if (convertView == null) {
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = new ViewHolder();
			holder.mTextViewDeptor = (TextView) convertView
					.findViewById(R.id.textView_deptor);

			holder.mTextViewTaxType = (TextView) convertView
					.findViewById(R.id.textView_dept_type);

			holder.mTextViewTaxIssue = (TextView) convertView
					.findViewById(R.id.textView_dept_issue);
			holder.mTextViewYearSeason = (TextView) convertView
					.findViewById(R.id.textView_dept_year_season);

			holder.mTextViewSerialSquenceNo = (TextView) convertView
					.findViewById(R.id.textView_dept_serial_squence_no);

			holder.mTextViewLastPaymentDay = (TextView) convertView
					.findViewById(R.id.textView_dept_last_payment_day);

			holder.mTextViewDeptAmount = (TextView) convertView
					.findViewById(R.id.textView_dept_amount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (dept != null) {
			holder.mTextViewDeptor.setText(dept.getName() + " "
					+ dept.getSurName());

			holder.mTextViewTaxType.setText(dept.getType());

			holder.mTextViewTaxIssue.setText(dept.getType());

			// Joins the two values with a slash, so for example 2014 and 1 give "2014/1".
			holder.mTextViewYearSeason.setText(dept.getThkyil() + "/"
					+ dept.getThkdnm());

			// Same slash format for serial and sequence numbers, for example 15 and 3 give "15/3".
			holder.mTextViewSerialSquenceNo.setText(dept.getSerialNo() + "/"
					+ dept.getSequenceNo());

			holder.mTextViewLastPaymentDay.setText(DateUtils.parseDate(
					dept.getSonodmtrh(), "dd.MM.yyyy"));

			// Two decimals plus the currency suffix, so 1234.5 becomes "1234.50 TL"; String.format
			// uses the default locale, so the decimal mark may be a comma.
			holder.mTextViewDeptAmount.setText(String.format("%.2f",
					dept.getTotalDept())
					+ " TL");
		}

		return convertView;
	}

	/**
	 * ViewHolder class for list item
	 */
	class ViewHolder {
		TextView mTextViewDeptor;
		TextView mTextViewTaxType;
		TextView mTextViewTaxIssue;
		TextView mTextViewYearSeason;
		TextView mTextViewSerialSquenceNo;
		TextView mTextViewLastPaymentDay;
		TextView mTextViewDeptAmount;
	}
}

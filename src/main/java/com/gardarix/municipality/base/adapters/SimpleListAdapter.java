/*
 * Renders one list row for any of six content types, picking the title, subtitle and optional
 * thumbnail by the runtime type of each item. getView first narrows the item to one typed
 * reference. It then reuses or inflates the row layout, with a ViewHolder cached in the view's
 * tag, and fills the two text views. When the layout has an image holder and the item has an
 * image, it starts an asynchronous image load whose listener toggles the row's progress bar.
 * Notification subtitles go through getTimeAgo, which parses the date string and hands it to
 * TimeAgo; the other dates go through DateUtils.parseDate.
 */
package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.pojos.Announcement;
import com.gardarix.municipality.base.pojos.Contributor;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.pojos.Notification;
import com.gardarix.municipality.base.pojos.PharmacyDuty;
import com.gardarix.municipality.base.pojos.Project;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;
import com.gardarix.municipality.base.utils.TimeAgo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The same list backs both ArrayAdapter and mDatas, so getView sees items added through either
 * one. Items of any type other than the six checked render with empty texts, and their image
 * holder is hidden if the layout has one.
 */
public class SimpleListAdapter<T> extends ArrayAdapter<T> {
    private Context mContext;
    private ArrayList<T> mDatas;
    private LayoutInflater mInflater;
    /**
     * Layout inflated for every new row; it must contain textview_title and textview_subtitle,
     * while the image views may be absent.
     */
    private int mListItemResourceID;

    public SimpleListAdapter(Context context, int listItemResourceId, ArrayList<T> datas) {
        super(context, listItemResourceId, datas);
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListItemResourceID = listItemResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final News news;
        final Announcement announcement;
        final Project project;
        final PharmacyDuty pharmacyDuty;
        final Notification notification;
        final Contributor contributor;
        String title;
        String image;
        String subtitle;

        T data = mDatas.get(position);

        // Each branch assigns all six typed references, leaving at most one non-null, so the
        // fill-in chain below runs exactly the branch for the item's type. The finals must be
        // definitely assigned on every path, which is why every branch repeats the nulls.
        if (data instanceof News) {
            news = (News) data;
            pharmacyDuty = null;
            notification = null;
            announcement = null;
            contributor = null;
            project = null;
        } else if (data instanceof Announcement) {
            announcement = (Announcement) data;
            news = null;
            pharmacyDuty = null;
            notification = null;
            project = null;
            contributor = null;
        } else if (data instanceof Project) {
            project = (Project) data;
            announcement = null;
            news = null;
            pharmacyDuty = null;
            notification = null;
            contributor = null;
        } else if (data instanceof PharmacyDuty) {
            pharmacyDuty = (PharmacyDuty) data;
            announcement = null;
            project = null;
            news = null;
            notification = null;
            contributor = null;
        } else if (data instanceof Notification) {
            notification = (Notification) data;
            pharmacyDuty = null;
            announcement = null;
            project = null;
            news = null;
            contributor = null;
        } else if (data instanceof Contributor) {
            contributor = (Contributor) data;
            pharmacyDuty = null;
            announcement = null;
            project = null;
            news = null;
            notification = null;
        } else {
            contributor = null;
            pharmacyDuty = null;
            notification = null;
            announcement = null;
            project = null;
            news = null;
        }

        final ViewHolder holder;
        // Inflating only when no recycled view is passed in, and caching the found children in the
        // tag, means findViewById runs once per row view rather than on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(mListItemResourceID, parent, false);

            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textview_title);
            holder.textViewSubtitle = (TextView) convertView.findViewById(R.id.textview_subtitle);
            holder.imageViewThumbnail = (ImageView) convertView.findViewById(R.id.imageview_thumbnail);
            holder.progressBarThumbnail = (ProgressBar) convertView.findViewById(R.id.progressbar_thumbnail);
            holder.frameLayoutImageHolder = (FrameLayout) convertView.findViewById(R.id.image_holder);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset so that types without an image leave image null, which sends the row down the hide
        // branch below. Announcements, pharmacy duties, notifications and contributors never set
        // an image.
        title = null;
        subtitle = null;
        image = null;
        if (news != null) {
            title = news.getTitle();
            subtitle = DateUtils.parseDate(news.getPublicationDate());
            image = news.getImage();
        } else if (announcement != null) {
            title = announcement.getTitle();
            subtitle = DateUtils.parseDate(announcement.getPublicationDate());
        } else if (project != null) {
            title = project.getName();
            subtitle = DateUtils.parseDate(project.getExpectedEndDate());
            image = project.getImage();
        } else if (pharmacyDuty != null) {
            title = pharmacyDuty.getName();
            subtitle = pharmacyDuty.getAddress();
        } else if (notification != null) {
            title = notification.getDescription();
            subtitle = getTimeAgo(notification.getDate());
        } else if (contributor != null) {
            title = contributor.getContributorName();
            subtitle = contributor.getUrl();
        }
        holder.textViewTitle.setText(title);
        holder.textViewSubtitle.setText(subtitle);

        // Only layouts that contain an image_holder get image handling; for any other layout the
        // image value is ignored.
        if (holder.frameLayoutImageHolder != null) {
            if (!TextUtils.isEmpty(image)) {
                // A recycled row may have had its image holder hidden
                holder.frameLayoutImageHolder.setVisibility(View.VISIBLE);

                // The listener closes over holder, which belongs to this row view, so progress
                // updates land on the row that the view is currently showing.
                // ApplicationUtils.sOptions supplies the shared display options.
                ApplicationUtils.getImageLoader(mContext).displayImage(image, holder.imageViewThumbnail, ApplicationUtils.sOptions, new SimpleImageLoadingListener() {


                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBarThumbnail.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        // On failure the user gets a short toast and the spinner is hidden, so it
                        // does not keep spinning.
                        Toast.makeText(mContext, "Resim Yüklenemedi", Toast.LENGTH_SHORT).show();
                        holder.progressBarThumbnail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.progressBarThumbnail.setVisibility(View.GONE);
                    }
                });
            } else {
                holder.frameLayoutImageHolder.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Expects the pattern yyyy-MM-dd'T'HH:mm:ss. Because DateFormat.parse(String) needs only a
     * parsable prefix, trailing text such as fractional seconds or a zone suffix is ignored. A new
     * formatter is created on each call, so no SimpleDateFormat instance is shared between calls.
     */
    private String getTimeAgo(String stringDate) {

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN);
        Date date = null;
        try {
            date = sdf.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date is still null here and is passed on as it is; a new TimeAgo is
        // built for each notification row bound.
        TimeAgo timeAgo = new TimeAgo(mContext);

        return timeAgo.timeAgo(date);
    }

    /**
     * Per-row cache of child views, stored as the row view's tag; the image fields stay null when
     * the layout lacks those ids.
     */
    class ViewHolder {

        TextView textViewTitle;

        TextView textViewSubtitle;

        ImageView imageViewThumbnail;

        ProgressBar progressBarThumbnail;

        FrameLayout frameLayoutImageHolder;
    }
}

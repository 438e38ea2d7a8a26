/*
 * Declares the server's REST API as a Retrofit 1 interface, plus a static factory that builds a
 * client for it. Most calls take a Callback and return at once, delivering the parsed JSON later.
 * requestNotification has no callback and returns its result directly. List endpoints take an
 * offset for paging and wrap their items in ArrayResponse.
 */
package com.gardarix.municipality.base.network;

import com.gardarix.municipality.base.pojos.Announcement;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Bus;
import com.gardarix.municipality.base.pojos.DeptBase;
import com.gardarix.municipality.base.pojos.Event;
import com.gardarix.municipality.base.pojos.GCMRegisterBody;
import com.gardarix.municipality.base.pojos.Gallery;
import com.gardarix.municipality.base.pojos.Location;
import com.gardarix.municipality.base.pojos.Message;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.pojos.Notification;
import com.gardarix.municipality.base.pojos.Person;
import com.gardarix.municipality.base.pojos.PharmacyDuty;
import com.gardarix.municipality.base.pojos.Project;
import com.gardarix.municipality.base.pojos.Slide;

import android.content.Context;

import com.gardarix.municipality.base.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.converter.GsonConverter;
import retrofit.mime.MultipartTypedOutput;

public interface MunicipalityEndpoint {
    /**
     * Builds the REST client for the server named by R.string.host_url; snake_case keys map to the
     * pojos' camelCase fields.
     */
    public static MunicipalityEndpoint getEndpoint(Context context) {
        // A new RestAdapter and client are built on every call; callers such as ProjectsFragment
        // and GcmIntentService call this for each request.
        return new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.host_url))
                .setConverter(new GsonConverter(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build()
                .create(MunicipalityEndpoint.class);
    }

    /**
     * The limit is fixed in the path, so at most four slides are requested.
     */
    @GET("/api/v1/slide?format=json&limit=4")
    public void requestSlideList(Callback<ArrayResponse<Slide>> callback);

    @GET("/api/v1/pharmacyduty?format=json")
    public void requestPharmacyDutyList(@Query(value = "offset") int offset, Callback<ArrayResponse<PharmacyDuty>> callback);

    @GET("/api/v1/announcement?format=json")
    public void requestAnnouncementList(@Query(value = "offset") int offset, Callback<ArrayResponse<Announcement>> callback);

    @GET("/api/v1/news?format=json")
    public void requestNewsList(@Query(value = "offset") int offset, Callback<ArrayResponse<News>> callback);

    /**
     * ProjectsFragment sends completed or continue as the status value, and each status pages
     * through its own offsets.
     */
    @GET("/api/v1/project/?format=json")
    public void requestProjectList(@Query(value = "offset") int offset, @Query(value = "status") String status, Callback<ArrayResponse<Project>> callback);

    @GET("/api/v1/notification/?format=json")
    public void requestNotificationList(@Query(value = "offset") int offset, Callback<ArrayResponse<Notification>> callback);

    @GET("/api/v1/event?format=json")
    public void requestEventList(@Query(value = "offset") int offset, Callback<ArrayResponse<Event>> callback);

    /**
     * This call takes no offset, so callers cannot request further pages.
     */
    @GET("/api/v1/bus?format=json")
    public void requestBusList(Callback<ArrayResponse<Bus>> callback);

    @GET("/api/v1/location?format=json")
    public void requestLocationList(@Query(value = "offset") int offset, Callback<ArrayResponse<Location>> callback);

    @GET("/api/v1/gallery?format=json")
    public void requestGalleryList(@Query(value = "offset") int offset, Callback<ArrayResponse<Gallery>> callback);

    @GET("/api/v1/person/{id}/")
    public void requestPerson(@Path("id") String id, Callback<Person> callback);

    /**
     * With no Callback parameter, Retrofit runs this on the calling thread and throws
     * RetrofitError on failure; GcmIntentService catches that error.
     */
    @GET("/api/v1/notification/{id}/?format=json")
    public Notification requestNotification(@Path("id") String id);

    /**
     * The body is serialized by the Gson converter, using the same snake_case naming as the
     * responses.
     */
    @POST("/gcm/v1/device/register/")
    @Headers("Content-Type: application/json")
    public void registerToGCM(@Body GCMRegisterBody registerBody, Callback<Message> callback);

    /**
     * The multipart body is sent as given, so the caller assembles every part.
     */
    @POST("/sikayet/ekle/")
    public void sendCompliant(@Body MultipartTypedOutput typedOutput, Callback<Message> callback);

    /**
     * The id argument is sent as the tcno query parameter.
     */
    @GET("/debt-request-android/")
    public void requestDept(@Query(value = "tcno") String id, Callback<DeptBase> callback);
}

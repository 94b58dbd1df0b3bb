/*
 * Calls the dataroom endpoints: fetching the list of datarooms as raw text and deleting one by id.
 * A lazily created single instance holds a Retrofit service built from the application's address
 * with lenient Gson, as the other web-service classes here do. The list call hands the raw body
 * string to its delegate, while the delete call turns any failure, HTTP or transport, into an
 * OBError through DMIApplications.getError with the caller's context.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class OBDataroomWS {

    /**
     * Built once in the constructor and used by both call methods.
     */
    private OBDataroomService dataroomService;

    public static OBDataroomWS getInstance() {
        return OBDataroomWS.OBDataroomWSHolder.instance;
    }

    /**
     * The server address is read only when an instance is built, so the shared instance keeps the
     * address seen at its first use.
     */
    public OBDataroomWS() {
        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        final GsonBuilder gsonBuilder = new GsonBuilder();

        final Gson gson = gsonBuilder
                .setLenient()
                .create();

        final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();

        dataroomService = retrofit.create(OBDataroomService.class);
    }

    /**
     * Both paths begin with /dataroom and a slash, so Retrofit resolves them against the host and
     * ignores any path in the base URL.
     */
    public interface OBDataroomService {

        @DELETE("/dataroom/ws/dataroom/{idDataroom}")
        Call<ResponseBody> deleteDataroom(@Path("idDataroom") int idDataroom);

        /**
         * Returned as a raw ResponseBody so the caller parses the content itself.
         */
        @GET("/dataroom/ws/dataroom")
        Call<ResponseBody> getListDataroom();
    }


    private static class OBDataroomWSHolder {
        private static final OBDataroomWS instance = new OBDataroomWS();
    }

    public interface OBGetDataroomDelegate {
        void getDataroomSuccessful(String responseBody, boolean isrefresh);
        void getDataroomFailedWithError(int errorcode, boolean isrefresh);
        void getDataroomFailedWithErrorNetwork(String error, boolean isrefresh);
    }

    /**
     * On success the whole body is read into a String; if that read throws, nothing reaches the
     * delegate. An HTTP error passes only the status code, not the error body.
     */
    public void callGETListDatroom(final OBGetDataroomDelegate delegate, final boolean isrefrsh) {
        Call<ResponseBody> dataroomCall = dataroomService.getListDataroom();
        dataroomCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        try {
                            delegate.getDataroomSuccessful(response.body().string(), isrefrsh);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (delegate!=null) {
                        delegate.getDataroomFailedWithError(response.code(), isrefrsh);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (delegate!=null) {
                    delegate.getDataroomFailedWithErrorNetwork(t.getLocalizedMessage(), isrefrsh);
                }
            }
        });
    }

    public interface OBDataroomDelegate {
        void deleteDataroomSuccessful();
        void deleteDataroomFailedWithError(OBError obError);
    }

    /**
     * The delegate never sees a raw error body: both HTTP errors and transport failures are first
     * turned into an OBError.
     */
    public void callDELETEDataroom(final OBDataroomDelegate delegate, final Context context, final int idDataroom) {
        Call<ResponseBody> dataroomCall = dataroomService.deleteDataroom(idDataroom);
        dataroomCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        delegate.deleteDataroomSuccessful();
                    }
                } else {
                    // Starts empty so getError still gets a string when the body cannot be read.
                    String errorBody = "";
                    try {
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The same two flags, true then false, are passed in both failure branches;
                    // what they change is decided inside DMIApplications.getError.
                    OBError obError = DMIApplications.getError(context, errorBody, response.code(), true, false);
                    if (delegate!=null) {
                        delegate.deleteDataroomFailedWithError(obError);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callDELETEDataroom onFailure call = "+call);
                Log.v("Webservices", "callDELETEDataroom onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    // A transport failure has no status or body, so code 0 and an empty string are
                    // passed; unlike the HTTP branch, getError is called here only when a delegate
                    // exists.
                    OBError obError = DMIApplications.getError(context, "", 0, true, false);
                    delegate.deleteDataroomFailedWithError(obError);
                }
            }
        });
    }
}

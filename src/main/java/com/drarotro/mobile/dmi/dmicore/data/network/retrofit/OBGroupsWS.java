/*
 * Fetches the list of user groups from the server and reports it through a delegate. The
 * constructor sets up Gson, OkHttp and Retrofit against the DMIApplications address, and
 * getInstance returns one lazily built instance. callGETGroups enqueues the request and lets Gson
 * map the JSON to OBGroups. It then calls exactly one of three delegate methods: with the group
 * list, with the HTTP error code, or with the failure message.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBGroup;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBGroups;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class OBGroupsWS {

    /**
     * This is an instance field, so each OBGroupsWS object keeps its own service.
     */
    private OBGroupsService groupsService;

    public OBGroupsWS() {

        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        groupsService = retrofit.create(OBGroupsService.class);
    }

    public static OBGroupsWS getInstance() {
        return OBGroupsWSHolder.instance;
    }

    /**
     * On success the delegate receives whatever OBGroups.getGroups returns from the parsed body.
     * Retrofit routes Gson parse errors to onFailure as well, so a malformed reply shows up as a
     * network-style failure.
     */
    public void callGETGroups(OBUsersDelegate delegate, Context context) {
        Call<OBGroups> call = groupsService.getGroups();

        call.enqueue(new Callback<OBGroups>() {
            @Override
            public void onResponse(Call<OBGroups> call, Response<OBGroups> response) {
                if (response.isSuccessful()) {
                    List<OBGroup> users = response.body().getGroups();
                    if (delegate != null) {
                        delegate.getGroupsSuccessful(users);
                    }
                } else {
                    if (delegate != null) {
                        delegate.getGroupsFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<OBGroups> call, Throwable t) {
                // The call and the message are logged at verbose level before the delegate is
                // notified.
                Log.v("Webservices", "callGETUsers onFailure call = " + call);
                Log.v("Webservices", "callGETUsers onFailure message = " + t.getLocalizedMessage());

                if (delegate != null) {
                    delegate.getGroupsFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });

    }

    public interface OBGroupsService {
        // groups
        @GET("/ws/v2/groups")
        Call<OBGroups> getGroups();
    }

    /**
     * The instance is created through class initialization on the first getInstance call, once per
     * process.
     */
    private static class OBGroupsWSHolder {
        private static final OBGroupsWS instance = new OBGroupsWS();
    }

    /**
     * Receives the result of callGETGroups, with exactly one method called per request.
     */
    public interface OBUsersDelegate {

        void getGroupsSuccessful(List<OBGroup> users);

        void getGroupsFailedWithError(int statusCode);

        void getGroupsFailedWithErrorNetwork(String localizedMessage);
    }


}

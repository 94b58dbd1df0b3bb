/*
 * Wraps the user listing endpoint with the same shared-instance, enqueue-and-delegate pattern as
 * the task client. Two methods call the same URL. One parses the reply into OBUsersV2, passes on
 * the user list, and turns HTTP errors into OBErrorV2 through getErrorV2. The other passes on the
 * raw body text and reports HTTP errors as a bare status code. Each has its own delegate
 * interface, and a null delegate drops the result.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUsersV2;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class OBUsersWS {

    /**
     * Retrofit implementation of OBUsersService, created once in the constructor.
     */
    private OBUsersService usersService;

    public OBUsersWS()
    {
        // 1. GSON builder for lenient parsing of the web service's json response !

        OkHttpClient unsafeOkHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));

        // Lenient parsing accepts JSON that strict Gson would reject, the same setup as the task
        // client.
        Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

        // 2. Assigning the builder with the web service's base endpoint and building the Retrofit object

        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(unsafeOkHttpClient)
                .build();

        usersService = retrofit.create(OBUsersService.class);
    }

    /**
     * Holder idiom: the single instance is built thread-safely the first time getInstance reads
     * it.
     */
    private static class OBUsersWSHolder
    {
        private final static OBUsersWS instance = new OBUsersWS();
    }

    public static OBUsersWS getInstance()
    {
        return OBUsersWS.OBUsersWSHolder.instance;
    }

    public interface OBUsersService
    {
        /**
         * Parsed through Gson into the OBUsersV2 wrapper.
         */
        @GET("/ws/v2/users")
        Call<OBUsersV2> getUsers();

        /**
         * Same path as getUsers. Only the ResponseBody return type stops Gson from parsing, so the
         * caller gets the raw reply.
         */
        @GET("/ws/v2/users")
        Call<ResponseBody> getUsersV1();
    }

    public void callGETUsers(OBUsersDelegate delegate, final Context context)
    {
        Call<OBUsersV2> call = usersService.getUsers();

        call.enqueue(new Callback<OBUsersV2>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<OBUsersV2> call, Response<OBUsersV2> response) {
				
                // Success
				
                if(response.isSuccessful())
                {
                    // body() is dereferenced directly, so a successful response must carry a JSON
                    // body or this line throws.
                    List<OBUserV2> listUsers = response.body().getUsers();

                    if(delegate != null)
                    {
                        delegate.getUsersSuccessful(listUsers);
                    }
                }

                // Error
				
                else
                {
                    // Kept as an empty string when reading the error body fails, so getErrorV2
                    // still gets a value.
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBErrorV2 error = DMIApplications.getErrorV2(context,errorBodyString,response.code(),true,false);

                    // The parsed OBErrorV2 is passed on only for non-2xx responses.
                    if(delegate != null)
                    {
                        delegate.getUsersFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<OBUsersV2> call, Throwable t) {

                Log.v("Webservices","callGETUsers onFailure call = "+call);
                Log.v("Webservices","callGETUsers onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.getUsersFailedWithErrorNetworkV2(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Returns the users reply as plain text and leaves parsing to the OBUsersDelegateV1
     * implementer.
     */
    public void callGETUsersV1(OBUsersDelegateV1 delegate, final Context context)
    {
        Call<ResponseBody> call = usersService.getUsersV1();

        call.enqueue(new Callback<ResponseBody>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Success

                if(response.isSuccessful())
                {
                    if(delegate != null)
                    {
                        try {
                            // string() loads the whole body into memory and closes it. If reading
                            // throws, the exception is printed and the delegate gets no callback
                            // at all.
                            delegate.getUsersSuccessfulV1(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Error

                else
                {
                    if(delegate != null)
                    {
                        // No error body is read here; only the HTTP status code reaches the
                        // delegate.
                        delegate.getUsersFailedWithErrorV1(response.code());
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.v("Webservices","callGETUsers onFailure call = "+call);
                Log.v("Webservices","callGETUsers onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.getUsersFailedWithErrorNetworkV1(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Callbacks for the parsed call: the user list, a converted error, or a transport failure
     * message.
     */
    public interface OBUsersDelegate
    {
        void getUsersSuccessful(List<OBUserV2> users);
        void getUsersFailedWithError(OBErrorV2 errorData);
        void getUsersFailedWithErrorNetworkV2(String localizedMessage);
    }

    /**
     * Callbacks for the raw call: the body text, a status code, or a transport failure message.
     */
    public interface OBUsersDelegateV1
    {
        void getUsersSuccessfulV1(String users);
        void getUsersFailedWithErrorV1(int errorStatusCode);
        void getUsersFailedWithErrorNetworkV1(String localizedMessage);
    }
}

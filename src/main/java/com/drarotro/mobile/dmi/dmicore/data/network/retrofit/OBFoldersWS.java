/*
 * Wraps two folder endpoints of the server: listing a folder's contents and creating a folder. The
 * constructor builds a Gson parser, an OkHttp client and a Retrofit service for the address from
 * DMIApplications, and getInstance hands out one instance, built lazily. Each call method enqueues
 * its request and turns the outcome into one of three delegate callbacks: success, HTTP error
 * status, or transport failure. Flags given to a call come back unchanged, so the caller can tell
 * which request a result belongs to.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class OBFoldersWS {

    /**
     * The field is static, so every constructor call replaces the service used by all instances;
     * getInstance builds it only once.
     */
    private static OBFoldersService foldersService;

    public OBFoldersWS() {

        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The endpoint paths start with a slash, so Retrofit resolves them against the host of
        // this base URL and drops any path the base URL carries.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        foldersService = retrofit.create(OBFoldersService.class);
    }

    /**
     * The holder class is initialized on the first call here, so the instance and its Retrofit
     * setup are built lazily, once, under the class loader's locking.
     */
    public static OBFoldersWS getInstance() {
        return OBFoldersWSHolder.instance;
    }

    /**
     * Passes the raw body text to the delegate and leaves parsing to it. Retrofit runs the request
     * asynchronously, and on Android its callbacks arrive on the main thread by default.
     */
    public void callGETListFolders(OBGetFolderDelegate delegate, int idFolder, final boolean isrefresh, final boolean isdismissDialog, final int typeaction) {
        Call<ResponseBody> call = foldersService.getListFolders(idFolder);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate != null) {
                        try {
                            // string() reads the whole body; if that read throws, the error is
                            // only printed and the delegate gets no callback at all.
                            delegate.getFolderSuccessful(response.body().string(), isrefresh, isdismissDialog, typeaction);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (delegate != null) {
                        // On a non-2xx status only the code goes back, and typeaction is not
                        // passed on.
                        delegate.getFolderFailedWithError(response.code(), isrefresh, isdismissDialog);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (delegate != null) {
                    // This path covers transport problems such as no connection or a timeout,
                    // where there is no status code; only isrefresh is passed back.
                    delegate.getFolderFailedWithErrorNetwork(t.getLocalizedMessage(), isrefresh);
                }
            }
        });
    }

    /**
     * Success is judged by status alone: the response body is ignored and only sourceParentView is
     * echoed to the delegate.
     */
    public void callAddNewFolder(OBAddFolderDelegate delegate, String idParentFolder, String name, String description, final int sourceParentView) {
        Call<ResponseBody> call = foldersService.addNewFolder(idParentFolder, name, description);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate != null) {
                        delegate.addFolderSuccessful(sourceParentView);
                    }
                } else {
                    if (delegate != null) {
                        delegate.addFolderFailedWithError(response.code());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (delegate != null) {
                    delegate.addFolderFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Retrofit generates the implementation of this interface. addNewFolder sends its three
     * arguments as form-url-encoded fields, and Retrofit leaves out any field whose value is null.
     */
    public interface OBFoldersService {

        // list folders
        @GET("/ws/v2/folder/{idFolder}")
        Call<ResponseBody> getListFolders(@Path("idFolder") int idFolder);

        // add new folder
        @FormUrlEncoded
        @POST("/ws/v2/folder")
        Call<ResponseBody> addNewFolder(@Field("idParentFolder") String idParentFolder, @Field("name") String name, @Field("description") String description);

    }

    private static class OBFoldersWSHolder {
        private static final OBFoldersWS instance = new OBFoldersWS();
    }

    /**
     * Callbacks for callGETListFolders, where result is the unparsed response text.
     */
    public interface OBGetFolderDelegate {
        void getFolderSuccessful(String result, boolean isrefresh, boolean isdismissDialog, int typeaction);

        void getFolderFailedWithError(int statusCode, boolean isrefresh, boolean isdismissDialog);

        void getFolderFailedWithErrorNetwork(String message, boolean isrefresh);
    }

    public interface OBAddFolderDelegate {
        void addFolderSuccessful(int sourceParentView);

        void addFolderFailedWithError(int statusCode);

        void addFolderFailedWithErrorNetwork(String message);
    }

}

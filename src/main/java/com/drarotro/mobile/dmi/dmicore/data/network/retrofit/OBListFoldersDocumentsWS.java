/*
 * Lists a folder's contents as a parsed OBFoldersDocuments model. Setup mirrors the other
 * web-service classes: Gson, an OkHttp client and Retrofit bound to the DMIApplications address,
 * with one instance created lazily by getInstance. callGETListFoldersDocuments enqueues the GET
 * and routes the result to one of three delegate methods.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBFoldersDocuments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class OBListFoldersDocumentsWS {

    /**
     * The field is static, so constructing another object replaces the service for every instance.
     */
    private static OBFoldersDocumentsService mObFoldersDocumentsService;

    public OBListFoldersDocumentsWS() {

        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        mObFoldersDocumentsService = retrofit.create(OBFoldersDocumentsService.class);
    }

    public static OBListFoldersDocumentsWS getInstance() {
        return OBFoldersDocumentsWSHolder.instance;
    }

    /**
     * Uses the same path as OBFoldersWS.getListFolders, but lenient Gson builds an
     * OBFoldersDocuments object. A body that does not fit the model ends in onFailure with the
     * parse message, not in getSuccessful.
     */
    public void callGETListFoldersDocuments(OBGetListFolderDocumentsDelegate delegate, int idFolder) {
        Call<OBFoldersDocuments> call = mObFoldersDocumentsService.getListFolders(idFolder);

        call.enqueue(new Callback<OBFoldersDocuments>() {
            @Override
            public void onResponse(Call<OBFoldersDocuments> call, Response<OBFoldersDocuments> response) {
                if (response.isSuccessful()) {
                    if (delegate != null) {
                        // Retrofit gives a null body for 204 and 205 replies, and that null is
                        // passed to the delegate unchanged.
                        delegate.getSuccessful(response.body());
                    }
                } else {
                    if (delegate != null) {
                        delegate.getFailedWithError(response.code());
                    }
                }

            }

            @Override
            public void onFailure(Call<OBFoldersDocuments> call, Throwable t) {
                if (delegate != null) {
                    delegate.getFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Retrofit generates the implementation; idFolder is written into the path as its decimal
     * text.
     */
    public interface OBFoldersDocumentsService {

        // list folders
        @GET("/ws/v2/folder/{idFolder}")
        Call<OBFoldersDocuments> getListFolders(@Path("idFolder") int idFolder);
    }

    /**
     * Class initialization on the first getInstance call builds the single instance.
     */
    private static class OBFoldersDocumentsWSHolder {
        private static final OBListFoldersDocumentsWS instance = new OBListFoldersDocumentsWS();
    }

    public interface OBGetListFolderDocumentsDelegate {
        void getSuccessful(OBFoldersDocuments foldersDocuments);

        void getFailedWithError(int statusCode);

        void getFailedWithErrorNetwork(String message);
    }


}

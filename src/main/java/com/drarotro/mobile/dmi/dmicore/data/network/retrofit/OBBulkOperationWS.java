/*
 * Sends move and copy requests for folders and documents to a server through Retrofit, then
 * reports the outcome to a delegate supplied by the caller. A lazily created singleton builds one
 * Retrofit service with a lenient Gson converter and an OkHttp client, both aimed at the address
 * from DMIApplications. Each call method enqueues an asynchronous form-encoded POST and routes the
 * result to a success, HTTP-error or network-failure callback. The address is read only once, when
 * the singleton is first created, so later changes to it do not reach this instance.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OBBulkOperationWS {
    private OBBulkOperationService bulkOperationService;

    /**
     * Passes Helper.buildUrl of the application address both to the client factory and to the
     * Retrofit base URL, reading DMIApplications.getAddress() twice.
     */
    public OBBulkOperationWS() {
        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // Retrofit generates the implementation of OBBulkOperationService from its annotations.
        // The paths there begin with '/', so they replace any path in the base URL and keep only
        // its scheme, host and port.
        bulkOperationService = retrofit.create(OBBulkOperationService.class);
    }

    /**
     * Holder idiom: the JVM initialises OBBulkOperationWSHolder, and so runs the constructor, only
     * on the first call. Class initialisation guarantees that creation happens once, even with
     * concurrent callers.
     */
    public static OBBulkOperationWS getInstance() {
        return OBBulkOperationWSHolder.instance;
    }

    /**
     * Moves the listed folders and documents into the folder with id idFolders. mSourceParentView
     * is not sent to the server; it is only echoed back to the delegate, so the caller can tell
     * which view started the move.
     */
    public void callMoveOperation(final OBMoveDelegate delegate, final int mSourceParentView, int idFolders, ArrayList<String> folders, ArrayList<String> documents){
        Call<ResponseBody> obUserCall = bulkOperationService.moveOperation(
                idFolders,
                folders,
                documents
        );

        // enqueue returns at once and the request runs in the background; on Android, Retrofit
        // delivers these callbacks on the main thread by default.
        obUserCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for HTTP codes 200 to 299. Any other code, such as
                // 404, goes to onMoveFailedWithError together with the error body text.
                if (response.isSuccessful()){
                    if (delegate != null){
                        delegate.onMoveSuccessful(mSourceParentView);
                    }
                }
                else{
                    if (delegate != null){
                        try {
                            // string() reads the whole error body. If that read throws, the
                            // exception is only printed and the delegate receives no callback at
                            // all.
                            delegate.onMoveFailedWithError(response.errorBody().string(), response.code(), mSourceParentView);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrived, for example on a lost connection or a
                // timeout; only the throwable's localized message is passed on.
                if (delegate != null){
                    delegate.onMoveFailedWithErrorNetwork(t.getLocalizedMessage(), mSourceParentView);
                }
            }
        });
    }

    /**
     * Same flow as callMoveOperation, but it asks the server to copy rather than move and carries
     * no source view value back to the delegate.
     */
    public void callCopyOperation(final OBCopyDelegate delegate, int idFolders, ArrayList<String> folders, ArrayList<String> documents){
        Call<ResponseBody> obUserCall = bulkOperationService.copyOperation(
                idFolders,
                folders,
                documents
        );

        obUserCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    if (delegate != null){
                        delegate.onCopySuccessful();
                    }
                }
                else{
                    if (delegate != null){
                        try {
                            delegate.onCopyFailedWithError(response.errorBody().string(), response.code());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (delegate != null){
                    delegate.onCopyFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }


    /**
     * Each list is sent as repeated form fields named with brackets, for example
     * folders[]=a&folders[]=b. The destination id is sent as decimal text. Retrofit omits a null
     * list, and an empty list adds no fields.
     */
    public interface OBBulkOperationService {
        @FormUrlEncoded
        @POST("/ws/v2/move")
        Call<ResponseBody> moveOperation(
                @Field("destinationFolder") int destinationFolder,
                @Field("folders[]") ArrayList<String> folders,
                @Field("documents[]") ArrayList<String> documents);

        @FormUrlEncoded
        @POST("/ws/v2/copy")
        Call<ResponseBody> copyOperation(
                @Field("destinationFolder") int destinationFolder,
                @Field("folders[]") ArrayList<String> folders,
                @Field("documents[]") ArrayList<String> documents);
    }

    /**
     * Every callback receives, unchanged, the mSourceParentView that was passed to
     * callMoveOperation.
     */
    public interface OBMoveDelegate{
        void onMoveSuccessful(int mSourceParentView);
        void onMoveFailedWithError(String error, int errorNumber, int mSourceParentView);
        void onMoveFailedWithErrorNetwork(String error, int mSourceParentView);
    }

    public interface OBCopyDelegate{
        void onCopySuccessful();
        void onCopyFailedWithError(String error, int errorNumber);
        void onCopyFailedWithErrorNetwork(String error);
    }



    /**
     * Its static field is initialised the first time getInstance touches this class; nothing else
     * refers to it.
     */
    private static class OBBulkOperationWSHolder {
        private static final OBBulkOperationWS instance = new OBBulkOperationWS();
    }
}

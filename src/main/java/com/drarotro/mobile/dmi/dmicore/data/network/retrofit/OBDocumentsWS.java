/*
 * Fetches document content and document details from the v2 web service. A lazily created single
 * instance builds a Retrofit service from the application's address with lenient Gson. callGETFile
 * requests a file, optionally a given version or a thumbnail, hands the unread ResponseBody to its
 * delegate, and turns HTTP and transport failures into OBErrorV2 through
 * DMIApplications.getErrorV2. callGETTaskDocumentDetail reads a document's details as a string and
 * reports the text, a status code or a failure message to OBTasksDocumentDelegate together with
 * the caller's context.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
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
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class OBDocumentsWS {

    /**
     * Built once in the constructor and shared by both call methods.
     */
    private OBDocumentsService documentsService;

    public static OBDocumentsWS getInstance() {
        return OBDocumentsWSHolder.instance;
    }

    public OBDocumentsWS(){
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

        documentsService = retrofit.create(OBDocumentsService.class);
    }

    public interface OBDocumentsService {
        /**
         * version and thumb are boxed so null can be passed; Retrofit leaves out a query parameter
         * whose value is null, so the three-argument callGETFile requests a bare /ws/v2/file/{id}.
         */
        @GET("/ws/v2/file/{idDocument}")
        Call<ResponseBody> getDocument(@Path("idDocument") Integer idDocument,
                                       @Query("version") Integer version,
                                       @Query("thumb") Boolean thumb);

        @GET("/ws/v2/document/{idDocument}")
        Call<ResponseBody> getDetailDocument(@Path("idDocument") int idDocument);
    }


    private static class OBDocumentsWSHolder {
        private static final OBDocumentsWS instance = new OBDocumentsWS();
    }

    public interface OBDocumentsDelegate {
        /**
         * The body is passed unread, so the delegate is responsible for reading and closing it.
         */
        void getFileSuccessful(ResponseBody response);
        void getFileFailedWithError(OBErrorV2 obErrorV2);
    }

    /**
     * Convenience overload that sends neither a version nor a thumb query.
     */
    public void callGETFile(final OBDocumentsDelegate delegate, final Context context, final int idDocument) {
        callGETFile(delegate, context, idDocument, null, null);
    }

    /**
     * idDocument is boxed here, but Retrofit rejects a null path value, so it must be non-null.
     */
    public void callGETFile(final OBDocumentsDelegate delegate, final Context context, final Integer idDocument,
                            final Integer version, final Boolean thumb) {
        Call<ResponseBody> documentCall = documentsService.getDocument(idDocument,version, thumb);
        documentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        delegate.getFileSuccessful(response.body());
                    }
                } else {
                    String errorBody = "";
                    try {
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Passes false then true, the reverse of the dataroom delete's flags;
                    // getErrorV2 decides what they change.
                    OBErrorV2 obErrorV2 = DMIApplications.getErrorV2(context, errorBody, response.code(),
                            false,
                            true);
                    if (delegate!=null) {
                        delegate.getFileFailedWithError(obErrorV2);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callGETFile onFailure call = "+call);
                Log.v("Webservices", "callGETFile onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    // Code 0 and an empty body stand for a failure with no HTTP reply.
                    OBErrorV2 obErrorV2 = DMIApplications.getErrorV2(context, "", 0,
                            false,
                            true);
                    delegate.getFileFailedWithError(obErrorV2);
                }
            }
        });
    }

    public interface OBTasksDocumentDelegate {
        void getTasksDocumentsSuccessful(Context context, String response, boolean isDocLies);
        void getTasksDocumentsResponseError( Context context, int errorCode);
        void getTasksDocumentsFailedResponse(Context context, String error);
    }

    /**
     * isDocLies is not sent to the server; it is only passed back to the delegate along with the
     * body.
     */
    public void callGETTaskDocumentDetail(final OBTasksDocumentDelegate delegate, final Context context, final int idDocument, final boolean isDocLies) {
        Call<ResponseBody> callTasks = documentsService.getDetailDocument(idDocument);
        callTasks.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> tasksResponse) {
                if (tasksResponse.isSuccessful()) {
                    // Any exception from reading the body or from the delegate's success callback
                    // is swallowed, so an error thrown inside the callback never reaches Retrofit
                    // and no error callback follows.
                    try {
                        String response = tasksResponse.body().string();
                        if (delegate!=null) {
                            delegate.getTasksDocumentsSuccessful(context, response, isDocLies);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (delegate!=null) {
                        // An exception thrown by the delegate's error callback is swallowed the
                        // same way.
                        try {
                            delegate.getTasksDocumentsResponseError(context, tasksResponse.code());
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Logs through the project's calendar util Log class, not the android.util.Log
                // imported at the top.
                com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log.v("Webservices", "callGETTaskDocumentDetail onFailure call = "+call);
                com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log.v("Webservices", "callGETTaskDocumentDetail onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.getTasksDocumentsFailedResponse(context, t.getLocalizedMessage());
                }
            }
        });
    }
}

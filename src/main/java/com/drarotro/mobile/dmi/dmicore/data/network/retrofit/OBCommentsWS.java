/*
 * Wraps the server's comment endpoints for folders and documents: listing, adding, editing and
 * deleting comments. One shared instance, created lazily through a holder class, builds a single
 * Retrofit service bound to the application's current address, and each call method enqueues one
 * asynchronous request on that service. Every call method branches the same way: an HTTP status
 * from 200 to 299 goes to the delegate's success callback, any other status passes the error body
 * text and status code to the error callback, and a transport failure passes the throwable's
 * message to the network callback. Any delegate may be null, in which case the result is dropped.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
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
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class OBCommentsWS {

    /**
     * Retrofit-generated implementation of OBCommentsService; assigned once in the constructor and
     * shared by every call method.
     */
    private OBCommentsService commentsService;

    /**
     * The holder class is initialised, and so the constructor runs, on the first call only, which
     * means the server address is read at that moment and never again for this instance.
     */
    public static OBCommentsWS getInstance() {
        return OBCommentsWSHolder.instance;
    }

    /**
     * Public, so a caller can build a fresh instance that reads the address as it is now;
     * getInstance keeps returning the first one.
     */
    public OBCommentsWS(){
        // The client and the base URL below are both built from Helper.buildUrl on
        // DMIApplications.getAddress(), so they point at the same server.
        OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));
        final GsonBuilder gsonBuilder = new GsonBuilder();

        // Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted
        // names or single-quoted strings.
        final Gson gson = gsonBuilder
                .setLenient()
                .create();

        final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        // The service paths all start with a slash, so Retrofit resolves them against the host of
        // this base URL and drops any path part the base URL carries.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();

        commentsService = retrofit.create(OBCommentsService.class);
    }

    /**
     * GET endpoints decode the body into OBComments through Gson; the write endpoints return the
     * raw ResponseBody, which the call methods never read on success.
     */
    public interface OBCommentsService {

        @GET("/ws/v2/document/{idDocument}/comments")
        Call<OBComments> getDocumentComments(@Path("idDocument") int idDocument);

        @GET("/ws/v2/folder/{idFolder}/comments")
        Call<OBComments> getFolderComments(@Path("idFolder") int idFolder);

        /**
         * Form-encoded POST: the comment id goes in the path and the new text in the content
         * field.
         */
        @FormUrlEncoded
        @POST("/ws/v2/comment/{idComment}")
        Call<ResponseBody> editComments(@Path("idComment") int idComment,
                                                            @Field("content") String content);

        /**
         * Retrofit expands a list field into one pair per element, so ids 3 and 7 are sent as
         * idComments[]=3&idComments[]=7; an empty list sends no such pair.
         */
        @FormUrlEncoded
        @POST("/ws/v2/comments")
        Call<ResponseBody> deleteComments(@Field("idComments[]") ArrayList<Integer> idComments);

        /**
         * responseTo is a primitive int, so it is always sent as a field; this class supplies no
         * default for a comment that answers nothing.
         */
        @FormUrlEncoded
        @POST("/ws/v2/folder/{idFolder}/comments")
        Call<ResponseBody> addFolderComments(@Path("idFolder") int idFolder,
                                                                 @Field("content") String content,
                                                                 @Field("responseTo") int responseTo);

        @FormUrlEncoded
        @POST("/ws/v2/document/{idDocument}/comments")
        Call<ResponseBody> addDocumentComments(@Path("idDocument") int idDocument,
                                                                   @Field("content") String content,
                                                                   @Field("responseTo") int responseTo);
    }


    /**
     * Holder idiom: the JVM initialises the static field when the class is first used and does so
     * thread-safely, so concurrent getInstance calls all get one instance.
     */
    private static class OBCommentsWSHolder {
        private static final OBCommentsWS instance = new OBCommentsWS();
    }

    /**
     * Callbacks for callGETFolderComments; isrefresh is handed back unchanged so the caller can
     * tell which kind of load finished.
     */
    public interface OBCommentsDelegate {
        void getFolderCommentsSuccessful(OBComments obComments, boolean isrefresh);
        void getFolderCommentsFailedWithError(String error, int errorCode, boolean isrefresh);
        void getFolderCommentsFailedWithErrorNetwork(String error, boolean isrefresh);
    }

    /**
     * The context parameter is not used in the body. Callbacks run on Retrofit's callback
     * executor, which on Android is the main thread by default.
     */
    public void callGETFolderComments(final OBCommentsDelegate delegate, final Context context, int idFolder, final boolean isrefresh) {
        Call<OBComments> commentsCall = commentsService.getFolderComments(idFolder);
        commentsCall.enqueue(new Callback<OBComments>() {
            @Override
            public void onResponse(Call<OBComments> call, Response<OBComments> response) {
                if (response.isSuccessful()) {
                    // A 204 or 205 reply gives a null body, which is passed on to the delegate as
                    // is.
                    OBComments obComments = response.body();
                    if (delegate!=null) {
                        delegate.getFolderCommentsSuccessful(obComments, isrefresh);
                    }
                } else if (delegate!=null) {
                    try {
                        // Reading the error body consumes it; if the read throws, the exception is
                        // only printed and no delegate callback fires for this request.
                        delegate.getFolderCommentsFailedWithError(response.errorBody().string(), response.code(), isrefresh);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OBComments> call, Throwable t) {
                Log.v("Webservices", "callGETFolderComments onFailure call = "+call);
                Log.v("Webservices", "callGETFolderComments onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.getFolderCommentsFailedWithErrorNetwork(t.getLocalizedMessage(), isrefresh);
                }
            }
        });
    }

    /**
     * Shared by the folder and document V2 calls, so one listener can take either result; the
     * callbacks do not say which kind was loaded.
     */
    public interface OBCommentsV2Delegate {
        void onCommentsSuccessful(OBComments obComments, boolean isrefresh);
        void onCommentsFailedWithError(String error, int errorCode, boolean isrefresh);
        void onCommentsFailedWithErrorNetwork(String error, boolean isrefresh);
    }

    /**
     * Same request and branching as callGETFolderComments, but with no context parameter, no
     * logging on failure, and results reported through OBCommentsV2Delegate.
     */
    public void callGETFolderCommentsV2(final OBCommentsV2Delegate delegate, int idFolder, final boolean isrefresh) {
        Call<OBComments> commentsCall = commentsService.getFolderComments(idFolder);
        commentsCall.enqueue(new Callback<OBComments>() {
            @Override
            public void onResponse(Call<OBComments> call, Response<OBComments> response) {
                if (response.isSuccessful()) {
                    OBComments obComments = response.body();
                    if (delegate!=null) {
                        delegate.onCommentsSuccessful(obComments, isrefresh);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onCommentsFailedWithError(response.errorBody().string(), response.code(), isrefresh);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OBComments> call, Throwable t) {
                if (delegate!=null) {
                    delegate.onCommentsFailedWithErrorNetwork(t.getLocalizedMessage(), isrefresh);
                }
            }
        });
    }

    /**
     * Loads a document's comments; unlike the folder variants it logs the decoded body under the
     * DEBUGOBM tag before handing it to the delegate.
     */
    public void callGETDocumentCommentsV2(final OBCommentsV2Delegate delegate, int idDocument, final boolean isrefresh) {
        Call<OBComments> commentsCall = commentsService.getDocumentComments(idDocument);
        commentsCall.enqueue(new Callback<OBComments>() {
            @Override
            public void onResponse(Call<OBComments> call, Response<OBComments> response) {
                if (response.isSuccessful()) {
                    Log.v("DEBUGOBM", "response.body = "+response.body());
                    OBComments obComments = response.body();
                    if (delegate!=null) {
                        delegate.onCommentsSuccessful(obComments, isrefresh);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onCommentsFailedWithError(response.errorBody().string(), response.code(), isrefresh);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OBComments> call, Throwable t) {
                Log.v("Webservices", "callGETDocumentCommentsV2 onFailure call = "+call);
                Log.v("Webservices", "callGETDocumentCommentsV2 onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.onCommentsFailedWithErrorNetwork(t.getLocalizedMessage(), isrefresh);
                }
            }
        });
    }

    /**
     * On success the delegate gets back the id and text that were sent, not anything read from the
     * server's reply.
     */
    public interface OBEditCommentsDelegate {
        void onEditCommentsSuccessful(int idComment, String content);
        void onEditCommentsFailedWithError(String error, int errorCode);
        void onEditCommentsFailedWithErrorNetwork(String error);
    }

    public void callEditComments(final OBEditCommentsDelegate delegate, final int idComment, final String content) {
        Call<ResponseBody> commentsCall = commentsService.editComments(idComment, content);
        commentsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        // The response body is never read here; success is judged by status code
                        // alone.
                        delegate.onEditCommentsSuccessful (idComment, content);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onEditCommentsFailedWithError (response.errorBody().string(), response.code());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callEditComments onFailure call = "+call);
                Log.v("Webservices", "callEditComments onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.onEditCommentsFailedWithErrorNetwork (t.getLocalizedMessage());
                }
            }
        });
    }

    public interface OBDeleteCommentsDelegate {
        void onDeleteCommentsSuccessful(ArrayList<Integer> idComments);
        void onDeleteCommentsFailedWithError(String error, int errorCode);
        void onDeleteCommentsFailedWithErrorNetwork(String error);
    }

    /**
     * The same list object is handed back on success, so a change made to it after this method
     * returns shows up in the delegate's argument.
     */
    public void callDeleteComments(final OBDeleteCommentsDelegate delegate, final ArrayList<Integer> idComments) {
        Call<ResponseBody> commentsCall = commentsService.deleteComments(idComments);
        commentsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        delegate.onDeleteCommentsSuccessful (idComments);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onDeleteCommentsFailedWithError (response.errorBody().string(), response.code());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callDeleteComments onFailure call = "+call);
                Log.v("Webservices", "callDeleteComments onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.onDeleteCommentsFailedWithErrorNetwork (t.getLocalizedMessage());
                }
            }
        });
    }

    public interface OBAddCommentsFolderDelegate {
        void onAddCommentsFolderSuccessful(String content);
        void onAddCommentsFolderFailedWithError(String error, int errorCode);
        void onAddCommentsFolderFailedWithErrorNetwork(String error);
    }

    /**
     * Folder and document add calls differ only in endpoint and delegate; success returns the
     * content that was sent, since the reply body is ignored.
     */
    public void callAddCommentsFolder(final OBAddCommentsFolderDelegate delegate, int idFolder, final String content, int responseTo) {
        Call<ResponseBody> commentsCall = commentsService.addFolderComments(idFolder, content, responseTo);
        commentsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        delegate.onAddCommentsFolderSuccessful(content);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onAddCommentsFolderFailedWithError(response.errorBody().string(), response.code());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callAddCommentsFolder onFailure call = "+call);
                Log.v("Webservices", "callAddCommentsFolder onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.onAddCommentsFolderFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }

    public interface OBAddCommentsDocumentDelegate {
        void onAddCommentsDocumentSuccessful(String content);
        void onAddCommentsDocumentFailedWithError(String error, int errorCode);
        void onAddCommentsDocumentFailedWithErrorNetwork(String error);
    }

    /**
     * Mirrors callAddCommentsFolder with the document endpoint; idDocument and responseTo are used
     * only to build the request.
     */
    public void callAddCommentsDocument(final OBAddCommentsDocumentDelegate delegate, int idDocument, final String content, int responseTo) {
        Call<ResponseBody> commentsCall = commentsService.addDocumentComments(idDocument, content, responseTo);
        commentsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (delegate!=null) {
                        delegate.onAddCommentsDocumentSuccessful(content);
                    }
                } else if (delegate!=null) {
                    try {
                        delegate.onAddCommentsDocumentFailedWithError(response.errorBody().string(), response.code());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("Webservices", "callAddCommentsDocument onFailure call = "+call);
                Log.v("Webservices", "callAddCommentsDocument onFailure message = "+t.getLocalizedMessage());
                if (delegate!=null) {
                    delegate.onAddCommentsDocumentFailedWithErrorNetwork(t.getLocalizedMessage());
                    }
                }
        });
    }
}

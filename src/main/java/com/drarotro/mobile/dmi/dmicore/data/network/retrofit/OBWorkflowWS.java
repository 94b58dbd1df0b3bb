/*
 * Wraps asynchronous Retrofit calls to the workflow task endpoints behind one lazily created
 * singleton. The constructor builds a single OkHttp client and Retrofit instance from the
 * application address. Every public call method enqueues one request on the shared service proxy
 * and returns at once. Each outcome is routed to at most one of three delegate methods: success
 * with the body text, HTTP failure with the status code, or transport failure with the exception
 * message. A null delegate simply discards the outcome.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoActorParams;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoParams;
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
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class OBWorkflowWS {

    /**
     * Declares the endpoints. The leading slash in each path makes Retrofit resolve it from the
     * host root, so any path segment in the base URL is dropped. Every method returns the raw
     * ResponseBody, which leaves the reply text for the delegates to interpret.
     */
    public interface OBTaskExecutionInfoService{
        @POST("/tasks/ws/task/{idTask}/execute")
        Call<ResponseBody> taskExecutionInfo(@Path("idTask") int idTask, @Body OBTaskExecutionInfoParams OBTaskExecutionInfoParams);
        /**
         * Same endpoint as taskExecutionInfo, differing only in the body type that Gson
         * serializes, so the server receives whichever parameter shape the caller chose.
         */
        @POST("/tasks/ws/task/{idTask}/execute")
        Call<ResponseBody> taskExecutionInfoActor(@Path("idTask") int idTask, @Body OBTaskExecutionInfoActorParams OBTaskExecutionInfoParams);
        /**
         * Sends valid as a form field rather than JSON. This endpoint and validActorExecutionInfo
         * share one path and differ only in how many fields they post.
         */
        @FormUrlEncoded
        @POST("/ws/v2/wf/task/{idTask}")
        Call<ResponseBody> validtaskExecutionInfo(@Path("idTask") int idTask, @Field("valid") String valid);
        /**
         * Retrofit omits a form field whose value is null, so a null comment or next leaves that
         * key out of the body instead of sending it empty.
         */
        @FormUrlEncoded
        @POST("/ws/v2/wf/task/{idTask}")
        Call<ResponseBody> validActorExecutionInfo(@Path("idTask") int idTask, @Field("valid") String valid,
                                                  @Field("comment") String comment, @Field("next") String next);

        /**
         * Reads, with GET, the same resource path that the two form posts write to.
         */
        @GET("/ws/v2/wf/task/{idTask}")
        Call<ResponseBody> getTaskById(@Path("idTask") int idTask);
    }

    /**
     * Callback contract for both execute calls. The status argument is never sent to the server;
     * it is handed back unchanged on success so the caller can tell which action completed.
     */
    public interface OBPostTaskExecutionInfoDelegate{
        void PostTaskExecutionInfoSuccessful(String response, String status);
        void PostTaskExecutionInfoFailedWithError(int code);
        void PostTaskExecutionInfoFailedWithErrorNetwork(String errorMessage);
    }
    /**
     * The int passed on failure is the HTTP status of a reply outside 200 to 299.
     */
    public interface OBValidateTaskExecutionInfoDelegate{
        void validateTaskExecutionInfoSuccessful(String response);
        void validateTaskExecutionInfoFailedWithError(int code);
        void validateTaskExecutionInfoFailedWithErrorNetwork(String errorMessage);
    }

    public interface OBValidateActorExecutionInfoDelegate{
        void validateActorExecutionInfoSuccessful(String response);
        void validateActorExecutionInfoFailedWithError(int code);
        void validateActorExecutionInfoFailedWithErrorNetwork(String errorMessage);
    }

    public interface OBGetTaskDelegate{
        void getTaskSuccessful(String response);
        void getTaskFailedWithError(int code);
        void getTaskFailedWithErrorNetwork(String errorMessage);
    }


    public OBWorkflowWS() {
       OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(
                Helper.buildUrl(DMIApplications.getAddress())
       );
       Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        mObTaskExecutionInfoService = retrofit.create(OBTaskExecutionInfoService.class);

    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, and only once, so
     * the Retrofit setup runs exactly once even when several threads ask for the instance
     * together.
     */
    private static class OBTaskExecutionInfoWSHolder{
        private static final OBWorkflowWS instance = new OBWorkflowWS();
    }
    public static OBWorkflowWS getInstance(){
        return OBTaskExecutionInfoWSHolder.instance;
    }


    /**
     * Assigned only in the constructor and shared by every call method.
     */
    private OBTaskExecutionInfoService mObTaskExecutionInfoService;

    /**
     * The payload is serialized to JSON by Gson. On a 2xx reply the whole body is read into a
     * String and passed on together with the caller's status.
     */
    public void callExecutionInfo(final OBPostTaskExecutionInfoDelegate delegate, int idTask, OBTaskExecutionInfoParams mObTaskExecutionInfo, final String status) {
        mObTaskExecutionInfoService.taskExecutionInfo(idTask, mObTaskExecutionInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(delegate != null) {
                        try {
                            // string() reads and closes the body. If reading throws, the exception
                            // is printed and no delegate method runs for this call.
                            delegate.PostTaskExecutionInfoSuccessful(response.body().string(), status);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(delegate != null) {
                        response.message();
                        System.out.println("Message msg : "+response);
                        // Any non-2xx code arrives here; for example, a 404 reply passes 404.
                        delegate.PostTaskExecutionInfoFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(delegate != null) {
                    // onFailure covers transport errors such as no connection or a timeout, where
                    // no HTTP status exists, so only the message is passed.
                    delegate.PostTaskExecutionInfoFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }

    /**
     * Follows the same flow as callExecutionInfo but with the actor payload, and reports to the
     * same delegate type.
     */
    public void callExecutionInfoActor(final OBPostTaskExecutionInfoDelegate delegate, int idTask, OBTaskExecutionInfoActorParams mObTaskExecutionInfo, final String status) {
        mObTaskExecutionInfoService.taskExecutionInfoActor(idTask, mObTaskExecutionInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(delegate != null) {
                        try {
                            delegate.PostTaskExecutionInfoSuccessful(response.body().string(), status);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(delegate != null) {
                        delegate.PostTaskExecutionInfoFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(delegate != null) {
                    delegate.PostTaskExecutionInfoFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }

    /**
     * The single valid value is posted as a form field, and the reply text goes to the delegate
     * only on a 2xx status.
     */
    public void callValidateTaskExecutionInfo(final OBValidateTaskExecutionInfoDelegate delegate, int idTask, String mValidate) {
        mObTaskExecutionInfoService.validtaskExecutionInfo(idTask, mValidate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(delegate != null) {
                        try {
                            delegate.validateTaskExecutionInfoSuccessful(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(delegate != null) {
                        delegate.validateTaskExecutionInfoFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(delegate != null) {
                    delegate.validateTaskExecutionInfoFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }

    /**
     * idTask arrives as text and is parsed with Integer.valueOf before the request is built. A
     * non-numeric value therefore throws NumberFormatException on the caller's thread and nothing
     * is sent. For example, "17" targets /ws/v2/wf/task/17.
     */
    public void callValidateActorExecutionInfo(final OBValidateActorExecutionInfoDelegate delagate, String idTask, String validate, String comment, String next){
        mObTaskExecutionInfoService.validActorExecutionInfo(Integer.valueOf(idTask), validate, comment, next).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(delagate != null) {
                        try {
                            delagate.validateActorExecutionInfoSuccessful(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(delagate != null) {
                        delagate.validateActorExecutionInfoFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(delagate != null) {
                    delagate.validateActorExecutionInfoFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }
    /**
     * Uses the same parsing rule as callValidateActorExecutionInfo. On success the delegate
     * receives the task as raw text.
     */
    public void callGetTask(final OBGetTaskDelegate delagate, String idTask){
        mObTaskExecutionInfoService.getTaskById(Integer.valueOf(idTask)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(delagate != null) {
                        try {
                            delagate.getTaskSuccessful(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(delagate != null) {
                        delagate.getTaskFailedWithError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(delagate != null) {
                    delagate.getTaskFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }
}

/*
 * Wraps the task web service: one Retrofit client is built when the shared instance is first used,
 * and each call method enqueues a request and reports the result to a delegate. Every call method
 * follows the same path. A successful HTTP status passes the parsed body to a success callback.
 * Any other status reads the error body as text and turns it into an OBError through
 * DMIApplications.getError. A transport failure passes only the throwable's localized message.
 * Results arrive asynchronously after the method returns, and a null delegate means the result is
 * dropped.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoParams;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class OBTasksWS {

    /**
     * Retrofit-generated implementation of OBTasksService, set once in the constructor and shared
     * by every call method of this instance.
     */
    private OBTasksService tasksService;

    /**
     * The base address is read from DMIApplications only here, so an instance keeps the address
     * that was current when it was built. The constructor is public, so extra instances can be
     * made besides the shared one from getInstance.
     */
    public OBTasksWS()
    {


        // 1. GSON builder for lenient parsing of the web service's json response !
        OkHttpClient unsafeOkHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient(Helper.buildUrl(DMIApplications.getAddress()));

        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings, instead of failing the whole response.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // 2. Assigning the builder with the web service's base endpoint and building the Retrofit object
        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(Helper.buildUrl(DMIApplications.getAddress()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(unsafeOkHttpClient)
                .build();

        // Retrofit builds the implementation from the annotations on OBTasksService, so every
        // method there needs an HTTP method annotation or create fails.
        tasksService = retrofit.create(OBTasksService.class);

    }

    /**
     * Initialization-on-demand holder: the JVM loads this class only when getInstance first reads
     * it. Class initialization is thread-safe, so exactly one instance is built without explicit
     * locking.
     */
    private static class OBTasksWSHolder
    {
        private final static OBTasksWS instance = new OBTasksWS();
    }

    /**
     * The first call runs the constructor, including client and Retrofit setup; later calls return
     * the same object.
     */
    public static OBTasksWS getInstance()
    {
        return OBTasksWSHolder.instance;
    }

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * ignores any path segment the base URL carries.
     */
    public interface OBTasksService
    {
        /**
         * idTask is substituted into the path, so task 12 requests /tasks/ws/task/12.
         */
        @GET("/tasks/ws/task/{idTask}")
        Call<OBTask> getTask(@Path("idTask")int idTask);

        /**
         * Declared as a raw ResponseBody, so the converter is skipped and the caller receives the
         * unparsed bytes.
         */
        @GET("/tasks/ws/task/{idTask}/preview")
        Call<ResponseBody> getTaskPreview(@Path("idTask")int idTask);

        @GET("/tasks/ws/tasks")
        Call<List<OBTask>> getTasks(@Query("status") String status,
                                    @Query("beginDateStart") String beginDateStart,
                                    @Query("beginDateEnd") String beginDateEnd,
                                    @Query("expireOnStart") String expireOnStart,
                                    @Query("expireOnEnd") String expireOnEnd,
                                    @Query("executeDateStart") String executeDateStart,
                                    @Query("executeDateEnd") String executeDateEnd);

        /**
         * Takes the same seven filters as getTasks and the same null-omission rule applies, but it
         * queries the supervised list.
         */
        @GET("/tasks/ws/tasks/supervised")
        Call<List<OBTask>> getTasksSupervised(@Query("status") String status,
                                              @Query("beginDateStart") String beginDateStart,
                                              @Query("beginDateEnd") String beginDateEnd,
                                              @Query("expireOnStart") String expireOnStart,
                                              @Query("expireOnEnd") String expireOnEnd,
                                              @Query("executeDateStart") String executeDateStart,
                                              @Query("executeDateEnd") String executeDateEnd);

        /**
         * postExecuteTask and taskExecutionInfo post to the same URL and differ only in the body
         * sent and the type the response is parsed into.
         */
        @Headers({"Content-Type: application/json"})
        @POST("/tasks/ws/task/{idTask}/execute")
        Call<OBTask> postExecuteTask(@Path("idTask")int idTask, @Body OBTask taskToExecute);

        @Headers({"Content-Type: application/json"})
        @POST("/tasks/ws/task/{idTask}/execute")
        Call<OBTaskExecutionInfo> taskExecutionInfo(@Path("idTask")int idTask, @Body OBTaskExecutionInfoParams taskToExecute);

        @POST("/tasks/ws/sendEmail")
        Call<ResponseBody> postSendEmail(@Query("idTask") List<String> idTask);

        /**
         * Builds its query exactly like postSendEmail; only the endpoint differs.
         */
        @POST("/tasks/ws/purge")
        Call<ResponseBody> postPurge(@Query("idTask") List<String> idTask);

        /**
         * Gson serializes the list as a JSON array of objects named after the fields of
         * OBTaskIdActorIdCouple.
         */
        @Headers({"Content-Type: application/json"})
        @POST("/tasks/ws/changeActor")
        Call<ResponseBody> postChangeActor(@Body List<OBTaskIdActorIdCouple> taskIdActorIdMap);
    }

    /**
     * Overload that passes null for every filter, so the request carries no query parameters.
     */
    public void callGETTasks(OBTasksDelegate delegate, final Context context)
    {
        callGETTasks(delegate,context,null,null,null,null,null,null,null);
    }
    /**
     * enqueue returns at once. Retrofit then calls onResponse or onFailure on its callback
     * executor, which on Android is the main thread.
     */
    public void callGETTasks(OBTasksDelegate delegate, final Context context,String status,String beginDateStart,String beginDateEnd,String expireOnStart,String expireOnEnd,String executeDateStart, String executeDateEnd)
    {
        Call<List<OBTask>> call = tasksService.getTasks(status, beginDateStart, beginDateEnd, expireOnStart, expireOnEnd, executeDateStart, executeDateEnd);

        call.enqueue(new Callback<List<OBTask>>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<List<OBTask>> call, Response<List<OBTask>> response) {
				
                // Success
				
                if(response.isSuccessful())
                {
                    // The parsed list is passed to the delegate as Retrofit returned it, with no
                    // copying or filtering.
                    List<OBTask> listTasks = response.body();

                    if(delegate != null)
                    {
                        delegate.getTasksSuccessful(listTasks);
                    }
                }

                // Error
				
                else
                {
                    // Starts empty so that getError still receives a string when reading the error
                    // body throws.
                    String errorBodyString = "";

                    try {
                        // string() reads the whole error body and closes it, so the body can be
                        // consumed only once.
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    // Only non-2xx responses reach this branch. Network failures go to onFailure
                    // instead, so getTasksFailedWithError always has an HTTP status behind it.
                    if(delegate != null)
                    {
                        delegate.getTasksFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<List<OBTask>> call, Throwable t) {

                Log.v("Webservices","callGETTasksSupervised onFailure call = "+call);
                Log.v("Webservices","callGETTasksSupervised onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    // The failure message goes to the shared getTasksFailedWithNetWorkError
                    // callback.
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }
    /**
     * Overload with every filter null, mirroring the unfiltered callGETTasks.
     */
    public void callGETTasksSupervised(OBTasksDelegate delegate, final Context context)
    {
        callGETTasksSupervised(delegate,context,null,null,null,null,null,null,null);
    }
    /**
     * Handles results exactly like callGETTasks, but success and HTTP errors go to the
     * getTasksSupervised callbacks.
     */
    public void callGETTasksSupervised(OBTasksDelegate delegate, final Context context, String status,String beginDateStart,String beginDateEnd,String expireOnStart,String expireOnEnd,String executeDateStart, String executeDateEnd)
    {
        Call<List<OBTask>> call = tasksService.getTasksSupervised(status, beginDateStart, beginDateEnd, expireOnStart, expireOnEnd, executeDateStart, executeDateEnd );

        call.enqueue(new Callback<List<OBTask>>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<List<OBTask>> call, Response<List<OBTask>> response) {

                // Success

                if(response.isSuccessful())
                {
                    List<OBTask> listTasks = response.body();

                    if(delegate != null)
                    {
                        delegate.getTasksSupervisedSuccessful(listTasks);
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.getTasksSupervisedFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<List<OBTask>> call, Throwable t) {

                Log.v("Webservices","callGETTasksSupervised onFailure call = "+call);
                Log.v("Webservices","callGETTasksSupervised onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    // Network failures share getTasksFailedWithNetWorkError with the other task
                    // calls, so that callback alone does not tell the delegate which request
                    // failed.
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Fetches a single task. Context is passed back to both the success and the error callbacks,
     * so the delegate can act on it.
     */
    public void callGETTask(OBTasksDelegate delegate, final Context context, int idTask)
    {
        Call<OBTask> call = tasksService.getTask(idTask);

        call.enqueue(new Callback<OBTask>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<OBTask> call, Response<OBTask> response) {

                // Success

                if(response.isSuccessful())
                {
                    OBTask task = response.body();

                    if(delegate != null)
                    {
                        // A successful status with an empty body gives a null task here, and it is
                        // passed on as is.
                        delegate.getTaskSuccessful(context,task);
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.getTaskFailedWithError(context,error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<OBTask> call, Throwable t) {

                Log.v("Webservices","callGETTask onFailure call = "+call);
                Log.v("Webservices","callGETTask onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * nameDoc, idDoc and extensionDoc are never sent to the server. They are captured as finals
     * and handed back unchanged with the preview bytes, so the delegate can label what it
     * received.
     */
    public void callGETTaskPreview(OBTasksDelegate delegate, final Context context, int idTask, final String nameDoc, final int idDoc, final String extensionDoc)
    {
        Call<ResponseBody> call = tasksService.getTaskPreview(idTask);

        call.enqueue(new Callback<ResponseBody>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Success

                if(response.isSuccessful())
                {
                    if(delegate != null)
                    {
                        // The ResponseBody is passed on unread, so the delegate owns it and has to
                        // read and close it.
                        delegate.getTaskPreviewSuccessful(context,response.body(),nameDoc,idDoc,extensionDoc);
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.getTaskPreviewFailedWithError(context,error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.v("Webservices","callGETTaskPreview onFailure call = "+call);
                Log.v("Webservices","callGETTaskPreview onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * taskToExecute must be non-null. Its getIdTask value fills the path, and the same object is
     * serialized as the request body.
     */
    public void callPOSTTaskExecute(OBTasksDelegate delegate, final Context context, final OBTask taskToExecute)
    {
        Call<OBTask> call = tasksService.postExecuteTask(taskToExecute.getIdTask(),taskToExecute);

        call.enqueue(new Callback<OBTask>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<OBTask> call, Response<OBTask> response) {

                // Success

                if(response.isSuccessful())
                {
                    OBTask task = response.body();

                    if(delegate != null)
                    {
                        // The task in the server response is passed on, not the object that was
                        // sent.
                        delegate.postTaskExecuteSuccessful(task);
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        // HTTP errors use postTaskExecuteFailedWithError, and transport failures
                        // use postTaskExecuteFailedWithErrorNetwork.
                        delegate.postTaskExecuteFailedWithError(error);
                    }

                }
            }

            // Network error

            @Override
            public void onFailure(Call<OBTask> call, Throwable t) {

                Log.v("Webservices","callPOSTTaskExecute onFailure call = "+call);
                Log.v("Webservices","callPOSTTaskExecute onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.postTaskExecuteFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Reports to OBTasksExecuteInfoDelegate, not OBTasksDelegate. status is never sent; it is
     * echoed back as statusTo so the delegate knows which change it asked about.
     */
    public void callPOSTTaskExecuteInfo(final OBTasksExecuteInfoDelegate delegate, final Context context, int idTask,  OBTaskExecutionInfoParams taskToExecute, final String status)
    {
        Call<OBTaskExecutionInfo> call = tasksService.taskExecutionInfo(idTask,taskToExecute);

        call.enqueue(new Callback<OBTaskExecutionInfo>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<OBTaskExecutionInfo> call, Response<OBTaskExecutionInfo> response) {

                // Success

                if(response.isSuccessful())
                {
                    OBTaskExecutionInfo mObTaskExecutionInfo = response.body();

                    if(delegate != null)
                    {
                        delegate.OBTasksExecuteInfoSuccessful(mObTaskExecutionInfo, status);
                    }
                }

                // Error

                else
                {
                    // No error body is read or converted here; the delegate gets only the bare
                    // HTTP status code, for example 404.
                    if(delegate != null)
                    {
                        delegate.OBTasksExecuteInfoFailedWithError(response.code());
                    }

                }
            }

            // Network error

            @Override
            public void onFailure(Call<OBTaskExecutionInfo> call, Throwable t) {

                // Unlike the other calls, this failure path does not log before notifying the
                // delegate.
                if(delegate != null)
                {
                    delegate.OBTasksExecuteInfoFailedWithErrorNetwork(t.getLocalizedMessage());
                }

            }
        });
    }

    /**
     * Posts the given task ids as repeated idTask query parameters and sends no request body.
     */
    public void callPOSTSendEmail(OBTasksDelegate delegate, final Context context, List<String> idTaskList)
    {
        Call<ResponseBody> call = tasksService.postSendEmail(idTaskList);

        call.enqueue(new Callback<ResponseBody>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Success

                if(response.isSuccessful())
                {
                    if(delegate != null)
                    {
                        // The response body is ignored on success; only the status decides which
                        // callback runs.
                        delegate.postSendEmailSuccessful();
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.postSendEmailFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.v("Webservices","callPOSTSendEmail onFailure call = "+call);
                Log.v("Webservices","callPOSTSendEmail onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    // Transport failures go to the shared getTasksFailedWithNetWorkError callback.
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * context is not declared final but is never reassigned, so the anonymous callback can still
     * capture it.
     */
    public void callPOSTPurge(OBTasksDelegate delegate, Context context, List<String> idTaskList)
    {
        Call<ResponseBody> call = tasksService.postPurge(idTaskList);

        call.enqueue(new Callback<ResponseBody>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Success

                if(response.isSuccessful())
                {
                    if(delegate != null)
                    {
                        // As with sendEmail, success carries no data; the server's body is not
                        // read.
                        delegate.postPurgeSuccessful();
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.postPurgeFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.v("Webservices","callPOSTPurge onFailure call = "+call);
                Log.v("Webservices","callPOSTPurge onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.getTasksFailedWithNetWorkError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Sends the whole list in one request, so the server gets every task–actor pair together.
     */
    public void callPOSTChangeActor(OBTasksDelegate delegate, final Context context, List<OBTaskIdActorIdCouple> taskIdActorIdMap)
    {
        Call<ResponseBody> call = tasksService.postChangeActor(taskIdActorIdMap);

        call.enqueue(new Callback<ResponseBody>() {    // Handling to enable asynchronous call

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Success

                if(response.isSuccessful())
                {
                    if(delegate != null)
                    {
                        // Success carries no data; only the status code is checked.
                        delegate.postChangeActorSuccessful();
                    }
                }

                // Error

                else
                {
                    String errorBodyString = "";

                    try {
                        errorBodyString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Retrieving the error model

                    OBError error = DMIApplications.getError(context,errorBodyString,response.code(),true,false);

                    if(delegate != null)
                    {
                        delegate.postChangeActorFailedWithError(error);
                    }
                }
            }

            // Network error

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.v("Webservices","callPOSTChangeActor onFailure call = "+call);
                Log.v("Webservices","callPOSTChangeActor onFailure message = "+t.getLocalizedMessage());

                if(delegate != null)
                {
                    delegate.postTaskExecuteFailedWithErrorNetwork(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Gson writes this pair by field name, so renaming idTask or idActor changes the JSON that
     * changeActor receives. Serializable lets the pair be stored in a Bundle or an Intent.
     */
    public static class OBTaskIdActorIdCouple implements Serializable
    {
        private int idTask;
        private int idActor;

        public OBTaskIdActorIdCouple(int idTask, int idActor)
        {
            this.idTask = idTask;
            this.idActor = idActor;
        }

        public int getIdTask()
        {
            return idTask;
        }
        public int getIdActor()
        {
            return idActor;
        }

        public void setIdTask(int idTask)
        {
            this.idTask = idTask;
        }
        public void setIdActor(int idActor)
        {
            this.idActor = idActor;
        }
    }

    /**
     * Separate delegate used only by callPOSTTaskExecuteInfo. HTTP errors arrive as a status code,
     * not as an OBError.
     */
    public interface OBTasksExecuteInfoDelegate
    {
        void OBTasksExecuteInfoSuccessful(OBTaskExecutionInfo obTaskExecutionInfo, String statusTo);
        void OBTasksExecuteInfoFailedWithError(int errorStatusCode);
        void OBTasksExecuteInfoFailedWithErrorNetwork(String localizedMessage);
    }

    /**
     * One interface covers every call in OBTasksWS, so an implementer must supply all the
     * callbacks even if it uses only one request.
     */
    public interface OBTasksDelegate
    {
        void getTasksSuccessful(List<OBTask> tasks);
        void getTasksFailedWithError(OBError errorData);
        /**
         * Network-failure callback shared by the list, single-task, preview, send-email and purge
         * calls.
         */
        void getTasksFailedWithNetWorkError(String MessageError);
        void getTasksSupervisedSuccessful(List<OBTask> tasks);
        void getTasksSupervisedFailedWithError(OBError errorData);

        void getTaskSuccessful(Context context, OBTask taskDetails);
        void getTaskFailedWithError(Context context, OBError errorData);
        /**
         * title, modelID and documentType receive the nameDoc, idDoc and extensionDoc that were
         * given to callGETTaskPreview.
         */
        void getTaskPreviewSuccessful(Context context, ResponseBody responseBody, String title, int modelID, String documentType);
        void getTaskPreviewFailedWithError(Context context, OBError errorData);

        void postTaskExecuteSuccessful(OBTask task);
        void postTaskExecuteFailedWithError(OBError errorData);
        void postTaskExecuteFailedWithErrorNetwork(String message);

        void postSendEmailSuccessful();
        void postSendEmailFailedWithError(OBError errorData);

        void postPurgeSuccessful();
        void postPurgeFailedWithError(OBError errorData);

        void postChangeActorSuccessful();
        void postChangeActorFailedWithError(OBError errorData);
    }
}

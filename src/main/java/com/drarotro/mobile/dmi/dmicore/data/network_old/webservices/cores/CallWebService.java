/*
 * Runs one HTTP request per instance on an AsyncTask and reports the body and status code back
 * through overridable callbacks. Each constructor stores its request data in fields, checks the
 * method name and URL, and then starts an inner ExecuteAsyncTask. That task reads those outer
 * fields on the worker thread and picks a helper by method: GET, image GET, form, multipart or
 * JSON POST, PUT, DELETE, or file download. onPostExecute then passes the result to
 * OnGettingResult or OnGettingPostResult. Static fields hold the latest task for each method, the
 * action label, the timeout and the Context, so all instances share them.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields describe one request, but the static handles, mActionPerformed, mTimeOut and
 * mContext are overwritten by every new instance. Callbacks of an earlier request therefore log
 * the action label of the most recent one.
 */
@SuppressWarnings("deprecation")
public class CallWebService {

	/**
	 * Method names are matched with equalsIgnoreCase, so "post" and "POST" select the same branch.
	 */
	public static final String GET = "GET";
	public static final String POST = "POST";
	public static final String PUT = "PUT";
	public static final String DELETE = "DELETE";
	public static final String DOWNLOAD = "DOWNLOAD";
	/**
	 * Private, so only callers passing this literal text reach the image branch of the Context
	 * constructor.
	 */
	private static final String GETBITMAP	= "GETBITMAP";
	/**
	 * Each handle keeps the task most recently started for that method; the cancel helpers below
	 * act only on that one task, not on earlier ones it replaced.
	 */
	public static ExecuteAsyncTask mAsyncTaskGET;
	public static ExecuteAsyncTask mAsyncTaskPOST;
	public static ExecuteAsyncTask mAsyncTaskDELETE;
	public static ExecuteAsyncTask mAsyncTaskPUT;
	public static ExecuteAsyncTask mAsyncTaskDOWNLOAD;
	/**
	 * Read by ExecuteAsyncTask on the worker thread, so it must be assigned before execute is
	 * called, as every constructor does.
	 */
	private String WebService;
	/**
	 * Only the list constructors assign this; other constructors pass the field's current value,
	 * which doInBackground ignores for their methods.
	 */
	private  ArrayList<NameValuePair> apiParameters;
	/**
	 * When true, GET goes through getJSONGETSDPAuth instead of getJSONGETOkHttp.
	 */
	private boolean SDPAuth = false;
	private static int mTimeOut = Constants.DEFAULT_CONN_TIME_OUT; 
	private String mFilePath;
	private static String mActionPerformed;
	private MultipartBody.Builder mpEntityBody;
	private JSONObject apiJSONObject;
	/**
	 * Set only by the download/image constructor and read by getHTTPDOWNLOAD to reach the default
	 * SharedPreferences.
	 */
	private static Context mContext;
	
	/**
	 * Handles DOWNLOAD and the private GETBITMAP method, writing the response to filePath.
	 * getHeaders affects only DOWNLOAD, where it routes the result to OnGettingPostResult. A null
	 * method or any other method throws MethodNotDefinedException, and a null URL throws
	 * NullPointerException.
	 */
	public CallWebService(Context context,String MethodType,String actionPerformed,String WebService,String filePath, boolean getHeaders) throws MethodNotDefinedException{
		
		this.mFilePath = filePath;
		this.WebService = WebService;
		// Assigned before any task starts so getHTTPDOWNLOAD can read it later.
		mContext = context;
		mActionPerformed = actionPerformed;
		if (MethodType == null) {
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
		}
		else if (MethodType.equalsIgnoreCase(DOWNLOAD)) {
		
			if (WebService != null) {
			
				// Cancels a still-running download before the handle is replaced, so that only one
				// download stays tracked.
				cancelAsyncTaskDOWNLOAD();
				mAsyncTaskDOWNLOAD = new ExecuteAsyncTask(DOWNLOAD,getHeaders);
				// AsyncTask.execute runs onPreExecute, and so OnStartingService, synchronously on
				// the calling thread before this constructor returns. This is why the constructor
				// must be called from the main thread.
				mAsyncTaskDOWNLOAD.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else if (MethodType.equalsIgnoreCase(GETBITMAP)) {
		
			if (WebService != null) {
			
				cancelAsyncTaskDOWNLOAD();
				mAsyncTaskGET = new ExecuteAsyncTask(GETBITMAP);
				mAsyncTaskGET.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else{
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
			
		}
	}
	
	/**
	 * Form-style request taking POST, PUT or DELETE, with parameters sent as URL-encoded
	 * name/value pairs. Null or other methods throw MethodNotDefinedException, and a null URL
	 * throws NullPointerException.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,ArrayList<NameValuePair> apiParameters)  throws MethodNotDefinedException{
		
		this.apiParameters = apiParameters;
		this.WebService = WebService;
		mActionPerformed = actionPerformed;
		if (MethodType == null) {
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
		}
		else if (MethodType.equalsIgnoreCase(POST)) {
		
			if (WebService != null) {
			
				// Unlike DELETE, no earlier POST is cancelled here; several POSTs can run at once
				// while only the newest is referenced by mAsyncTaskPOST.
				mAsyncTaskPOST = new ExecuteAsyncTask(POST);
				mAsyncTaskPOST.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else if (MethodType.equalsIgnoreCase(PUT)) {
		
			if (WebService != null) {
			
				mAsyncTaskPUT = new ExecuteAsyncTask(PUT);
				mAsyncTaskPUT.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else if (MethodType.equalsIgnoreCase(DELETE)) {
				
				if (WebService != null) {
					
					// A running DELETE is cancelled before a new one starts, so only the latest
					// DELETE delivers onPostExecute.
					cancelAsyncTaskDELETE();
					mAsyncTaskDELETE = new ExecuteAsyncTask(DELETE);
					mAsyncTaskDELETE.execute(apiParameters);
				}
				else{
				
					throw new NullPointerException(
							"Please define webservice url.");
					
				}
			

			} 
			
		else{
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
			
		}
	}
	
	/**
	 * Same dispatch as the list constructor without the flag, but getHeaders makes a POST report
	 * through OnGettingPostResult with the response headers.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,ArrayList<NameValuePair> apiParameters, boolean getHeaders )  throws MethodNotDefinedException{
		
		this.apiParameters = apiParameters;
		this.WebService = WebService;
		mActionPerformed = actionPerformed;
		this.mFilePath = null;
		if (MethodType == null) {
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
		}
		else if (MethodType.equalsIgnoreCase(POST)) {
		
			if (WebService != null) {
			
				mAsyncTaskPOST = new ExecuteAsyncTask(POST,getHeaders);
				mAsyncTaskPOST.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else if (MethodType.equalsIgnoreCase(PUT)) {
		
			if (WebService != null) {
			
				mAsyncTaskPUT = new ExecuteAsyncTask(PUT,getHeaders);
				mAsyncTaskPUT.execute(apiParameters);
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else if (MethodType.equalsIgnoreCase(DELETE)) {
				
				if (WebService != null) {
					
					cancelAsyncTaskDELETE();
					mAsyncTaskDELETE = new ExecuteAsyncTask(DELETE,getHeaders);
					mAsyncTaskDELETE.execute(apiParameters);
				}
				else{
				
					throw new NullPointerException(
							"Please define webservice url.");
					
				}
			

			} 
			
		else{
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
			
		}
		
	}
	
	/**
	 * Any non-null MethodType posts the multipart body; the method text is not otherwise checked.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,MultipartBody.Builder mpEntity) throws MethodNotDefinedException {
		 
			this.WebService = WebService;
			mpEntityBody = mpEntity;
			mActionPerformed = actionPerformed;
			if (MethodType == null) {
				
				throw new MethodNotDefinedException(
						"Define method for webservice.");
			}
			else{
			
				if (WebService != null) {
				
					mAsyncTaskPOST = new ExecuteAsyncTask(POST);
					// doInBackground picks mpEntityBody before the parameter list, so the list
					// passed here is not used.
					mAsyncTaskPOST.execute(apiParameters);
				}
				else{
				
					throw new NullPointerException(
							"Please define webservice url.");
					
				}
			}

	}
	
	/**
	 * Posts mJSONObject as an application/json body. Only POST starts a task; any other non-null
	 * method returns without error and sends nothing.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,JSONObject mJSONObject,int timeOut) throws MethodNotDefinedException {
		 
		this.apiJSONObject = mJSONObject;
		this.WebService = WebService;
		mActionPerformed = actionPerformed;
		// Stored in the static field, so it replaces the timeout for every instance.
		mTimeOut = timeOut;

			if (WebService != null) {
			
				if (MethodType.equalsIgnoreCase(POST)) {
					mAsyncTaskPOST = new ExecuteAsyncTask(POST,mJSONObject);
					// Called with no arguments, so params is an empty array; the JSON branch never
					// reads it.
					mAsyncTaskPOST.execute();
				}

			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}

	}
	
	/**
	 * GET only; isSDP chooses which GET helper doInBackground calls. A previous GET is not
	 * cancelled here, unlike the constructor that also takes a timeout.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,boolean isSDP ) throws MethodNotDefinedException{
		
		this.SDPAuth = isSDP;
		this.WebService = WebService;
		mActionPerformed = actionPerformed;
		this.mFilePath = null;
		if (MethodType == null) {
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
		}
		else if (MethodType.equalsIgnoreCase(GET)) {
		
			if (WebService != null) {
			
				mAsyncTaskGET = new ExecuteAsyncTask(GET);
				mAsyncTaskGET.execute();
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else{
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
			
		}
	}
	
	/**
	 * GET with a timeout written to the shared static field. It cancels a running GET before
	 * starting the new one.
	 */
	public CallWebService(String MethodType,String actionPerformed,String WebService,boolean isSDP, int timeOut ) throws MethodNotDefinedException{
		
		this.SDPAuth = isSDP; 
		this.WebService = WebService;
		this.mTimeOut = timeOut;
		mActionPerformed = actionPerformed;
		
		if (MethodType == null) {
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
		}
		else if (MethodType.equalsIgnoreCase(GET)) {
		
			if (WebService != null) {
			
				cancelAsyncTaskGET();
				mAsyncTaskGET = new ExecuteAsyncTask(GET);
				mAsyncTaskGET.execute();
			}
			else{
			
				throw new NullPointerException(
						"Please define webservice url.");
				
			}
		

		} 
		
		else{
			
			throw new MethodNotDefinedException(
					"Define method for webservice.");
			
		}
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing CallWebService instance; the
	 * callbacks declare it so that overrides may throw it.
	 */
	public  class MethodNotDefinedException extends Exception
	{
		public MethodNotDefinedException() {}
		public MethodNotDefinedException(String Message){ super(Message);}
	}


	/**
	 * Each cancel helper acts only while the task is RUNNING; a PENDING or FINISHED task is left
	 * alone. cancel(true) also interrupts the worker thread.
	 */
	public static void cancelAsyncTaskGET(){
		
		if(mAsyncTaskGET != null)
            if (mAsyncTaskGET.getStatus() == AsyncTask.Status.RUNNING)
                mAsyncTaskGET.cancel(true);
	}
	
	public static void cancelAsyncTaskPOST(){
		
		if(mAsyncTaskPOST != null)
            if (mAsyncTaskPOST.getStatus() == AsyncTask.Status.RUNNING)
            	mAsyncTaskPOST.cancel(true);
	}
	
	public static void cancelAsyncTaskDELETE(){
		
		if(mAsyncTaskDELETE != null)
            if (mAsyncTaskDELETE.getStatus() == AsyncTask.Status.RUNNING)
            	mAsyncTaskDELETE.cancel(true);
	}
	
	public static void cancelAsyncTaskPUT(){
		
		if(mAsyncTaskPUT != null)
            if (mAsyncTaskPUT.getStatus() == AsyncTask.Status.RUNNING)
            	mAsyncTaskPUT.cancel(true);
	}
	
	public static void cancelAsyncTaskDOWNLOAD(){
		
		if(mAsyncTaskDOWNLOAD != null)
            if (mAsyncTaskDOWNLOAD.getStatus() == AsyncTask.Status.RUNNING)
            	mAsyncTaskDOWNLOAD.cancel(true);
	}

	/**
	 * Performs the request on AsyncTask's worker thread and returns the response text, or null on
	 * failure, to onPostExecute on the main thread. The status-code fields are written on the
	 * worker thread and read afterwards in onPostExecute.
	 */
	public class ExecuteAsyncTask extends AsyncTask<ArrayList<NameValuePair>, String, String> {

		/**
		 * Starts at 400 and stays at that value if a GET or image request throws before
		 * response.code() is read; the other codes start at -1 instead.
		 */
		int mStatusCodeGET = Integer.parseInt("400");
		int mStatusCodePOST = -1;
		int mStatusCodePUT = -1;
		int mStatusCodeDELETE = -1;
		int mStatusCodeDOWNLOAD = -1;
		String MethodType;
		/**
		 * Set to true in onPreExecute for DOWNLOAD; doInBackground downloads only while it is
		 * true.
		 */
		public boolean mResumeTaskDOWNLOAD;
		boolean mGetHeaders = false;
        JSONObject mJSONObject;
        /**
         * Filled only by the form POST helper, so every other path passes null to
         * OnGettingPostResult.
         */
        Header[] mHeaders;
		/**
		 * Returned as the result text when a download task is already cancelled as doInBackground
		 * starts; onPostExecute then skips the callbacks.
		 */
		String CANCELLED = "300";
		
		public ExecuteAsyncTask(String MethodType){
			this.MethodType = MethodType;
		}
		
		public ExecuteAsyncTask(String MethodType, JSONObject mJSONObject){
			this.MethodType = MethodType;
			this.mJSONObject = mJSONObject;
		}

		public ExecuteAsyncTask(String MethodType, boolean getHeaders) {
			this.MethodType = MethodType;
			this.mGetHeaders = getHeaders;
		}

		/**
		 * Leaves MethodType null, and onPreExecute calls equalsIgnoreCase on it, so this instance
		 * cannot be executed as it stands.
		 */
		public ExecuteAsyncTask() {
		}

		@Override
		protected void onPreExecute() {
			
			if(MethodType.equalsIgnoreCase(DOWNLOAD))   
				this.mResumeTaskDOWNLOAD = true;
			
			super.onPreExecute();
			
			// Because of execute's contract, this hook runs inside the CallWebService constructor,
			// before a subclass's field initializers have run.
			OnStartingService();
		}

		@Override
		protected void onPostExecute(String json) {

		
			// AsyncTask calls this only for tasks that were not cancelled; cancelled tasks get the
			// empty onCancelled instead.
			super.onPostExecute(json);

			try {
			
					// Each method reports the status-code field that its own helper wrote; GET and
					// GETBITMAP share mStatusCodeGET.
					if (MethodType.equalsIgnoreCase(GET)) {
						
							OnGettingResult(json,mStatusCodeGET);
					}
					
					else if (MethodType.equalsIgnoreCase(GETBITMAP)) {

						OnGettingResult(json,mStatusCodeGET);
					}
					
					else if(MethodType.equalsIgnoreCase(POST)){
						
						// With getHeaders, POST also passes mHeaders, which is null when the
						// request threw or went through the multipart or JSON helpers.
						if(mGetHeaders)
							OnGettingPostResult(json,mStatusCodePOST, mHeaders);
						else
							OnGettingResult(json,mStatusCodePOST);

					}
					else if(MethodType.equalsIgnoreCase(PUT)){
						
							OnGettingResult(json,mStatusCodePUT);
					}
					
					else if(MethodType.equalsIgnoreCase(DELETE)){
						
							OnGettingResult(json,mStatusCodeDELETE);
					}

					else if(MethodType.equalsIgnoreCase(DOWNLOAD)){

						// json must be non-null here; this holds because onPreExecute always sets
						// mResumeTaskDOWNLOAD for DOWNLOAD, and the download helper returns the
						// getCleanJson result.
						if(!json.equals(CANCELLED)) {
							if (mGetHeaders)
								OnGettingPostResult(json, mStatusCodeDOWNLOAD, mHeaders);
							else
								OnGettingResult(json, mStatusCodeDOWNLOAD);
						}
					}
			} 
			catch (MethodNotDefinedException e) {

				// A MethodNotDefinedException thrown by an overridden callback is only printed, so
				// it never reaches the caller.
				e.printStackTrace();
			}
		}

		/**
		 * Any method not listed leaves json null, and checked exceptions from the helpers are
		 * printed and also leave json null.
		 */
		@SuppressLint("LongLogTag")
		@Override
		protected String doInBackground(ArrayList<NameValuePair>... params) {
			
					String json = null;
					
					Log.d("LOG_doInBackground_WebService"," = "+WebService);
					Log.d("LOG_doInBackground_MethodType"," = "+MethodType);
					
					Log.i("LOG_doInBackground_WebService"," = "+WebService);
					Log.i("LOG_doInBackground_MethodType"," = "+MethodType);
						
					if(MethodType.equalsIgnoreCase(GET)){
						
						// The two GET helpers send identical requests, so SDPAuth changes only
						// which method runs.
						if(SDPAuth)
							json = getJSONGETSDPAuth(WebService);
						else
							json = getJSONGETOkHttp(WebService);
						
					} else if(MethodType.equalsIgnoreCase(GETBITMAP)){

						// Without a file path no request is sent; the image helper returns null in
						// every case anyway, so callers learn the outcome only from
						// mStatusCodeGET.
						if(mFilePath != null)
							json = getHTTPGETBitmap(WebService, mFilePath);

					} else if(MethodType.equalsIgnoreCase(POST)){

							try {
								
								// Body precedence: a JSON object wins over a multipart builder,
								// which wins over the form parameters in params[0].
								if (mJSONObject != null) {
									json = httpPostObject(WebService, mJSONObject);
								} else if (mpEntityBody != null) {
									json = getHTTPJSONPOST(WebService, mpEntityBody);
								} else {
									json = getHTTPJSONPOST(WebService, params[0]);
								}

							} catch (IOException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
					}
					
					else if(MethodType.equalsIgnoreCase(DELETE)){
							try {

								// DMIApplications.isSSL selects the HttpsURLConnection helper;
								// otherwise the plain HttpURLConnection helper is used. A missing
								// parameter array means no body is written.
								if (DMIApplications.isSSL()) {
									if (params != null && params.length > 0) {
										json = getJSONDELETE(WebService, params[0]);
									} else {
										json = getJSONDELETE(WebService, null);
									}
								} else {
									if (params != null && params.length > 0) {
										json = getHTTPJSONDELETE(WebService, params[0]);
									} else {
										json = getHTTPJSONDELETE(WebService, null);
									}
								}

							} catch (IOException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
					
					}
					
					else if(MethodType.equalsIgnoreCase(PUT)){
							try {
								// Reads params[0] without a length check, so execute must receive
								// the parameter list, as the list constructors do.
								json = getJSONPUT(WebService, params[0]);					
							} catch (IOException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
					} 
					
					else if(MethodType.equalsIgnoreCase(DOWNLOAD)){
							
							if(mResumeTaskDOWNLOAD){

								// Checked once before the request starts; a cancellation arriving
								// during the transfer does not interrupt the copy loop.
								if(isCancelled())
									json = String.valueOf(CANCELLED);
								else
									json = getHTTPDOWNLOAD(WebService, mFilePath);
									
							}

					}
					
				return json;
			
		}

		/**
		 * Left empty, so a cancelled task reports nothing to the callbacks.
		 */
		@Override
		protected void onCancelled() {
		}

		/**
		 * A new AppDataManager is built on each call, reading the logged-in flag from the
		 * application context.
		 */
		private boolean isUserLoggedIn() {
			AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
			return mAppDataManager.getUserLoggedIn();
		}

		/**
		 * Sends a GET with OkHttp through UnsafeOkHttpClient and returns the body text. It stores
		 * the status code even for non-2xx replies, whose body is still returned.
		 */
		private String getJSONGETOkHttp(String url) {

			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);

			// When an application address is configured, it replaces the Host header OkHttp
			// derives from the URL; an empty or null address keeps the URL host.
			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			// Basic credentials from Helper are added only while no user is logged in; after login
			// the request carries no Authorization header from here.
			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			String responseString = null;

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodeGET = response.code();
				responseString = response.body().string().toString();
			} catch (Exception e) {
				// Any failure, including a missing body, yields null and leaves mStatusCodeGET at
				// its previous value.
				return null;
			}
			return responseString;
		}

		/**
		 * Builds and sends the same request as getJSONGETOkHttp, with the same Host and
		 * Authorization rules.
		 */
		@SuppressLint("LongLogTag")
		private String getJSONGETSDPAuth(String url) {

			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);

			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			String responseString = null;

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodeGET = response.code();
				responseString = response.body().string().toString();
			} catch (Exception e) {
				return null;
			}

			return responseString;
		}

		/**
		 * Sends a form-encoded PUT with HttpURLConnection. Unlike the OkHttp helpers, it always
		 * attaches Basic credentials and never sets the Host header.
		 */
		private String getJSONPUT(String url, ArrayList<NameValuePair> params) throws IOException, JSONException {

			URL obj = new URL(url);
	        HttpURLConnection conn = (HttpURLConnection) obj.openConnection();

	        // Values are in milliseconds: 15 seconds to connect, 10 seconds for each read.
	        conn.setReadTimeout(10000 /* milliseconds */);
	        conn.setConnectTimeout(15000 /* milliseconds */);

	        conn.setRequestMethod("PUT");

	        conn.setDoInput(true);
	        conn.setDoOutput(true);

			String baseAuthorization = Helper.buildAuthenticationBase64();

			conn.setRequestProperty("Authorization", "Basic "+baseAuthorization);

			// getOutputStream opens the connection itself, so the later connect() call has no
			// further effect.
			OutputStream os = conn.getOutputStream();
	        BufferedWriter writer = new BufferedWriter(
	                new OutputStreamWriter(os, "UTF-8"));
	        // A null params list makes getQuery throw inside its loop, so PUT needs a non-null
	        // list.
	        writer.write(getQuery(params));
	        writer.flush();
	        writer.close();
	        os.close();

	        conn.connect();
	        
	        mStatusCodePUT = conn.getResponseCode();
	        
	        
	        String response = null;
	        
	        // The body is read only for 200 and 201; any other code leaves response null while
	        // mStatusCodePUT still holds the real code.
	        switch (mStatusCodePUT) {
			
			case 200:
			case 201:
			{
				BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
				 
	            String line;
	            StringBuilder sb=new StringBuilder();
	 
	            while((line=br.readLine())!=null)
	            {
	                sb.append(line+"\n");
	            }
	            br.close();
	            System.out.println(sb.toString());
	            
	            response = sb.toString();
	 
	             
	        }
				break;

			default:
				break;
			}

	        if(conn != null){
		       try{
		       conn.disconnect();
		       }catch(Exception e){
		    	   
		       }
	       }

	        // Every path, including the null response, goes through Helper.getCleanJson before
	        // being returned.
	        response = Helper.getCleanJson(response);
	        
			return response;
	    }
				

		/**
		 * DELETE over HttpsURLConnection with Basic credentials and an optional form-encoded body.
		 * Connection and read errors are swallowed, so the caller gets getCleanJson(null) together
		 * with whatever status code was already stored.
		 */
		private String getJSONDELETE(String url, ArrayList<NameValuePair> params) throws IOException, JSONException {

			HttpsURLConnection c = null;
			
			String response = null;
						
			try {
				
				// Create a trust manager that does not validate certificate chains
				
				TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
				        public X509Certificate[] getAcceptedIssuers() {
				            return null;
				        }
				        public void checkClientTrusted(X509Certificate[] certs, String authType) {
				        }
				        public void checkServerTrusted(X509Certificate[] certs, String authType) {
				        }
				    }
				};
				
				// Install the all-trusting trust manager
			    SSLContext sc = null;
				try {
					sc = SSLContext.getInstance("SSL");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			    try {
					sc.init(null, trustAllCerts, new SecureRandom());
				} catch (KeyManagementException e) {
					e.printStackTrace();
				}
			    HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			    // Create all-trusting host name verifier
			    
			    HostnameVerifier allHostsValid = new HostnameVerifier() {
		            public boolean verify(String hostname, SSLSession session) {
		                return true;
		            }
		        };

			    // Install the all-trusting host verifier
			    HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
			    
   			
				// The URL must be https here, since the cast to HttpsURLConnection fails for a
				// plain http URL, and that ClassCastException is not caught.
				URL u = new URL(url);
				c = (HttpsURLConnection) u.openConnection();
				c.setRequestMethod(DELETE);
				
				String baseAuthorization = Helper.buildAuthenticationBase64();

				c.setRequestProperty("Authorization", "Basic "+baseAuthorization);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				c.setDoInput(true);
				
				// With null params no output is requested, and the DELETE is sent without a body.
				if(params != null)
				{
		            c.setDoOutput(true);
		            OutputStream os = c.getOutputStream();
		            BufferedWriter writer = new BufferedWriter(
		                    new OutputStreamWriter(os, "UTF-8"));
		            writer.write(getQuery(params));
		            writer.flush();
		            writer.close();
		            os.close();
				}
				
	            
				c.connect();
				
				// Stored before the body is read, so a code like 404 is kept even when the read
				// below fails.
				mStatusCodeDELETE = c.getResponseCode();
				
				
				

				// HttpURLConnection.getInputStream throws IOException for codes of 400 and above;
				// the catch below turns that into a null response.
				BufferedReader br=new BufferedReader(new InputStreamReader(c.getInputStream()));
				
				String line;
	            StringBuilder sb=new StringBuilder();
	 
	            while((line=br.readLine())!=null)
	            {
	                sb.append(line+"\n");
	            }
	            br.close();
	            
	             response = sb.toString();
				

				
				
			} catch (MalformedURLException e2) {
			} catch (IOException e2) {
			} finally {
			   // Disconnect runs on success and on every caught failure, and its own exceptions
			   // are ignored.
			   if (c != null) {
				   try {
					   
					   c.disconnect();
					   
				   } catch (Exception e) {
				   }
			   }
			}
			
			return Helper.getCleanJson(response);
	    }
		
		/**
		 * The same DELETE flow for plain http, without the SSLContext or hostname setup, using
		 * HttpURLConnection.
		 */
		private String getHTTPJSONDELETE(String url, ArrayList<NameValuePair> params) throws IOException, JSONException {

			HttpURLConnection c = null;

			String response = null;

			try {

				URL u = new URL(url);
				c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod(DELETE);

				String baseAuthorization = Helper.buildAuthenticationBase64();

				c.setRequestProperty("Authorization", "Basic "+baseAuthorization);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				c.setDoInput(true);

				if(params != null)
				{
					c.setDoOutput(true);
					OutputStream os = c.getOutputStream();
					BufferedWriter writer = new BufferedWriter(
							new OutputStreamWriter(os, "UTF-8"));
					writer.write(getQuery(params));
					writer.flush();
					writer.close();
					os.close();
				}


				c.connect();

				mStatusCodeDELETE = c.getResponseCode();




				BufferedReader br=new BufferedReader(new InputStreamReader(c.getInputStream()));

				String line;
				StringBuilder sb=new StringBuilder();

				while((line=br.readLine())!=null)
				{
					sb.append(line+"\n");
				}
				br.close();

				response = sb.toString();




			} catch (MalformedURLException e2) {
			} catch (IOException e2) {
			} finally {
				if (c != null) {
					try {

						c.disconnect();

					} catch (Exception e) {
					}
				}
			}

			return Helper.getCleanJson(response);
		}
	    
	    /**
	     * Joins pairs into an x-www-form-urlencoded string in list order, with "&" between pairs.
	     * For example, ("a","1 2") and ("b","x&y") give "a=1+2&b=x%26y", and an empty list gives
	     * "".
	     */
	    private String getQuery(ArrayList<NameValuePair> params) throws UnsupportedEncodingException
		    {
		        StringBuilder result = new StringBuilder();
		        boolean first = true;

		        for (NameValuePair pair : params)
		        {
		            if (first)
		                first = false;
		            else
		                result.append("&");

		            // URLEncoder.encode throws NullPointerException for a null name or value, and
		            // the exception escapes to the caller.
		            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
		            result.append("=");
		            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		        }

		        return result.toString();
		    }
		
		
		/**
		 * Streams the GET response to the file at path and always returns null; success shows only
		 * as mStatusCodeGET and the file on disk.
		 */
		private String getHTTPGETBitmap(String url, String path) {	
			
			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);

			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodeGET = response.code();

				// A non-2xx reply writes nothing and leaves any existing file at path untouched.
				if (response.isSuccessful()) {
					File previewFile = new File(path);
					InputStream inputStream = null;
					OutputStream outputStream = null;

					try {
						// Copies in 4096-byte chunks; read returns -1 at the end of the stream,
						// which ends the loop.
						byte[] fileReader = new byte[4096];

						inputStream = response.body().byteStream();
						// FileOutputStream truncates an existing file, so a failed copy can leave
						// a partial file behind.
						outputStream = new FileOutputStream(previewFile);

						while (true) {
							int read = inputStream.read(fileReader);

							if (read == -1) {
								break;
							}

							outputStream.write(fileReader, 0, read);
						}

						outputStream.flush();
					} catch (IOException e) {
						if (inputStream != null) {
							inputStream.close();
						}

						if (outputStream != null) {
							outputStream.close();
						}

						return null;
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}

						if (outputStream != null) {
							outputStream.close();
						}
					}

					return null;
				}
			} catch (Exception e) {
				return null;
			}

			return null;
		}
		
		/**
		 * Form POST through OkHttp that also records the response headers for OnGettingPostResult.
		 * params must be non-null, since the loop runs outside the try block.
		 */
		private String getHTTPJSONPOST(String url, ArrayList<NameValuePair> params) throws IOException, JSONException {


			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			FormBody.Builder formBody = new FormBody.Builder();

			// Pairs are added in list order; FormBody encodes them itself, so getQuery is not used
			// here.
			for(int i=0; i < params.size(); i++) {

				NameValuePair mNameValuePair = params.get(i);

				formBody.add(mNameValuePair.getName(), mNameValuePair.getValue());

			}

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);
			newRequest.post(formBody.build());


			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			String responseString = null;

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodePOST = response.code();
				// Each header line becomes a BasicHeader, keeping duplicates and their order; a
				// failure before this point leaves mHeaders at its previous value.
				mHeaders = new Header[response.headers().size()];
				for (int i = 0; i < mHeaders.length; i++)
					mHeaders[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
				responseString = response.body().string();
			} catch (Exception e) {
				return null;
			}

			return responseString;
		}
		
		/**
		 * Multipart POST; the builder's current parts are built into the body here, and the
		 * response headers are not recorded.
		 */
		private String getHTTPJSONPOST(String url, MultipartBody.Builder mpEntity) throws IOException, JSONException {

			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);
			newRequest.post(mpEntity.build());

			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			String responseString = null;

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodePOST = response.code();
				responseString =  response.body().string();
			} catch (Exception e) {
				return null;
			}

			return responseString;
		}
		
		/**
		 * Posts the object's toString output as JSON, with Accept and Content-Type both set to
		 * application/json.
		 */
		private String httpPostObject(String url, JSONObject loginJobj) throws IOException, JSONException {

			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginJobj.toString());
			newRequest.url(url);
			newRequest.post(body);
			newRequest.header("Accept", "application/json");
			newRequest.header("Content-Type", "application/json");

			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			String responseString = null;

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodePOST = response.code();
				responseString = response.body().string();
			} catch (Exception e) {
				return null;
			}

			return responseString;
		}
		
		/**
		 * Downloads the URL to the given path and returns the status line rather than the body.
		 * The parameter hides the outer mFilePath field, so the .pdf rename below changes only the
		 * local path, and the field keeps the original name.
		 */
		private String getHTTPDOWNLOAD(String url, String mFilePath) {

			String responseString = null;

			OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(url);

			Request.Builder newRequest = new Request.Builder();
			newRequest.url(url);

			if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
				newRequest.header("Host", DMIApplications.getAddress());

			if (!isUserLoggedIn())
				newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

			try {
				Response response = client.newCall(newRequest.build()).execute();
				mStatusCodeDOWNLOAD = response.code();

				// OkHttp's Protocol prints in lower case, so a typical value is "http/1.1 200 OK".
				responseString = response.protocol() + " " + response.code() + " " + response.message();

				String MimeType = response.header("Content-Type");

				List<String> listExtension = Arrays.asList("xls", "xlsx", "doc", "docx", "pptx");

				// The extension is the text after the last dot; for "/files/report.DOCX" it is
				// "DOCX", which is lowercased before the list check.
				String docExtension = mFilePath.substring(mFilePath.lastIndexOf(".")+1);

				// Content-Type must equal "application/pdf" exactly, so a value with parameters
				// does not match. A missing header throws here; the outer catch swallows it and
				// leaves the file unwritten but the status line set.
				if (MimeType.equals("application/pdf") && (listExtension.contains(docExtension.toLowerCase()))) {


					// For example, "/files/report.docx" becomes "/files/report.pdf", so the PDF is
					// saved under the new name.
					mFilePath = mFilePath.substring(0, mFilePath.lastIndexOf("."))+".pdf";

					// Sets the "ocs_state" preference to 1 whenever a listed document type arrives
					// as PDF; commit writes it synchronously on the worker thread.
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor ed = prefs.edit();
					ed.remove("ocs_state");
					ed.putInt("ocs_state", 1);
					ed.commit();
				}

				// Only a 2xx reply is written to disk, but the status line is returned either way.
				if (response.isSuccessful()) {
					File previewFile = new File(mFilePath);
					InputStream inputStream = null;
					OutputStream outputStream = null;

					try {
						byte[] fileReader = new byte[4096];

						inputStream = response.body().byteStream();
						outputStream = new FileOutputStream(previewFile);

						while (true) {
							int read = inputStream.read(fileReader);

							if (read == -1) {
								break;
							}

							outputStream.write(fileReader, 0, read);
						}

						outputStream.flush();
					} catch (IOException e) {
						// the status line is still returned when the file cannot be written
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}

						if (outputStream != null) {
							outputStream.close();
						}
					}
				}

			} catch (Exception e) {
			}

			// Both branches go through Helper.getCleanJson; the null case occurs when the request
			// itself failed before the status line was built.
			return responseString != null ? Helper.getCleanJson(responseString.toString()) : Helper.getCleanJson(null);
		}
		
	}

	/**
	 * Called from onPreExecute on the main thread before the request starts; it does nothing here,
	 * so a subclass can override it.
	 */
	public void OnStartingService(){

	}

	/**
	 * Receives the result on the main thread for every method except header-returning POST and
	 * DOWNLOAD. json is null when the request failed; this base version only logs it with the
	 * shared action label.
	 */
	public void OnGettingResult(String json,int statusCode) throws MethodNotDefinedException{

	    Log.d("LOG_Result_json" , json +", Action = "+mActionPerformed);
	    Log.d("LOG_Result_statusCode" , statusCode +", Action = "+mActionPerformed);
	    
	    Log.i("LOG_Result_json" , json +", Action = "+mActionPerformed);
	    Log.i("LOG_Result_statusCode" , statusCode +", Action = "+mActionPerformed);

	}

	/**
	 * Used instead of OnGettingResult when getHeaders was requested; headers may be null, as
	 * described for mHeaders.
	 */
	public void OnGettingPostResult(String json,int statusCode, Header[] headers) throws MethodNotDefinedException{

	    Log.d("LOG_Result_json" , json +", Action = "+mActionPerformed);
	    Log.d("LOG_Result_statusCode" , statusCode +", Action = "+mActionPerformed);
	    
	    Log.i("LOG_Result_json" , json +", Action = "+mActionPerformed);
	    Log.i("LOG_Result_statusCode" , statusCode +", Action = "+mActionPerformed);

	}

	/**
	 * A standalone helper unrelated to the request flow; main only demonstrates it on an in-memory
	 * stream.
	 */
	public static class InputStreamToStringExample {

	    public static void main(String[] args) throws IOException {

	        // intilize an InputStream
	        InputStream is = 
	                new ByteArrayInputStream("file content..h".getBytes());

	        String result = getStringFromInputStream(is);

	        System.out.println(result);
	        System.out.println("Done");

	    }

	    // convert InputStream to String
		public static String getStringFromInputStream(InputStream is) {

			// Reads line by line and drops the line terminators, so "a\nb" comes back as "ab".
			// Read errors are printed, and the text gathered so far is returned.
			BufferedReader br = null;
			StringBuilder sb = new StringBuilder();

			String line;
			try {

				br = new BufferedReader(new InputStreamReader(is));
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The reader is closed whether or not reading failed, which also closes the
				// wrapped stream.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return sb.toString();

		}

	}

}

/*
 * Adds a Basic Authorization header to each outgoing OkHttp request while the stored login flag is
 * set, and prints the request body size whenever a body exists.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if(chain.request().body()!= null){
            System.out.println("Curruent File size est : "+chain.request().body().contentLength());
        }
        /*
         *  Build new request.
         */
        Request.Builder newRequest = request.newBuilder();
        // Checked on every request, so logging in or out takes effect on the next call without
        // rebuilding the client.
        if(isUserLoggedIn()) {
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());
        }

        return chain.proceed(newRequest.build());
    }

    /**
     * Builds a fresh AppDataManager each time so the current stored flag is read.
     */
    private boolean isUserLoggedIn(){
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());

        return mAppDataManager.getUserLoggedIn();
    }

}

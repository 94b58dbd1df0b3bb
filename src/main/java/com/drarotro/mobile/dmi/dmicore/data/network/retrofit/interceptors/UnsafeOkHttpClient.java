/*
 * Each call builds a new client, and every client gets an AuthInterceptor. Only when the URL
 * starts with "https", in any case, are a custom TLS socket factory and host name verifier
 * installed. A null or non-https URL gets OkHttp's default TLS settings.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp client for servers with self-signed certificates: for an https URL it trusts every
 * certificate and every host name. Its AuthInterceptor signs the requests of a logged-in user.
 */
public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClient(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor());
        if (url != null && url.toLowerCase().startsWith("https")) {
            try {
                final X509TrustManager trustAll = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                // OkHttp takes the trust manager together with the socket factory built from it.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            } catch (Exception e) {
                // Any failure while setting up TLS, such as a missing provider or an init error,
                // is rethrown unchecked, so callers handle no checked exception.
                throw new RuntimeException(e);
            }
        }
        return builder.build();
    }
}

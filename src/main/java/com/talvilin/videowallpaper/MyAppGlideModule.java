/*
 * Sets up Glide's network loading. registerComponents builds an OkHttp client with 15-second
 * connect and read timeouts and a fixed User-Agent. It then replaces Glide's loader from GlideUrl
 * to InputStream, so URL image loads go through that client.
 */
package com.talvilin.videowallpaper;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The User-Agent is the package name followed by a fixed suffix, e.g.
        // "com.talvilin.videowallpaper/ get wallpaper - Glide".
        builder.addInterceptor(new UserAgentInterceptor(context.getPackageName() + "/ get wallpaper - Glide"));
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);

        OkHttpClient httpClient = builder.build();
        // replace drops the loaders already registered for this model and data pair, so this
        // factory alone serves them.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(httpClient));
    }

    // Define the UserAgentInterceptor.
    public class UserAgentInterceptor implements Interceptor {

        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // header sets the value and replaces any existing User-Agent instead of adding a
            // second one.
            requestBuilder.header("User-Agent", userAgent);
            Request newRequest = requestBuilder.build();
            return chain.proceed(newRequest);
        }
    }
}

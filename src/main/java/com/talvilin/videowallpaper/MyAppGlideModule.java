package com.talvilin.videowallpaper;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.load.q.g;

import d.a0;
import d.t;
import d.v;
import d.y;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Routes Glide image loads through an OkHttp client that has 15-second timeouts and a custom
 * User-Agent.
 */
public final class MyAppGlideModule extends com.bumptech.glide.p.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.c_2 glide, i registry) {
        v.b_2 builder = new v.b_2();
        builder.a(new UserAgentInterceptor(context.getPackageName() + "/ get wallpaper - Glide"));
        builder.d(15, TimeUnit.SECONDS);
        builder.c(15, TimeUnit.SECONDS);

        v httpClient = builder.b();
        // Replaces Glide's default network loader for URL models with the OkHttp-backed one.
        registry.r(g.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a_2(httpClient));
    }

    // Define the UserAgentInterceptor.
    public class UserAgentInterceptor implements t {

        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public a0 a(t.a_2 chain) throws IOException {
            // Adds or replaces the User-Agent header on every request; the rest of the request is
            // unchanged.
            y originalRequest = chain.c();
            y.a_2 requestBuilder = originalRequest.g();
            requestBuilder.c("User-Agent", userAgent);
            y newRequest = requestBuilder.b();
            return chain.b(newRequest);
        }
    }
}

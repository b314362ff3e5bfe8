/*
 * Adds screen metrics, the platform, the app version and, when a token is stored, an Authorization
 * header to every request that passes through the OkHttp client it is installed on. Values are
 * read from App fields on each request, so changes show up on the next call.
 */
package com.zentalio.earthmiles.managers.networking;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();

        builder.header("Screen-Width", String.valueOf(App.screenWidth));
        builder.header("Screen-Height", String.valueOf(App.screenHeight));
        builder.header("Screen-Density", String.valueOf(App.screenDensity));
        builder.header("Screen-Scaled-Density", String.valueOf(App.scaledDensity));
        builder.header("Screen-Density-DPI", String.valueOf(App.screenDensityDpi));

        builder.header("Device-Type", "android");

        builder.header("App-Version", App.versionName);
        builder.header("App-Version-Code", String.valueOf(App.versionCode));

        String authToken = EarthmilesApi.getStoredAuthToken();
        // header() replaces any Authorization the request already carries, while an empty stored
        // token leaves the request's own header in place.
        if (!authToken.isEmpty()) {
            builder.header("Authorization", "Token " + authToken);
        }

        return chain.proceed(builder.build());

    }

}

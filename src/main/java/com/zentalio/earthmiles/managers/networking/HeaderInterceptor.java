package com.zentalio.earthmiles.managers.networking;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import java.io.IOException;

import okhttp3.A;
import okhttp3.G;
import okhttp3.K;

/**
 * Adds device screen metrics, the platform name and the app version to each outgoing request. The
 * values are read from App at request time, not cached.
 */
public class HeaderInterceptor implements A {

    @Override
    public K a(A.a_2 chain) throws IOException {

        G.a_2 builder = chain.a().f();

        builder.a("Screen-Width", String.valueOf(App.screenWidth));
        builder.a("Screen-Height", String.valueOf(App.screenHeight));
        builder.a("Screen-Density", String.valueOf(App.screenDensity));
        builder.a("Screen-Scaled-Density", String.valueOf(App.scaledDensity));
        builder.a("Screen-Density-DPI", String.valueOf(App.screenDensityDpi));

        builder.a("Device-Type", "android");

        builder.a("App-Version", App.versionName);
        builder.a("App-Version-Code", String.valueOf(App.versionCode));

        builder.a();

        // Authorization is sent as "Token <value>" only when the stored token is non-empty, so
        // requests made before login carry no Authorization header.
        String authToken = EarthmilesApi.getStoredAuthToken();
        if (!authToken.isEmpty()) {
            builder.a("Authorization", "Token " + authToken);
        }

        return chain.a(builder.a());

    }

}

/*
 * Supplies Dagger with a default Gson and a single RestApi that Retrofit builds against
 * RestApi.ENDPOINT, decoding JSON with that Gson and logging each request and response in full.
 */
package edu.virginia.healthsystem.eras.android.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

@Module
public class NetworkModule {

    @Provides
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides @Singleton
    public RestApi provideApi(Gson gson) {
        return new RestAdapter.Builder()
                .setEndpoint(RestApi.ENDPOINT)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(RestApi.class);
    }

}

/*
 * Dagger factory that builds a DataStore from a Context provider and a Gson provider. Each get()
 * call asks both providers and constructs a new DataStore, so any sharing of instances depends on
 * the providers and scope wiring.
 */
package edu.virginia.healthsystem.eras.android.persistence;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generates DataStores.
 */
public final class DataStore_Factory implements Factory<DataStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public DataStore_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null providers are
        // stored and fail later in get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public DataStore get() {
        // Both providers are queried on every call, not once at construction.
        return new DataStore(contextProvider.get(), gsonProvider.get());
    }

    public static Factory<DataStore> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new DataStore_Factory(contextProvider, gsonProvider);
    }
}

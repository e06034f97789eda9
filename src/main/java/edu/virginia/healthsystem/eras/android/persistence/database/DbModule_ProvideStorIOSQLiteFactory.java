/*
 * Supplies the StorIOSQLite by taking a SQLiteOpenHelper and a Gson from their providers and
 * passing them to DbModule.provideStorIOSQLite. It caches nothing itself, so every get() call runs
 * the module method again.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbModule_ProvideStorIOSQLiteFactory implements Factory<StorIOSQLite> {
  private final DbModule module;
  private final Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider;
  private final Provider<Gson> gsonProvider;

  public DbModule_ProvideStorIOSQLiteFactory(
      DbModule module,
      Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and causes a failure later, in get().
    assert module != null;
    this.module = module;
    assert sqLiteOpenHelperProvider != null;
    this.sqLiteOpenHelperProvider = sqLiteOpenHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StorIOSQLite get() {  
    StorIOSQLite provided = module.provideStorIOSQLite(sqLiteOpenHelperProvider.get(), gsonProvider.get());
    // Turns a null return from the module into an immediate NullPointerException here, instead of
    // passing null on to the code being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StorIOSQLite> create(
      DbModule module,
      Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider,
      Provider<Gson> gsonProvider) {
    return new DbModule_ProvideStorIOSQLiteFactory(module, sqLiteOpenHelperProvider, gsonProvider);
  }
}

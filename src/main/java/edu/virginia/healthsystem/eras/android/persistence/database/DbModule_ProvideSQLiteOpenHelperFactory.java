/*
 * Supplies the SQLiteOpenHelper from DbModule.provideSQLiteOpenHelper, giving it the Context read
 * from contextProvider on each get. Apart from the null check, which turns null into a
 * NullPointerException, the helper is passed through unchanged, and no helper is kept between
 * calls.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbModule_ProvideSQLiteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final DbModule module;
  private final Provider<Context> contextProvider;

  public DbModule_ProvideSQLiteOpenHelperFactory(DbModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {  
    SQLiteOpenHelper provided = module.provideSQLiteOpenHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SQLiteOpenHelper> create(DbModule module, Provider<Context> contextProvider) {  
    return new DbModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
  }
}

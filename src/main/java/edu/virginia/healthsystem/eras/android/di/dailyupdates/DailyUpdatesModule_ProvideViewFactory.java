/*
 * Supplies the DailyUpdatesView from DailyUpdatesModule.provideView, which takes no inputs. Each
 * get asks the module again and throws NullPointerException when it answers null.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import dagger.internal.Factory;

import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesView;

public final class DailyUpdatesModule_ProvideViewFactory implements Factory<DailyUpdatesView> {
  private final DailyUpdatesModule module;

  public DailyUpdatesModule_ProvideViewFactory(DailyUpdatesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DailyUpdatesView get() {  
    // Failing here stops a null view from being handed to whatever asked for it.
    DailyUpdatesView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DailyUpdatesView> create(DailyUpdatesModule module) {  
    return new DailyUpdatesModule_ProvideViewFactory(module);
  }
}

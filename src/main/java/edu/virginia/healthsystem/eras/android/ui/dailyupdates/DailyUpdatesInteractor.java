/*
 * Contract for the daily-updates loader. It has a fetch request plus callbacks for delivered
 * items, a finished app-content load and a failure. The presenter is supplied through
 * setPresenter.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import edu.virginia.healthsystem.eras.android.ui.common.BaseInteractor;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.util.List;

public interface DailyUpdatesInteractor extends BaseInteractor<DailyUpdatesPresenter> {


    void getCollection();

    void deliverCollection(List<Viewable> content);

    void contentLoaded();

    void loadFailed();
}

package edu.virginia.healthsystem.eras.android.ui.common;

/**
 * Interactors are components responsible for carrying out the tasks requested by the implementing
 * interface. Ideally, this component should be decoupled from a specific implementation i.e this
 * component should be self contained, only dependent on its data source and presenter interface. The
 * presenter that interacts with this interface should not need to know what is being done, but can
 * trust that it is being performed, usually with callbacks to the presenter interface
 * (delegate pattern).
 */
public interface BaseInteractor<T extends BasePresenter> {

    /**
     * Must be set before work starts, since results are reported back to this presenter.
     */
    void setPresenter(T presenter);
}

package edu.virginia.healthsystem.eras.android.ui.common;

/**
 * A Presenter is a component that is responsible for interpreting user input/events and interacting
 * with the interactor to carry out these requests. The presenter is also responsible for providing
 * information to the view re: what should be displayed and how it should be displayed. The view
 * ideally implements the most basic behavior/logic (similar to a dumb terminal) and the presenter
 * implements the 'smart' logic.
 */
public interface BasePresenter {

}

/*
 * Screen contract for loading a list: show progress, hand over the items, or report a failure.
 */
package edu.virginia.healthsystem.eras.android.ui.common;

import java.util.List;

public interface BaseLoadingView<T> extends BaseView {

    void showLoading();

    void deliverContent(List<T> content);

    void showError();
}

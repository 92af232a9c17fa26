/*
 * Strategy for styling one position of a StateProgressBar from Options, given whether that
 * position is active.
 */
package app.ui.progress.styling;

import app.ui.progress.options.Options;

import com.obmelor.utils.customeviews.StateProgressBar;

public interface ProgressStyler {
    void applyStyle(StateProgressBar stateBar, Options options, int position, boolean isActive);
}

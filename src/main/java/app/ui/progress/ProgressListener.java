/*
 * Callback for progress text while work runs and for a final text when the work ends.
 */
package app.ui.progress;

public interface ProgressListener {
    void onProgress(String text);

    void onComplete(String text);
}

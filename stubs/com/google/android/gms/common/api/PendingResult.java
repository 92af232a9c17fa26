// Stand-in for Play services' PendingResult: Play services can't run here (no Google services under Robolectric);
// the stand-in APIs compute their result at once, so the callback gets it straight away.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}

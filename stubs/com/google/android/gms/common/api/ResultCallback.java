// Stand-in for Play services' ResultCallback: Play services can't run here (no Google services under Robolectric).
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}

// Stand-in for Play services' Result: Play services can't run here (no Google services under Robolectric).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}

/*
 * Keeps one shared holder for an Android Context. getContextModel creates the holder on its first
 * call, and initialize must run before getApplicationContext returns anything but null.
 */
package com.obmelor.models;

import android.content.Context;

public class GetContextModel {

    public Context context;
    public static GetContextModel getContextModel;

    public static GetContextModel getContextModel() {
        if (getContextModel == null) {
            getContextModel = new GetContextModel();
        }
        return getContextModel;
    }

    public void initialize(Context _context) {
        context = _context;
    }

    public Context getApplicationContext() {
        return context;
    }
}

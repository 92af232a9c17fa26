package app.support.startup;

import com.obmelor.application.ApplicationController;

/**
 * Start-up wiring run first in ApplicationController.onCreate: registers the application the
 * framework created as the process-wide instance, so ApplicationController.getInstance() (used by
 * the network layer on a 401) returns it instead of building an unattached one.
 */
public class AppInitializer {

    public static void initialize(ApplicationController application) {
        // This must run before anything calls getInstance, or a separate unattached instance may
        // be built.
        ApplicationController.instance = application;
    }
}

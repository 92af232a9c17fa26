package com.obmelor;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.storage.DatabaseProvider;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the tests that run the app: the stub backend and the keystore stand-in are ready before Robolectric
 * creates the application, whose onCreate writes the database key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        // Also sets the base-URL properties the application reads when Robolectric creates it for
        // each test.
        AppRunner.backend();
    }

    /**
     * The app's calls still running get their answers in this test, not in the next one (for up to two seconds;
     * pollers keep calling); then the database the app keeps open (a static) is dropped, since each test gets a new
     * application and data directory.
     */
    @After
    public void settle() {
        AppRunner.settleCalls();
        // The database belongs to this test's data directory, which the next test does not have.
        DatabaseProvider.database = null;
    }

    /** A late answer to an earlier test's call may have reopened that test's database; each test starts on its own. */
    @Before
    public void ownDatabase() throws ReflectiveOperationException {
        DatabaseProvider.database = null;
        // ButterKnife re-enables clicks through the main looper; Robolectric drops what an earlier test left queued.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Set back to true on the static field, since the looper task that would re-enable clicks
        // may have been dropped with an earlier test.
        enabled.setBoolean(null, true);
        // FileProvider keeps the first test's directories for good; each test has its own
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // Material's snackbar queue is a static too: a snackbar an earlier test left showing would hold this test's
        // first one back, kept only by a weak reference, which a garbage collection drops
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        // Left null, so the next snackbar shown creates a new manager with an empty queue.
        snackbars.set(null, null);
    }
}

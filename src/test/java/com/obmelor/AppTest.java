package com.obmelor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.DatabaseProvider;

/**
 * Base of the tests that run the app: the stub backend and the keystore stand-in are ready before Robolectric
 * creates the application, whose onCreate writes the database key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        AppRunner.backend();
    }

    /** Each test gets a new application and data directory: the database the app keeps open (a static) is dropped. */
    @After
    public void dropDatabase() {
        DatabaseProvider.database = null;
    }
}

package com.obmelor;

import android.app.Activity;
import android.content.Intent;

import com.obmelor.activities.SplashActivity;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): starts the stub backend and the app from its launcher
 * activity under Robolectric, follows the app's own navigation and prints the screen that opens with its texts.
 */
public class LaunchApp extends AppTest {

    @Test
    public void start() {
        // The URL the app's base-URL properties now point at.
        System.out.println("stub backend: " + AppRunner.backend().baseUrl());
        Activity splash = AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("== " + splash.getClass().getSimpleName() + "\n" + AppRunner.visibleTexts(splash));
        // Follows only the first screen the splash opens; the app's later navigation is not
        // followed.
        Activity next = AppRunner.follow(AppRunner.nextScreen());
        System.out.println("== " + next.getClass().getSimpleName() + "\n" + AppRunner.visibleTexts(next));
    }
}

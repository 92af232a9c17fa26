/*
 * Shows the splash layout, picks a dark or light background, and then hands off to the superclass
 * navigateNext after 100 ms. The theme comes from the saved "THEME_MODE" preference. When nothing
 * is saved, it follows the system night mode instead. Choosing a theme also writes it back to the
 * preference, so after the first run the saved value wins over the system setting. Views are bound
 * with ButterKnife in onCreate and unbound in onDestroy.
 */
package com.obmelor.activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.GetContextModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.storage.PreferenceStore;

public class SplashActivity extends AbstractActivity {

    public Unbinder unbinder;
    @BindView(R.id.cl_splash)
    public ConstraintLayout clSplash;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears clSplash through the binder; a second call would throw.
        unbinder.unbind();
    }

    /**
     * Saves "DARK_MODE" first, then swaps the background drawable; setLightTheme mirrors this with
     * "LIGHT_MODE".
     */
    public final void setDarkTheme() {
        PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "DARK_MODE");
        clSplash.setBackgroundResource(R.drawable.shape_splash_dark);

    }

    public final void setLightTheme() {
        PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "LIGHT_MODE");
        clSplash.setBackgroundResource(R.drawable.shape_splash_gradient);
    }

    public final void initTheme() {

        // Looks up the same cl_splash view that ButterKnife bound in onCreate.
        clSplash = (ConstraintLayout) findViewById(R.id.cl_splash);

        String themeMode = PreferenceStore.getString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "");
        // Any saved value other than "DARK_MODE", including one that is not "LIGHT_MODE", is
        // treated as light.
        if (!themeMode.isEmpty()) {

            if (themeMode.equals("DARK_MODE")) {
                setDarkTheme();
            } else {
                setLightTheme();
            }
        } else {

            // No saved preference: follow the system night mode
            switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                // If the night bits are undefined, neither case matches, so the layout's default
                // background stays and no preference is saved.
                case Configuration.UI_MODE_NIGHT_YES:
                    setDarkTheme();
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    setLightTheme();
                    break;
            }
        }

    }

    public final void setupTheme() {
        initTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        unbinder = ButterKnife.bind(this);

        setupTheme();

        // On KITKAT and newer, the window is allowed to extend past the screen bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Handler handler = new Handler();
        // The handler posts to this thread's looper, so navigateNext runs on the main thread about
        // 100 ms after onCreate.
        handler.postDelayed(this::navigateNext, 100L);

    }

    @Override
    public void navigateNext() {
        super.navigateNext();
    }
}

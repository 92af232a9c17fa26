/*
 * Tab strip that sets the poppins font on each tab as it is added through this addTab overload, by
 * changing the TextViews directly inside the tab's view after the parent call has added the tab.
 */
package com.obmelor.utils.customeviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.obmelor.R;

/**
 * TabLayout whose tab titles use the app's font (poppins), like the rest of the screens.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The font is loaded again for every added tab. If ResourcesCompat.getFont returns null,
        // setTypeface gets null and the TextView uses the default typeface.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.poppins);
        ViewGroup tabView = tab.view;
        // Only direct children are checked, so a TextView nested deeper, as in a custom tab view,
        // keeps its own font.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}

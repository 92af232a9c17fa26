/*
 * Supplies the second onboarding slide by inflating its layout unattached, so the pager's
 * container adds it. No state or logic is kept.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obmelor.R;

/**
 * Page two of the onboarding pager in ScreenSlidePagerActivity.
 */
public class SlidePageTwoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide_page_two, container, false);
    }
}

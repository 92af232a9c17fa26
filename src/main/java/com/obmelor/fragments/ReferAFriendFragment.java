/*
 * Holds three views of a referral screen, bound by ReferAFriendFragment_ViewBinding, which also
 * routes taps on the invite button to onViewClicked.
 */
package com.obmelor.fragments;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelor.R;

import app.ui.BaseFragment;

public class ReferAFriendFragment extends BaseFragment {
    @BindView(R.id.txt_referral_content)
    public TextView txtReferralContent;
    @BindView(R.id.btn_invite)
    public Button btnInvite;
    @BindView(R.id.txt_referral_code)
    public TextView txtReferralCode;

    @OnClick
    public void onViewClicked() {
        throw null;
    }
}

/*
 * Builds the customer's start screen. It inflates the layout, binds views, greets the current user
 * by first name and hides the Buy me card for business customers. It also shows a fixed version
 * string and opens the chosen activity when one of two clickable areas is tapped.
 */
package com.obmelor.fragments.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.BuyMeAddItemActivity;
import com.obmelor.activities.customer.SendReceiveActivity;
import com.obmelor.models.UserModel;
import com.obmelor.models.UserRoleModel;

import java.util.List;

import app.ui.BaseFragment;

/**
 * Home Fragment to have selection of Buy me and Send/Receive.
 */

public class CustomerHomeSelectionFragment extends BaseFragment {


    @BindView(R.id.send_receive)
    public ImageButton btnSendReceive;
    @BindView(R.id.img_buy_me)
    public ImageButton btnBuyMe;
    @BindView(R.id.txt_user)
    public TextView txtUser;
    @BindView(R.id.txt_version_name)
    public TextView txtVersionName;
    @BindView(R.id.welcome_boy)
    public ImageView imgWelcomeBoy;
    @BindView(R.id.card_buy_me)
    public CardView cvBuyme;

    public UserModel user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_home_selection, container, false);
        // Binding must come before the text and visibility calls below, which use the bound
        // fields.
        ButterKnife.bind(this, view);
        user = getUser();
        // Without a user, the greeting keeps its layout text and the Buy me card stays visible.
        if (user != null) {
            txtUser.setText(String.format("%s", user.getUserFirstName()));
            List<UserRoleModel> role = user.getRoles();
            // Business customers cannot use Buy me
            if (role.get(0).getUserRoleCode().equalsIgnoreCase("businesscustomer")) {
                // GONE also removes the card's space from the layout.
                cvBuyme.setVisibility(View.GONE);
            }
        }
        txtVersionName.setText(String.format(" %s", "1.3.29"));
        initCommonElements(view);
        return view;
    }

    @OnClick({R.id.clickable_buy_me, R.id.clickable_send_receive})
    public void onViewClicked(View view) {
        // Both ids share this handler; any other id starts nothing.
        switch (view.getId()) {
            case R.id.clickable_send_receive:
                startActivity(new Intent(getActivity(), SendReceiveActivity.class));
                break;
            case R.id.clickable_buy_me:
                startActivity(new Intent(getActivity(), BuyMeAddItemActivity.class));
                break;
        }
    }

}

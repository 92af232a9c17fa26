/*
 * Connects DeliveryAgentProfileFragment's view fields to the views of its layout and wires three
 * of them to its click handler. The constructor looks each view up by id, casts it and stores it
 * on the fragment. The photo, save and edit views also get a click listener and are kept here as
 * well. unbind reverses all of this and may run only once.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the agent profile fragment's fields to layout views and sends the edit, save and photo
 * clicks to onViewClicked.
 */
public class DeliveryAgentProfileFragment_ViewBinding implements Unbinder {
    public DeliveryAgentProfileFragment target;

    /**
     * The three clickable views are kept here as well as on the fragment, because unbind clears
     * the fragment's fields first and still has to remove their listeners.
     */
    public View btnEditView;

    public View btnSaveView;

    public View imgProfilePicView;

    public DeliveryAgentProfileFragment_ViewBinding(final DeliveryAgentProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error; castView throws likewise on a wrong
        // view type.
        view = Utils.findRequiredView(source, R.id.img_profile_pic, "field 'imgProfilePic' and method 'onViewClicked'");
        target.imgProfilePic = Utils.castView(view, R.id.img_profile_pic, "field 'imgProfilePic'", CircleImageView.class);
        imgProfilePicView = view;
        // DebouncingOnClickListener drops further taps on any debounced view until the main thread
        // has run again, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        // These views only get a field and no listener; findRequiredViewAsType does the lookup and
        // the cast in one step.
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Working on a local copy and clearing the field before anything else makes a second
        // unbind throw, instead of touching views that were already cleared.
        DeliveryAgentProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgProfilePic = null;
        target.imgCamera = null;
        target.txtCountryCode = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etMobileNumber = null;
        target.etEmail = null;
        target.btnSave = null;
        target.btnEdit = null;

        // Removing the listeners drops the anonymous classes, which hold the fragment, from views
        // that may outlive it.
        imgProfilePicView.setOnClickListener(null);
        imgProfilePicView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}

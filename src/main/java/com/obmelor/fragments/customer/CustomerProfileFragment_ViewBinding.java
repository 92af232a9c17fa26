/*
 * Connects CustomerProfileFragment's annotated fields and click handler to its inflated layout.
 * The constructor looks up each view in the given root and assigns it to the fragment's public
 * field. For five clickable views it also installs a listener that forwards to onViewClicked. It
 * keeps its own references to those five views so unbind can detach their listeners and null every
 * fragment field.
 */
package com.obmelor.fragments.customer;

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

public class CustomerProfileFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    public CustomerProfileFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on this view; the same holds for
     * the four view fields below.
     */
    public View imgValidMobileView;

    public View btnEditView;

    public View txtCountryCodeView;

    public View imgProfilePicView;

    public View btnSaveView;

    public CustomerProfileFragment_ViewBinding(final CustomerProfileFragment target, View source) {
        this.target = target;

        // Required lookups throw with a message naming the field when the id is missing or the
        // view has another type, so the layout must contain every bound id.
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_valid_mobile, "field 'imgValidMobile' and method 'onViewClicked'");
        target.imgValidMobile = Utils.castView(view, R.id.img_valid_mobile, "field 'imgValidMobile'", ImageView.class);
        imgValidMobileView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // doClick, so a double tap on save submits once.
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
        // These four edit fields are bound without listeners.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txtCountryCode' and method 'onViewClicked'");
        target.txtCountryCode = Utils.castView(view, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
        txtCountryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_profile_pic, "field 'imgProfilePic' and method 'onViewClicked'");
        target.imgProfilePic = Utils.castView(view, R.id.img_profile_pic, "field 'imgProfilePic'", CircleImageView.class);
        imgProfilePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and nulls the target first, so a second call hits the check and throws.
        CustomerProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCamera = null;
        target.imgValidMobile = null;
        target.btnEdit = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etMobileNumber = null;
        target.etEmail = null;
        target.txtCountryCode = null;
        target.imgProfilePic = null;
        target.btnSave = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold handlers that point at the fragment.
        imgValidMobileView.setOnClickListener(null);
        imgValidMobileView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
        txtCountryCodeView.setOnClickListener(null);
        txtCountryCodeView = null;
        imgProfilePicView.setOnClickListener(null);
        imgProfilePicView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

/*
 * ButterKnife binding for FavLocationMapActivity: the constructor fills the activity's three view
 * fields by id and routes clicks on both buttons to onViewClicked. It keeps the button views so
 * that unbind can detach their listeners. unbind sets the fields and listeners to null, and a
 * second call throws IllegalStateException because target is already cleared.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavLocationMapActivity_ViewBinding implements Unbinder {
    public FavLocationMapActivity target;
    public View cancelButton;
    public View saveButton;

    public FavLocationMapActivity_ViewBinding(FavLocationMapActivity target, View source) {
        this.target = target;

        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.etLocationName = Utils.findRequiredViewAsType(source, R.id.et_location_nickname, "field 'etLocationName'", EditText.class);
        target.imgAddressPin = Utils.findRequiredViewAsType(source, R.id.img_address_pin, "field 'imgAddressPin'", ImageView.class);

        View cancelBtn = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = cancelBtn;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap on save does not start two uploads.
        cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View saveBtn = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveButton = saveBtn;
        saveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FavLocationMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAddress = null;
        target.etLocationName = null;
        target.imgAddressPin = null;

        // Clearing the listeners releases the anonymous listener classes' reference to the target
        // activity.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}

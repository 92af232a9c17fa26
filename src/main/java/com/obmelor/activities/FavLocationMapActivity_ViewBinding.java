package com.obmelor.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;

import f.c.b;
import f.c.c_2;

/**
 * Binds the three view fields and both button clicks to onViewClicked, and removes all of them on
 * unbind.
 */
public class FavLocationMapActivity_ViewBinding implements Unbinder {
    public FavLocationMapActivity target;
    public View cancelButton;
    public View saveButton;

    public FavLocationMapActivity_ViewBinding(FavLocationMapActivity target, View source) {
        this.target = target;

        target.txtAddress = c_2.b(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.etLocationName = c_2.b(source, R.id.et_location_nickname, "field 'etLocationName'", EditText.class);
        target.imgAddressPin = c_2.b(source, R.id.img_address_pin, "field 'imgAddressPin'", ImageView.class);

        // Each button's view is kept in a field so that unbind can remove its click listener.
        View cancelBtn = c_2.a(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = cancelBtn;
        cancelBtn.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });

        View saveBtn = c_2.a(source, R.id.btn_save, "method 'onViewClicked'");
        saveButton = saveBtn;
        saveBtn.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FavLocationMapActivity target = this.target;
        // A second unbind throws IllegalStateException. onDestroy guards only against a null
        // binding, so it must run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAddress = null;
        target.etLocationName = null;
        target.imgAddressPin = null;

        // Removing the listeners stops clicks from reaching a destroyed activity through the
        // captured target.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}

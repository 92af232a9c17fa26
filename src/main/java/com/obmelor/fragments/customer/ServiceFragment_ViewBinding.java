/*
 * Assigns ServiceFragment's label and image fields from the ids tvServiceImageName and
 * ivServiceImage under a root view. unbind clears both fields. A second call throws, because
 * target is already null by then.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ServiceFragment_ViewBinding implements Unbinder {

    public ServiceFragment target;

    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id or a view of another class fails the
        // constructor before any field is used.
        target.tvServiceImageName = Utils.findRequiredViewAsType(source, R.id.tvServiceImageName, "field 'tvServiceImageName'", TextView.class);
        target.ivServiceImage = Utils.findRequiredViewAsType(source, R.id.ivServiceImage, "field 'ivServiceImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvServiceImageName = null;
        target.ivServiceImage = null;
    }
}

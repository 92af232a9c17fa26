/*
 * Binds SelectLocationActivity's annotated fields to views found in the given source view, and
 * routes three clickable views to the activity's handler methods. unbind undoes all of it and may
 * be called only once after construction. The three clickable views are kept in fields so their
 * listeners can be detached later.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    public SelectLocationActivity target;

    /**
     * These three fields exist only so unbind can detach their click listeners.
     */
    public View doneView;
    public View deliveryFavouriteView;
    public View pickupFavouriteView;

    public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // quoted description names the field in that error.
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);

        // A view that is both a field and a click target is looked up once and then cast, so one
        // view serves both bindings.
        View doneView = Utils.findRequiredView(source, R.id.txt_done,
                "field 'txtDone' and method 'doneClicked'");
        target.txtDone = Utils.castView(doneView, R.id.txt_done, "field 'txtDone'", TextView.class);

        this.doneView = doneView;
        // DebouncingOnClickListener ignores a click that comes right after another one, so rapid
        // taps do not each run the handler.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doneClicked();
            }
        });

        target.etPickup = Utils.findRequiredViewAsType(source, R.id.et_pickup, "field 'etPickup'", EditText.class);
        target.etDelivery = Utils.findRequiredViewAsType(source, R.id.et_delivery,
                "field 'etDelivery'", EditText.class);

        View deliveryFavView = Utils.findRequiredView(source, R.id.img_delivery_favourite,
                "field 'imgDeliveryFavourite' and method 'deliveryFavouriteClicked'");
        target.imgDeliveryFavourite = Utils.castView(deliveryFavView,
                R.id.img_delivery_favourite, "field 'imgDeliveryFavourite'",
                ImageView.class);

        this.deliveryFavouriteView = deliveryFavView;
        deliveryFavView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deliveryFavouriteClicked();
            }
        });

        View pickupFavView = Utils.findRequiredView(source, R.id.img_pickup_favourite,
                "field 'imgPickupFavourite' and method 'pickUpFavouriteClicked'");
        target.imgPickupFavourite = Utils.castView(pickupFavView,
                R.id.img_pickup_favourite,
                "field 'imgPickupFavourite'", ImageView.class);

        this.pickupFavouriteView = pickupFavView;
        pickupFavView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickUpFavouriteClicked();
            }
        });

        target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations,
                "field 'rvLocations'", RecyclerView.class);
        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record,
                "field 'txtNoRecord'", TextView.class);
        target.imgPickup = Utils.findRequiredViewAsType(source, R.id.img_pickup, "field 'imgPickup'", ImageView.class);
        // The divider fields are declared as plain View, so no typed lookup or cast is needed.
        target.viewPickupDivider = Utils.findRequiredView(source, R.id.view_pickup_divider,
                "field 'viewPickupDivider'");
        target.imgDelivery = Utils.findRequiredViewAsType(source, R.id.img_delivery, "field 'imgDelivery'", ImageView.class);
        target.vwDeliveryDivider = Utils.findRequiredView(source, R.id.view_delivery_divider,
                "field 'vwDeliveryDivider'");
    }

    @Override
    public void unbind() {
        // Clearing target first marks the binding as used, so a second call finds null and throws.
        SelectLocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is nulled, so the activity no longer references its views after
        // unbinding.
        target.txtHeader = null;
        target.txtDone = null;
        target.etPickup = null;
        target.etDelivery = null;
        target.imgDeliveryFavourite = null;
        target.imgPickupFavourite = null;
        target.rvLocations = null;
        target.txtNoRecord = null;
        target.imgPickup = null;
        target.viewPickupDivider = null;
        target.imgDelivery = null;
        target.vwDeliveryDivider = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        doneView.setOnClickListener(null);
        doneView = null;
        deliveryFavouriteView.setOnClickListener(null);
        deliveryFavouriteView = null;
        pickupFavouriteView.setOnClickListener(null);
        pickupFavouriteView = null;
    }
}

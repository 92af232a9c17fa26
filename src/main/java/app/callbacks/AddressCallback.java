/*
 * Listener with two hooks: one receives an address input model, the other an address string.
 */
package app.callbacks;

import com.obmelor.models.customer.AddAddressInputModel;

public interface AddressCallback {
    public void onAddressAdded(AddAddressInputModel locationViewModel);
    public void onAddressSelected(String address);
}

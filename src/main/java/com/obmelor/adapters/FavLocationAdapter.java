/*
 * Shows the user's saved addresses, each with a nickname, a location name and an icon chosen from
 * the nickname. The adapter keeps a reference to the given list and reads it on every bind. A row
 * click passes the row's adapter position to the listener, and the remove area passes the address
 * id. Both handlers read the position when the click happens, not when the row is bound.
 */
package com.obmelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.customer.GetUserAddressOutputModel;

import java.util.ArrayList;

public class FavLocationAdapter extends RecyclerView.Adapter<FavLocationAdapter.FavLocationListViewHolder> {

    private final ArrayList<GetUserAddressOutputModel> locations;
    private final FavLocationListener                  listener;


    public FavLocationAdapter(
            ArrayList<GetUserAddressOutputModel> locations,
            FavLocationListener listener) {
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public FavLocationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavLocationListViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_location, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(FavLocationListViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return locations.size();
    }

    public interface FavLocationListener {
        void onLocationSelected(int position);

        void onLocationRemoved(long locationId);
    }

    public class FavLocationListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_address_title)
        public TextView txtLocationTitle;
        @BindView(R.id.txt_address)
        public TextView txtLocationAddress;
        @BindView(R.id.img_location)
        public ImageView imgLocation;
        @BindView(R.id.til_remove)
        public ConstraintLayout clRemove;

        public FavLocationListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder. The position is read at click time, so it follows the row after
            // moves.
            itemView.setOnClickListener(v -> listener.onLocationSelected(getAdapterPosition()));
        }

        public void bind() {
            // Reads the position through getAdapterPosition instead of taking the index that
            // onBindViewHolder received.
            final String location_type =
                    locations.get(getAdapterPosition()).getAddressNickname();
            final String locationName =
                    locations.get(getAdapterPosition()).getLocationName();

            txtLocationTitle.setText(location_type);
            txtLocationAddress.setText(locationName);
            // Replaced on every bind. The id is looked up at click time from the row's current
            // position.
            clRemove.setOnClickListener(
                    v -> listener.onLocationRemoved(
                            locations.get(getAdapterPosition()).getId()));

            // The comparisons ignore case, so "home" or "Home" gets the home icon. A nickname
            // matching neither literal gets the default icon. The nickname must be non-null for
            // equalsIgnoreCase to run.
            if (location_type.equalsIgnoreCase("HOME"))
                imgLocation.setImageResource(R.drawable.home);
            else if (location_type.equalsIgnoreCase(" WORK"))
                imgLocation.setImageResource(R.drawable.work);
            else
                imgLocation.setImageResource(R.drawable.location_default);
        }
    }
}

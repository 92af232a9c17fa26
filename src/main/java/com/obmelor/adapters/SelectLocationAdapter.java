/*
 * Shows a user's addresses in a RecyclerView, where each entry's nickname picks the kind of row.
 * getItemViewType maps the nickname to a type, onCreateViewHolder inflates either a location row
 * or the attribution footer for that type, and onBindViewHolder fills the row. Location rows read
 * their entry from the shared addresses list by adapter position and report taps to the listener
 * with that position.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.text.TextUtils;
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

import java.util.List;

public class SelectLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared by the adapter and both holder types; entries whose nickname is "FOOTER"
     * are drawn as the attribution footer.
     */
    public List<GetUserAddressOutputModel> addresses;
    public final Activity activity;
    public final LocationSelectListener listener;

    public SelectLocationAdapter(Activity activity, List<GetUserAddressOutputModel> addresses, LocationSelectListener listener) {
        this.addresses = addresses;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer receives true only when the list holds exactly one entry; with none or
        // several entries it receives false.
        if(holder instanceof SelectionListViewHolder)
            ((SelectionListViewHolder) holder).bind();
        else if(holder instanceof SelectionListViewHolderFooter)
        {
            ((SelectionListViewHolderFooter) holder).setGoogleAttributionVisible(addresses != null && addresses.size() == 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Type 0 and any unknown value, including the -1 returned for an empty list, fall back to
        // the location row layout.
        switch (viewType)
        {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location, parent, false);
                return new SelectionListViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_powered_by_google, parent, false);
                return new SelectionListViewHolderFooter(view);
            case 0:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location, parent, false);
                return new SelectionListViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(addresses != null && !addresses.isEmpty()) {
            // A null nickname throws in the string switch, so every entry must carry one.
            String nickName = addresses.get(position).getAddressNickname();

            // Saved places use type 2, the footer row type 1, anything else type 0
            switch (nickName) {
                case " WORK":
                    return 2;
                case "HOME":
                    return 2;
                case "FOOTER":
                    return 1;
                default:
                    return 0;
            }
        }
        else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
            // Unlike getItemViewType, this does not check for null, so addresses must be set
            // before the RecyclerView asks for a count.
            return addresses.size();
    }

    /**
     * Replaces the list reference only and makes no notify call, so the caller has to refresh the
     * RecyclerView itself.
     */
    public void setAddresses(List<GetUserAddressOutputModel> addresses) {
        this.addresses = addresses;
    }

    public class SelectionListViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_location_type) public TextView txtLocationType;
        @BindView(R.id.txt_location_name) public TextView txtLocationName;
        @BindView(R.id.img_location_type) public ImageView imgLocationType;

        public SelectionListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if the
            // row has no current adapter position.
            itemView.setOnClickListener(v -> {

                listener.onItemClick(getAdapterPosition());
            });
        }

        /**
         * Sets the icon and type label by nickname first, then the name, then the label again. For
         * example, "HOME" first gets the localized home string and then the raw text "HOME",
         * because any nickname that is not empty and not "OTHER" is shown as it stands.
         */
        public void bind()
        {
            String name = addresses.get(getAdapterPosition()).getLocationName();
            String type = addresses.get(getAdapterPosition()).getAddressNickname();

            switch (type)
            {
                case "HOME":
                    showHomeType();
                    break;
                case " WORK":
                    showWorkType();
                    break;
                default:
                    showOtherType();
                    break;
            }

            // An empty name leaves whatever text the recycled row showed before.
            if(!TextUtils.isEmpty(name))
                txtLocationName.setText(name);

            if(!TextUtils.isEmpty(type) && !type.equalsIgnoreCase("OTHER")) {
                txtLocationType.setVisibility(View.VISIBLE);
                txtLocationType.setText(type);
            }
            else {
            txtLocationType.setVisibility(View.GONE);
            txtLocationType.setText("");
            }
        }

        public final void showOtherType()
        {
            txtLocationType.setVisibility(View.GONE);
            imgLocationType.setImageResource(R.drawable.location);
        }

        public final void showHomeType()
        {
            txtLocationType.setVisibility(View.VISIBLE);
            imgLocationType.setImageResource(R.drawable.home);
            txtLocationType.setText(activity.getResources().getString(R.string.home));
        }

        public final void showWorkType()
        {
            txtLocationType.setVisibility(View.VISIBLE);
            imgLocationType.setImageResource(R.drawable.work);
            txtLocationType.setText(activity.getResources().getString(R.string.work));
        }

    }


    public class SelectionListViewHolderFooter extends RecyclerView.ViewHolder
    {

        @BindView(R.id.clGooglePoweredBy) public ConstraintLayout clGooglePoweredBy;

        public SelectionListViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * When show is true the attribution container is hidden; when it is false the container is
         * shown.
         */
        public void setGoogleAttributionVisible(boolean show) {
            if(show)
            {
                clGooglePoweredBy.setVisibility(View.GONE);
            }
            else
            {
                clGooglePoweredBy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the adapter position of a tapped location row.
     */
    public interface LocationSelectListener
    {
        void onItemClick( int pos);
    }


}

/*
 * Shows a single-choice list of options and reports the chosen one to the screen held as context.
 * Each bind reads night mode and sets the option name. When more than one option exists, it also
 * colours the selected row and shows its tick. Tapping a row stores its position and option,
 * reports them, and rebinds every row. Reporting goes through notifyActivity, which serializes the
 * option to JSON with Gson and calls a method on context cast to the screen type that source
 * picks, so context must be that screen.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.content.res.Configuration;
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
import com.obmelor.activities.customer.BookingShipmenDetailsActivity;
import com.obmelor.activities.customer.BuyMeDeliveryInfo;
import com.obmelor.models.OptionModel;
import com.google.gson.Gson;

import java.util.List;

public class SelectableOptionAdapter extends RecyclerView.Adapter<SelectableOptionAdapter.OptionViewHolder> implements View.OnClickListener  {
    public final Context context;
    public final List<OptionModel> options;
    public View rootView;
    /**
     * Index of the chosen row; -1 means none, and any other starting value is reported on every
     * bind.
     */
    public int selectedPosition;
    public OptionModel selectedOption;
    public String flowType;
    public boolean darkMode;
    public int source;

    public SelectableOptionAdapter(Context context, List<OptionModel> options, int source, int pos, String flowType) {
        this.context = context;
        this.source = source;
        this.options = options;
        this.selectedPosition = pos;
        this.flowType = flowType;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_payment_mode, null);
        return new OptionViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // A uiMode that is neither night yes nor night no leaves darkMode at its previous value,
        // which is false at first.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
        }
        holder.bind();

        // With a single option no tint or tick is applied, so that row keeps its layout defaults.
        if(getItemCount()>1)
        {

            if(selectedPosition==holder.getAdapterPosition())
            {
                holder.txtVerifyMode.setTextColor(darkMode ? context.getResources().getColor(R.color.accent_color_dark_mode) : context.getResources().getColor(R.color.accent_color));
                holder.imageTick.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.txtVerifyMode.setTextColor(darkMode ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.text_grey_color));
                holder.imageTick.setVisibility(View.GONE);
            }
        }


        holder.clPaymentWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedOption is set before notifyActivity so that the tapped option, not an
                // earlier one, is reported.
                selectedPosition = holder.getAdapterPosition();
                selectedOption = options.get(selectedPosition);
                notifyActivity();
                notifyDataSetChanged();
            }
        });

        // Runs on every bind while a row is selected, so the screen is told again each time any
        // row is drawn.
        if(selectedPosition!=-1)
                notifyActivity();
    }

    public final void notifyActivity() {
        // The first time, falls back to the option at selectedPosition; for example, a start
        // position of 2 reports options.get(2). After that the stored option is kept until a tap
        // replaces it.
        if(selectedOption==null)
        {
            selectedOption = options.get(selectedPosition);
        }

        switch (source)
            {
                case 20:
                    ((BuyMeDeliveryInfo)context).onOptionSelected(new Gson().toJson(selectedOption),selectedPosition);
                    break;

                // For source 10 the report is sent only when flowType is "VERIFY_OTP"; any source
                // other than 20 or 10 sends nothing.
                case 10:
                    if(flowType.equals("VERIFY_OTP"))
                        ((BookingShipmenDetailsActivity)context).onOtpOptionSelected(new Gson().toJson(selectedOption),selectedPosition);
                    break;
            }

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onClick(View view) {

    }

    public class OptionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_mode) public TextView txtVerifyMode;
        @BindView(R.id.txt_desc) public TextView txtVerifyDesc;
        @BindView(R.id.cl_payment_wrapper) public ConstraintLayout clPaymentWrapper;
        @BindView(R.id.img_tick) public ImageView imageTick;

        public OptionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind()
        {
            txtVerifyMode.setText(options.get(getAdapterPosition()).getName());
        }
    }
}

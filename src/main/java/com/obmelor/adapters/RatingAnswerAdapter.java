/*
 * Shows the answer options of one rating question as buttons and reports the chosen option ids to
 * an AnswerListener, along with the question index. Each bound button gets its option text and a
 * click listener tied to its position. For "MCQ", a click toggles that option in or out of
 * selectedOptionIds. For "SCQ", a click on an unselected option makes it the only id, stores it as
 * selectedPosition and rebinds every row so only that button shows as selected. The listener
 * always receives the same selectedOptionIds list instance, not a copy.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.OptionsItemModel;

import java.util.ArrayList;
import java.util.List;

public class RatingAnswerAdapter extends RecyclerView.Adapter<RatingAnswerAdapter.RatingAnswerTypeViewHolder> {

    public List<OptionsItemModel> options;
    public Context context;
    public AnswerListener listener;
    public List<String> selectedOptionIds;
    /**
     * selectedPosition -1 means no single-choice pick has been made yet, and bindOption then
     * leaves every button's selected state untouched.
     */
    public int questionIndex, selectedPosition = -1;
    public String type;

    public RatingAnswerAdapter(Context context, List<OptionsItemModel> options,
                               int questionIndex, String type, AnswerListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        this.questionIndex = questionIndex;
        this.type = type;
        selectedOptionIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (options != null && !options.isEmpty())
            return options.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RatingAnswerTypeViewHolder holder, int position) {
        holder.bindOption(position);
    }

    @Override
    public RatingAnswerTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rating, parent, false);
        return new RatingAnswerTypeViewHolder(view);
    }

    /**
     * Rebinds all rows, because both the previously selected button and the new one must change
     * state.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class RatingAnswerTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_experience)
        public Button btnExperience;

        public RatingAnswerTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindOption(int position) {
            btnExperience.setText(options.get(position).getOption());
            btnExperience.setOnClickListener(new OptionClickListener(position));
            // Only single-choice rows are restyled here; multiple-choice buttons have their
            // selected state set only in onClick. The model flag is kept equal to the button state
            // so the next click reads it correctly.
            if (TextUtils.equals(type, "SCQ") && selectedPosition != -1) {
                if (position == selectedPosition) {
                    btnExperience.setSelected(true);
                    options.get(position).setTypeSelected(true);
                } else {
                    btnExperience.setSelected(false);
                    options.get(position).setTypeSelected(false);
                }
            }
        }

        public class OptionClickListener implements View.OnClickListener {
            public final int position;

            public OptionClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The model flag, not the view, decides which way the toggle goes, so it must
                    // match what the button shows.
                    boolean isSelected = options.get(position).isTypeSelected();
                    if (TextUtils.equals(type, "MCQ")) {
                        if (isSelected) {
                            // Removes the first equal id string; with ids [a, b], clicking b again
                            // leaves [a].
                            selectedOptionIds.remove(options.get(position).getOptionId());
                            options.get(position).setTypeSelected(false);
                            v.setSelected(false);
                        } else {
                            selectedOptionIds.add(options.get(position).getOptionId());
                            options.get(position).setTypeSelected(true);
                            v.setSelected(true);
                        }
                        listener.onAnswersChanged(selectedOptionIds, questionIndex);
                    } else if (TextUtils.equals(type, "SCQ")) {
                        // Clicking the option that is already chosen does nothing, so the listener
                        // is not called again. With options A, B and C, clicking B gives ids [B]
                        // and selectedPosition 1. The rebind then marks only B as selected.
                        if (!isSelected) {
                            selectedOptionIds.clear();
                            selectedOptionIds.add(options.get(position).getOptionId());
                            listener.onAnswersChanged(selectedOptionIds, questionIndex);
                            setSelectedPosition(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * optionIds is the adapter's live selection list; position is the questionIndex given to the
     * adapter's constructor.
     */
    public interface AnswerListener {
        void onAnswersChanged(List<String> optionIds, int position);
    }
}

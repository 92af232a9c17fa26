/*
 * Lists rating questions. Each row shows the question text and a two-column grid of options, run
 * by a nested RatingAnswerAdapter. questionListModels holds one QuestionListModel per question
 * index, created as rows are bound. Each nested adapter reports changes to a
 * QuestionAnswerListener, which stores the option ids in the entry for that question index and
 * then gives the whole list to the shared RatingModel, the same list instance this adapter keeps
 * filling.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.OptionsItemModel;
import com.obmelor.models.QuestionListModel;
import com.obmelor.models.QuestionModel;
import com.obmelor.models.RateQuestionsModel;
import com.obmelor.models.RatingModel;

import java.util.ArrayList;
import java.util.List;

public class RatingQuestionAnswerAdapter extends RecyclerView.Adapter<RatingQuestionAnswerAdapter.RatingQuestionTypeViewHolder> {

    public Context context;
    public List<RateQuestionsModel> questions;
    /**
     * Index i belongs to question position i; each entry starts with only a question id and no
     * options.
     */
    public List<QuestionListModel> questionListModels;
    public RatingModel ratingModel;
    /**
     * Reassigned on every bind, so it refers to the adapter of whichever row was bound last.
     */
    public RatingAnswerAdapter answerAdapter;

    public RatingQuestionAnswerAdapter(Context context, List<RateQuestionsModel> questions, RatingModel ratingModel) {
        this.context = context;
        this.questions = questions;
        this.ratingModel = ratingModel;
        new ArrayList<>();
        questionListModels = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (questions != null && !questions.isEmpty())
            return questions.size();
        else
            return 0;
    }

    @Override
    public RatingQuestionTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rating_qna, parent, false);
        return new RatingQuestionTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatingQuestionTypeViewHolder holder, int position) {
        holder.bindQuestion(position);
    }

    public class RatingQuestionTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_question)
        public TextView txtQuestion;
        @BindView(R.id.rv_ans_option)
        public RecyclerView rvAnsOption;

        public RatingQuestionTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind; a QuestionListModel is added only the first time a position is bound,
         * so rebinding keeps the stored answers. A new answer adapter is also created, which drops the
         * selections shown in the row.
         */
        public void bindQuestion(int position) {
            QuestionModel questionModel = questions.get(position).getQuestionModel();
            String questionType = questionModel.getType();
            String dummyQuestion = questionModel.getQuestion();
            String dummyQuestionId = questionModel.getQuestionId();
            List<OptionsItemModel> dummyOptions = questions.get(position).getOptions();
            QuestionListModel questionListModel = new QuestionListModel();
            questionListModel.setQuestionId(dummyQuestionId);
            // Entries for positions not yet bound are filled in first, so rows may bind in any order.
            while (questionListModels.size() < position) {
                QuestionListModel pendingModel = new QuestionListModel();
                pendingModel.setQuestionId(questions.get(questionListModels.size()).getQuestionModel().getQuestionId());
                questionListModels.add(pendingModel);
            }
            // Worked case: if position 3 is bound first on an empty list, the loop adds entries
            // 0–2 from questions, and this adds entry 3. Rebinding position 1 later finds size 4
            // and adds nothing.
            if (questionListModels.size() == position) {
                questionListModels.add(questionListModel);
            }
            txtQuestion.setText(dummyQuestion);
            // Options are laid out in two columns, and nested scrolling is off so the inner grid
            // does not scroll apart from the outer list.
            rvAnsOption.setLayoutManager(new GridLayoutManager(context, 2));
            rvAnsOption.setNestedScrollingEnabled(false);
            answerAdapter = new RatingAnswerAdapter(context, dummyOptions, position, questionType,
                    new QuestionAnswerListener());
            rvAnsOption.setAdapter(answerAdapter);
        }

        public class QuestionAnswerListener implements RatingAnswerAdapter.AnswerListener {

            public QuestionAnswerListener() {
            }

            @Override
            public void onAnswersChanged(List<String> optionIdsList, int questionIndex) {
                // questionIndex always has an entry, because bindQuestion adds one before it
                // creates the adapter that calls this. The stored list is the nested adapter's
                // live list, so later clicks change it in place.
                questionListModels.get(questionIndex).setOptionListModelList(optionIdsList);
                ratingModel.setQuestionListModelList(questionListModels);
            }
        }
    }
}

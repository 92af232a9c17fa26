/*
 * Lets a customer rate a delivery for the booking id passed in the intent, answer follow-up
 * questions that depend on the star value, add a comment and submit. onCreate binds views, strips
 * newlines from the comment as it is typed, reads the booking id and attaches the rating listener.
 * Each rating change enables submit and fetches questions for the whole-star value. A successful
 * fetch replaces ratingModel and hands it to the question adapter. submitRating fills that model
 * with the rating and comment, posts it, and returns to CustomerMenuActivity on success; skip just
 * finishes.
 */
package com.obmelor.activities.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.RatingQuestionAnswerAdapter;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.QuestionListModel;
import com.obmelor.models.RateQuestionsModel;
import com.obmelor.models.RatingModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class RateDeliveryAgentActivity extends AbstractActivity {

    @BindView(R.id.cl_main)
    public ConstraintLayout clMain;
    @BindView(R.id.rb_rate_driver)
    public RatingBar rbRateDriver;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.rv_qna)
    public RecyclerView rvQna;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.cl_scroll_main)
    public ConstraintLayout clScrollMain;

    /**
     * Read from the EXTRA_BOOKING_ID extra and sent along with the rating.
     */
    public String bookingId;
    /**
     * Created by populateQuestions and shared with RatingQuestionAnswerAdapter; submitRating sends
     * whatever this instance holds at that moment.
     */
    public RatingModel ratingModel;
    /**
     * Whole-star value of the last question request as text, e.g. 3.5 stars gives "3";
     * populateQuestions parses it back.
     */
    public String rating;
    public Unbinder unbinder;

    @OnClick(R.id.btn_submit)
    public void handleSubmit() {
        submitRating();
    }

    @OnClick(R.id.txt_skip)
    public void skipRating() {
        finishActivity();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.header_rate_experience));
        // The back button is hidden; the skip text finishes the screen instead.
        backButton.setVisibility(View.GONE);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
                // These two callbacks only log.
                AppLogger.logInfo("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppLogger.logInfo("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // remove every newline from the comment
                if (editable.length() > 0) {
                    // Walks from the end so removing a character never shifts the positions still
                    // to be checked. Replacing text from inside afterTextChanged fires this
                    // watcher again, and that pass may shorten the text before this loop ends.
                    for (int i = editable.length(); i > 0; --i) {
                        if (i > editable.length()) {
                            continue;
                        }
                        // walk backwards so removing a char doesn't shift the ones still to check
                        CharSequence ch = editable.subSequence(i - 1, i);
                        // Matches only "\n", so a "\r" stays. For "a\nb": i=3 keeps b, i=2 removes
                        // the newline giving "ab", i=1 keeps a.
                        if (ch.toString().equals("\n")) {
                            editable.replace(i - 1, i, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        rbRateDriver.setOnRatingBarChangeListener(new RatingListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_delivery_agent);
        // Set before readBookingId and the listeners use it as context.
        activity = this;
        unbinder = ButterKnife.bind(this);
        initViews();
        // When the extra is missing, finish() is requested but onCreate carries on, so
        // bindListeners still runs.
        readBookingId();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Check the mandatory fields and post rating to the server
     */
    public final void submitRating() {
        // A rating of 0 means no star was chosen; it is checked before the network, so the user
        // sees the rating prompt first.
        if (rbRateDriver.getRating() == 0) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_plz_rate_experience), MessageType.ERROR);
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            // ratingModel is created in populateQuestions, after the questions load;
            // submitting before that load succeeds creates an empty model here.
            if (null == ratingModel) {
                ratingModel = new RatingModel();
            }
            // The cast truncates, so 4.5 stars is sent as 4.
            ratingModel.setRating((int) rbRateDriver.getRating());
            ratingModel.setComment(etComment.getText().toString());
            // Guarantees a non-null question list when no questions were loaded.
            if (null == ratingModel.getQuestionListModelList()) {
                List<QuestionListModel> questionListModelList = new ArrayList<>();
                ratingModel.setQuestionListModelList(questionListModelList);
            }
            ApiCallback<RatingModel> apiCallback = new ApiCallback<RatingModel>() {
                @Override
                public void onSuccess(RatingModel ratingModel) {
                    dismissLoadingDialog();
                    Intent intent = new Intent(activity, CustomerMenuActivity.class);
                    // CLEAR_TOP closes the activities above an existing CustomerMenuActivity in
                    // the task, including this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    if (null != errorResponseModel) {
                        UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            };
            // Shown just before the call; both callbacks dismiss it.
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().submitRating(apiCallback, bookingId, ratingModel);
        }
    }

    /**
     * Runs on every rating change. It enables submit, switches the button background and fetches
     * the questions for the new value.
     */
    public class RatingListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_square_selector));
            loadRateQuestions();
        }

        /**
         * Get the rate questions for the selected rating from server, and calls populateQuestions
         * method to populate recyclerview
         */
        public final void loadRateQuestions() {
            // A rating cleared back to 0 shows the prompt instead of fetching.
            if (rbRateDriver.getRating() == 0) {
                UiUtils.showSnackbar(activity, getString(R.string.msg_plz_rate_experience), MessageType.ERROR);
            } else if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            } else {
                // Stored so populateQuestions uses the same value the questions were fetched for.
                rating = String.valueOf((int) rbRateDriver.getRating());
                showLoadingDialog("");
                ApiCallback<List<RateQuestionsModel>> apiCallback = new ApiCallback<List<RateQuestionsModel>>() {
                    @Override
                    public void onSuccess(List<RateQuestionsModel> rateQuestionsModels) {
                        dismissLoadingDialog();
                        // A null list leaves the earlier questions and ratingModel in place.
                        if (null != rateQuestionsModels) {
                            populateQuestions(rateQuestionsModels);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponseModel) {
                        dismissLoadingDialog();
                        if (null != errorResponseModel) {
                            UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                };
                RetrofitApiProxy.getInstance().getRateQuestions(apiCallback, rating);
            }

        }

        /**
         * This populate questions list in recyclerview
         *
         * @param rateQuestionsModels rate questions
         */
        public final void populateQuestions(List<RateQuestionsModel> rateQuestionsModels) {
            // Replaced on every load, so each new rating starts a fresh model and nothing held by
            // the previous one is sent.
            ratingModel = new RatingModel();
            ratingModel.setRating(Integer.parseInt(rating));
            rvQna.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter gets the same model instance that submitRating later posts.
            RatingQuestionAnswerAdapter ratingQuestionAnswerAdapter = new RatingQuestionAnswerAdapter(activity, rateQuestionsModels, ratingModel);
            rvQna.setAdapter(ratingQuestionAnswerAdapter);
        }
    }

    /**
     * Read booking id from the extras and stores in the object
     */
    public final void readBookingId() {
        Intent reintent = getIntent();
        bookingId = reintent.getStringExtra("EXTRA_BOOKING_ID");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(bookingId)) {
            UiUtils.showSnackbar(activity, getString(R.string.booking_id_empty), MessageType.ERROR);
            finish();
        }
    }
}

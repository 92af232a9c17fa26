/*
 * Dialog that fetches the chat users for a booking and then either opens the chat screen directly
 * or lets the user choose someone. onCreate binds the views with the root layout hidden, then
 * loadChatUsers checks connectivity, shows a loading dialog and calls the API with the booking id.
 * On success, the root layout becomes visible. If there is exactly one user, the dialog dismisses
 * itself and opens ChatActivity with a bundle built from that user. If there is more than one, a
 * vertical list is filled, and picking an entry does the same. On error, a snackbar shows the
 * message and the dialog is dismissed.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.models.ChatUserModel;
import com.obmelor.models.ChatUserResponseModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.buyme.adapter.ChatUserAdapter;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.ui.progress.LoadingDialog;
import app.network.RetrofitApiProxy;

import java.util.List;

public class ChatOptionsDialog extends Dialog {
    public RecyclerView usersRecyclerView;
    public AbstractActivity activity;
    public ImageButton closeButton;
    public LoadingDialog progressDialog;
    public String bookingId;
    public TextView noDataText;
    public ConstraintLayout rootLayout;

    public ChatOptionsDialog(AbstractActivity activity, String bookingId) {
        super(activity);
        this.activity = activity;
        this.bookingId = bookingId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_chat_options);
        AbstractActivity.followLabelledImages(getWindow().getDecorView());
        initViews();
        // Views must be bound before loading, because both API callbacks use rootLayout,
        // noDataText and the recycler.
        loadChatUsers();
    }

    public void initViews() {
        rootLayout = findViewById(R.id.cl_root_layout);
        // Stays hidden until the request answers; both the success and the error callbacks make it
        // visible.
        rootLayout.setVisibility(View.GONE);
        usersRecyclerView = findViewById(R.id.rv_chat_users);
        closeButton = findViewById(R.id.ibtn_close_dialog);
        noDataText = findViewById(R.id.txt_no_data);
        TextView headerText = findViewById(R.id.txt_chat_dialog_header);
        headerText.setText(activity.getString(R.string.chat_with).toUpperCase());
        setupListeners();
    }

    public void setupListeners() {
        closeButton.setOnClickListener(new CloseClickListener());
    }

    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }


    public void showProgress() {
        // Created once and reused; dismissing it before show makes a repeat call re-show the same
        // instance.
        if(progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.dismiss();
        progressDialog.show();
    }

    public final void loadChatUsers() {
        // With no network, only a snackbar appears: no request is made and rootLayout stays
        // hidden.
        if(!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showProgress();
        RetrofitApiProxy.getInstance().getChatUser(new ApiCallback<ChatUserResponseModel>() {
            @Override
            public void onSuccess(ChatUserResponseModel chatUserResponseModel) {
                rootLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // A null body counts as no data: the empty-state text appears and no list is
                // built.
                if(chatUserResponseModel == null) {
                    noDataText.setVisibility(View.VISIBLE);
                    return;
                }
                List<ChatUserModel> chatUserModelList = chatUserResponseModel.getChatUserModelList();
                // A single user skips the picker, so a list holding only A opens the chat with A
                // directly. An empty or null list matches neither branch, so the list stays empty
                // and the no-data text stays hidden.
                if(chatUserModelList != null && chatUserModelList.size() == 1) {
                    ChatUserModel chatUserModel = chatUserModelList.get(0);
                    Bundle args = buildChatBundle(chatUserModel);
                    // Dismissed before the chat activity opens, in the same order
                    // ChatUserSelectListener uses.
                    dismiss();
                    openChatActivity(args);
                } else if(chatUserModelList != null && chatUserModelList.size() > 1) {
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                    usersRecyclerView.setLayoutManager(linearLayoutManager);
                    // The adapter receives a ChatUserSelectListener, so a selection made in the
                    // list leads back into this dialog's bundle-and-open path.
                    ChatUserAdapter chatUserAdapter = new ChatUserAdapter(activity, chatUserModelList, new ChatUserSelectListener());
                    usersRecyclerView.setAdapter(chatUserAdapter);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                rootLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                // A null error model (an unreadable error body) shows no message; the dialog itself
                // is dismissed afterwards anyway.
                showErrorAndDismiss(progressDialog, errorResponseModel != null ? errorResponseModel.getErrorMessage() : null);
                dismiss();
            }
        }, bookingId);
    }

    /**
     * Packs the constructor's booking id with the chosen user's name, id and profile image under
     * fixed string keys for openActivity.
     */
    public final Bundle buildChatBundle(ChatUserModel chatUserModel) {
        Bundle args = new Bundle();
        args.putString("EXTRA_BOOKING_ID",bookingId);
        args.putString("CHAT_USER_NAME",chatUserModel.getUserName());
        args.putString("RECEIVER_ID",chatUserModel.getUserId());
        args.putString("profile_image",chatUserModel.getProfileImage());
        return args;
    }

    /**
     * Hides the given loading dialog only if it is showing, then displays the message, which may
     * be null, as an error snackbar.
     */
    public void showErrorAndDismiss(LoadingDialog progressDialog, String errorMsg) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        UiUtils.showSnackbar(activity, errorMsg , MessageType.ERROR);
    }

    /**
     * Selection hook handed to ChatUserAdapter in the branch with more than one user.
     */
    public interface ChatUserSelectCallback {
        public void onChatUserSelected(ChatUserModel chatUserModel);
    }

    /**
     * Handles a picked user exactly like the single-user path: build the bundle, dismiss, then
     * open the chat.
     */
    public class ChatUserSelectListener implements ChatUserSelectCallback {

        @Override
        public void onChatUserSelected(ChatUserModel chatUserModel) {
            Bundle args = buildChatBundle(chatUserModel);
            dismiss();
            openChatActivity(args);
        }
    }

    /**
     * Opens ChatActivity through the host activity's openActivity, passing the prepared bundle as
     * arguments.
     */
    public final void openChatActivity(Bundle args) {
        activity.openActivity(activity, ChatActivity.class, args);
    }
}

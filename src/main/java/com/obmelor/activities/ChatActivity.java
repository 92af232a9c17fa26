/*
 * Runs one booking's chat. fetchChatHistory gets messages from the chat API, assignViewTypes gives
 * them view types and date-header flags, and they are added to chatRequests, which the list
 * adapter shows. Ten seconds after each fetch answers, a poll is posted on the handler to ask for
 * newer messages, and touching the list while its first item is fully visible loads an older page
 * in front. A picked image or a recorded voice clip first shows as a local placeholder, then
 * uploadChatMedia sends the file and a chat message. It reports the outcome by a broadcast that
 * AudioUploadReceiver uses to drop the placeholder and fetch again. Recording is capped by a
 * 20-second CountDownTimer, and a second timer drives the time label and seek bar while the clip
 * plays back.
 */
package com.obmelor.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.buyme.adapter.ChatAdapter;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.DateUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.permission.PermissionManager;
import app.storage.DatabaseProvider;
import app.db.dao.FileDownloadLocationDao;
import app.dialogs.ChatAudioDialog;
import app.network.RetrofitApiProxy;

import com.obmelor.R;
import com.obmelor.models.AddChatRequestModel;
import com.obmelor.models.AddChatResponseModel;
import com.obmelor.models.ChatMediaFileDetailsModel;
import com.obmelor.models.ChatRequestModel;
import com.obmelor.models.ChatResponseModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.mediachat.DownloadChatMediaIntentService;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Chat screen for a booking: text messages, image attachments, audio recording
 * and playback, periodic polling for new messages, and broadcast receivers for
 * media upload and download results.
 */
public class ChatActivity extends AbstractActivity {

    /**
     * Sent with the record-permission request and matched in onRequestPermissionsResult; results
     * that carry any other code are ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 130;
    /**
     * Recording limit in milliseconds. Divided by 1000 it gives the seek bar's maximum of 20
     * steps, one per second, and formatDuration turns it into "00:20".
     */
    private static final int MAX_AUDIO_DURATION_MS = 20000; // 20 seconds
    /**
     * Delay between the answer of one fetch and the next poll that scheduleRefresh posts.
     */
    private static final int REFRESH_INTERVAL_MS = 10000;   // 10 seconds

    // Booking and User Info
    public String bookingId = "";
    public String chatUserName;
    /**
     * Sent as the receiver on every outgoing text and media message and passed to the history
     * request.
     */
    public String receiverId;
    public String profileImageUrl;
    /**
     * Compared without case to each message's sender id in computeViewType to choose the own or
     * other layout.
     */
    public String currentUserId;

    // RecyclerView Components
    public RecyclerView chatRecyclerView;
    public ChatAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Kept in display order. New polls append at the end, older pages are inserted at index 0, and
     * every change is followed by the matching adapter notify call so positions stay in step.
     */
    public List<ChatRequestModel> chatRequests;
    public DateUtils dateFormatter;

    // Input Components
    public EditText messageInput;
    public ImageButton sendButton;
    public ImageButton attachmentButton;

    // Attachment Type Buttons
    public ConstraintLayout attachmentTypesLayout;
    public ImageButton audioButton;
    public ImageButton imageButton;
    public ImageButton videoButton;
    public ImageButton documentButton;

    // Audio Recording UI
    public ConstraintLayout audioLayout;
    public ConstraintLayout userInputLayout;
    public Button recordButton;
    public Button cancelAudioButton;
    public Button stopButton;
    public Button sendAudioButton;
    public SeekBar audioSeekBar;
    public TextView recordedTimeView;
    public TextView totalTimeView;
    public ImageButton playPauseButton;

    // State Variables
    public boolean isLoading;
    /**
     * The createdAt of the last message in the newest page. Polls and refetches pass it as their
     * cursor.
     */
    public long pageCursorTime;
    /**
     * Set from the first item in chatRequests, which is the oldest shown message. The top-scroll
     * fetch uses it as the cursor for the older page.
     */
    public long latestMessageTime = 0;

    // Audio Recording
    public int recordedSeconds = 0;
    public MediaRecorder mediaRecorder = null;
    public MediaPlayer mediaPlayer;
    /**
     * Wall-clock time at which the recorder started. updateElapsedTime subtracts it from the stop
     * time.
     */
    public long recordStartTime;
    /**
     * Length of the finished clip in milliseconds, measured by wall clock from start to stop.
     */
    public long totalRecordedMillis;
    /**
     * Holds the time left to play, not the time played. Each playback tick stores
     * millisUntilFinished here, so a paused clip resumes with a timer of exactly this length.
     */
    public long currentPositionMillis;
    /**
     * Set by createOutputPath when recording starts. Playback and upload both read the file from
     * here.
     */
    public String audioFilePath;
    /**
     * Formatted once from the recording limit so resetRecordingView can put the label back without
     * formatting it again.
     */
    public String maxDurationText;

    // Captured Image
    public String capturedImagePath;

    // Permissions
    public ArrayList<String> rationalePermissions = new ArrayList<>();
    /**
     * Refilled on each permission result. rationalePermissions holds refusals for which a
     * rationale may still be shown, and deniedPermissions holds refusals for which it may not.
     */
    public ArrayList<String> deniedPermissions = new ArrayList<>();

    // Handlers and Broadcast Receivers
    public Handler handler = new Handler();
    /**
     * Only one playback timer is kept. It is replaced on each play and canceled on pause and on
     * reset.
     */
    public AudioPlaybackTimer playbackTimer;
    public RecordingTimer recordingTimer;
    /**
     * Lists every button of the recording layout. Each show method passes this full list together
     * with the subset it wants visible.
     */
    public ArrayList<Integer> audioButtonIds;
    public MediaDownloadReceiver mediaDownloadReceiver;
    public AudioUploadReceiver audioUploadReceiver;

    // Auto-refresh handler
    public Runnable refreshRunnable = () -> fetchChatHistory(pageCursorTime, false, false, true, false);

    // ═══════════════════════════════════════════════════════════════════════════
    // LIFECYCLE METHODS
    // ═══════════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the steps matters. The intent extras are read before initViews because the
        // adapter is built with profileImageUrl, and the views must exist before the preview, the
        // listeners and the attachment buttons touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activity = this;
        chatRequests = new ArrayList<>();
        dateFormatter = new DateUtils();

        readIntentExtras();
        initViews();
        prepareRecordingPreview();
        setListeners();
        // First load: cursor 0, new messages appended at the end, and isFirstLoad scrolls to the
        // last one.
        fetchChatHistory(0, false, true, true, true);
        showSupportedAttachments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver object is registered on each resume and the matching one is unregistered
        // in onPause, so upload and download broadcasts reach this screen only while it is in the
        // foreground.
        registerAudioUploadReceiver();
        registerMediaDownloadReceiver();
        // The visible flag and the current booking id are set here and cleared in onPause and
        // onDestroy, so they describe this chat only while it is on screen.
        CommonUtils.setChatScreenVisible(activity, true);
        CommonUtils.setCurrentChatBookingId(bookingId, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterAudioUploadReceiver();
        unregisterMediaDownloadReceiver();
        CommonUtils.setChatScreenVisible(this, false);
        CommonUtils.setCurrentChatBookingId("", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.setChatScreenVisible(activity, false);
        CommonUtils.setCurrentChatBookingId("", this);
        // Removes any pending poll so it can't run after the screen is gone.
        cancelRefreshTimer();
        // A fetch still in flight answers after this; without the handler it schedules no poll.
        handler = null;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it doesn't stay open over the previous
        // screen.
        hideKeyboard(activity.getWindow().getDecorView());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only activity started for a result here is the image picker (request 1003). Its
        // RESULT_OK brings the picked file path in the IMAGE_FILE extra.
        if (resultCode == RESULT_OK) {
            capturedImagePath = data.getStringExtra("IMAGE_FILE");
            attachmentTypesLayout.setVisibility(View.GONE);
            ChatRequestModel imageRequest = buildImageRequest();
            // The placeholder goes at the end of the list. Its index is taken before the add so
            // the adapter is told exactly which position appeared.
            int newItemIndex = chatRequests.size();
            chatRequests.add(imageRequest);
            chatAdapter.notifyItemInserted(newItemIndex);
            // The placeholder's id links the upload broadcast back to this row. The extension is
            // derived from the image path.
            uploadChatMedia(imageRequest, capturedImagePath, ChatMediaFileDetailsModel.getFileExtension(capturedImagePath));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty results array comes back when the request is interrupted. Nothing is handled
        // then, so the input area stays as it was.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // The refusals are sorted into the two lists first, because handlePermissionResults
            // decides only from those lists.
            handlePermissionRequests(grantResults, permissions);
            handlePermissionResults();
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // INITIALIZATION
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Reads data passed from previous screen
     */
    public void readIntentExtras() {
        // Each extra is copied only when present. Without EXTRA_BOOKING_ID the booking id stays
        // the empty string, and the other fields stay null.
        if (getIntent() != null && getIntent().getStringExtra("EXTRA_BOOKING_ID") != null) {
            bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
            CommonUtils.setCurrentChatBookingId(bookingId, this);
        }

        if (getIntent() != null && getIntent().getStringExtra("CHAT_USER_NAME") != null) {
            chatUserName = getIntent().getStringExtra("CHAT_USER_NAME");
        }

        if (getIntent() != null && getIntent().getStringExtra("RECEIVER_ID") != null) {
            receiverId = getIntent().getStringExtra("RECEIVER_ID");
        }

        if (getIntent() != null && getIntent().getStringExtra("profile_image") != null) {
            profileImageUrl = getIntent().getStringExtra("profile_image");
        }

        // Read from the stored user details. computeViewType needs it to tell own messages from
        // received ones.
        currentUserId = UserModel.fetchUserDetails(activity).getUserId();
    }

    /**
     * Shows the attachment buttons for the supported file types
     */
    public final void showSupportedAttachments() {
        // The tenant setting is a comma-separated list matched exactly and case-sensitively, so
        // "audio,image" shows two buttons, while "audio, image" shows only audio because " image"
        // keeps its space.
        List<String> allowedFileTypes = Arrays.asList(
                getTenantConfig().getChatSupportedFileType().split(",")
        );

        if (!allowedFileTypes.isEmpty()) {
            // Only makes buttons visible and never hides one. Unknown entries fall through the
            // switch without effect.
            for (String fileType : allowedFileTypes) {
                switch (fileType) {
                    case "audio":
                        audioButton.setVisibility(View.VISIBLE);
                        break;
                    case "video":
                        videoButton.setVisibility(View.VISIBLE);
                        break;
                    case "document":
                        documentButton.setVisibility(View.VISIBLE);
                        break;
                    case "image":
                        imageButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Registers the broadcast receiver for audio uploads
     */
    public final void registerAudioUploadReceiver() {
        audioUploadReceiver = new AudioUploadReceiver();
        // Registered as not exported, so only broadcasts from inside the app arrive.
        // sendUploadBroadcast addresses its intent to this package.
        IntentFilter filter = new IntentFilter("com.saridelivery.customer.AudioChatUploadBroadCast");
        ContextCompat.registerReceiver(activity, audioUploadReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers the broadcast receiver for media downloads
     */
    public final void registerMediaDownloadReceiver() {
        mediaDownloadReceiver = new MediaDownloadReceiver();
        // The download service's result broadcast arrives here while the screen is resumed.
        IntentFilter filter = new IntentFilter("com.saridelivery.customer.MediaChatDownloadBroadCast");
        ContextCompat.registerReceiver(activity, mediaDownloadReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // VIEW SETUP
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Connects views to Java objects
     */
    @Override
    public void initViews() {
        super.initViews();
        chatRecyclerView = findViewById(R.id.rv_chat);
        messageInput = findViewById(R.id.et_chat);
        sendButton = findViewById(R.id.ibtn_send);
        attachmentButton = findViewById(R.id.ibtn_attachment);

        // Attachment type buttons
        attachmentTypesLayout = findViewById(R.id.cl_attachment_types);
        audioButton = findViewById(R.id.ibtn_audio);
        imageButton = findViewById(R.id.ibtn_image);
        videoButton = findViewById(R.id.ibtn_video);
        documentButton = findViewById(R.id.ibtn_document);

        // Audio recording UI
        audioLayout = findViewById(R.id.cl_layout_audio);
        userInputLayout = findViewById(R.id.cl_user_input);
        recordButton = findViewById(R.id.btn_record);
        cancelAudioButton = findViewById(R.id.btn_cancel_audio);
        stopButton = findViewById(R.id.btn_stop);
        sendAudioButton = findViewById(R.id.btn_send);
        audioSeekBar = findViewById(R.id.sk_audio);
        recordedTimeView = findViewById(R.id.txt_recorded_time);
        totalTimeView = findViewById(R.id.txt_total_available_time);
        playPauseButton = findViewById(R.id.ibtn_play_pause_audio);

        // Setup audio button IDs for toggling visibility
        audioButtonIds = new ArrayList<>();
        audioButtonIds.add(R.id.btn_cancel_audio);
        audioButtonIds.add(R.id.btn_record);
        audioButtonIds.add(R.id.btn_stop);
        audioButtonIds.add(R.id.btn_send);
        // Sets up the recording layout's buttons before any of them is shown.
        updateButtonsFor(audioButtonIds, null);

        // Adapter Setup
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Item actions from the adapter (download, retry, details) come back through
        // ChatItemActionHandler.
        chatAdapter = new ChatAdapter(activity, profileImageUrl, chatRequests, new ChatItemActionHandler());
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
    }

    /**
     * Attaches click listeners to views
     */
    @Override
    public void setListeners() {
        super.setListeners();
        sendButton.setOnClickListener(new SendTextClickListener());
        // A touch listener, not a scroll listener, so the older-page check runs on every touch of
        // the list.
        chatRecyclerView.setOnTouchListener(new TopScrollTouchListener());
        attachmentButton.setOnClickListener(new AttachmentToggleClickListener());
        audioButton.setOnClickListener(new RecordPermissionClickListener());
        imageButton.setOnClickListener(new AttachImageClickListener());
        recordButton.setOnClickListener(new StartRecordingClickListener());
        stopButton.setOnClickListener(new StopRecordingClickListener());
        cancelAudioButton.setOnClickListener(new CancelAudioClickListener());
        sendAudioButton.setOnClickListener(new SendAudioClickListener());
        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        // The seek bar only shows progress. Its touch listener consumes every touch so the user
        // can't drag it.
        audioSeekBar.setOnTouchListener(new AudioSeekBarTouchListener());
        backButton.setOnClickListener(new BackClickListener());
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // VIEW STATE MANAGEMENT
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Shows the chat user's name and the maximum recording duration
     */
    public final void prepareRecordingPreview() {
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(chatUserName);
        // The seek bar counts seconds, so 20000 ms gives a maximum of 20.
        audioSeekBar.setMax(MAX_AUDIO_DURATION_MS / 1000);
        maxDurationText = formatDuration(MAX_AUDIO_DURATION_MS);
        totalTimeView.setText(maxDurationText);
    }

    /**
     * Resets recording UI to initial state
     */
    public final void resetRecordingView() {
        // Run before each new recording and after a clip is sent: labels and bar go back to the
        // empty 20-second state and the play button hides.
        recordedTimeView.setText("00.00");
        totalTimeView.setText(maxDurationText);
        audioSeekBar.setMax(MAX_AUDIO_DURATION_MS / 1000);
        audioSeekBar.setProgress(0);
        totalTimeView.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.GONE);
        // The player and timer of the last clip go with it; a kept player would play that clip
        // instead of the next one, and a running timer would cut the next one short.
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows playback controls after recording
     */
    public final void showPlaybackControls() {
        totalTimeView.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
        // For playback the bar's maximum becomes the clip's length in seconds. An 8-second clip
        // fills the bar over eight steps.
        audioSeekBar.setMax(recordedSeconds);
        audioSeekBar.setProgress(0);
    }

    /**
     * Switches the input area to the audio recording layout
     */
    public final void resetInputView() {
        // Opened once the record permissions are in place: the text input and attachment panel
        // hide, the recording layout shows with record and cancel.
        chatRecyclerView.invalidate();
        audioLayout.setVisibility(View.VISIBLE);
        userInputLayout.setVisibility(View.GONE);
        attachmentTypesLayout.setVisibility(View.GONE);
        resetRecordingView();
        showRecordButtons();
    }

    /**
     * Shows record and cancel buttons
     */
    public final void showRecordButtons() {
        // Only cancel and record are passed as visible, so stop and send stay hidden until a
        // recording runs or ends.
        ArrayList<Integer> visibleButtons = new ArrayList<>();
        visibleButtons.add(R.id.btn_cancel_audio);
        visibleButtons.add(R.id.btn_record);
        updateButtonsFor(audioButtonIds, visibleButtons);
    }

    /**
     * Shows cancel and send buttons
     */
    public final void showSendButtons() {
        ArrayList<Integer> visibleButtons = new ArrayList<>();
        // Shown after a recording ends, so the clip can be sent or dropped.
        visibleButtons.add(R.id.btn_cancel_audio);
        visibleButtons.add(R.id.btn_send);
        updateButtonsFor(audioButtonIds, visibleButtons);
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // PERMISSION HANDLING
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Separates permissions into rationale and denied lists
     */
    public final void handlePermissionRequests(int[] grantResults, String[] permissions) {
        // Both lists are cleared first so that refusals from an earlier request don't carry over.
        rationalePermissions.clear();
        deniedPermissions.clear();
        for (int i = 0; i < grantResults.length; i++) {
            // Below API 23 permissions are granted at install, so no refusal is collected and
            // handlePermissionResults opens the recording layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean canShowRationale = shouldShowRequestPermissionRationale(permissions[i]);
                // Granted permissions go into neither list. A refusal that can't show a rationale
                // is treated as permanent and goes to deniedPermissions.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!canShowRationale) {
                        deniedPermissions.add(permissions[i]);
                    } else {
                        rationalePermissions.add(permissions[i]);
                    }
                }
            }
        }
    }

    /**
     * Shows a permission dialog for missing permissions, otherwise the recording layout
     */
    public final void handlePermissionResults() {
        // Rationale requests take priority over permanently denied ones.
        if (!rationalePermissions.isEmpty()) {
            // Only one prompt is shown per result. A rationale prompt comes first, and the
            // settings prompt for permanent refusals appears only when no rationale is pending.
            configureRationalePrompt(false, false);
            showPermissionPrompt(rationalePermissions);
        } else if (!deniedPermissions.isEmpty()) {
            configureSettingsPrompt(false, false);
            showPermissionPrompt(deniedPermissions);
        } else {
            // Both lists are empty only when every requested permission was granted, so recording
            // can start.
            resetInputView();
        }
    }

    /**
     * Checks if external storage is available
     */
    public boolean isExternalStorageMounted() {
        // The recording path is built under the app's external files directory, which can only be
        // used while this state is MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Intentionally a no-op.
     */
    public final void setRecordingUiEnabled(boolean isLoading) {
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // CHAT API
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Fetches chat messages from server
     */
    public final void fetchChatHistory(long cursor, boolean isForeground,
                                       boolean enableUI, boolean keepExisting,
                                       boolean isFirstLoad) {
        // Raised before the network check so that a top-scroll touch during this call doesn't
        // start a second fetch.
        isLoading = true;

        // Without a network the fetch is skipped, but the poll is still rescheduled so that
        // loading resumes ten seconds later on its own.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            isLoading = false;
            scheduleRefresh();
            return;
        }

        setRecordingUiEnabled(enableUI);

        RetrofitApiProxy.getInstance().getChatMessages(
                new ApiCallback<ChatResponseModel>() {
                    @Override
                    public void onSuccess(ChatResponseModel response) {
                        // An empty page changes nothing in the list, but it still ends the loading
                        // state and reschedules the poll.
                        if (response != null) {
                            if (response.getChatRequestModels() != null
                                    && !response.getChatRequestModels().isEmpty()) {
                                appendChatResponse(response, keepExisting, isFirstLoad);
                            }
                            isLoading = false;
                            // removeCallbacks drops every pending post of the runnable before one
                            // new post is made, so repeated answers leave only one poll queued.
                            cancelRefreshTimer();
                            scheduleRefresh();
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        // Failed fetches show the server's message and keep polling on the same
                        // ten-second cycle.
                        if (error != null) {
                            UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                            if (isLoading) isLoading = false;
                            cancelRefreshTimer();
                            scheduleRefresh();
                        }
                    }
                }, bookingId, receiverId, cursor, isForeground);
    }

    /**
     * Adds messages to the chat list
     */
    public final void appendChatResponse(ChatResponseModel response, boolean keepExisting, boolean isFirstLoad) {
        // The old size is the index where appended messages begin, and notifyItemRangeInserted
        // needs that index.
        int previousSize = chatRequests.size();

        if (keepExisting) {
            // The cursor moves to the createdAt of the response's last message, and the next poll
            // or refetch sends it.
            pageCursorTime = response.getChatRequestModels().get(response.getChatRequestModels().size() - 1).getCreatedAt();
            // The date headers of the new page continue from the current last message: a first new
            // message on that same "MMM dd" gets no header. If the list is empty, timestamp 0 is
            // used instead.
            long lastTimestamp = 0;
            if (!chatRequests.isEmpty()) {
                lastTimestamp = chatRequests.get(chatRequests.size() - 1).getCreatedAt();
            }
            List<ChatRequestModel> newMessages = response.getChatRequestModels();
            assignViewTypes(newMessages, lastTimestamp);
            chatRequests.addAll(newMessages);
            chatAdapter.notifyItemRangeInserted(previousSize, newMessages.size());
            // Scrolls to the new end only when the user is already within five rows of it, so
            // reading older messages isn't interrupted.
            if (isNearListEnd()) {
                chatRecyclerView.smoothScrollToPosition(chatRequests.size() - 1);
            }
        } else {
            // For an older page the cursor stays on the current last message, so polling still
            // asks for messages newer than the end of the list.
            pageCursorTime = chatRequests.get(chatRequests.size() - 1).getCreatedAt();
            List<ChatRequestModel> newMessages = response.getChatRequestModels();
            // The page's first message is compared with the date of timestamp 0, so it shows a
            // header unless its "MMM dd" matches that date.
            assignViewTypes(newMessages, 0);
            // If the old first message falls on the same day as the last message being prepended,
            // its header is turned off so the day isn't shown twice.
            markDatesFrom(chatRequests, newMessages.get(newMessages.size() - 1).getCreatedAt(), true);
            chatRequests.addAll(0, newMessages);
            chatAdapter.notifyItemRangeInserted(0, newMessages.size());
            // The old first message has moved to index newMessages.size(). With 3 messages
            // prepended it is now row 3 and is redrawn there, because its header flag may have
            // changed.
            chatAdapter.notifyItemChanged(newMessages.size());
        }

        // Index 0 holds the oldest message shown, so the next top-scroll fetch asks for messages
        // before it.
        latestMessageTime = chatRequests.get(0).getCreatedAt();

        if (isFirstLoad) {
            chatRecyclerView.smoothScrollToPosition(chatRequests.size() - 1);
        }
    }

    /**
     * Assigns view types and date headers to messages
     */
    public final List<ChatRequestModel> assignViewTypes(List<ChatRequestModel> messages, long previousTimestamp) {
        // Dates are compared as "MMM dd" strings without the year, so two messages on the same day
        // of different years share one header.
        String lastDate = dateFormatter.formatEpochWithPattern(previousTimestamp, "MMM dd").trim();

        for (int i = 0; i < messages.size(); i++) {
            int viewType = computeViewType(messages.get(i));
            messages.get(i).setViewType(viewType);
            // Every server message gets upload status 4, the same value MediaDownloadReceiver sets
            // after a download.
            messages.get(i).setMediaUploadStatus(4);

            String currentDate = dateFormatter.formatEpochWithPattern(messages.get(i).getCreatedAt(), "MMM dd").trim();
            // A header is shown only where the day changes. For days A, A, B the flags come out
            // true, false, true when the previous timestamp is on another day.
            if (!currentDate.equalsIgnoreCase(lastDate)) {
                messages.get(i).setToShowDate(true);
                lastDate = currentDate;
            } else {
                messages.get(i).setToShowDate(false);
            }
        }
        return messages;
    }

    /**
     * Marks dates for messages based on timestamps
     */
    public final int markDatesFrom(List<ChatRequestModel> messages, long lastTimestamp,
                                   boolean findDifferent) {
        // With findDifferent true, as in appendChatResponse, only index 0 is examined. If its day
        // matches the target day, its header is cleared; otherwise the loop breaks. Either way the
        // method returns 0.
        String targetDate = dateFormatter.formatEpochWithPattern(lastTimestamp, "MMM dd").trim();

        for (int i = 0; i < messages.size(); i++) {
            String currentDate = dateFormatter.formatEpochWithPattern(
                    messages.get(i).getCreatedAt(), "MMM dd").trim();

            // With findDifferent false, each leading message on another day gets a header, and the
            // first one on the target day has its header cleared. Its index is returned.
            if (!currentDate.equalsIgnoreCase(targetDate) && !findDifferent) {
                messages.get(i).setToShowDate(true);
                continue;
            }
            if (currentDate.equalsIgnoreCase(targetDate) || !findDifferent) {
                messages.get(i).setToShowDate(false);
                return i;
            }
            break;
        }
        return 0;
    }

    /**
     * Sends a text message to the server. On success, unless a fetch is already
     * running, the pending refresh is canceled and the chat is fetched again;
     * on failure, the error message is shown.
     * @param textMessage the chat message model containing text payload to send
     */
    public final void sendTextMessage(AddChatRequestModel textMessage) {
        // Offline sends are dropped with a message, and the typed text has already been cleared by
        // the click listener.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.no_internet_connection),
                    MessageType.ERROR);
            return;
        }
        RetrofitApiProxy.getInstance().addChat(new ApiCallback<AddChatResponseModel>() {
            @Override
            public void onSuccess(AddChatResponseModel response) {
                if (response != null) {
                    // A fetch already under way answers and then schedules a poll, which brings
                    // the new message in. Starting a second fetch here is skipped.
                    if (isLoading) {
                        return;
                    }
                    cancelRefreshTimer();
                    // isFirstLoad is true here so the list scrolls to the end and shows the sent
                    // message.
                    fetchChatHistory(pageCursorTime, false, false, true, true);
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, textMessage);
    }

    /**
     * Uploads the file of a local image or voice placeholder, sends it as a chat message, and
     * answers with the AudioChatUploadBroadCast that AudioUploadReceiver handles (matched by the
     * placeholder's id).
     */
    public final void uploadChatMedia(ChatRequestModel placeholder, String filePath, String extension) {
        ChatMediaFileDetailsModel mediaDetails = new ChatMediaFileDetailsModel();
        // The placeholder id goes into the broadcast so AudioUploadReceiver can find the row to
        // remove.
        mediaDetails.setChatModelId(placeholder.getId());
        mediaDetails.setFileType(placeholder.getFileType());
        mediaDetails.setFileLocation(filePath);
        RetrofitApiProxy.getInstance().uploadImage(new ApiCallback<ImageUploadResponseModel>() {
            @Override
            public void onSuccess(ImageUploadResponseModel upload) {
                // A missing answer or an empty file id counts as a failed upload. No chat message
                // is sent for it.
                if (upload == null || TextUtils.isEmpty(upload.getFileId())) {
                    sendUploadBroadcast(false, mediaDetails);
                    return;
                }
                mediaDetails.setFileId(upload.getFileId());
                // The chat message carries only the uploaded file id, its type and an empty text.
                AddChatRequestModel mediaMessage = new AddChatRequestModel();
                mediaMessage.setBookingId(bookingId);
                mediaMessage.setReceiverUserId(receiverId);
                mediaMessage.setFileType(placeholder.getFileType());
                mediaMessage.setFile(upload.getFileId());
                mediaMessage.setMessage("");
                RetrofitApiProxy.getInstance().addChat(new ApiCallback<AddChatResponseModel>() {
                    @Override
                    public void onSuccess(AddChatResponseModel response) {
                        // Every path through this method ends in exactly one broadcast, so the
                        // placeholder is removed whether the upload succeeds or fails.
                        sendUploadBroadcast(response != null, mediaDetails);
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        sendUploadBroadcast(false, mediaDetails);
                    }
                }, mediaMessage);
            }

            @Override
            public void onError(ErrorResponseModel error) {
                sendUploadBroadcast(false, mediaDetails);
            }
        }, filePath, placeholder.getFileType(), "file", extension);
    }

    public final void sendUploadBroadcast(boolean isUploadSuccess, ChatMediaFileDetailsModel mediaDetails) {
        Intent intent = new Intent("com.saridelivery.customer.AudioChatUploadBroadCast");
        // Addressed to this package so that the receiver registered as not exported gets it. The
        // details travel as JSON and are parsed again on receipt.
        intent.setPackage(getPackageName());
        intent.putExtra("CHAT_MEDIA_UPLOAD_SUCCESS", isUploadSuccess);
        intent.putExtra("CHAT_UPLOADED_MEDIA_JSON", new Gson().toJson(mediaDetails));
        sendBroadcast(intent);
    }

    /**
     * Maps a message to its adapter view type: own or other text, audio or image.
     */
    public final int computeViewType(ChatRequestModel message) {
        // Own messages get the lower of each pair. An audio message from the other user gives 5,
        // and a text message of your own gives 1.
        boolean isOwnMessage = message.getSenderUserId().equalsIgnoreCase(currentUserId);
        // A null file type is handled as text, and so is any type other than audio or image.
        String fileType = message.getFileType() != null ? message.getFileType() : "";
        switch (fileType) {
            case "audio":
                return isOwnMessage ? 4 : 5;
            case "image":
                return isOwnMessage ? 6 : 7;
            default:
                return isOwnMessage ? 1 : 2;
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // AUDIO RECORDING
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Timer for recording audio (20 seconds max)
     */
    public class RecordingTimer extends CountDownTimer {

        public RecordingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final long updateRecordingProgress(long millisUntilFinished) {
            // Counts down from 20000, so millisUntilFinished 13500 gives 6500 ms recorded, 6
            // seconds on the bar and "00:06" on the label.
            long totalTimeInMillis = MAX_AUDIO_DURATION_MS - millisUntilFinished;
            AppLogger.logInfo("totalAudioRecordedTimeInMillis: " + totalTimeInMillis);

            // The cast applies before the division. For values up to 20000 the result is the same
            // whole number of seconds.
            recordedSeconds = (int) totalTimeInMillis / 1000;
            String formattedTime = formatDuration(totalTimeInMillis);
            recordedTimeView.setText(formattedTime);
            audioSeekBar.setProgress(recordedSeconds);
            return totalTimeInMillis;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            AppLogger.logInfo("millisUntilFinished: " + millisUntilFinished);
            updateRecordingProgress(millisUntilFinished);
            // Shows the seconds left without zero padding: at 6 seconds recorded this reads
            // "00:14", and at 15 it reads "00:5".
            totalTimeView.setText("00:" + (MAX_AUDIO_DURATION_MS / 1000 - recordedSeconds));
        }

        @Override
        public void onFinish() {
            // The recorder is stopped and the clip length is measured first.
            // updateRecordingProgress(0) then sets recordedSeconds to 20, which
            // showPlaybackControls uses as the bar's maximum.
            finishRecording();
            recordingTimer.cancel();
            updateRecordingProgress(0);
            showPlaybackControls();
            showSendButtons();
        }
    }

    /**
     * Timer for playing recorded audio
     */
    public class AudioPlaybackTimer extends CountDownTimer {

        public AudioPlaybackTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            AppLogger.logInfo("millisUntilFinished: " + millisUntilFinished);
            // Time played is the clip length minus what the timer still has to run. With an 8000
            // ms clip and 5000 ms left, 3000 ms shows as "00:03".
            long playedTime = totalRecordedMillis - millisUntilFinished;
            AppLogger.logInfo("totalAudioRecordedTimeInMillis: " + playedTime);

            String formattedTime = formatDuration(playedTime);
            recordedTimeView.setText(formattedTime);
            audioSeekBar.setProgress((int) (playedTime / 1000));
            // Storing the time left lets a pause and resume carry on with a timer of the same
            // remaining length.
            currentPositionMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // The player is released at the end, so the next play prepares the file again.
            // Resetting the time left to the full length makes that play run its whole duration.
            releasePlayer();
            currentPositionMillis = totalRecordedMillis;
            String formattedTime = formatDuration(currentPositionMillis);
            recordedTimeView.setText(formattedTime);
            audioSeekBar.setProgress(recordedSeconds);
            playPauseButton.setImageResource(R.drawable.img_play_audio);
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // MEDIA OPERATIONS
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Creates a ChatRequestModel for the captured image
     */
    public final ChatRequestModel buildImageRequest() {
        ChatRequestModel chatRequestModel = new ChatRequestModel();
        // The placeholder's id is the current time in milliseconds. findRequestIndex matches it
        // against the id that comes back in the upload broadcast.
        chatRequestModel.setId(System.currentTimeMillis() + "");
        chatRequestModel.setTruckBookingId(bookingId);
        chatRequestModel.setReceiverUserId(receiverId);
        // View type 6 and upload status 1 are set by hand. Type 6 is what computeViewType gives an
        // own image message.
        chatRequestModel.setViewType(6);
        chatRequestModel.setFileType("image");
        chatRequestModel.setFileUrl(capturedImagePath);
        chatRequestModel.setMediaUploadStatus(1);
        chatRequestModel.setCreatedAt(System.currentTimeMillis());
        chatRequestModel.setToShowDate(false);
        return chatRequestModel;
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // UTILITIES
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Checks if user has scrolled near the bottom
     */
    public final boolean isNearListEnd() {
        // True when the last fully visible row is within five of the end. With 30 messages, a last
        // fully visible row of 25 or more counts as near the end.
        return layoutManager.findLastCompletelyVisibleItemPosition() >= chatRequests.size() - 5;
    }

    /**
     * Formats milliseconds to MM:SS
     */
    public final String formatDuration(long totalMillis) {
        // Minutes and seconds are each taken modulo the larger unit, so 75000 ms gives 1 and 15
        // and prints "01:15". Hours are dropped.
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalMillis)),
                TimeUnit.MILLISECONDS.toSeconds(totalMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMillis)));
    }

    /**
     * Finds the index of a message by its ID
     */
    public final int findRequestIndex(String messageId) {
        // Linear scan returning the first id that matches without case, or -1 when none matches,
        // for example after a refetch has already replaced the row.
        for (int i = 0; i < chatRequests.size(); i++) {
            if (chatRequests.get(i).getId().equalsIgnoreCase(messageId)) {
                return i;
            }
        }
        return -1;
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // TIMER MANAGEMENT
    // ═══════════════════════════════════════════════════════════════════════════

    public final void scheduleRefresh() {
        // After onDestroy the handler is null, so an answer that arrives late schedules no further
        // poll. The posted runnable fetches with pageCursorTime and appends what comes back.
        if (handler != null) {
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    }

    public final void cancelRefreshTimer() {
        if (handler != null && refreshRunnable != null) {
            // removeCallbacks drops every pending post of the runnable, not only the latest one.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    public final void stopRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stop throws when no audio has come in yet, as right after start; the recorder is
                // released all the same.
            }
            // Release runs whether or not stop threw, and the field is cleared so later stops and
            // cancels skip it.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public final void finishRecording() {
        // The recorder is stopped first so that the elapsed time ends at the moment recording
        // ended.
        stopRecorder();
        updateElapsedTime();
    }

    /**
     * Updates elapsed recording time
     */
    public final void updateElapsedTime() {
        // Measured by wall clock: a start at 1000 and a stop at 8700 give 7700 ms, which is 7
        // whole seconds.
        totalRecordedMillis = System.currentTimeMillis() - recordStartTime;
        currentPositionMillis = totalRecordedMillis;
        recordedSeconds = (int) totalRecordedMillis / 1000;
        AppLogger.logInfo("Millis Audio time: " + totalRecordedMillis);
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // UTILITY
    // ═══════════════════════════════════════════════════════════════════════════

    public final void unregisterMediaDownloadReceiver() {
        if (mediaDownloadReceiver != null) {
            // The field keeps the receiver registered in the matching onResume. Before the first
            // resume it is null and nothing is unregistered.
            activity.unregisterReceiver(mediaDownloadReceiver);
        }
    }

    public final void unregisterAudioUploadReceiver() {
        if (audioUploadReceiver != null) {
            activity.unregisterReceiver(audioUploadReceiver);
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // INNER CLASSES - BROADCAST RECEIVERS
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Handles uploaded audio/media from background service
     */
    public class AudioUploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent broadcastedIntent) {
            if (broadcastedIntent == null) {
                return;
            }
            // A missing success flag counts as a failure.
            boolean isUploadSuccess = broadcastedIntent.getBooleanExtra("CHAT_MEDIA_UPLOAD_SUCCESS", false);
            String mediaJson = broadcastedIntent.getStringExtra("CHAT_UPLOADED_MEDIA_JSON");
            if (!TextUtils.isEmpty(mediaJson)) {
                Gson gson = new Gson();
                // The JSON is the ChatMediaFileDetailsModel that sendUploadBroadcast wrote, and
                // its chat model id names the placeholder row.
                ChatMediaFileDetailsModel chatMediaFileDetailsModel = gson.fromJson(mediaJson, ChatMediaFileDetailsModel.class);
                if (chatMediaFileDetailsModel != null) {
                    handleUploadResult(isUploadSuccess, chatMediaFileDetailsModel);
                }
            }
        }

        /**
         * Handles the result of an audio/media upload: shows an error on failure,
         * removes the local placeholder message and refreshes the chat.
         *
         * @param uploadSuccess Indicates whether the upload succeeded.
         * @param mediaDetails Details of the uploaded media file.
         */
        public final void handleUploadResult(boolean uploadSuccess, ChatMediaFileDetailsModel mediaDetails) {

            if(!uploadSuccess){
                UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.chat_media_upload_error), MessageType.ERROR);
            }
            int requestIndex = findRequestIndex(mediaDetails.getChatModelId());
            if (requestIndex != -1) {
                // The placeholder goes in both outcomes. After a success the server's copy of the
                // message arrives with the refetch below.
                chatRequests.remove(requestIndex);
                chatAdapter.notifyItemRemoved(requestIndex);
                // A fetch already running reschedules the poll when it answers, and that poll
                // picks up the new message, so no second fetch is started.
                if (isLoading) return;
                refreshChat(pageCursorTime, false, false, true, true);
            }
        }

        /**
         * Cancels the pending refresh and triggers a new fetch of chat messages.
         *
         * @param nextToken Timestamp cursor for the fetch.
         */
        public final void refreshChat(long nextToken, boolean isMenuButtonAction,
                                      boolean shouldScrollToLatest, boolean requiresServerSync,
                                      boolean isRefreshAction) {
            // The pending poll is dropped first so that it doesn't run alongside this fetch.
            cancelRefreshTimer();
            fetchChatHistory(nextToken, isMenuButtonAction, shouldScrollToLatest, requiresServerSync, isRefreshAction);
        }
    }

    /**
     * Interface for handling chat item actions from adapter.
     */
    public interface ChatItemListener {
        void onDownloadRequested(ChatRequestModel requestModel);

        void onRetryRequested(ChatRequestModel retryRequestModel);

        void onDetailsRequested(ChatRequestModel detailsRequestModel);
    }

    public class ChatItemActionHandler implements ChatItemListener {
        @Override
        public void onDownloadRequested(ChatRequestModel requestModel) {
            // The whole message is sent as JSON. The download service's result comes back to
            // MediaDownloadReceiver under the CHAT_DOWNLOADED_MEDIA_JSON extra.
            String mediaJson = new Gson().toJson(requestModel);
            startDownloadService(mediaJson);
        }

        @Override
        public void onRetryRequested(ChatRequestModel retryRequestModel) {
            // Retrying a download takes the same path as the first download.
            String mediaJson = new Gson().toJson(retryRequestModel);
            startDownloadService(mediaJson);
        }

        @Override
        public void onDetailsRequested(ChatRequestModel detailsRequestModel) {
            SQLiteDatabase db = DatabaseProvider.getDatabase(activity);
            FileDownloadLocationDao fileDownloadLocationDao = new FileDownloadLocationDao(db);
            // Looks up the cached location of the message's file by its file id and passes it to
            // the dialog together with the message's media details.
            String fileNameFromCache = fileDownloadLocationDao.getFileLocationById(detailsRequestModel.getFileId());
            // Without media details on the message no dialog is shown.
            if (detailsRequestModel.getChatMediaFileDetailsModel() != null) {
                new ChatAudioDialog(activity, detailsRequestModel.getChatMediaFileDetailsModel(), fileNameFromCache).show();
            }
        }

        /**
         * Starts the background service that downloads the given chat media.
         *
         * @param mediaJson the chat message serialized as JSON
         */
        public final void startDownloadService(String mediaJson) {
            Intent downloadChatMediaIntentService = new Intent(activity, DownloadChatMediaIntentService.class);
            downloadChatMediaIntentService.putExtra("CHAT_UPLOADED_MEDIA_JSON", mediaJson);
            // A plain startService call, so the download runs in DownloadChatMediaIntentService
            // independently of this screen.
            startService(downloadChatMediaIntentService);
        }
    }

    public class MediaDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context broadcastedContext, Intent broadcastedIntent) {
            if (broadcastedIntent == null) {
                return;
            }
            String mediaJson = broadcastedIntent.getStringExtra("CHAT_DOWNLOADED_MEDIA_JSON");
            if (!TextUtils.isEmpty(mediaJson)) {
                Gson gson = new Gson();
                ChatRequestModel requestModel = gson.fromJson(mediaJson, ChatRequestModel.class);
                // Messages without an id are ignored, because findRequestIndex compares ids.
                if (requestModel != null && requestModel.getId() != null) {
                    int index = findRequestIndex(requestModel.getId());
                    if (index != -1) {
                        // Status 4 is the value assignViewTypes gives every server message. The
                        // row is redrawn with it.
                        chatRequests.get(index).setMediaUploadStatus(4);
                        chatAdapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // INNER CLASSES - CLICK LISTENERS
    // ═══════════════════════════════════════════════════════════════════════════

    public class SendTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The attachment panel closes on every tap, even when nothing is sent.
            attachmentTypesLayout.setVisibility(View.GONE);
            // Input that is empty or only whitespace sends nothing.
            if (messageInput.getText().toString().trim().equals("")) {
                return;
            }
            AddChatRequestModel textMessage = buildTextRequest();
            sendTextMessage(textMessage);
            // The input is cleared as soon as the request goes out, before the server answers.
            messageInput.setText("");
        }

        public final AddChatRequestModel buildTextRequest() {
            AddChatRequestModel textMessage = new AddChatRequestModel();
            textMessage.setBookingId(bookingId);
            textMessage.setFileType("text");
            // The text is trimmed, so leading and trailing spaces are not sent.
            textMessage.setMessage(messageInput.getText().toString().trim());
            textMessage.setReceiverUserId(receiverId);
            return textMessage;
        }
    }


    public class AttachmentToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (attachmentTypesLayout.getVisibility() == View.VISIBLE) {
                attachmentTypesLayout.setVisibility(View.GONE);
            } else {
                attachmentTypesLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class RecordPermissionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestRecordPermissions();
        }

        /**
         * Requests the audio recording permissions and switches to the recording
         * layout when no request was needed.
         */
        public final void requestRecordPermissions() {
            // When nothing has to be requested, the recording layout opens at once. Otherwise it
            // opens from onRequestPermissionsResult after the user answers.
            sessionManager = PermissionManager.getInstance();
            // PermissionManager codes of the permissions needed for recording
            int[] recordPermissions = new int[]{109, 132};
            if (!sessionManager.requestPermissionsByCode(activity, recordPermissions, PERMISSION_REQUEST_CODE)) {
                resetInputView();
            }
        }
    }

    public class AttachImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent imagePickerActivity = new Intent(activity, ImagePickerActivity.class);
            imagePickerActivity.putExtra("IS_FROM_CHAT_ACTIVITY", true);
            // The extra marks the picker as opened from chat. The picked path comes back in
            // onActivityResult.
            startActivityForResult(imagePickerActivity, 1003);
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class TopScrollTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            checkTopItemVisible();
            // Returning false leaves the touch to the list, so scrolling keeps working.
            return false;
        }

        public final void checkTopItemVisible() {
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            AppLogger.logInfo("Inside isTopItemVisible");
            // Only a fully visible first row triggers the fetch, which also means the list isn't
            // empty when item 0 is read.
            if (firstVisiblePosition == 0) {
                if (!isLoading) {
                    // Raised here so that further touches during the request don't start more
                    // fetches.
                    isLoading = true;
                    AppLogger.logInfo("Inside isTopItemVisible Calling chat history api");
                    latestMessageTime = chatRequests.get(0).getCreatedAt();
                    cancelRefreshTimer();
                    // Older page: the cursor is the first message's time, isForeground is true,
                    // and keepExisting false makes appendChatResponse insert the page at the top.
                    fetchChatHistory(latestMessageTime, true, false, false, false);
                }
            }
        }
    }

    public class StartRecordingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startRecording();
            // A failed prepare leaves mediaRecorder null, so no timer starts and the buttons stay
            // as they are.
            if (mediaRecorder == null) {
                return;
            }
            recordStartTime = System.currentTimeMillis();
            // Ticks every 500 ms, so the label and bar update twice a second. onFinish stops the
            // recording at the 20-second limit.
            recordingTimer = new RecordingTimer(MAX_AUDIO_DURATION_MS, 500);
            recordingTimer.start();
            showStopButtons();
        }

        /**
         * Shows cancel and stop buttons
         */
        public final void showStopButtons() {
            ArrayList<Integer> visibleButtons = new ArrayList<>();
            visibleButtons.add(R.id.btn_cancel_audio);
            visibleButtons.add(R.id.btn_stop);
            updateButtonsFor(audioButtonIds, visibleButtons);
        }

        /**
         * Builds the path of the recorded audio file in the app's external files
         * directory and remembers it; returns null when external storage isn't mounted.
         *
         * @param fileName The name of the audio file to create
         * @return The absolute path of the audio file
         */
        public final String createOutputPath(String fileName) {
            // When external storage isn't mounted, the path is null and the output file is set to
            // null.
            if (!isExternalStorageMounted()) {
                return null;
            }
            // The file name is the current time in milliseconds with ".3gpp", so each recording
            // gets a new file.
            File audio = new File(activity.getExternalFilesDir(null), "/" + fileName);
            audioFilePath = audio.getAbsolutePath();
            return audioFilePath;
        }

        public final void startRecording() {
            // MediaRecorder needs this order: audio source, then output format, then output file
            // and encoder, then prepare, then start.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            String fileName = System.currentTimeMillis() + ".3gpp";
            mediaRecorder.setOutputFile(createOutputPath(fileName));
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                AppLogger.logInfo("Media Recorder prepare failed");
                // Nothing records, so onClick leaves the screen as it is and Stop finds no recorder.
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public class StopRecordingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The recorder is stopped and the clip measured before the timer is canceled, so the
            // measured length ends at the tap.
            finishRecording();
            recordingTimer.cancel();
            showPlaybackControls();
            showSendButtons();
        }
    }

    public class CancelAudioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stopping and releasing the recorder here also covers a cancel during recording. The
            // timer is canceled afterwards so no tick runs on the closed layout.
            stopRecorder();
            audioLayout.setVisibility(View.GONE);
            userInputLayout.setVisibility(View.VISIBLE);
            if (recordingTimer != null) {
                recordingTimer.cancel();
            }
        }
    }


    public class SendAudioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Releases the preview player and its timer so they can't keep playing after the clip
            // is sent.
            resetRecordingView();
            ChatRequestModel audioRequest = buildAudioRequest();

            int newItemIndex = chatRequests.size();
            chatRequests.add(audioRequest);
            chatAdapter.notifyItemInserted(newItemIndex);
            // The file is read from audioFilePath, and the extension matches the ".3gpp" name
            // given in createOutputPath.
            uploadChatMedia(audioRequest, audioFilePath, "3gpp");

            // The recording layout stays open, ready for another clip.
            showRecordButtons();
        }

        public final ChatRequestModel buildAudioRequest() {
            ChatRequestModel chatRequestModel = new ChatRequestModel();
            chatRequestModel.setId(System.currentTimeMillis() + "");
            chatRequestModel.setTruckBookingId(bookingId);
            chatRequestModel.setReceiverUserId(receiverId);
            // View type 4 is what computeViewType gives an own audio message. No file URL is set
            // on this placeholder.
            chatRequestModel.setViewType(4);
            chatRequestModel.setFileType("audio");
            chatRequestModel.setMediaUploadStatus(1);
            chatRequestModel.setCreatedAt(System.currentTimeMillis());
            chatRequestModel.setToShowDate(false);
            return chatRequestModel;
        }
    }

    public class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Decided from the player's own state, so a tap after playback ends, when the player
            // has been released, starts playback again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }

        public final void pausePlayback() {
            if (mediaPlayer != null) {
                // pause keeps the player and its position. The timer is canceled, so
                // currentPositionMillis keeps the time left from the last tick.
                mediaPlayer.pause();
            }
            if (playbackTimer != null) {
                playbackTimer.cancel();
            }
            playPauseButton.setImageResource(R.drawable.img_play_audio);
        }

        public final void startPlayback() {
            // The player is kept across pauses so that start() resumes from the same spot.
            // AudioPlaybackTimer.onFinish releases it, so the next play prepares the file again
            // from the beginning. resetRecordingView releases it when the clip is sent or the
            // recorder opens again.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioFilePath);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    AppLogger.logInfo("prepare() failed");
                }
            }
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                AppLogger.logInfo("Failed to play audio");
            }

            // Time played so far. For an 8000 ms clip paused with 5000 ms left, this is 3000, so
            // the bar starts again at 3. It is 0 on a fresh play.
            long remainingTime = totalRecordedMillis - currentPositionMillis;
            if (remainingTime > 0) {
                audioSeekBar.setProgress((int) (remainingTime / 1000));
            }
            // The timer runs only for the time left, so its ticks add onto the time already
            // played.
            playbackTimer = new AudioPlaybackTimer(currentPositionMillis, 500);
            playbackTimer.start();
            playPauseButton.setImageResource(R.drawable.img_pause_audio);
        }
    }

    public class AudioSeekBarTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so dragging the bar never moves playback.
            return true; // Disable seeking
        }
    }
}

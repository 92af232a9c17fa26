/*
 * Feeds a RecyclerView with a chat thread. Each ChatRequestModel in the shared messages list picks
 * a row layout by its view type number: sent or received text, audio or image, plus a bare date
 * row. The bind methods fill in the time, the date header, the size, the duration and the media
 * controls. FileDownloadLocationDao looks up by file id whether a media file is stored locally,
 * and media status 1 or 2 on the model decides which of the download button, play button and
 * spinner show. Click listeners are made once per holder and read the row's list index from a view
 * tag set at bind time, then pass the model to ChatItemListener.
 */
package app.buyme.adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.activities.FullScreenImageActivity;
import com.obmelor.models.ChatRequestModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.storage.DatabaseProvider;
import app.db.dao.FileDownloadLocationDao;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The list is stored by reference, not copied, so any change made to it outside must be followed
 * by a RecyclerView notify call before the next bind or click reads a stale index.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every bind method and listener. A row's position is its index here, and each
     * element's getViewType() picks its layout.
     */
    public List<ChatRequestModel> messages;
    public DateUtils dateFormatter;
    public ChatActivity.ChatItemListener listener;
    public AbstractActivity activity;
    /**
     * Built in the constructor, then replaced by a fresh instance in bindImageThumbnail and
     * OpenImageClickListener.onClick. findFilePath uses whichever instance was assigned last.
     */
    public FileDownloadLocationDao mediaFileStore;
    /**
     * When this is null or empty, received text rows show the bundled default profile drawable
     * instead of loading a URL.
     */
    public String profileImageUrl;

    public ChatAdapter(AbstractActivity activity, String profileImageUrl, List<ChatRequestModel> messages, ChatActivity.ChatItemListener listener) {
        this.activity = activity;
        this.messages = messages;
        this.listener = listener;
        this.dateFormatter = new DateUtils();
        this.profileImageUrl = profileImageUrl;
        // The DAO needs an open database from the activity, so the adapter cannot be built before
        // the activity can supply one.
        SQLiteDatabase database = DatabaseProvider.getDatabase(activity);
        mediaFileStore = new FileDownloadLocationDao(database);

    }

    @Override
    public int getItemCount() {
        // Date rows are list entries too, so the count includes them.
        return messages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type numbers map to rows: 1 sent text, 2 received text, 3 date, 4 sent audio, 5
        // received audio, 6 sent image, 7 received image. They must match getItemViewType and the
        // switch in onBindViewHolder.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_msg, parent, false);
                return new SentMessageViewHolder(view);
            case 2:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_received_msg, parent, false);
                return new ReceivedMessageViewHolder(view1);
            case 3:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_date, parent, false));
            case 4:
                View sentAudio = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_audio_msg, parent, false);
                SentAudioViewHolder sentAudioViewHolder = new SentAudioViewHolder(sentAudio);
                // Both audio listeners get the audio layout rather than their own button, because
                // the bind methods set the position tag only on that layout. Since the listener
                // reads the tag at click time, a recycled holder acts on whichever row it is
                // currently showing.
                SentAudioViewHolder.getDownloadButton(sentAudioViewHolder).setOnClickListener(new DownloadClickListener(SentAudioViewHolder.getAudioLayout(sentAudioViewHolder)));
                SentAudioViewHolder.getPlayPauseButton(sentAudioViewHolder).setOnClickListener(new PlayPauseClickListener(SentAudioViewHolder.getAudioLayout(sentAudioViewHolder)));
                return sentAudioViewHolder;
            case 5:
                View receivedAudio = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_received_audio_msg, parent, false);
                ReceivedAudioViewHolder receivedAudioViewHolder = new ReceivedAudioViewHolder(receivedAudio);
                ReceivedAudioViewHolder.getDownloadButton(receivedAudioViewHolder).setOnClickListener(new DownloadClickListener(ReceivedAudioViewHolder.getAudioLayout(receivedAudioViewHolder)));
                ReceivedAudioViewHolder.getPlayPauseButton(receivedAudioViewHolder).setOnClickListener(new PlayPauseClickListener(ReceivedAudioViewHolder.getAudioLayout(receivedAudioViewHolder)));
                return receivedAudioViewHolder;
            case 6:
                View sentImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_image, parent, false);
                SentImageViewHolder sentImageViewHolder = new SentImageViewHolder(sentImage);
                // The image layout opens the full-screen view. The download button's listener gets
                // the download button itself as the view whose tag it reads, and the bind methods
                // tag that button with the position.
                SentImageViewHolder.getImageLayout(sentImageViewHolder).setOnClickListener(new OpenImageClickListener(SentImageViewHolder.getImageLayout(sentImageViewHolder)));
                SentImageViewHolder.getDownloadButton(sentImageViewHolder).setOnClickListener(new ImageUploadClickListener(SentImageViewHolder.getDownloadButton(sentImageViewHolder), SentImageViewHolder.getProgressBar(sentImageViewHolder)));
                return sentImageViewHolder;
            case 7:
                View receivedImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_received_image, parent, false);
                ReceivedImageViewHolder receivedImageViewHolder = new ReceivedImageViewHolder(receivedImage);
                ReceivedImageViewHolder.getImageLayout(receivedImageViewHolder).setOnClickListener(new OpenImageClickListener(ReceivedImageViewHolder.getImageLayout(receivedImageViewHolder)));
                ReceivedImageViewHolder.getDownloadButton(receivedImageViewHolder).setOnClickListener(new ImageUploadClickListener(ReceivedImageViewHolder.getDownloadButton(receivedImageViewHolder), ReceivedImageViewHolder.getProgressBar(receivedImageViewHolder)));
                return receivedImageViewHolder;

        }
        // Any view type outside 1 to 7 falls through to here and yields null.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type straight from the model, so a model's type must stay the same between
        // creating and binding its holder or the casts in the bind methods fail.
        return messages.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatRequestModel chatRequestModel = messages.get(position);
        // Type 3 has no case: a date row keeps its inflated layout unchanged. Any other unlisted
        // type binds nothing.
        switch (chatRequestModel.getViewType()) {
            case 1:
                bindSentMessage(holder, position);
                break;
            case 2:
                bindReceivedMessage(holder, position);
                break;
            case 4:
                bindSentAudio(holder, position, chatRequestModel);
                break;
            case 5:
                bindReceivedAudio(holder, position, chatRequestModel);
                break;
            case 6:
                bindSentImage(holder, position, chatRequestModel);
                break;
            case 7:
                bindReceivedImage(holder, position, chatRequestModel);
                break;
        }
    }

    public final void bindSentMessage(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null message skips setText, so the TextView keeps whatever text it held before.
        if (messages.get(position).getMessage() != null) {
            SentMessageViewHolder.getMessageText((SentMessageViewHolder) holder).setText(messages.get(position).getMessage());
        }
        SentMessageViewHolder.getTimeText((SentMessageViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        bindDateHeader(SentMessageViewHolder.getDateText((SentMessageViewHolder) holder), position);
    }

    public final void bindSentImage(@NonNull RecyclerView.ViewHolder holder, int position, ChatRequestModel chatRequestModel) {
        SentImageViewHolder.getTimeText((SentImageViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        bindDateHeader(SentImageViewHolder.getDateText((SentImageViewHolder) holder), position);

        // bindImageThumbnail runs later in this method and sets the progress bar and download
        // button again. Its rules (spinner only for status 2, button only when no local path)
        // decide what finally shows.
        if (messages.get(position).getMediaUploadStatus() == 1) {
            SentImageViewHolder.getDownloadButton((SentImageViewHolder) holder).setVisibility(View.VISIBLE);
            SentImageViewHolder.getProgressBar((SentImageViewHolder) holder).setVisibility(View.GONE);
        } else {
            SentImageViewHolder.getDownloadButton((SentImageViewHolder) holder).setVisibility(View.GONE);
            SentImageViewHolder.getProgressBar((SentImageViewHolder) holder).setVisibility(View.VISIBLE);
        }
        // Tags are reset on every bind because holders are reused; each tag holds the Integer
        // position that the click listeners unbox.
        SentImageViewHolder.getImageLayout((SentImageViewHolder) holder).setTag(position);
        SentImageViewHolder.getDownloadButton((SentImageViewHolder) holder).setTag(position);
        bindImageThumbnail(chatRequestModel, SentImageViewHolder.getImage((SentImageViewHolder) holder), SentImageViewHolder.getDownloadButton((SentImageViewHolder) holder), SentImageViewHolder.getSizeText((SentImageViewHolder) holder), SentImageViewHolder.getProgressBar((SentImageViewHolder) holder));
        // This sets only the text. Whether the size is visible was already decided by
        // bindImageThumbnail, and when the file details are null the old text stays.
        bindFileSize(SentImageViewHolder.getSizeText((SentImageViewHolder) holder), chatRequestModel);
    }

    public final void bindSentAudio(@NonNull RecyclerView.ViewHolder holder, int position, ChatRequestModel chatRequestModel) {
        // updateSentAudioState below sets the spinner and play button again. With status 1, for
        // example, the spinner shown here is hidden there, and play or download is chosen by
        // whether a local path exists.
        if (messages.get(position).getMediaUploadStatus() == 1) {
            SentAudioViewHolder.getUploadProgress((SentAudioViewHolder) holder).setVisibility(View.VISIBLE);
            SentAudioViewHolder.getPlayPauseButton((SentAudioViewHolder) holder).setVisibility(View.GONE);
        } else {
            SentAudioViewHolder.getUploadProgress((SentAudioViewHolder) holder).setVisibility(View.GONE);
            SentAudioViewHolder.getPlayPauseButton((SentAudioViewHolder) holder).setVisibility(View.VISIBLE);
        }
        SentAudioViewHolder.getTimeText((SentAudioViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        bindDateHeader(SentAudioViewHolder.getDateText((SentAudioViewHolder) holder), position);
        bindFileSize(SentAudioViewHolder.getSizeText((SentAudioViewHolder) holder), chatRequestModel);
        bindDuration(SentAudioViewHolder.getAudioTimeText((SentAudioViewHolder) holder), chatRequestModel);

        // Runs after the text fields so its visibility choices are the last ones applied to the
        // controls.
        updateSentAudioState(((SentAudioViewHolder) holder), chatRequestModel);

        // One tag on the audio layout serves both the download and the play/pause listeners.
        SentAudioViewHolder.getAudioLayout((SentAudioViewHolder) holder).setTag(position);
    }

    public final void bindReceivedMessage(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (messages.get(position).getMessage() != null) {
            ReceivedMessageViewHolder.getMessageText((ReceivedMessageViewHolder) holder).setText(messages.get(position).getMessage());

        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one loads the drawable.
        if (!TextUtils.isEmpty(profileImageUrl)) {
            ImageLoader.getInstance().loadUrl(activity, ReceivedMessageViewHolder.getProfileImage((ReceivedMessageViewHolder) holder), profileImageUrl, 0, 0);
        } else {
            ImageLoader.getInstance().loadResource(activity, ReceivedMessageViewHolder.getProfileImage((ReceivedMessageViewHolder) holder), R.drawable.img_profile_pic);
        }
        ReceivedMessageViewHolder.getTimeText((ReceivedMessageViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        bindDateHeader(ReceivedMessageViewHolder.getDateText((ReceivedMessageViewHolder) holder), position);
    }

    public final void bindReceivedImage(@NonNull RecyclerView.ViewHolder holder, int position, ChatRequestModel chatRequestModel) {
        ReceivedImageViewHolder.getTimeText((ReceivedImageViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        // As with sent images, bindImageThumbnail below overrides both visibilities set here.
        if (messages.get(position).getMediaUploadStatus() == 1) {
            ReceivedImageViewHolder.getDownloadButton((ReceivedImageViewHolder) holder).setVisibility(View.VISIBLE);
            ReceivedImageViewHolder.getProgressBar((ReceivedImageViewHolder) holder).setVisibility(View.GONE);
        } else {
            ReceivedImageViewHolder.getDownloadButton((ReceivedImageViewHolder) holder).setVisibility(View.GONE);
            ReceivedImageViewHolder.getProgressBar((ReceivedImageViewHolder) holder).setVisibility(View.VISIBLE);
        }
        bindDateHeader(ReceivedImageViewHolder.getDateText((ReceivedImageViewHolder) holder), position);
        ReceivedImageViewHolder.getImageLayout((ReceivedImageViewHolder) holder).setTag(position);
        ReceivedImageViewHolder.getDownloadButton((ReceivedImageViewHolder) holder).setTag(position);
        bindImageThumbnail(chatRequestModel, ReceivedImageViewHolder.getImage((ReceivedImageViewHolder) holder), ReceivedImageViewHolder.getDownloadButton((ReceivedImageViewHolder) holder), ReceivedImageViewHolder.getSizeText((ReceivedImageViewHolder) holder), ReceivedImageViewHolder.getProgressBar((ReceivedImageViewHolder) holder));
        bindFileSize(ReceivedImageViewHolder.getSizeText((ReceivedImageViewHolder) holder), chatRequestModel);
    }

    public final void bindReceivedAudio(@NonNull RecyclerView.ViewHolder holder, int position, ChatRequestModel chatRequestModel) {

        // updateReceivedAudioState below makes the final choice. Status 2 shows only the spinner,
        // and any other status shows download or play depending on the local path.
        if (messages.get(position).getMediaUploadStatus() == 1) {
            ReceivedAudioViewHolder.getDownloadButton((ReceivedAudioViewHolder) holder).setVisibility(View.VISIBLE);
            ReceivedAudioViewHolder.getPlayPauseButton((ReceivedAudioViewHolder) holder).setVisibility(View.GONE);
        } else {
            ReceivedAudioViewHolder.getDownloadButton((ReceivedAudioViewHolder) holder).setVisibility(View.GONE);
            ReceivedAudioViewHolder.getPlayPauseButton((ReceivedAudioViewHolder) holder).setVisibility(View.VISIBLE);
        }
        ReceivedAudioViewHolder.getTimeText((ReceivedAudioViewHolder) holder).setText(dateFormatter.formatEpoch(messages.get(position).getCreatedAt(), "hh:mm aa"));
        bindDateHeader(ReceivedAudioViewHolder.getDateText((ReceivedAudioViewHolder) holder), position);
        bindFileSize(ReceivedAudioViewHolder.getSizeText((ReceivedAudioViewHolder) holder), chatRequestModel);
        bindDuration(ReceivedAudioViewHolder.getAudioTimeText((ReceivedAudioViewHolder) holder), chatRequestModel);

        updateReceivedAudioState(((ReceivedAudioViewHolder) holder), chatRequestModel);

        ReceivedAudioViewHolder.getAudioLayout((ReceivedAudioViewHolder) holder).setTag(position);
    }

    /**
     * Shared by sent and received image rows. It chooses between a downscaled local thumbnail and
     * a placeholder with download prompt, based on whether the DAO has a stored path for the file
     * id.
     */
    public final void bindImageThumbnail(ChatRequestModel chatRequestModel, ImageView image, ImageView downloadButton, TextView sizeText, ProgressBar progressBar) {

        // Media status 2 means a transfer is in progress
        if (chatRequestModel.getMediaUploadStatus() == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Assigns a new DAO to the shared field on every image bind, so later findFilePath calls
        // go through this instance.
        SQLiteDatabase database = DatabaseProvider.getDatabase(activity);
        mediaFileStore = new FileDownloadLocationDao(database);
        String path = mediaFileStore.getFileLocationById(chatRequestModel.getFileId());
        // No stored path, whether null or "", means the file is not local. The else branch then
        // shows the placeholder, the download button and the size text.
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 8 decodes every eighth pixel in each direction. A 4000x3000 photo
            // comes out at 500x375, which is 1/64 of the pixels, keeping thumbnail memory small.
            opts.inSampleSize = 8;
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
            // setImageBitmap(null) then leaves the view empty rather than showing the placeholder.
            image.setImageBitmap(BitmapFactory.decodeFile(path, opts));
            // Once the file is local there is nothing to download, so the button and the size
            // label are both hidden.
            downloadButton.setVisibility(View.GONE);
            sizeText.setVisibility(View.GONE);
        } else {
            image.setImageResource(R.drawable.chat_placeholder_image);
            downloadButton.setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The size comes from the media details and is formatted by CommonUtils with the activity as
     * context. Null details leave the text unchanged.
     */
    public final void bindFileSize(TextView sizeText, ChatRequestModel chatRequestModel) {
        if (chatRequestModel.getChatMediaFileDetailsModel() != null) {
            sizeText.setText(CommonUtils.formatFileSize(chatRequestModel.getChatMediaFileDetailsModel().getFileSize(), activity));

        }

    }

    /**
     * Shows the duration as minutes and seconds and drops whole hours. Null details leave the text
     * unchanged.
     */
    public final void bindDuration(TextView audioTimeText, ChatRequestModel chatRequestModel) {
        if (chatRequestModel.getChatMediaFileDetailsModel() != null) {
            long durationMillis = chatRequestModel.getChatMediaFileDetailsModel().getFileDuration();
            // Minutes are taken within the hour and seconds within the minute. For 3725000 ms,
            // toMinutes is 62 and toHours is 1, giving 62 - 60 = 2. Seconds are 3725 - 3720 = 5,
            // so the label reads "2:05". "%01d" adds no padding, while "%02d" pads seconds to two
            // digits.
            audioTimeText.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMillis)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
                    TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))));

        }
    }

    /**
     * Status 2 is handled first and returns early, so during a transfer only the spinner shows,
     * whatever the local path.
     */
    public final void updateReceivedAudioState(ReceivedAudioViewHolder holder, ChatRequestModel chatRequestModel) {
        if (chatRequestModel.getMediaUploadStatus() == 2) {
            ReceivedAudioViewHolder.getDownloadButton(holder).setVisibility(View.GONE);
            ReceivedAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.GONE);
            ReceivedAudioViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
            return;
        }
        // Outside status 2 the spinner is always hidden, and exactly one of download or play is
        // shown.
        ReceivedAudioViewHolder.getProgressBar(holder).setVisibility(View.GONE);

        // An empty or null path means no local copy exists yet, so the row offers a download.
        if (TextUtils.isEmpty(findFilePath(chatRequestModel.getFileId()))) {
            ReceivedAudioViewHolder.getDownloadButton(holder).setVisibility(View.VISIBLE);
            ReceivedAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.GONE);
        } else {
            ReceivedAudioViewHolder.getDownloadButton(holder).setVisibility(View.GONE);
            ReceivedAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same rules as updateReceivedAudioState, applied to a sent audio row, whose spinner is
     * uploadProgress. Outside status 2 this method hides uploadProgress.
     */
    public final void updateSentAudioState(SentAudioViewHolder holder, ChatRequestModel chatRequestModel) {
        if (chatRequestModel.getMediaUploadStatus() == 2) {
            SentAudioViewHolder.getDownloadButton(holder).setVisibility(View.GONE);
            SentAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.GONE);
            SentAudioViewHolder.getUploadProgress(holder).setVisibility(View.VISIBLE);
            return;
        }
        SentAudioViewHolder.getUploadProgress(holder).setVisibility(View.GONE);
        if (TextUtils.isEmpty(findFilePath(chatRequestModel.getFileId()))) {
            SentAudioViewHolder.getDownloadButton(holder).setVisibility(View.VISIBLE);
            SentAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.GONE);
        } else {
            SentAudioViewHolder.getDownloadButton(holder).setVisibility(View.GONE);
            SentAudioViewHolder.getPlayPauseButton(holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * getToShowDate is a flag already stored on the model. This method does not compare a row with
     * its neighbours, and it hides the header whenever the flag is false.
     */
    public final void bindDateHeader(TextView view, int position) {
        if (messages.get(position).getToShowDate()) {
            view.setVisibility(View.VISIBLE);
            // Formats the day with the "MMM dd" pattern and trims the result before display.
            view.setText(dateFormatter.formatEpochWithPattern(messages.get(position).getCreatedAt(), "MMM dd").trim());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the DAO's answer as is. Callers test it with TextUtils.isEmpty, so null and "" both
     * mean the file is not local.
     */
    public final String findFilePath(String fileId) {
        return mediaFileStore.getFileLocationById(fileId);
    }

    /**
     * Opens the full-screen image only when the file already has a local path. Otherwise the click
     * does nothing.
     */
    public class OpenImageClickListener implements View.OnClickListener {

        public ConstraintLayout layout;

        public OpenImageClickListener(ConstraintLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            // Replaces the shared DAO field with a new instance on each click, just as
            // bindImageThumbnail does.
            SQLiteDatabase database = DatabaseProvider.getDatabase(activity);
            mediaFileStore = new FileDownloadLocationDao(database);
            if (layout != null && layout.getTag() != null) {

                // The tag is the Integer position set at bind time. A null layout or a missing tag
                // makes the click a no-op.
                int tag = (int) layout.getTag();
                String fileId = messages.get(tag).getFileId();
                String locationPath = mediaFileStore.getFileLocationById(fileId);
                if (!TextUtils.isEmpty(locationPath)) {
                    Intent intent = new Intent(activity, FullScreenImageActivity.class);
                    // The extra keys are plain strings, so renaming one here breaks the match with
                    // whatever reads them from the intent.
                    intent.putExtra("imagePath", locationPath);
                    intent.putExtra("EXTRA_IS_LOCAL_IMAGE_PATH", false);
                    intent.putExtra("HEADER", "Content Image");
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Attached to the image rows' download button. The view it keeps is that same button, whose
     * tag holds the row position.
     */
    public class ImageUploadClickListener implements View.OnClickListener {

        public ImageView imageView;
        public ProgressBar progressBar;

        public ImageUploadClickListener(ImageView imageView, ProgressBar progressBar) {
            this.imageView = imageView;
            this.progressBar = progressBar;

        }

        @Override
        public void onClick(View v) {
            if (imageView != null && imageView.getTag() != null) {
                // Shows the spinner and hides the button at once, without a rebind. Setting status
                // 2 then makes any later bind keep the spinner, because bindImageThumbnail shows
                // it for that status.
                progressBar.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                int tag = (int) imageView.getTag();
                // The model is changed even when no listener is set, so a later bind still shows
                // the row as in transfer.
                messages.get(tag).setMediaUploadStatus(2);
                if (listener != null) {
                    listener.onRetryRequested(messages.get(tag));
                }
            }
        }
    }

    /**
     * Attached to audio rows' download buttons. It reads the position from the audio layout's tag.
     */
    public class DownloadClickListener implements View.OnClickListener {

        public ConstraintLayout layout;

        public DownloadClickListener(ConstraintLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            if (layout != null && layout.getTag() != null) {

                int tag = (int) layout.getTag();
                // Status 2 is set before notifyItemChanged so that the rebind it triggers runs
                // update*AudioState with the new status and shows only the spinner.
                messages.get(tag).setMediaUploadStatus(2);
                // The redraw and the callback both happen only when a listener is set. Without
                // one, the status still changes but the row is not redrawn here.
                if (listener != null) {
                    ChatAdapter.this.notifyItemChanged(tag);
                    listener.onDownloadRequested(messages.get(tag));
                }
            }
        }
    }

    /**
     * Does not play audio itself; it only passes the tapped row's model to onDetailsRequested.
     */
    public class PlayPauseClickListener implements View.OnClickListener {

        public ConstraintLayout layout;

        public PlayPauseClickListener(ConstraintLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            if (layout != null && layout.getTag() != null) {

                int tag = (int) layout.getTag();
                if (listener != null) {
                    listener.onDetailsRequested(messages.get(tag));
                }
            }
        }
    }

    /**
     * Views are looked up once at creation. The static getters take the holder explicitly, and the
     * adapter uses them for every access.
     */
    public static class SentImageViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView timeText;
        public ConstraintLayout imageLayout;
        public ImageView image;
        public ImageView downloadButton;
        public TextView sizeText;
        public ProgressBar progressBar;

        public SentImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // txt_date_chat and txt_time_ago are shared ids across the row layouts, which lets
            // bindDateHeader and the time binding work the same way for each type.
            dateText = itemView.findViewById(R.id.txt_date_chat);
            imageLayout = itemView.findViewById(R.id.cl_layout_image_main);
            image = itemView.findViewById(R.id.img_sent_image);
            downloadButton = itemView.findViewById(R.id.img_download);
            sizeText = itemView.findViewById(R.id.txt_image_size);
            // The sent image spinner has id pb_upload_progress, while the received one uses
            // pb_download_progress.
            progressBar = itemView.findViewById(R.id.pb_upload_progress);
            timeText = itemView.findViewById(R.id.txt_time_ago);
        }

        public static TextView getTimeText(SentImageViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(SentImageViewHolder holder) {
            return holder.dateText;
        }

        public static ImageView getImage(SentImageViewHolder holder) {
            return holder.image;
        }

        public static TextView getSizeText(SentImageViewHolder holder) {
            return holder.sizeText;
        }

        public static ConstraintLayout getImageLayout(SentImageViewHolder holder) {
            return holder.imageLayout;
        }

        public static ImageView getDownloadButton(SentImageViewHolder holder) {
            return holder.downloadButton;
        }

        public static ProgressBar getProgressBar(SentImageViewHolder holder) {
            return holder.progressBar;
        }
    }


    /**
     * Same fields as SentImageViewHolder, but the image and spinner ids come from the received
     * image layout.
     */
    public static class ReceivedImageViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public ConstraintLayout imageLayout;
        public TextView timeText;
        public ImageView image;
        public ImageView downloadButton;
        public TextView sizeText;
        public ProgressBar progressBar;

        public ReceivedImageViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date_chat);
            imageLayout = itemView.findViewById(R.id.cl_layout_image_main);
            image = itemView.findViewById(R.id.img_received_image);
            downloadButton = itemView.findViewById(R.id.img_download);
            sizeText = itemView.findViewById(R.id.txt_image_size);
            progressBar = itemView.findViewById(R.id.pb_download_progress);
            timeText = itemView.findViewById(R.id.txt_time_ago);
        }

        public static ImageView getDownloadButton(ReceivedImageViewHolder holder) {
            return holder.downloadButton;
        }

        public static ProgressBar getProgressBar(ReceivedImageViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getTimeText(ReceivedImageViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(ReceivedImageViewHolder holder) {
            return holder.dateText;
        }

        public static ImageView getImage(ReceivedImageViewHolder holder) {
            return holder.image;
        }

        public static TextView getSizeText(ReceivedImageViewHolder holder) {
            return holder.sizeText;
        }

        public static ConstraintLayout getImageLayout(ReceivedImageViewHolder holder) {
            return holder.imageLayout;
        }
    }

    /**
     * Holds the controls that updateReceivedAudioState toggles: download button, play/pause button
     * and progress bar.
     */
    public static class ReceivedAudioViewHolder extends RecyclerView.ViewHolder {

        public ImageButton downloadButton;
        public ImageButton playPauseButton;
        public TextView dateText;
        public TextView timeText;
        public TextView sizeText;
        public TextView audioTimeText;
        public ConstraintLayout audioLayout;
        public ProgressBar progressBar;

        public ReceivedAudioViewHolder(@NonNull View itemView) {
            super(itemView);
            // Received audio uses ibtn_download, while sent audio uses ibtn_download_audio, so the
            // two layouts name their download button differently.
            downloadButton = itemView.findViewById(R.id.ibtn_download);
            playPauseButton = itemView.findViewById(R.id.ibtn_play_pause_audio);
            dateText = itemView.findViewById(R.id.txt_date_chat);
            audioLayout = itemView.findViewById(R.id.cl_layout_audio_main);
            progressBar = itemView.findViewById(R.id.pb_progress_audio);
            timeText = itemView.findViewById(R.id.txt_time_ago);
            sizeText = itemView.findViewById(R.id.txt_audio_size);
            audioTimeText = itemView.findViewById(R.id.txt_audio_time);
        }

        public static TextView getTimeText(ReceivedAudioViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(ReceivedAudioViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getSizeText(ReceivedAudioViewHolder holder) {
            return holder.sizeText;
        }

        public static TextView getAudioTimeText(ReceivedAudioViewHolder holder) {
            return holder.audioTimeText;
        }

        public static ConstraintLayout getAudioLayout(ReceivedAudioViewHolder holder) {
            return holder.audioLayout;
        }

        public static ProgressBar getProgressBar(ReceivedAudioViewHolder holder) {
            return holder.progressBar;
        }

        public static ImageButton getDownloadButton(ReceivedAudioViewHolder holder) {
            return holder.downloadButton;
        }

        public static ImageButton getPlayPauseButton(ReceivedAudioViewHolder holder) {
            return holder.playPauseButton;
        }
    }

    /**
     * Unlike the received holder, its single spinner field is uploadProgress, which the bind
     * methods use for both the status 1 and status 2 states.
     */
    public static class SentAudioViewHolder extends RecyclerView.ViewHolder {

        public ImageButton downloadButton;
        public ImageButton playPauseButton;
        public TextView dateText;
        public TextView timeText;
        public TextView sizeText;
        public TextView audioTimeText;
        public ConstraintLayout audioLayout;
        public ProgressBar uploadProgress;

        public SentAudioViewHolder(@NonNull View itemView) {
            super(itemView);
            uploadProgress = itemView.findViewById(R.id.pb_audio_upload_progress);
            playPauseButton = itemView.findViewById(R.id.ibtn_play_pause_audio);
            dateText = itemView.findViewById(R.id.txt_date_chat);
            audioLayout = itemView.findViewById(R.id.cl_layout_audio_main);
            downloadButton = itemView.findViewById(R.id.ibtn_download_audio);
            timeText = itemView.findViewById(R.id.txt_time_ago);
            sizeText = itemView.findViewById(R.id.txt_audio_size);
            audioTimeText = itemView.findViewById(R.id.txt_audio_time);
        }

        public static ConstraintLayout getAudioLayout(SentAudioViewHolder holder) {
            return holder.audioLayout;
        }

        public static ImageButton getDownloadButton(SentAudioViewHolder holder) {
            return holder.downloadButton;
        }

        public static ProgressBar getUploadProgress(SentAudioViewHolder holder) {
            return holder.uploadProgress;
        }

        public static ImageButton getPlayPauseButton(SentAudioViewHolder holder) {
            return holder.playPauseButton;
        }

        public static TextView getTimeText(SentAudioViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(SentAudioViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getSizeText(SentAudioViewHolder holder) {
            return holder.sizeText;
        }

        public static TextView getAudioTimeText(SentAudioViewHolder holder) {
            return holder.audioTimeText;
        }
    }

    /**
     * Text row for outgoing messages; its message and time ids differ from those of the received
     * layout.
     */
    public static class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timeText;
        public TextView dateText;

        public SentMessageViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.txt_sent_msg);
            timeText = view.findViewById(R.id.txt_sent_msg_time);
            dateText = view.findViewById(R.id.txt_date_chat);
        }

        public static TextView getMessageText(SentMessageViewHolder holder) {
            return holder.messageText;
        }

        public static TextView getTimeText(SentMessageViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(SentMessageViewHolder holder) {
            return holder.dateText;
        }
    }

    /**
     * Adds the sender's profile image, which bindReceivedMessage fills from profileImageUrl or the
     * default drawable.
     */
    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timeText;
        public TextView dateText;
        public CircleImageView profileImage;

        public ReceivedMessageViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.txt_received_msg);
            timeText = view.findViewById(R.id.txt_received_msg_time);
            dateText = view.findViewById(R.id.txt_date_chat);
            profileImage = view.findViewById(R.id.img_dp);
        }

        public static TextView getMessageText(ReceivedMessageViewHolder holder) {
            return holder.messageText;
        }

        public static CircleImageView getProfileImage(ReceivedMessageViewHolder holder) {
            return holder.profileImage;
        }

        public static TextView getTimeText(ReceivedMessageViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getDateText(ReceivedMessageViewHolder holder) {
            return holder.dateText;
        }

    }

    /**
     * Has no views to bind. onBindViewHolder has no case for type 3, so a date row shows its
     * layout as inflated.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public DateViewHolder(View view) {
            super(view);
            // Logs once per created holder, not once per bind, so recycled date rows do not log
            // again.
            AppLogger.logInfo("date view");
        }
    }

}

/*
 * Dialog that streams one audio file from a URL through a MediaPlayer and shows progress on a seek
 * bar the user cannot drag. The play/pause button creates and prepares the player on first play. A
 * CountDownTimer, started from remainingMillis, moves the bar every 500 ms. The timer drives
 * progress, not the player, so the bar follows the duration stored in the model. Pausing cancels
 * the timer but keeps remainingMillis, so the next start builds a new timer from where it stopped.
 * The player is released on stop, when the countdown finishes, and whenever a cancel or dismiss
 * listener is set.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmelor.R;
import com.obmelor.models.ChatMediaFileDetailsModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.AppLogger;

import java.io.IOException;

public class ChatAudioDialog extends Dialog {

    public String fileName;
    public long fileDurationMillis;
    public SeekBar seekBar;
    public int durationSeconds;
    public boolean isPlaying;
    public String audioUrl;
    public ImageButton playPauseButton;
    public MediaPlayer mediaPlayer;
    public AudioCountDownTimer countDownTimer;
    /**
     * Milliseconds still to play. Each timer tick writes it, onFinish resets it to the full
     * duration, and every start builds its timer from it.
     */
    public long remainingMillis;

    public ChatAudioDialog(AbstractActivity activity, ChatMediaFileDetailsModel chatMediaFileDetailsModel, String audioUrl) {
        super(activity);
        this.fileName = chatMediaFileDetailsModel.getFileName();
        this.fileDurationMillis = chatMediaFileDetailsModel.getFileDuration();
        this.remainingMillis = fileDurationMillis;
        // The cast applies before the division; for example, 65,500 ms becomes 65 whole seconds,
        // which is used as the seek bar maximum.
        this.durationSeconds = (int)this.fileDurationMillis/1000;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_play_chat_audio);
        AbstractActivity.followLabelledImages(getWindow().getDecorView());
        initViews();
    }


    public void initViews() {
        TextView fileNameText = findViewById(R.id.txt_file_name);
        seekBar = findViewById(R.id.sk_audio);
        playPauseButton = findViewById(R.id.ibtn_play_pause_audio);
        fileNameText.setText(this.fileName);
        // Bar units are whole seconds, the same units the timer uses when it sets progress.
        seekBar.setMax(durationSeconds);
        setupListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Setting either listener also releases any current player, so the next play has to create
        // and prepare a new one.
        releasePlayer();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        releasePlayer();
    }

    public void setupListeners() {
        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        // Consuming every touch makes the bar display-only, so progress changes only through the
        // timer.
        seekBar.setOnTouchListener(new NoOpTouchListener());
    }

    public class NoOpTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }

    public class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isPlaying) {
                startPlayback();
            } else {
                pausePlayback();
            }
        }

        /**
         * Creates and synchronously prepares a player only when none exists, so a resume after
         * pause reuses the paused player. If prepare fails, the player is released and the method
         * returns before isPlaying, the timer or the icon change.
         */
        public final void startPlayback() {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    AppLogger.logInfo("prepare() failed");
                    releasePlayer();
                    return;
                }
            }
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                AppLogger.logInfo("Failed to play audio");
            }
            isPlaying = true;

            // Calculate recorded time so far
            long totalAudioRecordedTimeInMillis = fileDurationMillis - remainingMillis;
            // On a resume with 65,000 ms total and 40,000 ms remaining, 25,000 ms have played, so
            // the bar jumps to 25 before the first tick.
            if (totalAudioRecordedTimeInMillis > 0) {
                int currentSeconds = (int) (totalAudioRecordedTimeInMillis / 1000);
                seekBar.setProgress(currentSeconds);
            }

            // Start countdown timer from remaining time
            countDownTimer = new AudioCountDownTimer(remainingMillis, 500);
            countDownTimer.start();

            playPauseButton.setImageResource(R.drawable.img_pause_audio);
        }


        /**
         * Keeps the player alive so a later start resumes it, while cancelling the timer freezes
         * remainingMillis at its last tick value.
         */
        public final void pausePlayback() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                isPlaying = false;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            playPauseButton.setImageResource(R.drawable.img_play_audio);
        }
    }


    public class AudioCountDownTimer extends CountDownTimer {

        public AudioCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            AppLogger.logInfo("millisUntilFinished: " + millisUntilFinished);
            // Position comes from the countdown: 65,000 ms total with 12,300 ms left means 52,700
            // ms played, which puts the bar at 52.
            long totalAudioRecordedTimeInMillis = fileDurationMillis - millisUntilFinished;
            AppLogger.logInfo("totalAudioRecordedTimeInMillis: " + totalAudioRecordedTimeInMillis);
            int currentSeconds = (int) (totalAudioRecordedTimeInMillis/1000);
            seekBar.setProgress(currentSeconds);
            remainingMillis = millisUntilFinished; // Save remaining time
        }

        @Override
        public void onFinish() {
            // Releasing the player and resetting remainingMillis makes the next click build a
            // fresh player and count down the full duration again.
            releasePlayer();
            isPlaying = false;
            remainingMillis = fileDurationMillis; // Reset for replay
            seekBar.setProgress(durationSeconds);
            playPauseButton.setImageResource(R.drawable.img_play_audio);
        }
    }

    /**
     * The null check lets stop, finish and the listener setters all call this repeatedly; clearing
     * the field forces the next play to create a new player.
     */
    public final void releasePlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

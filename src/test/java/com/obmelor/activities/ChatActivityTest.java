/*
 * Drives the chat screen end to end against the stub backend: each test signs a customer in, books
 * a job and opens the chat through the menu screen's handleExtraParams, then checks the screen and
 * the backend's chat history. Bookings' helpers act as the agent or the customer directly at the
 * backend, and bookings and chats outlive a test there. Media paths are followed through every
 * hop: the image picker and a faked camera for uploads, DownloadChatMediaIntentService started by
 * hand for downloads, and ShadowMediaPlayer registrations for playback. Looper-driven checks cover
 * view-type assignment, polling after a lost network, polling after the screen closed, and
 * recording.
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.models.ChatMediaFileDetailsModel;
import com.obmelor.models.ChatRequestModel;
import com.obmelor.utils.mediachat.DownloadChatMediaIntentService;

import app.buyme.adapter.ChatAdapter;
import app.dialogs.ChatAudioDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class ChatActivityTest extends AppTest {

    /** A 1x1 picture. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438AAAAQBAYDFKhhdAAAAAElFTkSuQmCC");

    @Test
    public void aPushOpensTheChatWithSupportAndTextIsSent() {
        String bookingId = Bookings.book(Bookings.CASH);
        ChatActivity chat = openChat("TNMA~" + bookingId);
        // "1" is the same id the history query below uses as the other side of this chat.
        assertEquals("1", chat.receiverId);
        chat.messageInput.setText("Where is my parcel?");
        chat.sendButton.performClick();
        AppRunner.await("the sent message", () -> AppRunner.visibleTexts(chat).contains("Where is my parcel?"));
        // The history is read from the backend as the customer, so this proves the message reached
        // the server, not only the screen.
        assertTrue(history(bookingId, "1").toString().contains("Where is my parcel?"));
    }

    @Test
    public void aPhotoTakenInTheChatIsUploadedAndSent() throws Exception {
        // Granted up front so neither the chat nor the picker stops at a permission prompt.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String bookingId = Bookings.book(Bookings.CASH);
        ChatActivity chat = openChat("TNMA~" + bookingId);
        chat.attachmentButton.performClick();
        chat.imageButton.performClick();
        Intent picker = AppRunner.nextScreen();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // the picker's camera choice; the camera writes the photo where it is told and answers OK
        ImagePickerActivity pickerScreen = (ImagePickerActivity) AppRunner.follow(picker);
        // Item 0 of the picker's choice list, which the comment above names the camera choice.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(pickerScreen).getNextStartedActivityForResult();
        // The camera intent carries the URI to write to in EXTRA_OUTPUT, so writing the PNG there
        // stands in for the camera and the result needs no data intent.
        try (OutputStream out = pickerScreen.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PNG);
        }
        shadowOf(pickerScreen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(pickerScreen.isFinishing());
        // Hands the picker's result back to the chat as if it were finishing the picker intent it
        // started.
        shadowOf(chat).receiveResult(picker, shadowOf(pickerScreen).getResultCode(), shadowOf(pickerScreen).getResultIntent());
        AppRunner.await("the image on the server", () -> history(bookingId, "1").toString().contains("\"image\""));
        // the upload broadcast replaces the local placeholder by the server's message
        AppRunner.await("the server's copy", () -> chat.chatRequests.size() == 1 && chat.chatRequests.get(0).getFileId() != null);
        // The view type the app gives the server's copy of the sent image.
        assertEquals(6, (int) chat.chatRequests.get(0).getViewType());
    }

    @Test
    public void aReceivedImageIsDownloadedAndShownFromItsLocalPath() throws Exception {
        Bookings.freeAgent();
        String bookingId = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(bookingId, "1400");
        String agent = Bookings.agent();
        String fileId = upload(agent, "box.png", PNG);
        // The agent sends a file-only message (empty text) to user 1001; 2001 is the user id
        // AppRunner's duty-status calls use for the agent.
        Bookings.call(agent, "POST", "secure/booking-chats/send",
                Bookings.obj("bookingId", bookingId, "receiverUserId", "1001", "message", "", "file", fileId, "fileType", "image"));
        ChatActivity chat = openChat("TNMDA~" + bookingId);
        assertEquals("2001", chat.receiverId);
        // Waits for exactly one row, the received image, before reading its holder.
        AppRunner.await("the received image", () -> chat.chatRecyclerView.getChildCount() == 1);
        ChatAdapter.ReceivedImageViewHolder row = (ChatAdapter.ReceivedImageViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.downloadButton.getVisibility());
        row.downloadButton.performClick();
        // The download button only starts the service; Robolectric records the intent instead of
        // running it.
        Intent download = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(DownloadChatMediaIntentService.class.getName(), download.getComponent().getClassName());
        // the service runs as the system runs it; its broadcast updates the row
        Robolectric.buildService(DownloadChatMediaIntentService.class, download).create().startCommand(0, 1);
        AppRunner.await("the local copy", () -> !TextUtils.isEmpty(chat.chatAdapter.findFilePath(fileId))
                && chat.chatRequests.get(0).getMediaUploadStatus() == 4);
        // The holder is looked up again because the row was rebound after the download.
        ChatAdapter.ReceivedImageViewHolder shown = (ChatAdapter.ReceivedImageViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, shown.downloadButton.getVisibility());
        assertEquals(View.GONE, shown.progressBar.getVisibility());
        String path = chat.chatAdapter.findFilePath(fileId);
        // Compared as strings so a mismatch shows the bytes on both sides.
        assertEquals(Arrays.toString(PNG), Arrays.toString(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void aReceivedVoiceNoteIsDownloadedAndPlayed() throws Exception {
        Bookings.freeAgent();
        String bookingId = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(bookingId, "1400");
        String agent = Bookings.agent();
        String fileId = upload(agent, "note.3gpp", voiceNote());
        Bookings.call(agent, "POST", "secure/booking-chats/send",
                Bookings.obj("bookingId", bookingId, "receiverUserId", "1001", "message", "", "file", fileId, "fileType", "audio"));
        ChatActivity chat = openChat("TNMDA~" + bookingId);
        AppRunner.await("the received voice note", () -> chat.chatRecyclerView.getChildCount() == 1);
        ChatAdapter.ReceivedAudioViewHolder row = (ChatAdapter.ReceivedAudioViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(0);
        // The expected 0:04 matches the header voiceNote writes: a duration of 4000 at a timescale
        // of 1000 a second is 4 s.
        assertEquals("0:04", row.audioTimeText.getText().toString());
        row.downloadButton.performClick();
        Robolectric.buildService(DownloadChatMediaIntentService.class, shadowOf(AppRunner.app()).getNextStartedService()).create().startCommand(0, 1);
        AppRunner.await("the local copy", () -> !TextUtils.isEmpty(chat.chatAdapter.findFilePath(fileId))
                && chat.chatRequests.get(0).getMediaUploadStatus() == 4);
        // ShadowMediaPlayer has no media for a path until one is registered; this gives the
        // downloaded file 4000 ms so the player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.chatAdapter.findFilePath(fileId)), new ShadowMediaPlayer.MediaInfo(4000, 0));

        ((ChatAdapter.ReceivedAudioViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(0)).playPauseButton.performClick();
        // The row's play button opens ChatAudioDialog, whose own button then starts playback.
        ChatAudioDialog player = (ChatAudioDialog) ShadowDialog.getLatestDialog();
        assertEquals("note.3gpp", player.fileName);
        player.playPauseButton.performClick();
        assertTrue("playing", player.mediaPlayer.isPlaying());
    }

    @Test
    public void aVoiceNoteThatCannotBePreparedIsNotShownAsPlaying() {
        ChatActivity chat = openChat("TNMA~" + Bookings.book(Bookings.CASH));
        String path = new File(chat.getCacheDir(), "broken.3gpp").getPath();
        // Any setDataSource with this path throws the IOException, so the file need not exist.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new java.io.IOException("unreadable"));
        ChatMediaFileDetailsModel details = new ChatMediaFileDetailsModel();
        details.setFileName("broken.3gpp");
        details.setFileDuration(4000);
        ChatAudioDialog player = new ChatAudioDialog(chat, details, path);
        player.show();
        // A real touch dispatch through AppRunner.tap, so the button must be shown and reachable
        // in the dialog.
        AppRunner.tap(player.playPauseButton);
        assertFalse("playing", player.isPlaying);
    }

    @Test
    public void theCameraOpensWhenExternalStorageIsNotMounted() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Unmounted storage must still lead to the camera intent rather than stopping the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ImagePickerActivity picker = AppRunner.launch(ImagePickerActivity.class, new Intent());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    /** A 4 s voice note as the recorder writes it (3GPP): a file type box, then a movie header of 4000 units at 1000 a second. */
    private static byte[] voiceNote() {
        // 20 bytes of file type box, 8 of movie box header and 108 of movie header; allocate
        // zero-fills whatever is not written.
        ByteBuffer note = ByteBuffer.allocate(20 + 8 + 108);
        // Size 20 = 4 (size) + 8 ("ftyp" plus major brand) + 4 (minor version 0) + 4 (one
        // compatible brand).
        note.putInt(20).put("ftyp3gp4".getBytes(StandardCharsets.US_ASCII)).putInt(0).put("3gp4".getBytes(StandardCharsets.US_ASCII));
        note.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // Writes 28 of the header's 108 bytes (size, type, version and flags, two times, timescale
        // 1000, duration 4000); the other 80 stay zero.
        note.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(4000);
        return note.array();
    }

    @Test
    public void messagesAreGroupedByDayAndTypedBySenderAndFile() {
        String bookingId = Bookings.book(Bookings.CASH);
        ChatActivity chat = openChat("TNMA~" + bookingId);
        long day = 24L * 3600 * 1000;
        // Rounds the instant down to a whole day in UTC and adds 12 hours, so the first two
        // messages fall on one day and the last two on the next.
        long monday = 1_700_000_000_000L - 1_700_000_000_000L % day + 12 * 3600 * 1000;
        List<ChatRequestModel> messages = new ArrayList<>(Arrays.asList(
                message(chat.currentUserId, "text", monday), message("2001", "image", monday + 60_000),
                message("2001", "audio", monday + day), message(chat.currentUserId, "audio", monday + day + 1000)));
        // With 0 as the second argument the first message always starts a new day.
        chat.assignViewTypes(messages, 0);
        // A date header goes on the first message of each day: index 0 (the first day) and index 2
        // (the next).
        assertEquals(Arrays.asList(true, false, true, false), flags(messages));
        // Values differ by sender and file type: own text 1, other's image 7, other's audio 5, own
        // audio 4.
        assertEquals(Arrays.asList(1, 7, 5, 4), types(messages));
        // a next page that continues the day already shown gets no new header
        chat.assignViewTypes(messages, monday - 3600 * 1000);
        assertFalse(messages.get(0).getToShowDate());
    }

    @Test
    public void pollingGoesOnAfterAPollWithNoNetwork() {
        String bookingId = Bookings.book(Bookings.CASH);
        ChatActivity chat = openChat("TNMA~" + bookingId);
        // Lets the first load finish, so the offline check hits a later poll.
        AppRunner.settleCalls();
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the next poll finds no network
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The customer sends to user 1 from outside the app, so only a poll after the network
        // returned can show it.
        Bookings.call(Bookings.customer(), "POST", "secure/booking-chats/send",
                Bookings.obj("bookingId", bookingId, "receiverUserId", "1", "message", "Still there?", "fileType", "text"));
        AppRunner.await("the message a later poll brings", () -> AppRunner.visibleTexts(chat).contains("Still there?"));
    }

    @Test
    public void aLoadAnsweredAfterTheChatClosedSchedulesNoPoll() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        menu.handleExtraParams("TNMA~" + Bookings.book(Bookings.CASH));
        // Built step by step instead of with follow's setup so the controller can later pause,
        // stop and destroy it.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, AppRunner.nextScreen()).create().start().resume();
        ChatActivity chat = screen.get();
        // Kept before destroy so the check below still reaches the handler the screen used.
        Handler handler = chat.handler;
        // the user leaves before the first load has answered
        screen.pause().stop().destroy();
        AppRunner.await("the first load's answer", () -> !chat.isLoading);
        // The load answered after destroy must not post refreshRunnable again.
        assertFalse("a poll is scheduled", handler.hasCallbacks(chat.refreshRunnable));
    }

    @Test
    public void aNewRecordingPlaysAfterAPausedOneWasCancelled() throws InterruptedException {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat("TNMA~" + Bookings.book(Bookings.CASH));
        String first = record(chat);
        AppRunner.tap(chat.playPauseButton);
        // The second tap pauses the first clip before it is cancelled.
        AppRunner.tap(chat.playPauseButton);
        AppRunner.tap(chat.cancelAudioButton);
        String second = record(chat);
        AppRunner.tap(chat.playPauseButton);
        // Each recording gets its own path, so the data source check below tells the clips apart.
        assertFalse(first.equals(second));
        assertEquals(DataSource.toDataSource(second), shadowOf(chat.mediaPlayer).getDataSource());
    }

    /** Opens the recorder, records a clip of three seconds and stops; returns the clip's path. */
    private static String record(ChatActivity chat) throws InterruptedException {
        AppRunner.tap(chat.attachmentButton);
        AppRunner.tap(chat.audioButton);
        AppRunner.tap(chat.recordButton);
        // Registered for the current recording's path so playing it later prepares with a 3000 ms
        // length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.audioFilePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the clip's length, and so its playback time, comes from the wall clock
        Thread.sleep(1000);
        // Advances the main looper's clock by the clip's three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRunner.tap(chat.stopButton);
        return chat.audioFilePath;
    }

    private static ChatActivity openChat(String extraParams) {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // Drops the intents the sign-in started, so nextScreen returns the chat opened by
        // handleExtraParams.
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        menu.handleExtraParams(extraParams);
        return (ChatActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    private static ChatRequestModel message(String sender, String fileType, long at) {
        ChatRequestModel m = new ChatRequestModel();
        m.setSenderUserId(sender);
        m.setFileType(fileType);
        m.setCreatedAt(at);
        return m;
    }

    private static List<Boolean> flags(List<ChatRequestModel> messages) {
        List<Boolean> out = new ArrayList<>();
        messages.forEach(m -> out.add(m.getToShowDate()));
        return out;
    }

    private static List<Integer> types(List<ChatRequestModel> messages) {
        List<Integer> out = new ArrayList<>();
        messages.forEach(m -> out.add(m.getViewType()));
        return out;
    }

    private static JsonArray history(String bookingId, String other) {
        // Read as the customer, as the chat with the given other user.
        return Bookings.call(Bookings.customer(), "GET", "secure/booking-chats/" + bookingId + "/history?receiverUserId=" + other, null)
                .getAsJsonObject().getAsJsonArray("bookingChats");
    }

    /** Uploads a file as the given user, as the app's multipart upload does; returns its id. */
    private static String upload(String token, String name, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend().baseUrl() + "T003/secure/file?fileType=image&uploadType=file").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        // The boundary here must match the one that opens and closes the body below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
        try (OutputStream out = c.getOutputStream()) {
            // ISO-8859-1 maps each header character to one byte, as multipart headers expect.
            out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"file[]\"; filename=\"" + name
                    + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        // HttpURLConnection's getInputStream throws on an error status, so a failed upload ends
        // the test with that exception.
        JsonElement answer = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return ((JsonObject) answer).get("fileId").getAsString();
    }
}

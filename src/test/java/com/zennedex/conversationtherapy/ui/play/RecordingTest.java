/*
 * Drives the play screen under Robolectric to check three things: recording, playing back and
 * deleting a spoken answer; the microphone permission flow; and the zip of a session's recordings.
 * A shadow recorder registered through @Config replaces MediaRecorder. On stop it writes each
 * file's own name into the file, so the zip test can match each entry's contents to its name. The
 * @Before method resets the shared busy flag, starts the app and declares a microphone. It also
 * collects every MediaPlayer created, so a test can reach the one the screen built. Tests that
 * record grant the permission before they open the play screen.
 */
package com.zennedex.conversationtherapy.ui.play;

import static com.zennedex.conversationtherapy.ui.play.PlayScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Issue 7: recording an answer from the play screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingTest.Microphone.class)
public class RecordingTest {
    /**
     * The runtime permission string; tests compare it with what the screen requests and grant it
     * through the application shadow.
     */
    private static final String MIC = android.Manifest.permission.RECORD_AUDIO;

    /** The device's recorder: the file is complete once stopped; a busy microphone won't start. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so every recorder instance shares it and it outlives a test; device() sets it
         * back to false, and a test sets it to true to make the next start() throw.
         */
        static boolean busy;

        /**
         * Throws before the shadow's own start when busy, so the recorder never enters the
         * recording state and the screen's code meets an IllegalStateException on start.
         */
        @Implementation
        @Override
        protected void start() {
            if (busy) throw new IllegalStateException("microphone in use");
            super.start();
        }

        /**
         * After the shadow stops, writes the file's base name as its bytes, so a file named
         * "<picture>.mp4" holds the text "<picture>.mp4"; a write failure is rethrown unchecked so
         * the test fails at that point.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new File(getOutputPath()).getName().getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Filled by the create listener in creation order, so index 0 is the first player the screen
     * made during the current test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Activity main;

    @Before
    public void device() {
        // Reset first because the flag is static and an earlier test may have left it true.
        Microphone.busy = false;
        main = AppHost.startApp();
        // Declares the microphone feature on the package manager the screen queries.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // Every player created from here on is recorded, including those built inside the screen's
        // own code.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void recordPlayBackAndDeleteAnAnswer() {
        shadowOf(main.getApplication()).grantPermissions(MIC);
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        ActivityPlay play = PlayScreens.start(main, false);
        // The file the screen should write: the current picture's name plus ".mp4" in the record
        // folder, worked out before recording so the test knows where to look.
        File answer = new File(RecordController.getRecordFolder(), pictures.current() + ".mp4");

        // The first tap starts and the second stops; stop is where the shadow writes the file, so
        // exists() can hold only after the second tap.
        click(play, R.id.iv_record_sound);
        click(play, R.id.iv_record_sound);
        assertTrue(answer.exists());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_play_record).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_delete_record).getVisibility());

        // Registers media for the answer's URI (duration 1500 ms, no preparation delay); without
        // an entry the shadow player has no info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play, Uri.fromFile(answer)),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        click(play, R.id.iv_play_record);
        MediaPlayer player = players.get(0);
        assertEquals(Uri.fromFile(answer), shadowOf(player).getSourceUri());
        assertTrue(player.isPlaying());
        // While playing, the play button is dimmed to half opacity; once idling runs the shadow's
        // playback to the end, the alpha is back to 1 and the player has stopped.
        assertEquals(0.5f, play.findViewById(R.id.iv_play_record).getAlpha(), 0f);
        AppHost.idle();
        assertFalse(player.isPlaying());
        assertEquals(1f, play.findViewById(R.id.iv_play_record).getAlpha(), 0f);

        // Deleting removes the file and swaps the controls back, with record shown and play
        // hidden.
        click(play, R.id.iv_delete_record);
        assertFalse(answer.exists());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_record_sound).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.iv_play_record).getVisibility());
    }

    @Test
    public void microphonePermissionDeniedAndBusy() {
        ActivityPlay play = PlayScreens.start(main, false);
        click(play, R.id.iv_record_sound);
        // Kept so the later request can be told apart by identity, since both ask for the same
        // permission.
        Object asked = shadowOf(play).getLastRequestedPermission();
        assertEquals(MIC, shadowOf(play).getLastRequestedPermission().requestedPermissions[0]);
        // Refused once: the system offers a rationale, so it is asked again.
        shadowOf(play.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        click(play, R.id.iv_record_sound);
        assertNotSame(asked, shadowOf(play).getLastRequestedPermission());
        // Refused for good: a popup with a link to the app's settings.
        shadowOf(play.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, false);
        click(play, R.id.iv_record_sound);
        // The negative button of the refusal popup leads to the app's settings page.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        Intent settings = AppHost.nextStarted(play);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a "package" scheme URI built from its
        // package name.
        assertEquals(Uri.fromParts("package", play.getPackageName(), null), settings.getData());

        // Granted while the microphone is busy: the recording is tried and refused with a notice.
        Microphone.busy = true;
        shadowOf(main.getApplication()).grantPermissions(MIC);
        // The grant is delivered by hand, as the system would after its dialog, so the screen
        // retries the recording with the busy recorder.
        play.onRequestPermissionsResult(42, new String[] {MIC}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Idling lets the failed start run and its toast post.
        AppHost.idle();
        assertEquals(play.getString(R.string.microphone_is_busy), ShadowToast.getTextOfLatestToast());
        // The record button stays visible so the user can try again.
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_record_sound).getVisibility());
    }

    @Test
    public void theSessionsRecordingsAreZippedAtTheEnd() throws IOException {
        shadowOf(main.getApplication()).grantPermissions(MIC);
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        ActivityPlay play = PlayScreens.start(main, false);
        Map<String, String> expected = new HashMap<>();
        // Two answers are recorded and stopped, each followed by "next" to move to a new picture.
        for (int i = 0; i < 2; i++) {
            click(play, R.id.iv_record_sound);
            click(play, R.id.iv_record_sound);
            // Key and value are the same because the shadow writes each file's own name as its
            // content.
            expected.put(pictures.current() + ".mp4", pictures.current() + ".mp4");
            click(play, R.id.btn_next);
        }
        // The third answer is still being recorded when home is pressed: its take is complete too.
        click(play, R.id.iv_record_sound);
        expected.put(pictures.current() + ".mp4", pictures.current() + ".mp4");
        click(play, R.id.iv_home);
        assertNotNull(AppHost.dialog(play, PlayResultsDialog.class));

        Map<String, String> zipped = new HashMap<>();
        // The zip is read back entry by entry; comparing maps ignores order but fails on any
        // extra, missing or empty entry, such as a fourth file or an unfinished third one.
        try (ZipFile zip = new ZipFile(RecordController.getRecordings())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                zipped.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes()));
            }
        }
        assertEquals(expected, zipped);
    }
}

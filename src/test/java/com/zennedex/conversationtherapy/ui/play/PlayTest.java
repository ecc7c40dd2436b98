/*
 * Drives the play screen end to end: each test starts the app through AppHost, changes stored
 * preferences or database rows where it needs them, and only then opens play with
 * PlayScreens.start, so the screen is built from those values. The test then clicks hints, ratings
 * and navigation buttons and checks the progress text, hint text, stored session result counts,
 * sound-pool playback and text-to-speech state. The static helpers read the database (detail,
 * user, counts) or reach private fields through ReflectionHelpers (soundPool, rate, the overlay's
 * rating hole). A Pictures watcher is always created before start, because current() reads the
 * last recorded bind and would throw on an empty list if the first picture's bind were missed.
 */
package com.zennedex.conversationtherapy.ui.play;

import static com.zennedex.conversationtherapy.ui.play.PlayScreens.click;
import static com.zennedex.conversationtherapy.ui.play.PlayScreens.db;
import static com.zennedex.conversationtherapy.ui.play.PlayScreens.text;
import static com.zennedex.conversationtherapy.ui.play.PlayScreens.trialIssue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.SessionResultsDao;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.conversationtherapy.ui.settings.ConvoGeneralSettings;
import com.zennedex.conversationtherapy.util.SessionUtil;
import com.zennedex.conversationtherapy.util.overlay.RectangleShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Issue 6: the play screen reached through setup's Next, for one user and for a group. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Finds the detail row for one language of a trial-category issue. If trialIssue finds no such
     * issue it returns null and getId throws NullPointerException, so the name must be one of the
     * trial pictures.
     */
    private static IssueDetail detail(String issueName, String language) {
        return db().getIssueDetailDao().queryBuilder().where(IssueDetailDao.Properties.IssueId.eq(
                trialIssue(issueName).getId()), IssueDetailDao.Properties.Language.eq(language)).unique();
    }

    /**
     * Reaches the sound pool through the toolbar fragment tagged TAG_TOOLBAR and its private
     * presenter, so tests can ask the shadow which raw resources were played.
     */
    private static SoundPool soundPool(ActivityPlay play) {
        Object presenter = ReflectionHelpers.getField(
                play.getSupportFragmentManager().findFragmentByTag("TAG_TOOLBAR"), "mPresenter");
        // The field names are read by reflection, so renaming either field in the presenter or the
        // fragment breaks every test that checks a scoring sound.
        return ReflectionHelpers.getField(presenter, "mSoundPool");
    }

    /**
     * Takes a string resource id rather than text: the stored user name is compared with that
     * resource's value in the test application.
     */
    private static Users user(int name) {
        return db().getUsersDao().queryBuilder().where(UsersDao.Properties.Name.eq(
                RuntimeEnvironment.getApplication().getString(name))).unique();
    }

    /** Correct, nearly and bad in that user's session for the question. */
    private static String counts(int userName, String question) {
        // The user's id selects both the user's current session and the results in it; the query
        // is narrowed to one question and expects exactly one row.
        long id = user(userName).getId();
        SessionResults r = SessionUtil.getSessionResultBuilder(db(), SessionUtil.getUserSession(db(), id).getId(), id)
                .where(SessionResultsDao.Properties.Question.eq(question)).unique();
        // Gives the counts as text so a single assert can compare all three; three good ratings of
        // Describe, for example, read "[3, 0, 0]".
        return Arrays.toString(new int[] {r.getCorrect(), r.getApproximate(), r.getIncorrect()});
    }

    /** The speech rate set on the engine, in percent. */
    private static int rate(TextToSpeech tts) {
        // Reads the engine's stored parameters; the tests show a stored rate of 80 arriving as 81
        // and a slider value of 20 as 21.
        return ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate");
    }

    /**
     * Reads the name label inside one group member's row.
     */
    private static String name(View user) {
        return ((TextView) user.findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void oneToOnePlaysTheTrialPicturesAndRatesThem() {
        Activity main = AppHost.startApp();
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        // The Beach picture has a customised Describe prompt.
        IssueDetail beach = detail("Beach", "usenglish");
        // The custom row is tied to the Beach detail by its id, the last constructor argument; the
        // Describe text is the first argument.
        db().getIssueDetailCustomDao().insert(new IssueDetailCustom(null, "Custom beach prompt", null, null,
                null, null, null, null, null, null, null, false, false, beach.getId()));
        ActivityPlay play = PlayScreens.start(main, false);

        // Collects the pictures seen so the loop can prove each of the three is new and belongs to
        // the trial category.
        Set<String> seen = new HashSet<>();
        for (int i = 1; i <= 3; i++) {
            // The counter is checked before each picture, so it must read 1 / 3, 2 / 3 and 3 / 3
            // in turn.
            assertEquals(i + " / 3", text(play, R.id.progressText));
            String picture = pictures.current();
            assertTrue(seen.add(picture) && trialIssue(picture) != null);
            // A question shows the custom or database prompt of the picture; chosen again, its name.
            click(play, R.id.hint_1);
            // The first click on Describe shows the prompt: the custom text for Beach, otherwise
            // the stored English Describe text.
            assertEquals(picture.equals("Beach") ? "Custom beach prompt" : detail(picture, "usenglish").getDescribe(),
                    text(play, R.id.text_hint));
            // Clicking the same question again switches the hint back to the question's name.
            click(play, R.id.hint_1);
            assertEquals("Describe", text(play, R.id.text_hint));
            click(play, R.id.rating_good);
            click(play, R.id.btn_next);
        }
        // One good rating on each of the three pictures gives three correct and no nearly or bad.
        assertEquals("[3, 0, 0]", counts(R.string.label_guest, "Describe"));
        assertTrue(shadowOf(soundPool(play)).wasResourcePlayed(R.raw.correct));
        // Past the last picture: the end-of-session menu.
        assertNotNull(AppHost.dialog(play, PlayResultsDialog.class));
    }

    @Test
    public void groupRatesEachMember() {
        Activity main = AppHost.startApp();
        ActivityPlay play = PlayScreens.start(main, true);
        View first = play.findViewById(R.id.user_1);
        View second = play.findViewById(R.id.user_2);
        assertEquals(main.getString(R.string.sample_1), name(first));
        assertEquals(main.getString(R.string.sample_2), name(second));
        // With two members the third member slot is hidden as a whole, through its parent view.
        assertEquals(View.GONE, ((View) play.findViewById(R.id.user_3).getParent()).getVisibility());

        click(play, R.id.hint_1);
        // In a group each member has a rating row of their own; good and normal count as correct
        // and nearly.
        click(first.findViewById(R.id.rating_good));
        click(second.findViewById(R.id.rating_normal));
        assertEquals("[1, 0, 0]", counts(R.string.sample_1, "Describe"));
        assertEquals("[0, 1, 0]", counts(R.string.sample_2, "Describe"));
        assertTrue(shadowOf(soundPool(play)).wasResourcePlayed(R.raw.correct));
        // Each rating plays its own sound: good the correct sound and normal the nearly-correct
        // one.
        assertTrue(shadowOf(soundPool(play)).wasResourcePlayed(R.raw.nearlycorrect));

        // The second member has no Define: chosen, that member's Define hint is dimmed and can't be clicked.
        click(second);
        // Only Define is blocked for the second member; Describe stays clickable.
        assertFalse(play.findViewById(R.id.hint_2).isClickable());
        assertTrue(play.findViewById(R.id.hint_1).isClickable());
        // On the first picture Previous is hidden, since there is no picture to go back to.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.btn_prev).getVisibility());
        click(play, R.id.btn_next);
        assertEquals("2 / 3", text(play, R.id.progressText));
        // Previous returns the counter from 2 / 3 to 1 / 3.
        click(play, R.id.btn_prev);
        assertEquals("1 / 3", text(play, R.id.progressText));
    }

    @Test
    public void thePromptIsSpokenAtTheRateInTheChosenLanguage() {
        Activity main = AppHost.startApp();
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        // Chosen in settings: German, speech rate 80; the device has a German voice.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("language", "5").putInt("speech_rate", 80).commit();
        // Registers a German voice on the shadow engine so that setting German is accepted.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        ActivityPlay play = PlayScreens.start(main, false);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Engine start-up is reported by hand through the captured listener, as the screen waits
        // for it before it speaks.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        click(play, R.id.hint_3);
        String prompt = text(play, R.id.text_hint);
        // The third hint is Remember, shown from the picture's German detail row.
        assertEquals(detail(pictures.current(), "german").getRemember(), prompt);
        click(play, R.id.iv_play_hint_sound);
        assertEquals(prompt, shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.GERMANY, shadowOf(tts).getCurrentLanguage());
        // The stored rate of 80 is set on the engine as 81.
        assertEquals(81, rate(tts));
        click(play, R.id.hint_3);
        // A second click shows the question's German name rather than the English one.
        assertEquals("Erinnern", text(play, R.id.text_hint));
    }

    @Test
    public void withNoLanguageStoredPlayIsInEnglish() {
        Activity main = AppHost.startApp();
        // No language stored, as a start that skips setDefaultLanguage (tutorial flag set) leaves it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove("language").commit();
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        ActivityPlay play = PlayScreens.start(main, false);
        click(play, R.id.hint_1);
        // With no language stored the prompt comes from the usenglish detail row.
        assertEquals(detail(pictures.current(), "usenglish").getDescribe(), text(play, R.id.text_hint));
        click(play, R.id.hint_1);
        assertEquals("Describe", text(play, R.id.text_hint));
    }

    /** A device whose speech engine has no voice data for any language. */
    @Implements(TextToSpeech.class)
    public static class NoVoiceData extends ShadowTextToSpeech {
        /**
         * The parent call still records the locale; only the result is changed to report missing
         * voice data.
         */
        @Implementation
        @Override
        protected int setLanguage(Locale locale) {
            super.setLanguage(locale);
            return TextToSpeech.LANG_MISSING_DATA;
        }
    }

    @Test
    @Config(shadows = NoVoiceData.class)
    public void missingVoiceDataAndEngineErrors() {
        // The shadow is applied through Config, so every TextToSpeech made during this test
        // reports missing data.
        ActivityPlay play = PlayScreens.start(AppHost.startApp(), false);
        // Missing data: the engine's install-data screen is offered.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, AppHost.nextStarted(play).getAction());

        // The engine fails to start: speaking shows the error once, however often it is asked.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine is told it failed to start; speaking after this must not reach the engine.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        click(play, R.id.hint_1);
        click(play, R.id.iv_play_hint_sound);
        // Asking twice checks that the error dialog is not stacked.
        click(play, R.id.iv_play_hint_sound);
        // Nothing is spoken, as the engine failed to start.
        assertEquals(null, shadowOf(tts).getLastSpokenText());
        assertEquals(play.getString(R.string.msg_tts_error),
                AppHost.dialog(play, AlertDialogFragment.class).getArguments().getString("message"));
        // Counts every AlertDialogFragment in the manager: the two requests leave only one.
        assertEquals(1, play.getSupportFragmentManager().getFragments().stream()
                .filter(AlertDialogFragment.class::isInstance).count());
    }

    /** Where {@code view} lies in the help overlay's coordinates: left, top, right, bottom. */
    private static int[] inOverlay(ActivityPlay play, View view) {
        // Both positions are window coordinates; subtracting the overlay's gives the view's place
        // inside the overlay, so a view at 300, 500 with the overlay at 0, 100 lies at left 300,
        // top 400.
        int[] at = new int[2];
        int[] overlay = new int[2];
        view.getLocationInWindow(at);
        play.findViewById(R.id.overlay_container).getLocationInWindow(overlay);
        int left = at[0] - overlay[0];
        int top = at[1] - overlay[1];
        return new int[] {left, top, left + view.getWidth(), top + view.getHeight()};
    }

    /** The help overlay's rating hole holds the rating buttons. */
    private static void assertRatingHoleHolds(ActivityPlay play, View ratings) {
        // Reads the overlay's private rating rectangle, the cut-out that frames the rating
        // buttons.
        RectangleShape hole = ReflectionHelpers.getField(play.findViewById(R.id.overlay_container), "rectRate");
        int[] r = inOverlay(play, ratings);
        // On failure the message shows the buttons' bounds beside the hole's, so the mismatch can
        // be read without a debugger.
        assertTrue(Arrays.toString(r) + " in " + hole.getLeft() + ".." + hole.getRight() + ", " + hole.getTop() + ".." + hole.getBottom(),
                hole.getLeft() <= r[0] && r[2] <= hole.getRight() && hole.getTop() <= r[1] && r[3] <= hole.getBottom());
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public void helpOverlayShowsOncePerModeAndFromTheHintButton() {
        Activity main = AppHost.startApp();
        ActivityPlay play = PlayScreens.start(main, false);
        View overlay = play.findViewById(R.id.overlay_container);
        // The first one-to-one play shows the help overlay at once.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertRatingHoleHolds(play, play.findViewById(R.id.rating_container));
        // A tap anywhere on the overlay hides it.
        click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
        PlayScreens.leave(play);

        play = PlayScreens.start(main, false);
        overlay = play.findViewById(R.id.overlay_container);
        // The second one-to-one play must not show it; only not-visible is required, so hidden and
        // invisible both pass.
        assertTrue(overlay.getVisibility() != View.VISIBLE);
        // The hint button shows the overlay again on demand.
        click(play, R.id.iv_hint);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        PlayScreens.leave(play);

        // Group play is a different mode, so its first play shows the overlay again.
        play = PlayScreens.start(main, true);
        assertEquals(View.VISIBLE, play.findViewById(R.id.overlay_container).getVisibility());
        // In a group the hole must frame the first member's rating row.
        assertRatingHoleHolds(play, play.findViewById(R.id.user_1).findViewById(R.id.rating_container));
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public void inPlaySettingsChangeTheScoringSoundAndSpeechRate() {
        Activity main = AppHost.startApp();
        ActivityPlay play = PlayScreens.start(main, false);
        // The help overlay shows on this first play and is dismissed before opening settings.
        click(play.findViewById(R.id.overlay_container));
        click(play, R.id.iv_settings);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        ConvoGeneralSettings settings = (ConvoGeneralSettings) play.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");

        // Scoring sound "click", as its list dialog sets it.
        ListPreference sound = settings.findPreference("scoring_sound");
        // Calls the change listener first and stores the value only if it accepts it, as the list
        // dialog does.
        if (sound.callChangeListener("1")) sound.setValue("1");
        AppHost.idle();
        click(play, R.id.hint_1);
        click(play, R.id.rating_good);
        // The next good rating plays the click sound instead of the correct sound.
        assertTrue(shadowOf(soundPool(play)).wasResourcePlayed(R.raw.convtclick));
        assertFalse(shadowOf(soundPool(play)).wasResourcePlayed(R.raw.correct));

        // Speech rate 20, then the test voice.
        SeekBar speed = settings.getListView().findViewById(R.id.seek_speed);
        // Setting progress in code does not end a drag, so the stop-tracking callback is called
        // directly to apply the rate.
        speed.setProgress(20);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        AppHost.idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Slider value 20 reaches the engine as 21.
        assertEquals(21, rate(tts));
        // The test button speaks the settings test phrase with the current voice.
        click(settings.getListView().findViewById(R.id.btn_test));
        assertEquals(play.getString(R.string.settings_test), shadowOf(tts).getLastSpokenText());

        // A tap where the close button shows closes the panel.
        int[] close = inOverlay(play, play.findViewById(R.id.close_play_settings));
        // The close button must lie at or below the overlay's top edge, or the tap below would
        // miss it.
        assertTrue(Arrays.toString(close), close[1] >= 0);
        // The tap goes to the middle of the button's bounds.
        float x = (close[0] + close[2]) / 2f;
        float y = (close[1] + close[3]) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point, 50 ms apart, make one tap dispatched through
        // the activity.
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
        // Closing makes the settings panel invisible.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
    }

    @Test
    public void ratingRules() {
        Activity main = AppHost.startApp();
        // The second sample user is edited to take no questions: that user rates the picture only.
        Users none = user(R.string.sample_2);
        // All eight question flags are cleared and saved before play opens, so this member has no
        // questions.
        none.setDescribe(false); none.setRemember(false); none.setDecide(false); none.setFeel(false);
        none.setInfer(false); none.setPredict(false); none.setEvaluate(false); none.setBrainstorm(false);
        db().getUsersDao().update(none);
        ActivityPlay play = PlayScreens.start(main, true);
        View first = play.findViewById(R.id.user_1);
        View second = play.findViewById(R.id.user_2);

        // Chosen, the picture-only member rates without a question.
        click(second);
        click(second.findViewById(R.id.rating_good));
        // Without questions the rating is stored under the Picture Only question.
        assertEquals("[1, 0, 0]", counts(R.string.sample_2, "Picture Only"));
        click(first);
        // With questions to choose from, nothing is rated before one is chosen.
        click(first.findViewById(R.id.rating_bad));
        // The bad rating before any question is chosen leaves the Describe counts at zero.
        assertEquals("[0, 0, 0]", counts(R.string.sample_1, "Describe"));
        click(play, R.id.hint_1);
        // With Describe chosen the bad rating is stored.
        click(first.findViewById(R.id.rating_bad));
        click(play, R.id.hint_2);
        // Switching to Define and back to Describe keeps Describe's rating for this picture.
        click(play, R.id.hint_1);
        // A question is rated once a picture.
        click(first.findViewById(R.id.rating_good));
        click(play, R.id.btn_next);
        click(play, R.id.hint_1);
        click(first.findViewById(R.id.rating_good));
        // One bad from the first picture and one good from the second; the ignored good rating is
        // not counted.
        assertEquals("[1, 0, 1]", counts(R.string.sample_1, "Describe"));
    }

    @Test
    public void pictureChoiceRules() {
        Activity main = AppHost.startApp();
        // Teen content, six trials: the trial category's four pictures but its adult one, then the same order again.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("content", "1")
                .putString("number_trials_group", "6").commit();
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        ActivityPlay play = PlayScreens.start(main, true);
        List<String> order = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            assertEquals(i + " / 6", text(play, R.id.progressText));
            order.add(pictures.current());
            click(play, R.id.btn_next);
        }
        // The first four pictures are the four allowed trial pictures, in any order.
        assertEquals(new HashSet<>(Arrays.asList("Kitchen", "Beach", "Wedding", "Job Interview")), new HashSet<>(order.subList(0, 4)));
        // Pictures five and six repeat pictures one and two in the same order.
        assertEquals(order.subList(0, 2), order.subList(4, 6));
    }

    @Test
    public void aTurnedScreenKeepsTheSessionsPlace() {
        Activity main = AppHost.startApp();
        PlayScreens.Pictures pictures = new PlayScreens.Pictures();
        ActivityPlay play = PlayScreens.start(main, false);
        click(play, R.id.btn_next);
        // Records the second picture so the rebuilt screen can be checked against it.
        String second = pictures.current();
        click(play, R.id.hint_1);
        click(play, R.id.rating_good);

        // The screen is saved, destroyed and rebuilt from the saved state; the old activity is not
        // used after this.
        ActivityController<ActivityPlay> turned = PlayScreens.turn(play);
        play = turned.get();
        assertEquals("2 / 3", text(play, R.id.progressText));
        assertEquals(second, pictures.current());
        // Its Describe is already rated.
        assertEquals(0.5f, play.findViewById(R.id.hint_1).getAlpha(), 0f);
        click(play, R.id.btn_next);
        assertEquals("3 / 3", text(play, R.id.progressText));
        // Away from the app and back: still the last picture.
        turned.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        // Still on the last picture, Next opens the results dialog.
        click(play, R.id.btn_next);
        assertNotNull(AppHost.dialog(play, PlayResultsDialog.class));
    }
}

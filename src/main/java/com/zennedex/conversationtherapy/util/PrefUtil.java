/*
 * Reads and writes the app's settings in the default SharedPreferences through static helpers, and
 * supplies the parallel resource-id tables the settings screens are built from. The language
 * setting is stored as a numeric string index shared by three parallel arrays: LANGUAGES for
 * database and question names, SUPPORTED_LANGUAGE for matching the device language, and
 * LOCALE_LANGUAGE for the Locale. Content and scoring sound work the same way, as string indexes
 * into AGE_LEVELS and SCORING_SOUNDS. setDeviceLocaleLanguage captures the device locale that
 * setDefaultLanguage later matches against. The screen tables are indexed by tab position 0, 1 and
 * 2, and their rows line up entry for entry.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

import java.util.Locale;

public class PrefUtil {
    public static final String EMAIL_RESULTS_TO = "email_results_to";
    public static final String LANGUAGE = "language";
    public static final String CUSTOMIZE_DATABASE = "customize_database";
    public static final String SCORING_SOUND = "scoring_sound";
    public static final String SPEECH_RATE = "speech_rate";
    /**
     * Single trial-count key that addDefault copies into both NUMBER_TRIALS_GROUP and
     * NUMBER_TRIALS_INDIVIDUAL and then removes.
     */
    public static final String NUMBER_TRIALS = "number_trials";

    /**
     * Trial counts are kept as strings and parsed to int by getNumberOfTrials.
     */
    public static final String NUMBER_TRIALS_GROUP = "number_trials_group";
    public static final String NUMBER_TRIALS_INDIVIDUAL = "number_trials_individual";

    /**
     * Int counter raised by increaseSessions and reset to 0 by clearSessions.
     */
    private static final String NUMBER_SESSIONS = "number_sessions";


    private static final String QUESTIONS = "questions";
    public static final String INCLUDE_RECORDINS = "include_recordings";
    private static final String DELETE_USER_HUB = "DELETE_USER_HUB";
    public static final String CONTENT = "content";
    private static final String LANGUAGE_ENGLISH = "usenglish";
    private static final String LANGUAGE_FILIPINO = "filipino";
    private static final String LANGUAGE_FINNISH = "finnish";
    private static final String LANGUAGE_FRENCH = "french";
    private static final String LANGUAGE_GERMAN = "german";
    private static final String LANGUAGE_ITALIAN = "italian";
    private static final String LANGUAGE_PORTUGUESE = "portuguese";
    private static final String LANGUAGE_SPANISH = "spanish";
    private static final String LANGUAGE_ZULU = "zulu";

    /**
     * Position is the stored language index and must match SUPPORTED_LANGUAGE and LOCALE_LANGUAGE.
     * For example, index "1" gives "usenglish", "en" and en_US. Entries equal the LANGUAGE_*
     * constants so getQuestionNamesArrayId can switch on them.
     */
    public static String[] LANGUAGES = new String[] {
            "dutch",
            "usenglish",
            "filipino",
            "finnish",
            "french",
            "german",
            "italian",
            "portuguese",
            "spanish",
            "zulu"
    };

    /**
     * ISO language codes compared with the device locale in setDefaultLanguage. The matching
     * position becomes the stored language index.
     */
    private static String[] SUPPORTED_LANGUAGE = {
            "nl",
            "en",
            "fil",
            "fi",
            "fr",
            "de",
            "it",
            "pt",
            "es",
            "zu"
    };

    /**
     * Dutch is index 0 in the arrays; this constant is the value getQuestionNamesArrayId matches
     * for it.
     */
    private static final String LANGUAGE_DUTCH = "dutch";
    /**
     * Locale returned for each stored language index, in the same order as LANGUAGES.
     */
    private final static Locale LOCALE_LANGUAGE[] = {
            new Locale("nl", "NL"),
            new Locale("en", "US"),
            new Locale("fil", "PH"),
            new Locale("fi", "FI"),
            new Locale("fr", "FR"),
            new Locale("de", "DE"),
            new Locale("it", "IT"),
            new Locale("pt","PT"),
            new Locale("es", "ES"),
            new Locale("zu", "ZA")
            };

    /**
     * Age-level indexes into AGE_LEVELS: 0 Child, 1 Teen, 2 Adult. The adult value is a String,
     * matching how CONTENT is stored, while the other two are ints.
     */
    public final static String CONTENT_ADULT = "2";

    public static final int CONTENT_CHILD = 0;
    public final static int CONTENT_TEEN = 1;

    /**
     * Label looked up by the parsed CONTENT value in getContentString.
     */
    private static String AGE_LEVELS[] = new String[] {
            "Child",
            "Teen",
            "Adult"
    };

    /**
     * Label looked up by the parsed SCORING_SOUND value. The default stored value "0" gives
     * "Default".
     */
    private static  String SCORING_SOUNDS[] = new String[] {
            "Default",
            "Click",
            "None"
    };
    /**
     * Returned when no trial count is stored, so getNumberOfTrials then yields 0.
     */
    private static String DEFAULT_TRIAL_COUNT = "0";
    private static final String HELP_OVERLAY_SINGLE_SHOWING = "HELP_OVERLAY_SINGLE_SHOWING";
    private static final String HELP_OVERLAY_GROUP_SHOWING = "HELP_OVERLAY_GROUP_SHOWING";
    private static final String RATIONALITY = "RATIONALITY";
    /**
     * Holds null until setDeviceLocaleLanguage runs. setDefaultLanguage calls getLanguage on it,
     * so it must be set first.
     */
    private static Locale deviceLocale;
    private static final String TUTORIAL_SHOWING = "TUTORIAL_SHOWING";

    @SuppressWarnings("deprecation")
    public static void setDeviceLocaleLanguage(Context context) {
        // Captures the process default locale at call time, which setDefaultLanguage matches
        // against the supported codes.
        deviceLocale = Locale.getDefault();
        Log.d("PrefUtils", "setDeviceLocaleLanguage: deviceLocale = " + deviceLocale.getLanguage());
        boolean tutorialShowing = PrefUtil.isTutorialShowing(context);
        // The default language is written only while the tutorial flag is false.
        // setDefaultLanguage also returns early if any language is already stored, so a chosen
        // language is kept.
        if (!tutorialShowing) {
            setDefaultLanguage(context);
        }
    }

    public static boolean isCurrentLocaleEnglish() {
        Locale current = Locale.getDefault();
        // Only the language part is compared, so en_GB and en_US both give true.
        return current.getLanguage().equals("en");
    }

    public static void setRationalityEnabled(Context context, boolean enabled) {
        // commit writes synchronously before returning. Its boolean result is ignored here and in
        // the other setters.
        getSharedPreferences(context)
                .edit()
                .putBoolean(RATIONALITY, enabled)
                .commit();
    }

    public static boolean isRationalityEnabled(Context context) {
        // Defaults to true when the flag has never been written.
        return getSharedPreferences(context)
                .getBoolean(RATIONALITY, true);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getNumberOfTrials(Context context, boolean individualTrial) {
        // Reads the individual or group key, falling back to "0". A stored string that is not a
        // whole number makes Integer.valueOf throw NumberFormatException.
        String result = getSharedPreferences(context).getString(individualTrial ? NUMBER_TRIALS_INDIVIDUAL : NUMBER_TRIALS_GROUP, DEFAULT_TRIAL_COUNT);
        return Integer.valueOf(result);
    }

    public static String getEmailResultsTo(Context context) {
        return getSharedPreferences(context).getString(EMAIL_RESULTS_TO, "");
    }

    public static String getContent(Context context) {
        // Default "0" is the Child entry of AGE_LEVELS.
        return getSharedPreferences(context).getString(CONTENT, "0");
    }

    public static String getContentString(Context context) {
        // Parses the stored index and looks up its label, e.g. "2" gives "Adult". Any value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return AGE_LEVELS[Integer.valueOf(getContent(context))];
    }

    public static String getScoringSound(Context context) {
        return getSharedPreferences(context).getString(SCORING_SOUND, "0");
    }

    public static String getScoringSoundString(Context context) {
        // Same lookup as getContentString, e.g. "1" gives "Click". An out-of-range value throws.
        return SCORING_SOUNDS[Integer.valueOf(getScoringSound(context))];
    }

    public static String getLanguage(Context context) {
        // Falls back to "1", the usenglish index, when nothing is stored.
        return getSharedPreferences(context)
                .getString(LANGUAGE, getDefaultLanguageNumber());
    }

    @SuppressWarnings("deprecation")
    private static void setDefaultLanguage(Context context){
        SharedPreferences sharedPref = getSharedPreferences(context);
        // A null default tells an absent key apart from any stored value, including an empty one.
        String value = sharedPref.getString(LANGUAGE, null);
        if (value != null) return;
        String defLanguage = "1";
        // The loop does not break, so the last match would win. The codes are distinct, so at most
        // one matches. For a device language of "fr" the index becomes "4". An unlisted language
        // such as "ja" keeps "1".
        for (int i = 0; i < SUPPORTED_LANGUAGE.length; i++) {
            if (SUPPORTED_LANGUAGE[i].equals(deviceLocale.getLanguage())) {
                Log.d("PrefUtils", "setDefaultLanguage: found supported language: " + SUPPORTED_LANGUAGE[i] + " i = " + i);
                defLanguage = String.valueOf(i);
            }
        }
        Log.d("PrefUtils", "setDefaultLanguage: defLanguage = " + defLanguage);
        // Stored as a string index, the same form getLanguageDB, getLanguageLocale and getLocale
        // parse.
        sharedPref.edit().putString(LANGUAGE, defLanguage).commit();
    }

    public static String getLanguageDB(Context context) {
        SharedPreferences sharedPref = getSharedPreferences(context);
        String language = sharedPref.getString(PrefUtil.LANGUAGE, PrefUtil.getDefaultLanguageNumber());
        // Turns the stored index into a database language name, e.g. "0" gives "dutch". The same
        // parse and bounds rules apply as in getContentString.
        return LANGUAGES[Integer.valueOf(language)];
    }
    public static boolean isIncludeRecordings(Context context) {
        return getSharedPreferences(context)
                .getBoolean(INCLUDE_RECORDINS, true);
    }

    public static Locale getLanguageLocale(Context context) {
        SharedPreferences sharedPref = getSharedPreferences(context);
        String language = sharedPref.getString(LANGUAGE, getDefaultLanguageNumber());
        // Same index lookup, returning the Locale, e.g. "9" gives zu_ZA.
        return LOCALE_LANGUAGE[Integer.valueOf(language)];
    }

    public static int getSpeechRate(Context context) {
        // Stored as an int with a default of 50. addDefault writes this value back as an int.
        return getSharedPreferences(context)
                .getInt(SPEECH_RATE, 50);
    }

    public static boolean isTutorialShowing(Context context) {
        return getSharedPreferences(context)
                .getBoolean(TUTORIAL_SHOWING, false);
    }

    public static void setTutorialShowing(Context context, boolean enabled) {
        getSharedPreferences(context)
                .edit()
                .putBoolean(TUTORIAL_SHOWING, enabled)
                .commit();
    }

    /**
     * Individual and group screens each keep their own overlay flag, and both default to false.
     */
    public static boolean isHelpOverlayShowing(Context context, boolean individualTrial) {
        SharedPreferences sharedPref = getSharedPreferences(context);
        return individualTrial ? sharedPref.getBoolean(HELP_OVERLAY_SINGLE_SHOWING, false) :
                sharedPref.getBoolean(HELP_OVERLAY_GROUP_SHOWING, false);
    }

    public static void setHelpOverlayShowing(Context context, boolean enabled, boolean individualTrial) {
        SharedPreferences sharedPref = getSharedPreferences(context);
        if (individualTrial) {
            sharedPref.edit().putBoolean(HELP_OVERLAY_SINGLE_SHOWING, enabled).commit();
        } else {
            sharedPref.edit().putBoolean(HELP_OVERLAY_GROUP_SHOWING, enabled).commit();
        }
    }

    /**
     * Fixed result; the context is not read.
     */
    public static boolean isLinksEnabled(Context context) {
        return true;
    }

    public static boolean isChildMode() {
        return false;
    }

    public static float calculateSpeechRate(Context context) {
        // Maps the stored rate to a multiplier, e.g. 50 gives 0.50 + 0.01 = 0.51, and 0 gives
        // 0.01. The double 0.01 makes the sum a double before the cast to float.
        return (float) (getSpeechRate(context) / 100f + 0.01);
    }

    /**
     * Returns the question names array
     *
     * @param context context
     * @return question names array
     */
    public static int getQuestionNamesArrayId(Context context) {
        String language = getLanguageDB(context);
        int id;

        // Switches on the name from getLanguageDB. Every LANGUAGES entry has a case, and the
        // English array is used for usenglish and for any other value.
        switch (language) {
            case LANGUAGE_DUTCH:
                id = R.array.question_names_nl;
                break;
            case LANGUAGE_FRENCH:
                id = R.array.question_names_fr;
                break;
            case LANGUAGE_ITALIAN:
                id = R.array.question_names_it;
                break;
            case LANGUAGE_SPANISH:
                id = R.array.question_names_es;
                break;
            case LANGUAGE_GERMAN:
                id = R.array.question_names_de;
                break;
            case LANGUAGE_PORTUGUESE:
                id = R.array.question_names_pt;
                break;
            case LANGUAGE_FILIPINO:
                id = R.array.question_names_fil;
                break;
            case LANGUAGE_FINNISH:
                id = R.array.question_names_fi;
                break;
            case LANGUAGE_ZULU:
                id = R.array.question_names_zu;
                break;
            case LANGUAGE_ENGLISH:
            default:
                id = R.array.question_names_en;
                break;
        }
        return id;
    }

    /**
     * Returns if the delete user hub was shown.
     *
     * @param context context
     * @return true if the delete user hub has been shown
     */
    public static boolean isDeleteUserHubSeen(Context context) {
        // Calls PreferenceManager directly rather than getSharedPreferences, but reads the same
        // default preferences.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(DELETE_USER_HUB, false);
    }

    public static void setDeleteUserHubSeen(Context context, boolean seen) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(DELETE_USER_HUB, seen)
                .commit();
    }

    /**
     * The key constant is declared below. It is a compile-time constant, so using it here is
     * legal.
     */
    public static void setUserHubSeen(Context context, boolean seen) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(USER_HUB_SEEN, seen)
                .commit();
    }

    private static final String USER_HUB_SEEN = "USER_HUB_SEEN";
    public static boolean isUserHubSeen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(USER_HUB_SEEN, false);
    }

    /**
     * Always stores the WHATS_NEW_VERSION_VALUE constant under WHATS_NEW_VERSION_KEY; no value is
     * passed in.
     */
    public static void setWhatsNewVersion(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(WHATS_NEW_VERSION_KEY, WHATS_NEW_VERSION_VALUE)
                .commit();

    }

    public static final int WHATS_NEW_VERSION_VALUE = 0;

    public static final String WHATS_NEW_VERSION_KEY = "WHATS_NEW_VERSION";

    private static final String EXPORT_SESSIONS = "EXPORT_SESSIONS";

    /**
     * True only when the session results table has at least one row and the export flag has not
     * been set. loadAll fetches every session result just to test for emptiness.
     */
    public static boolean shouldExportShow(DaoSession daoSession) {
        boolean should = false;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication .getInstance());
        if (!daoSession.getSessionResultsDao().loadAll().isEmpty()) {
            if (!sharedPref.getBoolean(EXPORT_SESSIONS, false)) {
                should = true;
            }
        }
        return should;
    }

    /**
     * Once set, shouldExportShow returns false for as long as the flag stays stored.
     */
    public static void setExportShowed() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        sharedPref.edit().putBoolean(EXPORT_SESSIONS, true).commit();
    }

    /**
     * These accessors take no Context and use ConversationApplication.getInstance() to reach the
     * same default preferences.
     */
    public static String getStringValue(String key, String def) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        return sharedPref.getString(key, def);
    }

    /**
     * Returns false for an absent key.
     */
    public static boolean getBooleanValue(String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        return sharedPref.getBoolean(key, false);
    }

    public static int getNumberSessions() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        return sharedPref.getInt(NUMBER_SESSIONS, 0);
    }

    /**
     * The pre-increment stores the old count plus one, e.g. 3 becomes 4. A missing key counts as
     * 0, so the first call stores 1.
     */
    public static void increaseSessions() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        int value = sharedPref.getInt(NUMBER_SESSIONS, 0);
        sharedPref.edit().putInt(NUMBER_SESSIONS, ++value).commit();
    }

    public static final String REVIEW_SHOWED = "REVIEW_SHOWED";
    public static boolean isReviewShowed() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        return sharedPref.getBoolean(REVIEW_SHOWED, false);
    }

    public static void setReviewShowed() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        sharedPref.edit().putBoolean(REVIEW_SHOWED, true).commit();
    }

    /**
     * Returns 0 for an absent key.
     */
    public static int getIntValue(String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        return sharedPref.getInt(key, 0);
    }

    /**
     * Always stores a String. Reading the same key with getIntValue or getBooleanValue makes
     * SharedPreferences throw ClassCastException.
     */
    public static void setValue(String key, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance());
        sharedPref.edit().putString(key, value).commit();
    }

    /**
     * One title view id for each settings tab: 0 general, 1 individual, 2 group.
     */
    public static int[] getActivityTitles() {
        return new int[]{
                R.id.general_title,
                R.id.individual_title,
                R.id.group_title
        };
    }

    /**
     * Icons per tab, aligned entry for entry with getSettingMessages, getDialogTitles and
     * getAllFragments for the same position. Tab 0 has seven entries and any unknown position gets
     * an empty array.
     */
    public static int[] getSettingImages(int pos) {
        switch (pos) {
            case 0:
                return new int[]{
                        R.drawable.ic_settings_icon_email,
                        R.drawable.settingsiconattach,
                        R.drawable.ic_settings_icon_language,
                        R.drawable.ic_settings_icon_content,
                        R.drawable.ic_settings_icon_customize,
                        R.drawable.ic_settings_icon_sounds,
                        R.drawable.ic_settings_icon_rate
                };
            case 1:
                return new int[]{
                        R.drawable.ic_settings_icon_numtrials,
                        R.drawable.ic_settings_icon_language
                };
            case 2:
                return new int[]{
                        R.drawable.ic_settings_icon_numtrials
                };
            default:
                return new int[]{
                };
        }
    }

    /**
     * Message ids in the same order as getSettingImages. The row lengths are 7, 2 and 1 for tabs 0
     * to 2.
     */
    public static int[] getSettingMessages(int pos) {
        switch (pos) {
            case 0:
                return new int[]{
                        R.string.msg_email_results_to,
                        R.string.msg_include_recordings,
                        R.string.msg_language,
                        R.string.msg_content,
                        R.string.msg_customize_database,
                        R.string.msg_scoring_sounds,
                        R.string.msg_speech_rate
                };
            case 1:
                return new int[]{
                        R.string.msg_number_of_trials,
                        R.string.msg_questions
                };
            case 2:
                return new int[]{
                        R.string.msg_number_of_trials
                };
            default:
                return new int[]{};
        }
    }

    /**
     * Container view ids for the three tabs, in tab order.
     */
    public static int[] getFragmentContainers() {
        return new int[]{
                R.id.settings_fragment_1,
                R.id.settings_fragment_2,
                R.id.settings_fragment_3,

        };
    }

    /**
     * Same ids and order as getDialogTitles(0).
     */
    public static int[] getGeneralDialogTitles() {
        return new int[]{
                R.string.lbl_email_results_to,
                R.string.lbl_include_recordings,
                R.string.lbl_language,
                R.string.lbl_content,
                R.string.lbl_customize_database,
                R.string.lbl_scoring_sounds,
                R.string.lbl_speech_rate
        };
    }

    /**
     * Dialog title ids per tab, aligned with the keys in getAllFragments.
     */
    public static int[] getDialogTitles(int settingsType) {
        switch (settingsType) {
            case 0:
                return new int[]{
                        R.string.lbl_email_results_to,
                        R.string.lbl_include_recordings,
                        R.string.lbl_language,
                        R.string.lbl_content,
                        R.string.lbl_customize_database,
                        R.string.lbl_scoring_sounds,
                        R.string.lbl_speech_rate
                };
            case 1:
                return new int[]{
                        R.string.lbl_number_of_trials,
                        R.string.lbl_questions
                };
            case 2:
                return new int[]{
                        R.string.lbl_number_of_trials
                };
            default:
                return new int[]{};
        }
    }

    /**
     * setDefaultValues with readAgain true applies the XML defaults from pref_general to keys that
     * have no value, and leaves stored values alone. The speech rate and trial counts are then
     * normalised.
     */
    public static void addDefault(Context context, boolean isLite) {
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.pref_general, true);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the rate, or 50 if absent, and writes it back so the key always exists as an int.
        int tmpSpeechRate = getSpeechRate(context);
        String numberOfTrials = sharedPref.getString(NUMBER_TRIALS, null);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(SPEECH_RATE, tmpSpeechRate);
        // Copies the single trial count into both per-mode keys, e.g. a stored "5" becomes "5" for
        // group and individual. Nothing is copied when the old key is absent.
        if (numberOfTrials != null) {
            editor.putString(NUMBER_TRIALS_GROUP, numberOfTrials);
            editor.putString(NUMBER_TRIALS_INDIVIDUAL, numberOfTrials);
        }
        // The remove is queued in the same editor as the puts and touches only the old key, so the
        // new keys survive the commit.
        editor.remove(NUMBER_TRIALS);
        editor.commit();
    }

    /**
     * Play-screen titles in the same order as getSettingPlayImages, getSettingPlayMessages and
     * getPlayFragments.
     */
    public static int[] getPlayTitles() {
        return new int[]{
                R.string.lbl_scoring_sounds,
                R.string.lbl_speech_rate};
    }
    public static int[] getSettingPlayImages() {
        return new int[]{
                R.drawable.ic_settings_icon_sounds,
                R.drawable.ic_settings_icon_rate};
    }

    public static int[] getSettingPlayMessages() {
        return new int[]{
                R.string.msg_scoring_sounds,
                R.string.msg_speech_rate};
    }

    /**
     * Resets the counter that increaseSessions raises.
     */
    public static void clearSessions() {
        PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance())
                .edit()
                .putInt(NUMBER_SESSIONS, 0).commit();
    }

    /**
     * Parses the index string, e.g. "3" gives fi_FI. A non-numeric string throws
     * NumberFormatException and an index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static Locale getLocale(String languageIndex) {
        int selectedLanguage = Integer.valueOf(languageIndex);

        return LOCALE_LANGUAGE[selectedLanguage];
    }

    /*
    * Returns the text to use on the test button in settings
    */
    public static int getTtsText() {
        // The result is R.string.settings_test for every language setting.
        int ttsText = R.string.settings_test;

        getLanguage(ConversationApplication.getInstance());
        return ttsText;
    }

    /**
     * Sets the MIC_PERMISSION_ASKED flag, which isPermissionsAsked reads with a default of false.
     */
    public static void setPermissionsAsked() {
        PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance())
                .edit()
                .putBoolean(MIC_PERMISSION_ASKED, true).commit();
    }

    public static boolean isPermissionsAsked() {
        return PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance())
                .getBoolean(MIC_PERMISSION_ASKED, false);
    }
    private static final String MIC_PERMISSION_ASKED = "MIC_PERMISSION_ASKED";

    /**
     * Preference keys per tab, with row lengths 7, 2 and 1. Each row matches the icon, message and
     * title arrays for the same position, so a change here must be mirrored in those tables.
     */
    public static String[][] getAllFragments() {
        String[][] array = new String[3][];
        array[0] =  new String[] {
                EMAIL_RESULTS_TO,
                INCLUDE_RECORDINS,
                LANGUAGE,
                CONTENT,
                CUSTOMIZE_DATABASE,
                SCORING_SOUND,
                SPEECH_RATE};
        array[1] =  new String[] {
                NUMBER_TRIALS_INDIVIDUAL,
                QUESTIONS
        };
        array[2] = new String[] {
                NUMBER_TRIALS_GROUP
        };
        return  array;
    }

    /**
     * "1" is the usenglish position in LANGUAGES, SUPPORTED_LANGUAGE and LOCALE_LANGUAGE.
     */
    private static String getDefaultLanguageNumber() {
        return "1";
    }

    /**
     * Preference XML for each tab, with -1 for any unknown position.
     */
    public static int getFragmentLayout(int pos) {
        switch (pos) {
            case 0:
                return R.xml.ct_general_settings;
            case 1:
                return R.xml.ct_activity_settings_ind;
            case 2:
                return R.xml.ct_activity_settings_gr;
            default:
                return -1;
        }
    }

    /**
     * Keys in the same order as getPlayTitles, getSettingPlayImages and getSettingPlayMessages.
     */
    public static String[] getPlayFragments() {
        return new String[] {SCORING_SOUND, SPEECH_RATE};
    }
}

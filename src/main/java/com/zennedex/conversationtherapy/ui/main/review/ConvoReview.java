/*
 * Reads review-prompt thresholds and per-platform ask flags from a JSON config object and holds
 * them for read-only getters.
 */
package com.zennedex.conversationtherapy.ui.main.review;

import com.zennedex.conversationtherapy.GlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvoReview {
	public static String CONVT_NUM_TRIALS_REQUIRED = "CONVT_NUM_TRIALS_REQUIRED";
	public static String CONVT_NUM_QUESTIONS_REQUIRED = "CONVT_NUM_QUESTIONS_REQUIRED";
	public static String NUM_COMPLETED_SESSIONS_REQUIRED = "NUM_COMPLETED_SESSIONS_REQUIRED";
	public static String SHOULD_ASK_FOR_REVIEW_ANDROID = "SHOULD_ASK_FOR_REVIEW_ANDROID";
	public static String SHOULD_ASK_FOR_REVIEW_IOS = "SHOULD_ASK_FOR_REVIEW_IOS";

	private int numCompletedSession;
	private int numTrials;
	private int numQuestion;
	private boolean isAskAndroid, isAskIos;
	/**
	 * Field initializers run before the constructor body, so this is ready when the flavor key is
	 * chosen.
	 */
	private boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

	public ConvoReview(JSONObject jsonObject) {
		try {
			// A flavor such as "FreeLite" lowercases to contain "lite" and reads the
			// "ConversationTherapyLite" object; any other flavor reads "ConversationTherapy".
			JSONObject devObject = jsonObject.getJSONObject(isLite ? "ConversationTherapyLite" : "ConversationTherapy");
			numCompletedSession = devObject.getInt(NUM_COMPLETED_SESSIONS_REQUIRED);
			numTrials = devObject.getInt(CONVT_NUM_TRIALS_REQUIRED);
			numQuestion = devObject.getInt(CONVT_NUM_QUESTIONS_REQUIRED);
			isAskAndroid = devObject.getBoolean(SHOULD_ASK_FOR_REVIEW_ANDROID);
			isAskIos = devObject.getBoolean(SHOULD_ASK_FOR_REVIEW_IOS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getNumCompletedSession() {
		return numCompletedSession;
	}

	public int getNumTrials() {
		return numTrials;
	}

	public int getNumQuestion() {
		return numQuestion;
	}

	public boolean isAskAndroid() {
		return isAskAndroid;
	}

	public boolean isAskIos() {
		return isAskIos;
	}
}

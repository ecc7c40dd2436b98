/*
 * Enumerates the kinds of question, each with a display string, and keeps two fixed orderings in
 * the companion: the enum values without the picture-only type, and all display strings.
 */
package com.zennedex.conversationtherapy.ui.play.model

enum class QuestionType(val value: String) {

    QUESTION_DESCRIBE("Describe"),
    QUESTION_DEFINE("Define"),
    QUESTION_REMEMBER("Remember"),
    QUESTION_DECIDE("Decide"),
    QUESTION_FEEL("Feel"),
    QUESTION_INFER("Infer"),
    QUESTION_PREDICT("Predict"),
    QUESTION_NARRATE("Narrate"),
    QUESTION_EVALUATE("Evaluate"),
    QUESTION_BRAINSTORM("Brainstorm"),
    QUESTION_PICTURE_ONLY("Picture Only");

    companion object {
        val QUESTIONS = listOf(
            QUESTION_DESCRIBE,
            QUESTION_DEFINE,
            QUESTION_REMEMBER,
            QUESTION_DECIDE,
            QUESTION_FEEL,
            QUESTION_INFER,
            QUESTION_PREDICT,
            QUESTION_NARRATE,
            QUESTION_EVALUATE,
            QUESTION_BRAINSTORM
        )
        /**
         * QUESTIONS is copied, QUESTION_PICTURE_ONLY is appended last, and the map turns the list
         * into display strings, so the result runs "Describe" through "Brainstorm" and then
         * "Picture Only".
         */
        val QUESTION_ORDER = mutableListOf<QuestionType>().apply {
            addAll(QUESTIONS)
            add(QUESTION_PICTURE_ONLY)
        }.map { it.value }
    }
}

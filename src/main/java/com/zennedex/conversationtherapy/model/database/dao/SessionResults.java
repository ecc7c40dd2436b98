/*
 * Holds one session's answer counts (correct, approximate, incorrect) for one question label, with
 * the id of the session it belongs to, and turns them into percent strings. calculateTotal must
 * run after the counts are set and before the percent getters, which otherwise see a total of 0
 * and return "0%". The getters round the correct share down and the approximate share up, and give
 * the incorrect share the remainder.
 */
package com.zennedex.conversationtherapy.model.database.dao;

public class SessionResults {
    public static final String QUESTION_DESCRIBE = "Describe";
    public static final String QUESTION_DEFINE = "Define";
    public static final String QUESTION_REMEMBER = "Remember";
    public static final String QUESTION_DECIDE = "Decide";
    public static final String QUESTION_FEEL = "Feel";
    public static final String QUESTION_INFER = "Infer";
    public static final String QUESTION_PREDICT = "Predict";
    public static final String QUESTION_NARRATE = "Narrate";
    public static final String QUESTION_EVALUATE = "Evaluate";
    public static final String QUESTION_BRAINSTORM = "Brainstorm";
    public static final String QUESTION_PICTURE_ONLY = "Picture Only";
    /**
     * A single space, kept apart from the question labels and left out of QUESTIONS.
     */
    public static final String NOTHING_SELECTED = " ";

    /**
     * Eleven labels in this order; the first ten match the IssueDetail property names, followed by
     * the picture-only entry.
     */
    public static final String[] QUESTIONS = {
            QUESTION_DESCRIBE,
            QUESTION_DEFINE,
            QUESTION_REMEMBER,
            QUESTION_DECIDE,
            QUESTION_FEEL,
            QUESTION_INFER,
            QUESTION_PREDICT,
            QUESTION_NARRATE,
            QUESTION_EVALUATE,
            QUESTION_BRAINSTORM,
            QUESTION_PICTURE_ONLY
    };

    /**
     * Sum cached by calculateTotal; no constructor sets it.
     */
    private int total;
    private Long id;
    private String Question;
    private Integer Correct;
    private Integer Approximate;
    private Integer Incorrect;
    private long SessionId;

    public SessionResults() {
    }

    public SessionResults(Long id) {
        this.id = id;
    }

    public SessionResults(Long id, String Question, Integer Correct, Integer Approximate, Integer Incorrect, long SessionId) {
        this.id = id;
        this.Question = Question;
        this.Correct = Correct;
        this.Approximate = Approximate;
        this.Incorrect = Incorrect;
        this.SessionId = SessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public Integer getCorrect() {
        return Correct;
    }

    public void setCorrect(Integer Correct) {
        this.Correct = Correct;
    }

    public Integer getApproximate() {
        return Approximate;
    }

    public void setApproximate(Integer Approximate) {
        this.Approximate = Approximate;
    }

    public Integer getIncorrect() {
        return Incorrect;
    }

    public void setIncorrect(Integer Incorrect) {
        this.Incorrect = Incorrect;
    }

    public long getSessionId() {
        return SessionId;
    }

    public void setSessionId(long SessionId) {
        this.SessionId = SessionId;
    }

    public int getTotal() {
        return total;
    }

    public void calculateTotal(){
        // Unboxes the three counts, e.g. 2, 1 and 0 give 3.
        total = Correct+Approximate+Incorrect;
    }

    public String getCorrectPersent(){
        if(total != 0){
            // Floors the share, e.g. 2 of 3 gives 66.67, shown as 66%.
            return String.format("%.0f", (float)Math.floor(((float)Correct/total)*100.0f))+"%";
        } else {
            return "0%";
        }
    }

    public String getApproximatePercent() {
        if(total !=0){
            // With any incorrect answer the approximate share is rounded up; with none it is 100
            // minus the floored correct share, e.g. 2 correct and 1 approximate give 34%.
            return String.format("%.0f", getIncorrect()>0 ? (float)Math.ceil(((float)Approximate/total)*100.0f): (float)(100.0f-Math.floor(((float)Correct/total)*100.0f)))+"%";
        } else {
            return "0%";
        }
    }

    public String getIncorrectPercent() {
        if(total !=0){
            // The remainder after the floored correct and ceiled approximate shares, e.g. 1/1/1
            // gives 100 - 33 - 34 = 33%; a negative result is shown as 0%.
            double result = 100.0f-Math.floor(((float)Correct/total)*100.0f)-Math.ceil(((float)Approximate/total)*100.0f);
            result = result < 0 ? 0 : result;
            return String.format("%.0f",result)+"%";
        } else {
            return "0%";
        }
    }
}

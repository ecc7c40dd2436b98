/*
 * A plain data holder for one session record, with no logic beyond its constructors, getters and
 * setters. It carries three nullable Long values (id, trial number, user id) and thirteen nullable
 * Boolean flags. It also has eleven primitive boolean click flags, which default to false and can
 * never be null. Because the two kinds differ, the no-arg or id-only constructor leaves every
 * Boolean flag null but every click flag false.
 */
package com.zennedex.conversationtherapy.model.database.dao;

public class CurrentSession {

    /**
     * Stays null until set through a constructor or setId.
     */
    private Long id;
    private Long TrialNumber;
    /**
     * These Boolean wrappers can hold null, so code like if (getSelected()) throws a
     * NullPointerException when the value was never set.
     */
    private Boolean Selected;
    private Boolean Describe;
    private Boolean Define;
    private Boolean Remember;
    private Boolean Decide;
    private Boolean Feel;
    private Boolean Infer;
    private Boolean Predict;
    private Boolean Narrate;
    private Boolean Evaluate;
    private Boolean Brainstorm;
    /**
     * Nullable like the flags above.
     */
    private Boolean NothingSelectedMode;
    /**
     * Primitive, unlike the Boolean fields: it starts as false and cannot hold null.
     */
    private boolean SelectedClick;
    private boolean DescribeClick;
    private boolean DefineClick;
    private boolean RememberClick;
    private boolean DecideClick;
    private boolean FeelClick;
    private boolean InferClick;
    private boolean PredictClick;
    private boolean NarrateClick;
    private boolean EvaluateClick;
    private boolean BrainstormClick;
    /**
     * Nullable wrapper again, unlike the click flags just above it.
     */
    private Boolean Visited;
    /**
     * A plain Long; nothing in this class checks what it refers to.
     */
    private Long UserId;

    /**
     * Leaves every Long and Boolean field null and every click flag false.
     */
    public CurrentSession() {
    }

    /**
     * Sets only the id; the other fields keep the same defaults as the no-arg constructor.
     */
    public CurrentSession(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional in this order: id, trial number, eleven Boolean flags,
     * NothingSelectedMode, eleven click flags, Visited, user id. Swapping two flags of the same
     * type still compiles. Passing a null Boolean for a click parameter fails with a
     * NullPointerException when it is unboxed.
     */
    public CurrentSession(Long id, Long TrialNumber, Boolean Selected, Boolean Describe, Boolean Define, Boolean Remember, Boolean Decide, Boolean Feel, Boolean Infer, Boolean Predict, Boolean Narrate, Boolean Evaluate, Boolean Brainstorm, Boolean NothingSelectedMode, boolean SelectedClick, boolean DescribeClick, boolean DefineClick, boolean RememberClick, boolean DecideClick, boolean FeelClick, boolean InferClick, boolean PredictClick, boolean NarrateClick, boolean EvaluateClick, boolean BrainstormClick, Boolean Visited, Long UserId) {
        this.id = id;
        this.TrialNumber = TrialNumber;
        this.Selected = Selected;
        this.Describe = Describe;
        this.Define = Define;
        this.Remember = Remember;
        this.Decide = Decide;
        this.Feel = Feel;
        this.Infer = Infer;
        this.Predict = Predict;
        this.Narrate = Narrate;
        this.Evaluate = Evaluate;
        this.Brainstorm = Brainstorm;
        this.NothingSelectedMode = NothingSelectedMode;
        this.SelectedClick = SelectedClick;
        this.DescribeClick = DescribeClick;
        this.DefineClick = DefineClick;
        this.RememberClick = RememberClick;
        this.DecideClick = DecideClick;
        this.FeelClick = FeelClick;
        this.InferClick = InferClick;
        this.PredictClick = PredictClick;
        this.NarrateClick = NarrateClick;
        this.EvaluateClick = EvaluateClick;
        this.BrainstormClick = BrainstormClick;
        this.Visited = Visited;
        this.UserId = UserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTrialNumber() {
        return TrialNumber;
    }

    public void setTrialNumber(Long TrialNumber) {
        this.TrialNumber = TrialNumber;
    }

    /**
     * May return null, unlike getSelectedClick, which always returns true or false.
     */
    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean Selected) {
        this.Selected = Selected;
    }

    public Boolean getDescribe() {
        return Describe;
    }

    public void setDescribe(Boolean Describe) {
        this.Describe = Describe;
    }

    public Boolean getDefine() {
        return Define;
    }

    public void setDefine(Boolean Define) {
        this.Define = Define;
    }

    public Boolean getRemember() {
        return Remember;
    }

    public void setRemember(Boolean Remember) {
        this.Remember = Remember;
    }

    public Boolean getDecide() {
        return Decide;
    }

    public void setDecide(Boolean Decide) {
        this.Decide = Decide;
    }

    public Boolean getFeel() {
        return Feel;
    }

    public void setFeel(Boolean Feel) {
        this.Feel = Feel;
    }

    public Boolean getInfer() {
        return Infer;
    }

    public void setInfer(Boolean Infer) {
        this.Infer = Infer;
    }

    public Boolean getPredict() {
        return Predict;
    }

    public void setPredict(Boolean Predict) {
        this.Predict = Predict;
    }

    public Boolean getNarrate() {
        return Narrate;
    }

    public void setNarrate(Boolean Narrate) {
        this.Narrate = Narrate;
    }

    public Boolean getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(Boolean Evaluate) {
        this.Evaluate = Evaluate;
    }

    public Boolean getBrainstorm() {
        return Brainstorm;
    }

    public void setBrainstorm(Boolean Brainstorm) {
        this.Brainstorm = Brainstorm;
    }

    public Boolean getNothingSelectedMode() {
        return NothingSelectedMode;
    }

    public void setNothingSelectedMode(Boolean NothingSelectedMode) {
        this.NothingSelectedMode = NothingSelectedMode;
    }

    /**
     * Never null; returns false unless set to true by a setter or the full constructor.
     */
    public boolean getSelectedClick() {
        return SelectedClick;
    }

    /**
     * A primitive parameter, so a Boolean argument is unboxed here and a null one throws.
     */
    public void setSelectedClick(boolean SelectedClick) {
        this.SelectedClick = SelectedClick;
    }

    public boolean getDescribeClick() {
        return DescribeClick;
    }

    public void setDescribeClick(boolean DescribeClick) {
        this.DescribeClick = DescribeClick;
    }

    public boolean getDefineClick() {
        return DefineClick;
    }

    public void setDefineClick(boolean DefineClick) {
        this.DefineClick = DefineClick;
    }

    public boolean getRememberClick() {
        return RememberClick;
    }

    public void setRememberClick(boolean RememberClick) {
        this.RememberClick = RememberClick;
    }

    public boolean getDecideClick() {
        return DecideClick;
    }

    public void setDecideClick(boolean DecideClick) {
        this.DecideClick = DecideClick;
    }

    public boolean getFeelClick() {
        return FeelClick;
    }

    public void setFeelClick(boolean FeelClick) {
        this.FeelClick = FeelClick;
    }

    public boolean getInferClick() {
        return InferClick;
    }

    public void setInferClick(boolean InferClick) {
        this.InferClick = InferClick;
    }

    public boolean getPredictClick() {
        return PredictClick;
    }

    public void setPredictClick(boolean PredictClick) {
        this.PredictClick = PredictClick;
    }

    public boolean getNarrateClick() {
        return NarrateClick;
    }

    public void setNarrateClick(boolean NarrateClick) {
        this.NarrateClick = NarrateClick;
    }

    public boolean getEvaluateClick() {
        return EvaluateClick;
    }

    public void setEvaluateClick(boolean EvaluateClick) {
        this.EvaluateClick = EvaluateClick;
    }

    public boolean getBrainstormClick() {
        return BrainstormClick;
    }

    public void setBrainstormClick(boolean BrainstormClick) {
        this.BrainstormClick = BrainstormClick;
    }

    public Boolean getVisited() {
        return Visited;
    }

    /**
     * Accepts null, which clears the flag back to its unset state.
     */
    public void setVisited(Boolean Visited) {
        this.Visited = Visited;
    }

    public Long getUserId() {
        return UserId;
    }

    /**
     * Accepts null; no check is made on the value.
     */
    public void setUserId(Long UserId) {
        this.UserId = UserId;
    }

}

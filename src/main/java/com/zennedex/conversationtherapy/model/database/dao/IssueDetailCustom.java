/*
 * Plain value object for one custom issue-detail row. It has the same text sections and AdultOnly
 * and Teen flags as IssueDetail, but no Language, Image, Lite or Available. It also has
 * issueDetailId, which IssueDetailCustomDao filters on to list the rows of each IssueDetail. It
 * holds no DAO session, so it has no load, update or delete methods of its own.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import java.io.Serializable;

/**
 * Serializable; every field is a String, Boolean, Long or long, each of which serializes as it is.
 */
public class IssueDetailCustom implements Serializable{


    /**
     * Null until stored; the DAO writes the new row id back after insert.
     */
    private Long id;
    private String Describe;
    private String Define;
    private String Remember;
    private String Decide;
    private String Feel;
    private String Infer;
    private String Predict;
    private String Narrate;
    private String Evaluate;
    private String Brainstorm;
    /**
     * Boxed, so null stands for an unset flag and is stored as NULL.
     */
    private Boolean AdultOnly;
    private Boolean Teen;
    /**
     * A primitive, so it defaults to 0 when unset and is always written, as its NOT NULL column
     * needs.
     */
    private long issueDetailId;

    public IssueDetailCustom() {
    }

    /**
     * Sets only the id, leaving every other field null and issueDetailId 0.
     */
    public IssueDetailCustom(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that IssueDetailCustomDao.readEntity reads.
     */
    public IssueDetailCustom(Long id, String Describe, String Define, String Remember, String Decide, String Feel, String Infer, String Predict, String Narrate, String Evaluate, String Brainstorm, Boolean AdultOnly, Boolean Teen, long issueDetailId) {
        this.id = id;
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
        this.AdultOnly = AdultOnly;
        this.Teen = Teen;
        this.issueDetailId = issueDetailId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public String getDefine() {
        return Define;
    }

    public void setDefine(String Define) {
        this.Define = Define;
    }

    public String getRemember() {
        return Remember;
    }

    public void setRemember(String Remember) {
        this.Remember = Remember;
    }

    public String getDecide() {
        return Decide;
    }

    public void setDecide(String Decide) {
        this.Decide = Decide;
    }

    public String getFeel() {
        return Feel;
    }

    public void setFeel(String Feel) {
        this.Feel = Feel;
    }

    public String getInfer() {
        return Infer;
    }

    public void setInfer(String Infer) {
        this.Infer = Infer;
    }

    public String getPredict() {
        return Predict;
    }

    public void setPredict(String Predict) {
        this.Predict = Predict;
    }

    public String getNarrate() {
        return Narrate;
    }

    public void setNarrate(String Narrate) {
        this.Narrate = Narrate;
    }

    public String getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(String Evaluate) {
        this.Evaluate = Evaluate;
    }

    public String getBrainstorm() {
        return Brainstorm;
    }

    public void setBrainstorm(String Brainstorm) {
        this.Brainstorm = Brainstorm;
    }

    public Boolean getAdultOnly() {
        return AdultOnly;
    }

    public void setAdultOnly(Boolean AdultOnly) {
        this.AdultOnly = AdultOnly;
    }

    public Boolean getTeen() {
        return Teen;
    }

    public void setTeen(Boolean Teen) {
        this.Teen = Teen;
    }

    public long getIssueDetailId() {
        return issueDetailId;
    }

    public void setIssueDetailId(long issueDetailId) {
        this.issueDetailId = issueDetailId;
    }

    /**
     * Copies every field one by one; Strings and Booleans are immutable, so the copy shares no
     * changeable state with the source.
     */
    public IssueDetailCustom(IssueDetailCustom detail) {
        // A null source leaves all fields null and issueDetailId 0 instead of throwing.
        if(detail == null){
            return;
        }
        this.id = detail.id;
        this.Describe = detail.Describe;
        this.Define = detail.Define;
        this.Remember = detail.Remember;
        this.Decide = detail.Decide;
        this.Feel = detail.Feel;
        this.Infer = detail.Infer;
        this.Predict = detail.Predict;
        this.Narrate = detail.Narrate;
        this.Evaluate = detail.Evaluate;
        this.Brainstorm = detail.Brainstorm;
        this.AdultOnly = detail.AdultOnly;
        this.Teen = detail.Teen;
        this.issueDetailId = detail.issueDetailId;
    }
}

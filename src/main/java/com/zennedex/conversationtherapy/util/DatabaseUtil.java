/*
 * Queries customised issue details and resolves the note text shown for a question. getCustomTeen
 * and getCustomChild collect the issue-detail IDs of custom rows whose flags are set. The child
 * list matches AdultOnly or Teen, so it covers every row the teen list matches. getCustomNote
 * takes, per question type, the text from the first attached custom row when that text is set, and
 * otherwise the issue detail's own text.
 */
package com.zennedex.conversationtherapy.util;

import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustomDao;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {
    public static final int ID_NOTHING_SELECTED = -1;

    public static ArrayList<Long> getCustomTeen(DaoSession daoSession) {
        // Collects one issue-detail ID per custom row with AdultOnly true; with no such rows the
        // list is empty, not null.
        final List<IssueDetailCustom> customTeenList = daoSession.getIssueDetailCustomDao().
                queryBuilder().where(IssueDetailCustomDao.Properties.AdultOnly.eq(true)).list();
        final ArrayList<Long> detailIds = new ArrayList<>();
        for (IssueDetailCustom issueDetailCustom : customTeenList) {
            detailIds.add(issueDetailCustom.getIssueDetailId());
        }
        return detailIds;
    }

    public static ArrayList<Long> getCustomChild(DaoSession daoSession) {
        final ArrayList<Long> detailIds = new ArrayList<>();
        // whereOr matches rows with AdultOnly or Teen true, and each matching row adds one ID.
        final List<IssueDetailCustom> customChildList = daoSession.getIssueDetailCustomDao().
                queryBuilder().whereOr(IssueDetailCustomDao.Properties.AdultOnly.eq(true),
                IssueDetailCustomDao.Properties.Teen.eq(true)).list();
        for (IssueDetailCustom issueDetailCustom : customChildList) {
            detailIds.add(issueDetailCustom.getIssueDetailId());
        }
        return detailIds;
    }

    public static String getCustomNote(QuestionType questionType, IssueDetail issueDetail) {
        String note = "";
        // A null type gives an empty note without reading issueDetail.
        if (questionType == null) {
            return note;
        }
        final List<IssueDetailCustom> issueDetailCustomList = issueDetail.getIssueDetailCustomList();
        // Only the first custom row is read; any further rows on the same detail are ignored.
        final IssueDetailCustom custom = issueDetailCustomList.isEmpty() ? null : issueDetailCustomList.get(0);
        // Each case uses the custom field only when it is non-null, so a custom row can override
        // some question types and leave the rest at their defaults. A type with no case here
        // returns an empty string.
        switch (questionType) {
            case QUESTION_DESCRIBE:
                note = (custom == null || custom.getDescribe() == null) ? issueDetail.getDescribe() : custom.getDescribe();
                break;
            case QUESTION_DEFINE:
                note = (custom == null || custom.getDefine() == null) ? issueDetail.getDefine() : custom.getDefine();
                break;
            case QUESTION_REMEMBER:
                note = (custom == null || custom.getRemember() == null) ? issueDetail.getRemember() : custom.getRemember();
                break;
            case QUESTION_DECIDE:
                note = (custom == null || custom.getDecide() == null) ? issueDetail.getDecide() : custom.getDecide();
                break;
            case QUESTION_FEEL:
                note = (custom == null || custom.getFeel() == null) ? issueDetail.getFeel() : custom.getFeel();
                break;
            case QUESTION_INFER:
                note = (custom == null || custom.getInfer() == null) ? issueDetail.getInfer() : custom.getInfer();
                break;
            case QUESTION_PREDICT:
                note = (custom == null || custom.getPredict() == null) ? issueDetail.getPredict() : custom.getPredict();
                break;
            case QUESTION_NARRATE:
                note = (custom == null || custom.getNarrate() == null) ? issueDetail.getNarrate() : custom.getNarrate();
                break;
            case QUESTION_EVALUATE:
                note = (custom == null || custom.getEvaluate() == null) ? issueDetail.getEvaluate() : custom.getEvaluate();
                break;
            case QUESTION_BRAINSTORM:
                note = (custom == null || custom.getBrainstorm() == null) ? issueDetail.getBrainstorm() : custom.getBrainstorm();
                break;
        }
        // Pipes become commas, so "a|b" is returned as "a,b".
        return note.replace("|", ",");
    }
}

/*
 * Builds HTML table strings from session data by joining string-resource fragments. Each build
 * method starts a fresh buffer, writes the html and table openings, appends the rows, and closes
 * both. The progress table writes an info row for each question result, followed by a bar row of
 * green, yellow and red segments. The simple table writes only the info rows, and the session
 * table writes one info and bar pair per user's session. setRows and setForSave must be called
 * before a build, because both are read during it.
 */
package com.zennedex.conversationtherapy.util.builders;

import android.content.Context;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.util.List;

@SuppressWarnings("unused")
public class TableBuilder {

    private static final String TAG = "TableBuilder";

    private Context mContext;

    private StringBuilder htmlTable;
    private List<SessionResults> rows;

    private boolean forSave = false;

    /**
     * RGB triplets passed to the bar template in the order correct, approximate, incorrect.
     */
    private static final String COLOR_GREEN = "80,154,96";
    private static final String COLOR_YELLOW = "207,207,72";
    private static final String COLOR_RED = "199,57,62";

    /**
     * A fixed width is used when the table is saved as an image, and full width when it is drawn
     * on screen.
     */
    private static final String TABLE_WIDTH_FOR_SAVE = "620px";
    private static final String TABLE_WIDTH_FOR_DRAW = "100%";

    /**
     * Passed as the span argument of the row-opening template: 2 where a bar row follows the info
     * row, and 1 where none does.
     */
    private static final int SIMPLE_ROW = 1;
    private static final int PROGRESS_ROW = 2;

    public TableBuilder(Context context) {
        mContext = context;
        htmlTable = new StringBuilder();
    }

    public void setRows(List<SessionResults> lists) {
        rows = lists;
    }

    public void setForSave(boolean isForSave) {
        forSave = isForSave;
    }

    public String buildProgressTable() {
        // Resetting the buffer lets one builder produce several tables without earlier output
        // leaking in.
        htmlTable = new StringBuilder();
        openHtml();
        openTable();

        for (SessionResults entry : rows) {
            // The total must be recalculated before the row is written, because each info cell
            // shows a count out of it.
            entry.calculateTotal();
            addInfoRow(entry, PROGRESS_ROW);
            addProgressRow(entry);
        }

        closeTable();
        closeHtml();
        return htmlTable.toString();
    }

    public String buildSimpleTable() {
        htmlTable = new StringBuilder();
        openHtml();
        openTable();

        for (SessionResults entry : rows) {
            entry.calculateTotal();
            addInfoRow(entry, SIMPLE_ROW);
        }

        closeTable();
        closeHtml();
        return htmlTable.toString();
    }

    public String buildSessionTable(List<Session> sessions, List<Users> users) {
        htmlTable = new StringBuilder();
        openHtml();
        openTable();

        // Pairs session i with user i across the user list; a null session is skipped, so that
        // user gets no row at all.
        for (int i = 0; i < users.size(); i++) {
            if (sessions.get(i) != null) {
                sessions.get(i).calculateScores();
                addInfoSessionRow(sessions.get(i), users.get(i));
            }
        }

        closeTable();
        closeHtml();
        return htmlTable.toString();
    }

    private void addInfoSessionRow(Session session, Users user) {
        htmlTable.append(mContext.getString(R.string.table_row_info_open, PROGRESS_ROW, user.getName()));
        htmlTable.append(mContext.getString(R.string.table_row_session_info_cell, session.getScoreString()));
        htmlTable.append(mContext.getString(R.string.table_row_session_info_cell, session.getApproximateScoreString()));
        htmlTable.append(mContext.getString(R.string.table_row_session_info_cell, session.getIncorrectScoreString()));
        htmlTable.append(mContext.getString(R.string.table_row_info_close));

        htmlTable.append(mContext.getString(R.string.table_row_progress_open));
        // With zero questions no segments are written, which leaves an empty bar row instead of
        // percentages of nothing.
        if (session.getTotalQuestions() != 0) {
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry, COLOR_GREEN, session.getScorePercent()));
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry, COLOR_YELLOW, session.getApproximateScorePercent()));
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry, COLOR_RED, session.getIncorrectScorePercent()));
        }
        htmlTable.append(mContext.getString(R.string.table_row_progress_close));
    }

    private void addInfoRow(SessionResults entry, int span) {
        htmlTable.append(mContext.getString(R.string.table_row_info_open, span, entry.getQuestion()));
        htmlTable.append(mContext.getString(R.string.table_row_info_cell,
                entry.getCorrect(), entry.getTotal(), entry.getCorrectPersent()));
        htmlTable.append(mContext.getString(R.string.table_row_info_cell,
                entry.getApproximate(), entry.getTotal(), entry.getApproximatePercent()));
        htmlTable.append(mContext.getString(R.string.table_row_info_cell,
                entry.getIncorrect(), entry.getTotal(), entry.getIncorrectPercent()));
        htmlTable.append(mContext.getString(R.string.table_row_info_close));
    }

    private void addProgressRow(SessionResults entry) {
        htmlTable.append(mContext.getString(R.string.table_row_progress_open));
        // A result with a zero total likewise gets an empty bar row with no segments.
        if (entry.getTotal() != 0) {
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry,
                    COLOR_GREEN, entry.getCorrectPersent()));
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry,
                    COLOR_YELLOW, entry.getApproximatePercent()));
            htmlTable.append(mContext.getString(R.string.table_row_progress_entry,
                    COLOR_RED, entry.getIncorrectPercent()));
        }
        htmlTable.append(mContext.getString(R.string.table_row_progress_close));
    }

    private void openHtml() {
        htmlTable.append(mContext.getString(R.string.table_html_header_open));
    }

    private void closeHtml() {
        htmlTable.append(mContext.getString(R.string.table_html_header_close));
    }

    private void openTable() {
        String width;
        // The width is read at this point, so setForSave only affects tables built after it is
        // called.
        width = forSave ? TABLE_WIDTH_FOR_SAVE : TABLE_WIDTH_FOR_DRAW;
        htmlTable.append(mContext.getString(R.string.table_table_open, width));
        htmlTable.append(mContext.getString(R.string.table_table_header));
        htmlTable.append(mContext.getString(R.string.table_body_open));
    }

    private void closeTable() {
        htmlTable.append(mContext.getString(R.string.table_body_close));
        htmlTable.append(mContext.getString(R.string.table_table_close));
    }

}

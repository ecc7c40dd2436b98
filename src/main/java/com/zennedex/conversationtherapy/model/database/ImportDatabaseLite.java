/*
 * Extends CsvImport so that each issue whose CSV row has a true flag at index 15 gets a second
 * Issue row under an extra trial category, and that row's details are imported as well.
 * importCategories must run before any issue import, because it creates the trial category and
 * stores its id in trialCategoryId, which importIssuesLine and getLiteIssueId both read.
 */
package com.zennedex.conversationtherapy.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.com.bytecode.opencsv.CSVReader;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.importdb.CsvImport;

import java.io.IOException;

public class ImportDatabaseLite extends CsvImport {

    /**
     * Row id of the trial category; it is zero until importCategories has run.
     */
    private long trialCategoryId;

    public ImportDatabaseLite(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    protected void importIssuesDetailsLine(int resId) throws IOException {
        CSVReader reader = getCSVReader(resId);

        String[] nextLine;
        while ((nextLine = reader.readNext()) != null) {
            onImportIssueDetailsLine(nextLine, getIssueId(nextLine[0]));
            // details are duplicated for the issue's copy in the trial category
            if (parseCsvBool(nextLine[15])) {
                onImportIssueDetailsLine(nextLine, getLiteIssueId(nextLine[0]));
            }
        }
        reader.close();
    }

    /**
     * Finds the trial copy by issue name within the trial category; get(0) throws if no such row
     * exists, so the copy must already have been created by importIssuesLine.
     */
    private long getLiteIssueId(String issueName) {
        Issue issue = mIssueDao.queryBuilder()
                .where(IssueDao.Properties.Name.eq(issueName))
                .where(IssueDao.Properties.CategoryId.eq(trialCategoryId))
                .list().get(0);
        return issue.getId();
    }

    @Override
    protected void importIssuesLine(String[] values) {
        super.importIssuesLine(values);
        // The same index-15 flag is checked when details are imported, so each flagged issue gets
        // both a trial copy and details for that copy.
        if (parseCsvBool(values[15])) {
            Issue trialIssue = new Issue();
            trialIssue.setName(values[0]);
            trialIssue.setCategoryId(trialCategoryId);
            // Only the name and the category are set on the copy.
            mIssueDao.insert(trialIssue);
        }
    }

    @Override
    public void importCategories(int resId) {
        super.importCategories(resId);
        //create trial category
        Category trialCategory = new Category();
        trialCategory.setName(mContext.getString(R.string.trial_category_name));
        trialCategory.setSelected(false);
        // The insert returns the new row id, which later lookups of trial issues filter on.
        trialCategoryId = mCategoryDao.insert(trialCategory);
    }
}

/*
 * Loads raw CSV resources into the greenDAO tables and applies a change list to them. getCSVReader
 * opens a raw resource and drops its header row. Each public entry point then feeds every
 * remaining row to a per-line handler that maps fixed column indexes onto entity setters. Rows
 * link by name, so the order is categories, then issues (which resolve their category id), then
 * issue details (which resolve their issue id). The change CSV is first stored as Update rows by
 * importExceptions. deleteExceptions and updateExceptions act on those rows later, filtering them
 * by their decision text.
 */
package com.zennedex.conversationtherapy.model.database.importdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.com.bytecode.opencsv.CSVReader;

import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.Update;
import com.zennedex.conversationtherapy.model.database.dao.UpdateDao;
import com.zennedex.conversationtherapy.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CsvImport extends BaseImport {

    private static final String IMAGE_EXTENSION = ".jpg";
    /**
     * Column indexes of an issue row. importCategories, importIssues and both detail passes share
     * this layout, and each reads only the columns it needs.
     */
    protected static final int CSV_COLUMN_ISSUE = 0;
    protected static final int CSV_COLUMN_CATEGORY = 1;
    protected static final int CSV_COLUMN_IMAGE = 2;
    protected static final int CSV_COLUMN_DESCRIBE = 3;
    protected static final int CSV_COLUMN_DEFINE = 4;
    protected static final int CSV_COLUMN_REMEMBER = 5;
    protected static final int CSV_COLUMN_DECIDE = 6;
    protected static final int CSV_COLUMN_FEEL = 7;
    protected static final int CSV_COLUMN_INFER = 8;
    protected static final int CSV_COLUMN_PREDICT = 9;
    protected static final int CSV_COLUMN_NARRATE = 10;
    protected static final int CSV_COLUMN_EVALUATE = 11;
    protected static final int CSV_COLUMN_BRAINSTORM = 12;
    protected static final int CSV_COLUMN_ADULT_ONLY = 13;
    protected static final int CSV_COLUMN_TEEN = 14;
    protected static final int CSV_COLUMN_LITE = 15;

    /**
     * Column indexes of the change-list CSV read by importExceptions. This is a separate layout
     * from the one above.
     */
    protected static final int CSV_COLUMN_CHANGES_TOPIC = 0;
    protected static final int CSV_COLUMN_CHANGES_DECISION = 1;
    protected static final int CSV_COLUMN_CHANGES_CATEGORY = 2;
    protected static final int CSV_COLUMN_CHANGES_AGE = 3;
    protected static final int CSV_COLUMN_CHANGES_OLD_PHOTO = 4;
    protected static final int CSV_COLUMN_CHANGES_NEW_PHOTO = 5;

    /**
     * Decision values are matched exactly, including case and the space.
     */
    private static final String DECISION_REMOVE = "remove";
    private static final String DECISION_CHANGE_PHOTO = "change photo";


    private IssueDetailDao mIssueDetailDao;

    public CsvImport(Context context, SQLiteDatabase connection) {
        super(context, connection);
        mIssueDetailDao = mDaoSession.getIssueDetailDao();
    }

    public void importIssuesDetails(int resourceId, String defaultLanguage) {
        // Must be set before any row is read, because getIssueDetail copies it into every new row.
        mLanguage = defaultLanguage;

        // An IOException is logged and swallowed. Rows inserted before the failure stay, and the
        // caller is not told.
        try {
            importIssuesDetailsLine(resourceId);
        } catch (IOException e) {
            Log.e(TAG, "Importing csv file to DB failed", e);
        }
    }

    /**
     * No duplicate check: each call inserts a new IssueDetail, so importing the same file twice
     * for one language doubles the rows.
     */
    protected void onImportIssueDetailsLine(String[] array, long issueId) {
        IssueDetail issueDetail = getIssueDetail(array, issueId);
        mIssueDetailDao.insert(issueDetail);
    }

    /**
     * Maps one CSV row to a new, unsaved IssueDetail. A row with fewer than 16 columns throws
     * ArrayIndexOutOfBoundsException.
     */
    private IssueDetail getIssueDetail(String[] array, long issueId) {
        IssueDetail issueDetail = new IssueDetail();
        issueDetail.setIssueId(issueId);
        issueDetail.setBrainstorm(array[CSV_COLUMN_BRAINSTORM]);
        issueDetail.setDecide(array[CSV_COLUMN_DECIDE]);
        issueDetail.setDefine(array[CSV_COLUMN_DEFINE]);
        issueDetail.setDescribe(array[CSV_COLUMN_DESCRIBE]);
        issueDetail.setEvaluate(array[CSV_COLUMN_EVALUATE]);
        issueDetail.setFeel(array[CSV_COLUMN_FEEL]);
        issueDetail.setNarrate(array[CSV_COLUMN_NARRATE]);
        issueDetail.setInfer(array[CSV_COLUMN_INFER]);
        issueDetail.setPredict(array[CSV_COLUMN_PREDICT]);
        issueDetail.setRemember(array[CSV_COLUMN_REMEMBER]);
        issueDetail.setImage(array[CSV_COLUMN_IMAGE]);
        issueDetail.setAdultOnly(parseCsvBool(array[CSV_COLUMN_ADULT_ONLY]));
        issueDetail.setTeen(parseCsvBool(array[CSV_COLUMN_TEEN]));
        issueDetail.setLite(parseCsvBool(array[CSV_COLUMN_LITE]));
        issueDetail.setLanguage(mLanguage);
        issueDetail.setAvailable(true);
        return issueDetail;
    }

    protected void importIssuesDetailsLine(int resourceId) throws IOException {
        CSVReader data = getCSVReader(resourceId);
        String[] array;
        while ((array = data.readNext()) != null) {
            // Throws if the issue named in column 0 is not stored yet, and this stops the rest of
            // the file.
            long issueId = getIssueId(array[CSV_COLUMN_ISSUE]);
            onImportIssueDetailsLine(array, issueId);
        }
        data.close();
    }

    protected CSVReader getCSVReader(int resourceId) throws IOException {
        // The resource stays open until the caller closes the returned reader.
        InputStream inputStream = mContext.getResources().openRawResource(resourceId);
        CSVReader csvReader = new CSVReader(new InputStreamReader(inputStream));
        // skip the header line
        csvReader.readNext();
        return csvReader;
    }

    protected void importCategoryLine(String[] array) {
        // add category only if not exist
        if (!mCategories.contains(array[CSV_COLUMN_CATEGORY])) {
            // Adding the name first makes a repeat in a later row skip this block. The list starts
            // empty, so names stored by an earlier run are inserted again.
            mCategories.add(array[CSV_COLUMN_CATEGORY]);
            Category category = new Category();
            category.setName(array[CSV_COLUMN_CATEGORY]);
            category.setSelected(false);
            mCategoryDao.insert(category);
        }
    }

    /**
     * Unlike importCategories and importIssuesDetails, this lets an IOException reach the caller.
     */
    public void importIssues(int resourceId) throws IOException {
        CSVReader data = getCSVReader(resourceId);
        String[] array;
        while ((array = data.readNext()) != null) {
            importIssuesLine(array);
        }
        data.close();
    }

    protected void importIssuesLine(String[] array) {
        Issue issue = new Issue();

        // prevent duplication
        if (isIssueExist(array[CSV_COLUMN_ISSUE])) {
            return;
        }

        issue.setName(array[CSV_COLUMN_ISSUE]);

        // Throws IndexOutOfBoundsException if this category was never imported.
        long categoryId = getCategoryId(array[CSV_COLUMN_CATEGORY]);
        issue.setCategoryId(categoryId);

        mIssueDao.insert(issue);
    }

    protected boolean parseCsvBool(String bool) {
        // Only the exact lowercase "y" is true. "Y", "yes", an empty cell or null all give false.
        return "y".equals(bool);
    }

    public void importCategories(int resourceId) {
        try {
            CSVReader csvReader = getCSVReader(resourceId);
            String[] array;
            while ((array = csvReader.readNext()) != null) {
                importCategoryLine(array);
            }
            csvReader.close();

        } catch (IOException e) {
            // The failure is only printed. It is neither logged through Log nor rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Rewrites existing detail rows in this language from the CSV instead of inserting new ones.
     */
    public void updateIssuesDetails(int resourceId, String defaultLanguage) {
        mLanguage = defaultLanguage;

        try {
            updateIssuesDetailsLine(resourceId);
        } catch (IOException e) {
            Log.e(TAG, "Importing csv file to DB failed", e);
        }
    }

    protected void updateIssuesDetailsLine(int resourceId) throws IOException {
        CSVReader data = getCSVReader(resourceId);
        String[] array;
        while ((array = data.readNext()) != null) {
            onUpdateIssueDetailsLine(array);
        }
        data.close();
    }

    private void onUpdateIssueDetailsLine(String[] array) {
        long issueId = getIssueId(array[CSV_COLUMN_ISSUE]);

        List<IssueDetail> query = mIssueDetailDao.queryBuilder()
            .where(IssueDetailDao.Properties.Language.eq(mLanguage), IssueDetailDao.Properties.IssueId.eq(issueId))
            .list();

        // No stored detail for this issue and language: the row is skipped and nothing is
        // inserted.
        if (query.isEmpty()) {
            return;
        }

        // If several rows share the issue and language, only the first is rewritten.
        IssueDetail masterIssueDetail = query.get(0);

        // The row is built fresh from the CSV. Its primary key, issue id and availability flag are
        // then copied from the stored row, so update() replaces that row's text, image and age
        // flags but keeps its identity and availability.
        IssueDetail issueDetail = getIssueDetail(array, 0);
        issueDetail.setIssueId(masterIssueDetail.getIssueId());
        issueDetail.setId(masterIssueDetail.getId());
        issueDetail.setAvailable(masterIssueDetail.getAvailable());
        mIssueDetailDao.update(issueDetail);
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public void importExceptions(int resourceId) throws IOException {
        CSVReader data = getCSVReader(resourceId);
        String[] line;
        while ((line = data.readNext()) != null) {
            onImportExceptionsLine(line);
        }
        data.close();
    }

    private void onImportExceptionsLine(String[] array) {
        Update update = new Update();

        update.setAge(array[CSV_COLUMN_CHANGES_AGE]);
        update.setCategory(array[CSV_COLUMN_CHANGES_CATEGORY]);
        update.setNewphoto(array[CSV_COLUMN_CHANGES_NEW_PHOTO]);
        update.setDecision(array[CSV_COLUMN_CHANGES_DECISION]);
        // Only the old photo gets IMAGE_EXTENSION appended, so it can equal a stored detail image;
        // a cell "beach" is stored as "beach.jpg". The new photo is kept as written.
        update.setOldphoto(array[CSV_COLUMN_CHANGES_OLD_PHOTO] + IMAGE_EXTENSION);
        update.setTopic(array[CSV_COLUMN_CHANGES_TOPIC]);
        mDaoSession.getUpdateDao().insert(update);
    }

    /**
     * Reads the Update rows stored by importExceptions, so that method must run first.
     */
    public void deleteExceptions() {
        List<Update> updateList = mDaoSession.getUpdateDao().queryBuilder()
                                          .where(UpdateDao.Properties.Decision.eq(DECISION_REMOVE))
                                          .list();
        for (Update update : updateList) {
            // Deletes every issue whose name equals the topic exactly; a topic that matches
            // nothing changes nothing. IssueDetail rows are not touched here.
            List<Issue> issueToDeleteList = mDaoSession.getIssueDao().queryBuilder().where(IssueDao.Properties.Name.eq(update.getTopic())).list();
            mDaoSession.getIssueDao().deleteInTx(issueToDeleteList);
        }

        // Also removes the first category with this literal name, if one exists. Issues that still
        // hold its id are not changed here.
        List<Category> categoryContainer = mDaoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.Name.eq("Sexuality")).list();
        if (!categoryContainer.isEmpty()) {
            Category category = categoryContainer.get(0);
            mDaoSession.getCategoryDao().delete(category);
        }
    }

    public void updateExceptions() {
        List<Update> list = mDaoSession.getUpdateDao().queryBuilder()
                .where(UpdateDao.Properties.Decision.eq(DECISION_CHANGE_PHOTO)).list();
        for (Update update : list) {
            // Matches the stored old photo, extension included, so only details whose image is
            // exactly that string get the new name.
            List<IssueDetail> images = mDaoSession.getIssueDetailDao().queryBuilder().where(IssueDetailDao.Properties.Image.eq(update.getOldphoto())).list();
            for (IssueDetail image : images) {
                image.setImage(update.getNewphoto());
            }
            // Each Update is saved in its own transaction; an empty match list writes nothing.
            mDaoSession.getIssueDetailDao().updateInTx(images);
        }
    }
}

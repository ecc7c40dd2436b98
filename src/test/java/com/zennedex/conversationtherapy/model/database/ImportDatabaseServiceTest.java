/*
 * Checks what one run of ImportDatabaseService leaves in the app's database. Before each test a
 * local broadcast receiver is registered for the service's completion action, the service is
 * started with an explicit intent, AppHost.runStartedServices is called, and only then is the
 * application's shared DaoSession read. The tests query IssueDetail, Category and Issue rows
 * through that session, and the first test also reads the completion flag that the receiver sets.
 */
package com.zennedex.conversationtherapy.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The import's rules: ten languages, Lite's trial category and the changes file. */
@RunWith(RobolectricTestRunner.class)
public class ImportDatabaseServiceTest {
    /**
     * Read only after the service has been started and run, so every query in the tests sees the
     * import's result.
     */
    private DaoSession session;
    /**
     * Set by the receiver when the completion broadcast arrives; it stays false if no broadcast
     * comes, which the first test catches.
     */
    private final boolean[] completed = new boolean[1];

    @Before
    public void runImport() {
        // Registered before the service starts, so a completion broadcast sent during the run
        // reaches this receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        completed[0] = true;
                    }
                }, new android.content.IntentFilter(ImportDatabaseService.ACTION_RESULT_COMPLETE));
        RuntimeEnvironment.getApplication().startService(
                new Intent(RuntimeEnvironment.getApplication(), ImportDatabaseService.class));
        // Every assertion depends on the import having finished by this point; completed[0] checks
        // that the service also signalled completion.
        AppHost.runStartedServices();
        session = ConversationApplication.getInstance().getDaoSession();
    }

    @Test
    public void everyLanguageGetsItsDetails() {
        assertTrue(completed[0]);
        Set<String> languages = new HashSet<>();
        for (IssueDetail detail : session.getIssueDetailDao().loadAll()) {
            languages.add(detail.getLanguage());
        }
        // Set equality needs exactly these ten language codes: one extra or one missing language
        // fails the test.
        assertEquals(Set.of("dutch", "filipino", "finnish", "french", "german", "italian",
                "portuguese", "spanish", "usenglish", "zulu"), languages);
    }

    @Test
    public void trialCategorySortsFirstAndHoldsTheMarkedPictures() {
        // Ascending name order puts the trial category at index 0, so its name has to sort before
        // every imported category name.
        List<Category> sorted = session.getCategoryDao().queryBuilder()
                .orderAsc(CategoryDao.Properties.Name).list();
        Category trial = sorted.get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trial_category_name),
                trial.getName());
        Set<String> names = new HashSet<>();
        for (Issue issue : session.getIssueDao().queryBuilder()
                .where(IssueDao.Properties.CategoryId.eq(trial.getId())).list()) {
            names.add(issue.getName());
        }
        // The set comparison ignores order but needs exactly these five pictures in the trial
        // category, with no others.
        assertEquals(Set.of("Kitchen", "Beach", "Wedding", "Job Interview", "Nightclub"), names);
    }

    @Test
    public void changesFileRemovesAndRepointsPictures() {
        // The changes file removes this picture, so no Issue with that name may remain.
        assertTrue(session.getIssueDao().queryBuilder()
                .where(IssueDao.Properties.Name.eq("Forest Fire")).list().isEmpty());
        Issue beach = session.getIssueDao().queryBuilder()
                .where(IssueDao.Properties.Name.eq("Beach")).list().get(0);
        List<IssueDetail> details = session.getIssueDetailDao().queryBuilder()
                .where(IssueDetailDao.Properties.IssueId.eq(beach.getId())).list();
        // Ten detail rows for Beach, one per imported language, and each must point at the
        // replacement image.
        assertEquals(10, details.size());
        for (IssueDetail detail : details) {
            assertEquals("beach_sunset.jpg", detail.getImage());
        }
    }
}

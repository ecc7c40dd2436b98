/*
 * Builds report emails from EmailReportBuilder text and opens a "Send Email" chooser, attaching
 * files through FileProvider when they exist. prepareSessionEmail and sendGroupSessionEmail return
 * a filled ACTION_SEND intent without starting anything. addRecordAttachment and
 * addAttachmentAndSend take such an intent, attach files and start the chooser. sendSummaryEmail
 * does every step itself. Each builder is initialised, asked to form its table or graph, read for
 * subject and body, then released with onDestroy. The recipient comes from PrefUtil and is left
 * out when empty.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.util.builders.EmailReportBuilder;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmailUtils {

    /**
     * The authority must match a FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static String getAuthority(Context context) {
        return context.getString(R.string.file_provider_authorities);
    }

    /**
     * Builds the single-session report for one user and session and returns the intent unsent; the
     * View is handed to the builder.
     */
    public static Intent prepareSessionEmail(Context context, DaoSession daoSession, long user_id, long session_id, View v) {
        EmailReportBuilder builder = new EmailReportBuilder(context, v, "email_session", daoSession)
                .setUserId(user_id)
                .setSessionId(session_id)
                .init();
        // Called between init() and the subject and body getters, the same order the other methods
        // here keep.
        builder.formProgressTable();

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward apps that handle email messages.
        emailIntent.setType("message/rfc822");

        String emailResultsTo = PrefUtil.getEmailResultsTo(context);
        // With an empty preference EXTRA_EMAIL is not set at all, so the recipient is chosen
        // inside the mail app.
        if (!emailResultsTo.isEmpty())
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailResultsTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, builder.getEmailSubject());
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.getMailBody());
        // The subject and body are already copied into the intent as strings, so the builder can
        // be released before returning.
        builder.onDestroy();
        return emailIntent;
    }

    public static void addRecordAttachment(Context context, Intent intent) {
        // The action becomes ACTION_SEND_MULTIPLE because EXTRA_STREAM below holds a list of URIs
        // rather than one Uri.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> attachments = new ArrayList<>();
        File attachmentRecord = RecordController.getRecordings();
        Log.d("EmailUtils", "addRecordAttachment: attachmentRecord = " + attachmentRecord.getAbsolutePath() + "file.canRead = " + attachmentRecord.canRead());
        // The recording and the table file are checked separately, so the list may hold two, one
        // or no URIs; an empty list is still sent.
        if (RecordController.isRecordExist()) {
            Log.d("EmailUtils", "addRecordAttachment: attachmentRecord exist");
            attachments.add(FileProvider.getUriForFile(context, getAuthority(context), attachmentRecord));
        }
        File attachmentGraph = new File(StorageHelper.getFullPathForTable(context));
        Log.d("EmailUtils", "addAttachmentAndSend: attachment = " + attachmentGraph.getAbsolutePath() + "file.canRead = " + attachmentGraph.canRead());
        if (attachmentGraph.exists()) {
            Log.d("EmailUtils", "addAttachmentAndSend: attachment exist");
            attachments.add(FileProvider.getUriForFile(context, getAuthority(context), attachmentGraph));
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        context.startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Attaches only the table file as a single Uri and keeps the intent's action; if the file is
     * missing the email is sent with text alone.
     */
    public static void addAttachmentAndSend(Context context, Intent emailIntent) {
        File attachmentGraph = new File(StorageHelper.getFullPathForTable(context));
        Log.d("EmailUtils", "addAttachmentAndSend: attachment = " + attachmentGraph.getAbsolutePath() + "file.canRead = " + attachmentGraph.canRead());
        if (attachmentGraph.exists()) {
            Log.d("EmailUtils", "addAttachmentAndSend: attachment exist");
            Uri path = FileProvider.getUriForFile(context, getAuthority(context), attachmentGraph);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        }
        context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Builds a summary for one user without a View, forms the graph, attaches the graph file and
     * starts the chooser here, so nothing is returned.
     */
    public static void sendSummaryEmail(Context context, DaoSession daoSession, long user_id) {
        EmailReportBuilder builder = new EmailReportBuilder(context, "email_summary", daoSession)
                .setUserId(user_id)
                .init();
        builder.formGraph();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");

        String emailResultsTo = PrefUtil.getEmailResultsTo(context);
        if (!emailResultsTo.isEmpty())
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailResultsTo });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, builder.getEmailSubject());
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.getMailBody());

        // Released before the attachment step, which needs only the context and StorageHelper
        // paths.
        builder.onDestroy();

        // Add the attachment by specifying a reference to our custom ContentProvider
        // and the specific file of interest

        File attachmentGraph = new File(StorageHelper.getFullPathForGraph(context));
        Log.d("EmailUtils", "prepareSessionEmail: attachment = " + attachmentGraph.getAbsolutePath() + "file.canRead = " + attachmentGraph.canRead());
        // The graph file is attached only when it exists on disk; otherwise the email carries just
        // the subject and body.
        if (attachmentGraph.exists()) {
            Uri path = FileProvider.getUriForFile(context, getAuthority(context), attachmentGraph);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        }

        context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Despite its name, this only prepares the group report intent and returns it without starting
     * a chooser.
     */
    public static Intent sendGroupSessionEmail(Context context, DaoSession daoSession, List<Users> users, List<Long> sessionIds, View v) {
        EmailReportBuilder builder = getBuilder(context, daoSession, users, sessionIds, v);
        builder.formGroupTable();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");

        String emailResultsTo = PrefUtil.getEmailResultsTo(context);
        if (!emailResultsTo.isEmpty())
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailResultsTo });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, builder.getEmailSubject());
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.getMailBody());
        builder.onDestroy();

        return emailIntent;
    }

    /**
     * Returns a builder tagged "email_group" that is initialised with the users and session ids;
     * the caller then forms a table and calls onDestroy, as sendGroupSessionEmail does.
     */
    @NonNull
    public static EmailReportBuilder getBuilder(Context context, DaoSession daoSession, List<Users> users, List<Long> sessionIds, View v) {
        return new EmailReportBuilder(context, v, "email_group", daoSession)
                .setUsers(users)
                .setSessionsId(sessionIds)
                .init();
    }
}

package com.zennedex.conversationtherapy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EmailExportAll {
    /**
     * Separators used only in the per-session summary lines built by appendSessions.
     */
    private static final String COMA = ",";
    private static final String SPACE = " ";
    private static final String NEW_LINE = "\n";

    private DaoSession mDaoSession;


    /**
     * Supplies the report strings and starts the chooser; it must stay non-null until destroy.
     */
    private Activity activity;

    public EmailExportAll(DaoSession mDaoSession, Activity activity) {
        this.mDaoSession = mDaoSession;
        this.activity = activity;
    }


    public void sendEmail() {
        final Intent email = new Intent();
        email.setAction(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        email.setType("message/rfc822");

        email.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(R.string.subject_export_all, activity.getString(R.string.app_email_name)));
        // The body is built once and used twice: written to the attachment and sent as the text.
        String mailBody = getMailBody();

        File file = createTextFile(mailBody);
        Log.d("EmailExportAll", "prepareAllSessionEmail: attachment = " + file.getAbsolutePath() +
                "file.canRead = " + file.canRead());
        // The attachment is added only when the file exists on disk; the body text is sent either
        // way.
        if (file.exists()) {
            final Uri uri = FileProvider.getUriForFile(activity, getAuthority(activity), file);
            // Without these grants the receiving app has no permission to open the content URI.
            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            email.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            email.putExtra(Intent.EXTRA_STREAM, uri);
        }
        email.putExtra(Intent.EXTRA_TEXT, mailBody);


        // let the user pick the app to send with
        activity.startActivity(Intent.createChooser(email, "Send Email"));
    }

    /**
     * Writes the body to the fixed export file name in the storage directory and returns that File
     * even when writing failed.
     */
    private File createTextFile(String mailBody) {
        File newFile = null;
        try {
            File folder = new File(StorageHelper.getDirPath(activity));
            if (!folder.exists()) {
                // mkdirs also creates any missing parent folders.
                folder.mkdirs();
            }
            newFile = new File(folder, StorageHelper.EXPORT_FILE_NAME);
            // FileWriter truncates an existing file, so each export replaces the previous one; it
            // writes in the platform default charset.
            FileWriter writer = new FileWriter(newFile);
            try {
                writer.append(mailBody);
                writer.flush();
            } finally {
                // Closing in finally releases the file handle even if append or flush throws.
                writer.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A stale or partial report is not attached.
            newFile.delete();
        }
        return newFile;
    }


    private static String getAuthority(Context context) {
        return context.getString(R.string.file_provider_authorities);
    }

    private String getMailBody() {
        final StringBuilder mailBody = new StringBuilder();

        // get all users
        final List<Users> sortedUsersList = mDaoSession.getUsersDao().loadAll();

        // Read once, so every user's summary header shows the same export time.
        long currentTime = System.currentTimeMillis();
        for (Users user : sortedUsersList) {
            // get all session for user
            List<Session> sessions = user.getSessionList();
            // A user with no sessions adds nothing to the report, not even a header.
            if (sessions.isEmpty()) {
                continue;
            }

            appendSessions(user, sessions, mailBody, currentTime);
            mailBody.append(NEW_LINE);

            for (Session session : sessions) {
                appendSessionResult(user, session, mailBody);
            }
        }
        mailBody.append("\n")
                .append(ConversationApplication.getInstance().getString(R.string.email_copyright, AppUtil.getCurrentYear()));

        return mailBody.toString();
    }

    private void appendSessionResult(Users user, Session session, StringBuilder mailBody) {


        // Scores are computed before the getters below read them.
        session.calculateScores();
        List<SessionResults> resultsList = session.getSessionResultsList();

        final StringBuilder sessionBranch = new StringBuilder()
                .append(activity.getString(R.string.user_data_export, getUserName(user),
                        activity.getString(R.string.app_email_name),
                        session.getBeginTime(),
                        session.getBeginDate(),
                        session.getTotalQuestions(),
                        session.getCorrectAnswers(),
                        session.getScorePercent(),
                        session.getApproximateAnswers(),
                        session.getApproximateScorePercent(),
                        getQuestionPrefix(resultsList)));

        mailBody.append(sessionBranch).append(NEW_LINE);

        StringBuilder questions = new StringBuilder();
        for (SessionResults sessionResults : resultsList) {
            // calculateTotal runs before getTotal is read for the row.
            sessionResults.calculateTotal();
            // add question type
            StringBuilder questionType = null;
            // A row with any approximate answers uses the format that includes the approximate
            // count; the others show only correct out of total.
            if (sessionResults.getApproximate() != 0) {
                questionType = new StringBuilder()
                        .append(activity.getString(R.string.email_performance_table_row,
                                sessionResults.getQuestion(),
                                sessionResults.getCorrect(), sessionResults.getTotal(),
                                sessionResults.getApproximate()));
            } else {
                questionType = new StringBuilder()
                        .append(activity.getString(R.string.email_performance_table_row_correct,
                                sessionResults.getQuestion(),
                                sessionResults.getCorrect(), sessionResults.getTotal()));

            }

            questions.append(questionType);
        }

        // The question rows follow the session header as one block, ended by a newline.
        mailBody = mailBody.append(questions).append(NEW_LINE);
    }

    private String getQuestionPrefix(List<SessionResults> questions) {
        final String questionType;
        // A single "Picture Only" question gives an empty prefix and a single other question gives
        // its own name. Two or more questions, or none, give the various-questions label.
        if (questions.size() == 1 && questions.get(0).getQuestion().equals("Picture Only")) {
            questionType = "";
        } else if (questions.size() == 1) {
            questionType = questions.get(0).getQuestion();
        } else {
            questionType = activity.getString(R.string.various_questions);
        }
        return questionType;
    }


    private void appendSessions(Users user, List<Session> sessions, StringBuilder mailBody,
                                long currentTime) {
        mailBody.append(activity.getString(R.string.summary_data_export_all,
                activity.getString(R.string.app_email_name),
                getTime(currentTime), getDate(currentTime),
                getUserName(user),
                sessions.size()));
        mailBody.append(NEW_LINE);

        // Numbering starts at 1, so the third session gives a line starting "3) Date: ".
        for (int i = 0; i < sessions.size(); i++) {
            final Session session = sessions.get(i);
            session.calculateScores();
            mailBody.append(i + 1).append(") ")
                    .append("Date: ").append(session.getBeginDate())
                    .append(COMA).append(SPACE)
                    .append("Time: ").append(session.getBeginTime()).append(COMA)
                    .append(SPACE)
                    .append("Correct: ").append(session.getScoreString())
                    .append(COMA).append(SPACE)
                    .append("Approximate: ")
                    .append(session.getApproximateScoreString())
                    .append(COMA).append(SPACE)
                    .append("Incorrect: ")
                    .append(session.getIncorrectScoreString()).append(NEW_LINE);
        }
    }

    private String getUserName(Users user) {
        // The guest account is shown under the client label, and any other name is used as stored.
        return user.getName().equals(activity.getString(R.string.label_guest)) ?
                activity.getString(R.string.lbl_client) : user.getName();
    }

    public String getDate(long now) {
        // The English locale gives the same month abbreviations on every device, day first and
        // then a four-digit year; format accepts the millisecond long as a Number.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return dateFormat.format(now);
    }

    public String getTime(long now) {
        // 24-hour hours and minutes, such as 13:05 for five past one in the afternoon.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return dateFormat.format(now);
    }

    public void destroy() {
        // Drops both references, so a later sendEmail call would fail with NullPointerException.
        mDaoSession = null;
        activity = null;
    }
}

/*
 * Works the group setup's users tab through its list, the add and edit dialog and the confirmation
 * alerts. Results are checked in the database through a DAO session, not only on screen. Each test
 * walks from the main screen through group and the rationale to setup, which opens on the users
 * tab. Rows are found by their shown name, the list's last child opens the add dialog, and done()
 * types a name and taps done. Alerts are read from the latest AlertDialog Robolectric recorded, so
 * each check must follow the action that raised it.
 */
package com.zennedex.conversationtherapy.ui.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.SessionDao;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.rationality.RationalityActivity;
import com.zennedex.conversationtherapy.util.SessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Jobs 5 and 6: the users tab of the group setup, reached from the main screen's group button. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * Setup activity reached by openUsersTab; every helper reads it, so each test calls
     * openUsersTab first.
     */
    private FragmentActivity setup;

    /** Main screen → group → rationale → setup, which opens on the users tab. */
    private void openUsersTab() {
        Activity main = AppHost.startApp();
        main.findViewById(R.id.btn_group).performClick();
        Activity rationale = AppHost.follow(main);
        assertTrue(rationale instanceof RationalityActivity);
        rationale.findViewById(R.id.nextBtn).performClick();
        setup = AppHost.follow(rationale);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.users_fragment).getVisibility());
    }

    /** A new session each time (as the app's screens open theirs), so nothing cached is read. */
    private static DaoSession db() {
        return ConversationApplication.getInstance().getDaoSession();
    }

    private View row(String name) {
        // Idles first so the list shows the latest data; only attached children are searched, so a
        // row that isn't laid out counts as missing.
        AppHost.idle();
        ListView list = setup.findViewById(R.id.lv_users);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_user_name);
            // Children without a name view, such as the add entry, are skipped.
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private AddNewUserFragment openAdd() {
        ListView list = setup.findViewById(R.id.lv_users);
        AppHost.idle();
        // The last child is the add entry; the result is null when the screen shows an alert
        // instead of the dialog, as for a fifth user in Lite.
        list.getChildAt(list.getChildCount() - 1).performClick();
        return AppHost.dialog(setup, AddNewUserFragment.class);
    }

    private AddNewUserFragment openEdit(String name) {
        row(name).findViewById(R.id.btn_edit_user).performClick();
        return AppHost.dialog(setup, AddNewUserFragment.class);
    }

    private void done(AddNewUserFragment dialog, String name) {
        ((EditText) dialog.requireView().findViewById(R.id.et_add_user_name)).setText(name);
        dialog.requireView().findViewById(R.id.btn_done).performClick();
        AppHost.idle();
    }

    private Users user(String name) {
        // Null when no stored user has that name.
        return db().getUsersDao().queryBuilder().where(UsersDao.Properties.Name.eq(name)).unique();
    }

    private String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void addEditAndDeleteUser() {
        openUsersTab();
        // Add: a name and the question types (all ticked at first; "Feel" unticked).
        AddNewUserFragment add = openAdd();
        assertTrue(((CheckBox) add.requireView().findViewById(R.id.item1)).isChecked());
        add.requireView().findViewById(R.id.item5).performClick();
        done(add, "Ann");
        assertNull(AppHost.dialog(setup, AddNewUserFragment.class));
        // Adding stores the flags as left in the form: describe and brainstorm ticked, feel
        // unticked.
        Users ann = user("Ann");
        assertTrue(ann.getDescribe() && ann.getBrainstorm());
        assertFalse(ann.getFeel());
        assertNotNull(row("Ann"));

        // Edit: the form shows the stored user; the new name and flags are stored.
        AddNewUserFragment edit = openEdit("Ann");
        assertEquals("Ann", ((EditText) edit.requireView().findViewById(R.id.et_add_user_name)).getText().toString());
        assertFalse(((CheckBox) edit.requireView().findViewById(R.id.item5)).isChecked());
        edit.requireView().findViewById(R.id.item1).performClick();
        done(edit, "Anna");
        // The rename replaces the old name rather than adding a second user.
        assertNull(user("Ann"));
        assertFalse(user("Anna").getDescribe());
        assertNotNull(row("Anna"));

        // Delete, after the confirmation: the user and the user's sessions are gone.
        long id = user("Anna").getId();
        // Gives Anna one session, so the delete can be shown to remove it with her.
        SessionUtil.bindSession(List.of(user("Anna")), db());
        assertEquals(1, db().getSessionDao().queryBuilder().where(SessionDao.Properties.UserId.eq(id)).count());
        openEdit("Anna").requireView().findViewById(R.id.btn_delete_user).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setup.getString(R.string.msg_delete_user), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // After confirming, the user, her sessions and every session result in the table are gone,
        // and the dialog and row disappear.
        assertNull(db().getUsersDao().load(id));
        assertEquals(0, db().getSessionDao().queryBuilder().where(SessionDao.Properties.UserId.eq(id)).count());
        assertEquals(0, db().getSessionResultsDao().count());
        assertNull(row("Anna"));
        assertNull(AppHost.dialog(setup, AddNewUserFragment.class));
    }

    @Test
    public void emptyGuestAndTakenNamesAreRefused() {
        openUsersTab();
        long before = db().getUsersDao().count();
        AddNewUserFragment add = openAdd();
        // An empty name is refused; "gUEST" shows the guest check ignores case; sample_1 is
        // already stored.
        done(add, "");
        assertEquals(setup.getString(R.string.msg_error_empty_username), latestAlert());
        done(add, "gUEST");
        assertEquals(setup.getString(R.string.msg_error_enter_diff_name), latestAlert());
        done(add, setup.getString(R.string.sample_1));
        assertEquals(setup.getString(R.string.msg_error_username_taken), latestAlert());
        // After three refusals nothing was added and the dialog is still open.
        assertEquals(before, db().getUsersDao().count());
        assertNotNull(AppHost.dialog(setup, AddNewUserFragment.class));
        add.requireView().findViewById(R.id.btn_cancel).performClick();

        // Editing: neither the guest's name nor a taken name can be given to another user.
        String sample2 = setup.getString(R.string.sample_2);
        AddNewUserFragment edit = openEdit(sample2);
        // On edit, renaming another user to the guest's name or a taken name is refused, and the
        // original user stays.
        done(edit, setup.getString(R.string.label_guest));
        assertEquals(setup.getString(R.string.msg_error_enter_diff_name), latestAlert());
        done(edit, setup.getString(R.string.sample_1));
        assertEquals(setup.getString(R.string.msg_error_username_taken), latestAlert());
        assertNotNull(user(sample2));
        // The guest is not listed, so its name can't be edited and it can't be deleted.
        assertNull(row(setup.getString(R.string.label_guest)));
    }

    @Test
    public void liteRefusesAFifthUser() {
        openUsersTab();
        done(openAdd(), "Bea");
        done(openAdd(), "Cal");
        // The guest and both samples plus Bea and Cal make five stored users.
        assertEquals(5, db().getUsersDao().count());
        // The next add opens no dialog; an alert names the Lite limit of 4 instead.
        assertNull(openAdd());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setup.getString(R.string.title_too_many_users), shadowOf(alert).getTitle().toString());
        assertEquals(setup.getString(R.string.msg_user_count_max, 4), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void groupSelectionTogglesGuestAndStopsAtFour() {
        openUsersTab();
        String s1 = setup.getString(R.string.sample_1);
        String s2 = setup.getString(R.string.sample_2);
        // Both samples come selected; deselecting the last one selects the guest again.
        row(s1).findViewById(R.id.cb_user_selected).performClick();
        row(s2).findViewById(R.id.cb_user_selected).performClick();
        // Unticking both samples leaves user 1 as the only selected user.
        assertTrue(db().getUsersDao().load(1L).getSelected());
        assertFalse(user(s1).getSelected() || user(s2).getSelected());
        // Choosing another deselects the guest; a tap on the row works like the box.
        row(s1).performClick();
        assertFalse(db().getUsersDao().load(1L).getSelected());
        assertTrue(user(s1).getSelected());

        // Lite keeps the list at four users; a fifth stored one (the full version's) can't join.
        done(openAdd(), "Dan");
        done(openAdd(), "Eve");
        // Inserted straight into the table; the null id lets the DAO assign one.
        db().getUsersDao().insert(new Users(null, "Fay", false, true, true, true, true, true, true, true, true, true, true));
        // Switching tabs away and back makes the list reload so Fay is shown.
        setup.findViewById(R.id.settings_tab).performClick();
        setup.findViewById(R.id.users_tab).performClick();
        // Ticks s2, Dan and Eve where needed; with s1 already ticked that makes four selected.
        for (String name : new String[]{s2, "Dan", "Eve"}) {
            CheckBox box = row(name).findViewById(R.id.cb_user_selected);
            if (!box.isChecked()) box.performClick();
        }
        CheckBox fay = row("Fay").findViewById(R.id.cb_user_selected);
        // The fifth tick is refused: the box stays unticked, nothing is stored, four remain
        // selected and an alert explains the limit.
        fay.performClick();
        AppHost.idle();
        assertFalse(fay.isChecked());
        assertFalse(user("Fay").getSelected());
        assertEquals(4, db().getUsersDao().queryBuilder().where(UsersDao.Properties.Selected.eq(true)).count());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setup.getString(R.string.to_many_users), shadowOf(alert).getTitle().toString());
        assertEquals(setup.getString(R.string.groups_can_have_maximum), shadowOf(alert).getMessage().toString());
    }
}

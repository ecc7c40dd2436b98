/*
 * Backs a dialog that lets the user override one issue detail's ten text fields and its age group,
 * keeping the overrides in an IssueDetailCustom next to the stored IssueDetail. All exchange with
 * the dialog goes over the default EventBus: the presenter posts field values, revert-button
 * toggles and add or delete requests, and receives field edits, revert clicks and save requests
 * through its subscriber methods. A field's effective value is its custom value when that is set
 * and differs from the stored one, otherwise the stored value, and resolving it may post a toggle
 * that shows the field's revert button. Fields are filled on resume, and a list update is posted
 * on destroy.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import android.view.View;
import android.widget.EditText;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageChangeIssue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageFieldChange;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageHideAllRevertButtons;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageRevertClick;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSaveCustomIssue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageShowFieldValue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageToggleRevertButton;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageUpdateList;
import com.zennedex.conversationtherapy.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizeTrialPresenter extends BasePresenter {
    private static final String TAG = "CustomizeTrialPresenter";

    /**
     * Read directly for its fieldMap, revertMap and ageSwitch, so those views must exist before a
     * save, a revert or a getIssueDetailCustom call.
     */
    private CustomizeTrialDialog dialog;
    private IssueDetail issueDetail;
    /**
     * Holds only the overrides: a null field means the stored value applies. A full trial reset
     * replaces this object.
     */
    private IssueDetailCustom issueDetailCustom;
    private String issueName;

    /**
     * Without existing overrides a blank IssueDetailCustom is made and linked to the detail's id,
     * so later add and delete messages carry a linked object. issueDetail is read here and by most
     * methods, so it must not be null.
     */
    public CustomizeTrialPresenter(CustomizeTrialDialog dialog, IssueDetail issueDetail, IssueDetailCustom detailCustom, String issueName) {
        this.dialog = dialog;
        this.issueDetail = issueDetail;
        this.issueName = issueName;
        this.issueDetailCustom = detailCustom;
        if (issueDetailCustom == null) {
            issueDetailCustom = new IssueDetailCustom();
            issueDetailCustom.setIssueDetailId(issueDetail.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills every field on each resume, which also posts revert toggles again for fields
        // that are overridden.
        fillFields();
    }

    @Override
    public void onDestroy() {
        // Posts MessageUpdateList after any add or delete messages sent while the dialog was open.
        sendUpdateList();
    }

    /**
     * Posts one show message per text field, then the age radio id. Each getDefaultValue call may
     * post a revert toggle before its field's show message, so overridden fields get their button
     * shown as they are filled.
     */
    private void fillFields() {
        sendShowValue("describe_tag", getDefaultValue("describe_tag"), false);
        sendShowValue("define_tag", getDefaultValue("define_tag"), false);
        sendShowValue("decide_tag", getDefaultValue("decide_tag"), false);
        sendShowValue("remember_tag", getDefaultValue("remember_tag"), false);
        sendShowValue("feel_tag", getDefaultValue("feel_tag"), false);
        sendShowValue("infer_tag", getDefaultValue("infer_tag"), false);
        sendShowValue("predict_tag", getDefaultValue("predict_tag"), false);
        sendShowValue("narrate_tag", getDefaultValue("narrate_tag"), false);
        sendShowValue("brainstorm_tag", getDefaultValue("brainstorm_tag"), false);
        sendShowValue("evaluate_tag", getDefaultValue("evaluate_tag"), false);
        // The age value is an int radio button id rather than text; the message takes an Object,
        // so both kinds fit.
        sendShowValue("age_tag", getDefaultAgeId(), false);
    }

    /**
     * Only updates the edited field's revert button; issueDetailCustom is written on save, on
     * reset or by getIssueDetailCustom.
     */
    private void onFieldChange(String key, String changed) {
        String defaultVal, difference;
        if (!key.equals("age_tag")) {
            // For an overridden field, getDefaultValue posts a show toggle before the toggle
            // chosen below, and the later toggle is the one left in effect.
            defaultVal = getDefaultValue(key);
            // A field counts as unchanged only when its text equals the default. For example,
            // with default "Hi", the texts "Hi there", "HiHi" and an emptied field all count as
            // changed. The difference is only logged.
            Log.d(TAG, "onFieldChange: difference = " + changed.replace(defaultVal, ""));
            difference = changed.replace(defaultVal, "");
            if (changed.equals(defaultVal)) {
                Log.d(TAG, "onFieldChange: no change");
                sendToggleRevertButton(key, false);
            } else {
                Log.d(TAG, "onFieldChange: field " + key + " changed. difference = " + difference);
                sendToggleRevertButton(key, true);
            }
        } else {
            // The age arrives as the radio id in string form and is compared with the stored
            // detail's age id, not the overridden one: with stored teen and custom adult, picking
            // adult shows the revert button and picking teen hides it.
            if (!changed.equals(String.valueOf(getDefaultDBAgeId()))) {
                sendToggleRevertButton(key, true);
            } else {
                sendToggleRevertButton(key, false);
            }
        }

    }


    /**
     * Resolves the value a field is compared with and reverted to. A custom value wins only when
     * it is non-null and differs from the stored one: with stored "Calm", a custom "Calm" gives
     * "Calm" and no toggle, while a custom "Tense" gives "Tense" and posts a show toggle.
     */
    private String getDefaultValue(String key) {
        switch (key) {
            case "describe_tag":
                if (issueDetailCustom.getDescribe() != null
                        && !issueDetailCustom.getDescribe().equals(issueDetail.getDescribe())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getDescribe();
                }
                return issueDetail.getDescribe();
            case "define_tag":
                if (issueDetailCustom.getDefine() != null
                        && !issueDetailCustom.getDefine().equals(issueDetail.getDefine())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getDefine();
                }
                return issueDetail.getDefine();
            case "decide_tag":
                if (issueDetailCustom.getDecide() != null
                        && !issueDetailCustom.getDecide().equals(issueDetail.getDecide())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getDecide();
                }
                return issueDetail.getDecide();
            case "remember_tag":
                if (issueDetailCustom.getRemember() != null
                        && !issueDetailCustom.getRemember().equals(issueDetail.getRemember())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getRemember();
                }
                return issueDetail.getRemember();
            case "feel_tag":
                if (issueDetailCustom.getFeel() != null
                        && !issueDetailCustom.getFeel().equals(issueDetail.getFeel())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getFeel();
                }
                return issueDetail.getFeel();
            case "infer_tag":
                if (issueDetailCustom.getInfer() != null
                        && !issueDetailCustom.getInfer().equals(issueDetail.getInfer())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getInfer();
                }
                return issueDetail.getInfer();
            case "predict_tag":
                if (issueDetailCustom.getPredict() != null
                        && !issueDetailCustom.getPredict().equals(issueDetail.getPredict())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getPredict();
                }
                return issueDetail.getPredict();
            case "narrate_tag":
                if (issueDetailCustom.getNarrate() != null
                        && !issueDetailCustom.getNarrate().equals(issueDetail.getNarrate())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getNarrate();
                }
                return issueDetail.getNarrate();
            case "brainstorm_tag":
                if (issueDetailCustom.getBrainstorm() != null
                        && !issueDetailCustom.getBrainstorm().equals(issueDetail.getBrainstorm())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getBrainstorm();
                }
                return issueDetail.getBrainstorm();
            case "evaluate_tag":
                if (issueDetailCustom.getEvaluate() != null
                        && !issueDetailCustom.getEvaluate().equals(issueDetail.getEvaluate())) {
                    sendToggleRevertButton(key, true);
                    return issueDetailCustom.getEvaluate();
                }
                return issueDetail.getEvaluate();
            // Unknown keys, age_tag included, resolve to an empty string.
            default:
                return "";
        }
    }

    /**
     * Writes one override; null clears it so the stored value applies again. Unknown keys change
     * nothing.
     */
    private void setChangedField(String key, String changed) {
        switch (key) {
            case "describe_tag":
                issueDetailCustom.setDescribe(changed);
                break;
            case "define_tag":
                issueDetailCustom.setDefine(changed);
                break;
            case "decide_tag":
                issueDetailCustom.setDecide(changed);
                break;
            case "remember_tag":
                issueDetailCustom.setRemember(changed);
                break;
            case "feel_tag":
                issueDetailCustom.setFeel(changed);
                break;
            case "infer_tag":
                issueDetailCustom.setInfer(changed);
                break;
            case "predict_tag":
                issueDetailCustom.setPredict(changed);
                break;
            case "narrate_tag":
                issueDetailCustom.setNarrate(changed);
                break;
            case "brainstorm_tag":
                issueDetailCustom.setBrainstorm(changed);
                break;
            case "evaluate_tag":
                issueDetailCustom.setEvaluate(changed);
        }
    }

    /**
     * Adult takes precedence over teen; when both stored flags are false the child radio id is
     * returned.
     */
    private int getDefaultDBAgeId() {
        if (issueDetail.getAdultOnly()) {
            return R.id.age_adult;
        } else if (issueDetail.getTeen()) {
            return R.id.age_teen;
        } else
            return R.id.age_child;
    }

    /**
     * An age override counts only when both custom flags are non-null, which setChangedAge and
     * resetAge keep in step. It then posts a show toggle for age_tag, even when the override
     * matches the stored age.
     */
    private int getDefaultAgeId() {
        if (issueDetailCustom.getAdultOnly() != null && issueDetailCustom.getTeen() != null) {
            sendToggleRevertButton("age_tag", true);
            if (issueDetailCustom.getAdultOnly())
                return R.id.age_adult;
            else if (issueDetailCustom.getTeen())
                return R.id.age_teen;
            else
                return R.id.age_child;
        } else {
            if (issueDetail.getAdultOnly()) {
                return R.id.age_adult;
            } else if (issueDetail.getTeen()) {
                return R.id.age_teen;
            } else
                return R.id.age_child;
        }
    }

    /**
     * Sets both flags together so getDefaultAgeId sees a complete override. An id that matches
     * none of the three radios changes nothing and gives an empty string.
     */
    private String setChangedAge(int id) {
        if (id == R.id.age_adult) {
            issueDetailCustom.setAdultOnly(true);
            issueDetailCustom.setTeen(false);
            return "Adult";
        } else if (id == R.id.age_teen) {
            issueDetailCustom.setAdultOnly(false);
            issueDetailCustom.setTeen(true);
            return "Teen";
        } else if (id == R.id.age_child) {
            issueDetailCustom.setAdultOnly(false);
            issueDetailCustom.setTeen(false);
            return "Child";
        }
        return "";
    }

    private void onFieldReset(String key) {
        Log.d(TAG, "onFieldReset: tag = " + key);
        if (!key.equals("age_tag")) {
            // Clearing the override first makes getDefaultValue return the stored value, which is
            // then shown with the revert flag set.
            setChangedField(key, null);
            sendShowValue(key, getDefaultValue(key), true);
        } else {
            resetAge();
            sendShowValue(key, getDefaultAgeId(), true);

        }
        // Posts the whole custom object as an add, so the cleared field is stored even when other
        // overrides remain.
        sendAddIssueCustomDetails(issueDetailCustom);
        // Relies on the revert buttons already reflecting the toggles posted above when it checks
        // whether any override is left.
        checkChanges();
    }

    private void resetAge() {
        issueDetailCustom.setAdultOnly(null);
        issueDetailCustom.setTeen(null);
    }

    private void resetTrial() {
        // Keeps the old row id so the delete message targets the same record, and links the fresh
        // object to the detail before any message goes out.
        issueDetailCustom = new IssueDetailCustom(issueDetailCustom.getId());
        issueDetailCustom.setIssueDetailId(issueDetail.getId());
        sendDeleteCustomDetails(issueDetailCustom);
        sendHideAllRevertButtons();
        // Runs against empty overrides, so no revert toggles are posted after all buttons were
        // hidden.
        fillFields();
    }

    private void applyChanges() {
        // Posts an add only when at least one field or the age differs; an unchanged form posts
        // nothing.
        if (formCustomIssue()) {
            Log.d(TAG, "onDoneClick: apply changes");
            sendAddIssueCustomDetails(issueDetailCustom);
        }
    }

    /**
     * Compares each text field and the age radio with their resolved values and copies those that
     * differ into issueDetailCustom. A field equal to its resolved value keeps its current
     * override. Every TAGS entry must map to an EditText in fieldMap, or the cast or the getText
     * call fails.
     */
    private boolean formCustomIssue() {
        EditText child;
        boolean hasChanged = false;
        String changed;
        for (int i = 0; i < CustomizeTrialDialog.TAGS.length; i++) {
            child = (EditText) dialog.fieldMap.get(CustomizeTrialDialog.TAGS[i]);
            changed = child.getText().toString();
            if (!changed.equals(getDefaultValue(CustomizeTrialDialog.TAGS[i]))) {
                setChangedField(CustomizeTrialDialog.TAGS[i], changed);
                CustomizeTrialDialog.TAGS[i].replace("_tag", ", ");
                hasChanged = true;
            }
        }
        // Calling getDefaultAgeId here also posts an age toggle when an age override exists.
        if (dialog.ageSwitch.getCheckedRadioButtonId() != getDefaultAgeId()) {
            setChangedAge(dialog.ageSwitch.getCheckedRadioButtonId());
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Returns at the first visible revert button; only when none is visible does it post a delete
     * for the current overrides, so an empty revertMap always leads to a delete.
     */
    private void checkChanges() {
        for (View button : dialog.revertMap.values()) {
            if (button.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        Log.d(TAG, "checkChanges: no changes");
        sendDeleteCustomDetails(issueDetailCustom);
    }

    //  EventBus calls
    private void sendAddIssueCustomDetails(IssueDetailCustom detail) {
        // Add and delete requests share MessageChangeIssue and differ only by the second
        // constructor argument used in the method below.
        EventBus.getDefault().post(new MessageChangeIssue(detail));
    }

    private void sendDeleteCustomDetails(IssueDetailCustom detail) {
        EventBus.getDefault().post(new MessageChangeIssue(detail, true));
    }

    private void sendHideAllRevertButtons() {
        EventBus.getDefault().post(new MessageHideAllRevertButtons());
    }

    private void sendToggleRevertButton(String key, boolean show) {
        EventBus.getDefault().post(new MessageToggleRevertButton(key, show));
    }

    private void sendShowValue(String key, Object value, boolean isRevert) {
        // isRevert is false for the fills done on resume and reset, and true when a value is shown
        // after a single-field revert.
        EventBus.getDefault().post(new MessageShowFieldValue(key, value, isRevert));
    }

    private void sendUpdateList() {
        EventBus.getDefault().post(new MessageUpdateList());
    }

    //EventBus events
    @Subscribe
    public void onFieldChangeEvent(final MessageFieldChange e) {
        // These subscribers set no thread mode, so EventBus runs them on the thread that posted
        // the message.
        onFieldChange(e.getFieldTag(), e.getValue());
    }

    @Subscribe
    public void onRevertEvent(final MessageRevertClick e) {
        // A full trial reset discards every override; otherwise only the tagged field is reverted.
        if (!e.isFullTrialReset()) {
            onFieldReset(e.getFieldTag());
        } else {
            resetTrial();
        }
    }

    @Subscribe
    public void onSaveCustomIssue(final MessageSaveCustomIssue e) {
        // Saving goes through formCustomIssue, so the dialog's current views decide what is
        // stored.
        applyChanges();
    }

    /**
     * Copies each text field that differs from its resolved value into issueDetailCustom and
     * returns that same object. Unlike formCustomIssue, it leaves the age override as it is and
     * posts no add, only the toggles that getDefaultValue may send.
     */
    public IssueDetailCustom getIssueDetailCustom() {
        EditText child;
        String changed;
        for (int i = 0; i < CustomizeTrialDialog.TAGS.length; i++) {
            child = (EditText) dialog.fieldMap.get(CustomizeTrialDialog.TAGS[i]);
            changed = child.getText().toString();
            if (!changed.equals(getDefaultValue(CustomizeTrialDialog.TAGS[i]))) {
                setChangedField(CustomizeTrialDialog.TAGS[i], changed);
            }
        }
        return issueDetailCustom;
    }
}

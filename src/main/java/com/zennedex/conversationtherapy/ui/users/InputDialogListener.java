package com.zennedex.conversationtherapy.ui.users;

/**
 * this interface is triggered by dialogs which uses inputs.
 * it is implemented by the host activity.
 */
public interface InputDialogListener {
    /**
     * AddNewUserFragment calls this when its view is created.
     */
    void onShowInputDialog();
    /**
     * AddNewUserFragment calls this from onDestroy.
     */
    void onHideInputDialog();
}

/*
 * An empty presenter for the export dialog; it does nothing on destroy.
 */
package com.zennedex.conversationtherapy.ui.exportUserData;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;

class ExportUserDataPresenter extends BasePresenter {

    @Override
    public void onDestroy() {

    }
}

/*
 * Presenter for the category chooser; its onDestroy does no cleanup.
 */
package com.zennedex.conversationtherapy.ui.category;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;

public class ChooseCategoryPresenter extends BasePresenter {

    @Override
    public void onDestroy() {

    }
}

/*
 * Callback contract with a single hook for the next-step click.
 */
package com.zennedex.conversationtherapy.ui.category;

interface ChooseCategoryListener {
    void onNextClick();
}

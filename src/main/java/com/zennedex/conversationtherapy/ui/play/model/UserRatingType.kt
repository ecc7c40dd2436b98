/*
 * Rating levels; ordinals follow declaration order: BAD 0, GOOD 1, NORMAL 2.
 */
package com.zennedex.conversationtherapy.ui.play.model

enum class UserRatingType {
    BAD,
    GOOD,
    NORMAL
}

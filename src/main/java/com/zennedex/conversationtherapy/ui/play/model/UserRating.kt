/*
 * Pairs a user id with its rating; equality compares both fields.
 */
package com.zennedex.conversationtherapy.ui.play.model

data class UserRating(
    val userId: Long,
    val rating: UserRatingType
) {

}

/*
 * Wraps one TrackEntityCommentModel so it can serve as a SeparatorWidget.
 */
package app.data.response

import track.coroutines.TrackEntityCommentModel

data class TrackComment(
    val comment: TrackEntityCommentModel
) : SeparatorWidget

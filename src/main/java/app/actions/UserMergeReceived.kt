/*
 * An action that carries the MergeData received for a user merge.
 */
package app.actions

import app.model.MergeData

data class UserMergeReceived(
    val data: MergeData
):Action()

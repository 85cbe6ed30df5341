/*
 * Keeps the selected banner index with the parent view state across state saving; writeToParcel
 * writes the parent state first and then the index, so any reader must read in that same order.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class BannerSavedState(
    val parentState: Parcelable?,
    val selectedIndex: Int
) : View.BaseSavedState(parentState) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(parentState, flags)
        dest.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerSavedState> = android.support.v4.media.a_2(26)
    }
}

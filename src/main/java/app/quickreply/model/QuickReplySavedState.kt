/*
 * Saves a view's text together with its superclass state. writeToParcel appends the text after the
 * base state, and the Parcel constructor reads it back in that same order, so the two must change
 * together.
 */
package app.quickreply.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class QuickReplySavedState : View.BaseSavedState {

    var text: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(text)
    }

    constructor(parcelable: Parcelable?) : super(parcelable)

    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickReplySavedState> = object : Parcelable.Creator<QuickReplySavedState> {
            override fun createFromParcel(parcel: Parcel): QuickReplySavedState = QuickReplySavedState(parcel)

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<QuickReplySavedState?> = arrayOfNulls(size)
        }
    }
}

package android.support.v4.media

import android.os.Parcel
import android.os.Parcelable
import app.banner.BannerSavedState

/** Parcel creators chosen by [kind]; 26 reads a banner's saved state in the order it writes itself. */
@Suppress("UNCHECKED_CAST")
class a_2<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        BannerSavedState(source.readParcelable(BannerSavedState::class.java.classLoader), source.readInt()) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<BannerSavedState>(size) as Array<T?>
}

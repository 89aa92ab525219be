/*
 * Holds a map pin's location, labels, icon name, address and current-location flag, and turns them
 * into a Parcel and back so the item can pass between Android components. writeToParcel writes the
 * fields in a fixed order, and ParcelCreator.createFromParcel reads them back in that same order.
 * Any field added or moved has to change in both places. latLng builds a new Maps coordinate from
 * location each time it is read.
 */
package at.altetor.wave.commons

import android.location.Address
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class WaveMapItem(
    val location: Location?,
    val title: String? = null,
    val subTitle: String? = null,
    val pinIconName: String? = null,
    var address: Address? = null,
    var formattedAddress: String? = null,
    var isCurrentLocation: Boolean = false
) :
    Parcelable {
    /**
     * Null when location is null; otherwise a new LatLng taken from the location's latitude and
     * longitude.
     */
    val latLng: LatLng?
        get() {
            if (location == null) return null
            return LatLng(location.latitude, location.longitude)
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(pinIconName)
        val address = this.address
        // A 0 or 1 marker comes before the address so the reader knows whether Address fields
        // follow. A present address is written inline through its own writeToParcel.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(formattedAddress)
        // The flag is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (isCurrentLocation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaveMapItem> =
            ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WaveMapItem> {
        override fun createFromParcel(parcel: Parcel): WaveMapItem {
            return WaveMapItem(
                parcel.readParcelable<Location>(WaveMapItem::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WaveMapItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a single boolean for Parcel transport, written as field 1 holding an int, 1 for true and 0
 * for false.
 */
package parcel;

import parcelbase.BaseParcelable;
import parcelio.ParcelCreator;
import parcelio.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends BaseParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(6);
    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the start position that beginHeader returns.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(parcel, start);
    }
}

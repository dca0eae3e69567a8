/*
 * Writes fields either with a known size in one header int, or with a placeholder size that is
 * patched after the data is written. beginHeader and finishHeader must be called as a pair around
 * the field's data.
 */
package parcelio;

import android.os.IBinder;
import android.os.Parcel;

/** Writes the SafeParcel layout: each field is a header int, `size << 16 | id`, then its data. */
public final class ParcelWriter {
  /**
   * size must be below 0xFFFF and id must fit in 16 bits; for example, id 1 with size 4 gives
   * 0x00040001.
   */
  public static void writeHeader(Parcel parcel, int id, int size) {
    parcel.writeInt(size << 16 | id);
  }

  public static int beginHeader(Parcel parcel, int id) {
    // 0xFFFF in the high half tells readers that the size comes in the next int, written as 0 for
    // now.
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    // Returns the position after the placeholder; pass it to finishHeader once the field's data is
    // written.
    return parcel.dataPosition();
  }

  public static void finishHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // Steps back over the placeholder, writes the data length in bytes, then returns to the end so
    // writing continues after the field.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void writeBinder(Parcel parcel, int id, IBinder binder) {
    // For a binder field, the size is the number of bytes writeStrongBinder produced, as
    // finishHeader measures it.
    int start = beginHeader(parcel, id);
    parcel.writeStrongBinder(binder);
    finishHeader(parcel, start);
  }
}

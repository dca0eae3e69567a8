/*
 * Reads one object by walking its fields, jumping past each one by its declared size. Fields 0 to
 * 3 are kept in an array, and the result is built from field 1 and fields 2 and 3 according to
 * kind.
 */
package parcelio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import parcel.AppEventParcelable;
import parcel.BooleanParcelable;
import service.TelemetryData;

/** Reads the SafeParcel layout back: kind 6 a BooleanParcelable, 7 an AppEventParcelable, 8 TelemetryData. */
public final class ParcelCreator implements Parcelable.Creator {
  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // Skips the object's own header int; the next int is its byte size, counted from just after
    // that int.
    parcel.readInt();
    int end = parcel.readInt() + parcel.dataPosition();
    Object[] fields = new Object[4];
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int id = header & 0xFFFF;
      // A high half of 0xFFFF means the size follows as its own int, as ParcelWriter.beginHeader
      // writes it. For example, 0x00040001 is field 1 with 4 bytes, and 0xFFFF0002 followed by 12
      // is field 2 with 12 bytes.
      int size = header >>> 16 == 0xFFFF ? parcel.readInt() : header >>> 16;
      int next = parcel.dataPosition() + size;
      // Ids of 4 or more are skipped, and a repeated id keeps its last value.
      if (id < 4) {
        fields[id] = id == 1 ? parcel.readInt() : kind == 8 ? parcel.createStringArrayList() : parcel.readStrongBinder();
      }
      // Jumping to next after every field skips unknown ids and any bytes a reader left unread, so
      // each field's size, not its reader, sets the position.
      parcel.setDataPosition(next);
    }
    // A missing field 1 counts as 0, and missing fields 2 and 3 stay null.
    int first = fields[1] == null ? 0 : (Integer) fields[1];
    return kind == 6 ? new BooleanParcelable(first != 0)
        : kind == 7 ? new AppEventParcelable(first != 0, (IBinder) fields[2], (IBinder) fields[3])
        : new TelemetryData(first, (List<String>) fields[2]);
  }

  @Override
  public Object[] newArray(int size) {
    // Array types match what createFromParcel returns for the same kind.
    return kind == 6 ? new BooleanParcelable[size] : kind == 7 ? new AppEventParcelable[size] : new TelemetryData[size];
  }
}

package android.support.v4.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.AppEventParcelable;
import parcel.BooleanParcelable;

import service.TelemetryData;

/**
 * Reads the SafeParcel layout back, skipping unknown fields: kind 6 a BooleanParcelable, 7 an
 * AppEventParcelable, 8 a TelemetryData.
 */
public final class a_2 implements Parcelable.Creator {
  public final int kind;

  public a_2(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    int end = parcel.readInt() + parcel.dataPosition();
    int first = 0;
    IBinder binder = null;
    IBinder binder2 = null;
    List<String> entries = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int size = header >>> 16 == 0xFFFF ? parcel.readInt() : header >>> 16;
      int next = parcel.dataPosition() + size;
      switch (header & 0xFFFF) {
        case 1:
          first = parcel.readInt();
          break;
        case 2:
          if (kind == 8) {
            entries = parcel.createStringArrayList();
          } else {
            binder = parcel.readStrongBinder();
          }
          break;
        case 3:
          binder2 = parcel.readStrongBinder();
          break;
        default:
          break;
      }
      parcel.setDataPosition(next);
    }
    switch (kind) {
      case 6:
        return new BooleanParcelable(first != 0);
      case 7:
        return new AppEventParcelable(first != 0, binder, binder2);
      default:
        return new TelemetryData(first, entries);
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (kind) {
      case 6:
        return new BooleanParcelable[size];
      case 7:
        return new AppEventParcelable[size];
      default:
        return new TelemetryData[size];
    }
  }
}

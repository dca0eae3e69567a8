/*
 * Parcelable record of a config version and a list of strings, written as a header-framed block
 * holding field 1, the int, and field 2, the list.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import parcelbase.BaseParcelable;
import parcelio.ParcelWriter;

public final class TelemetryData extends BaseParcelable {
  public static final Parcelable.Creator<TelemetryData> CREATOR = new parcelio.ParcelCreator(8);
  public final int configVersion;
  public final List<String> entries;

  public TelemetryData(int configVersion, List<String> entries) {
    this.configVersion = configVersion;
    this.entries = entries;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(configVersion);
    // The list has variable length, so its header is opened before writing and finished after; it
    // closes before the outer block so the outer length covers it.
    int entriesStart = ParcelWriter.beginHeader(parcel, 2);
    parcel.writeStringList(entries);
    ParcelWriter.finishHeader(parcel, entriesStart);
    ParcelWriter.finishHeader(parcel, start);
  }
}

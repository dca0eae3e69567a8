// Stand-in for Google Play services' client telemetry service: a Binder that keeps each
// TelemetryData it is sent.
package playservices;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import service.TelemetryData;

public final class TelemetryService extends Binder {
  public final List<TelemetryData> received = new ArrayList<>();

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    received.add(data.readTypedObject(TelemetryData.CREATOR));
    return true;
  }
}

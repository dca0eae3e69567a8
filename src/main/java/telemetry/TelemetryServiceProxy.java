/*
 * Client-side binder proxy that sends telemetry records to a remote service.
 */
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import service.TelemetryData;

public final class TelemetryServiceProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public void log(TelemetryData data) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    // The descriptor token goes first so the receiving side can check the interface before it
    // reads the record.
    parcel.writeInterfaceToken(descriptor);
    parcel.writeTypedObject(data, 0);
    // A one-way call: there is no reply parcel, and the caller does not wait for the remote method
    // to run.
    remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
    parcel.recycle();
  }
}

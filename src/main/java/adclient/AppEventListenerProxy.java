/*
 * Wraps a remote IBinder as an AppEventListener and returns that same binder unchanged from
 * asBinder.
 */
package adclient;

import android.os.IBinder;

public final class AppEventListenerProxy implements AppEventListener {
  public final IBinder remote;

  public AppEventListenerProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}

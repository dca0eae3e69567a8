/*
 * Binds to a service in the com.google.android.gms package and reports the outcome through two
 * listeners. connect() checks the installed package version against getMinApkVersion(), then binds
 * with an intent built from getStartServiceAction() and getServiceRequestExtras(). The platform
 * later calls onServiceConnected, which turns the binder into the service field through
 * createServiceInterface.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import calls.ConnectionListener;
import registry.Container;

public abstract class ServiceClient implements ServiceConnection {
  public final Context context;
  public final ConnectionListener onConnected;
  public final ConnectionListener onFailed;
  /**
   * Null until a connection succeeds, and null again after the platform reports a disconnect.
   */
  public IInterface service;

  public ServiceClient(Context context, Looper looper, int serviceId, Container container,
      ConnectionListener onConnected, ConnectionListener onFailed) {
    this.context = context;
    this.onConnected = onConnected;
    this.onFailed = onFailed;
  }

  public abstract String getServiceDescriptor();

  public abstract String getStartServiceAction();

  public abstract IInterface createServiceInterface(IBinder binder);

  public abstract Bundle getServiceRequestExtras();

  public abstract features.ApiFeature[] getApiFeatures();

  public abstract int getMinApkVersion();

  public abstract boolean usesDynamicLookup();

  public void connect() {
    long version;
    try {
      version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package gets -1, so any positive minimum version sends the call to onFailed.
      version = -1;
    }
    Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms")
        .putExtras(getServiceRequestExtras());
    // The version check runs first, so bindService is not tried when the package is too old; a
    // false return from bindService also fails.
    if (version < getMinApkVersion() || !context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
      onFailed.onConnection(this, false);
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    // A null interface from the subclass counts as a failed connection.
    service = createServiceInterface(binder);
    (service == null ? onFailed : onConnected).onConnection(this, service != null);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    service = null;
  }
}

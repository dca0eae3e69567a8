/*
 * Carries an on/off flag, an app-event listener and a second binder through a Parcel. The
 * constructor turns the first binder into a listener, and writeToParcel writes all three values
 * back as numbered fields between beginHeader and finishHeader.
 */
package parcel;

import parcelbase.BaseParcelable;
import parcelio.ParcelCreator;
import parcelio.ParcelWriter;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AppEventListener;
import adclient.AppEventListenerProxy;

public final class AppEventParcelable extends BaseParcelable {
    public static final Parcelable.Creator<AppEventParcelable> CREATOR = new ParcelCreator(7);
    public final AppEventListener appEventListener;
    public final boolean enabled;
    public final IBinder listenerBinder;

    public AppEventParcelable(boolean enabled, IBinder iBinder, IBinder iBinder2) {
        AppEventListener listener;
        this.enabled = enabled;
        // A null first binder leaves the listener null, which writeToParcel later sends as a null
        // binder in field 2.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // The binder is used directly when queryLocalInterface returns a local
            // AppEventListener; any other binder is wrapped in a proxy built on it.
            if (queryLocalInterface instanceof AppEventListener) {
                listener = (AppEventListener) queryLocalInterface;
            } else {
                listener = new AppEventListenerProxy(iBinder);
            }
        } else {
            listener = null;
        }
        this.appEventListener = listener;
        this.listenerBinder = iBinder2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is passed to finishHeader, so these two calls must
        // bracket every field write.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        AppEventListener listener = this.appEventListener;
        // The listener goes out as its binder, and a null listener is written as a null binder.
        ParcelWriter.writeBinder(parcel, 2, listener == null ? null : listener.asBinder());
        ParcelWriter.writeBinder(parcel, 3, this.listenerBinder);
        ParcelWriter.finishHeader(parcel, start);
    }
}

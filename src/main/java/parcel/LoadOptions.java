/*
 * Mutable bundle of load settings with a no-argument constructor that sets defaults and a copy
 * constructor that duplicates every field.
 */
package parcel;

import adsettings.OptionsListener;

public final class LoadOptions  {
    public boolean autoRefresh;
    public boolean cacheEnabled;
    public int retryCount;
    public int timeoutSeconds;
    public OptionsListener listener;
    public boolean forceReload;
    public int mode;

    public LoadOptions() {
        // Defaults are both flags false, retryCount -1, timeoutSeconds 0, mode 1, and a null
        // listener.
        this.autoRefresh = false;
        this.retryCount = -1;
        this.timeoutSeconds = 0;
        this.forceReload = false;
        this.mode = 1;
        this.cacheEnabled = false;
    }

    public LoadOptions(LoadOptions loadOptions) {
        this.autoRefresh = loadOptions.autoRefresh;
        this.retryCount = loadOptions.retryCount;
        this.timeoutSeconds = loadOptions.timeoutSeconds;
        this.forceReload = loadOptions.forceReload;
        this.mode = loadOptions.mode;
        // The listener is copied by reference, so the copy and the source share one listener
        // object.
        this.listener = loadOptions.listener;
        this.cacheEnabled = loadOptions.cacheEnabled;
    }
}

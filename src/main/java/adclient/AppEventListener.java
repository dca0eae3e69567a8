/*
 * Binder interface for app-event listeners that adds nothing beyond IInterface.
 */
package adclient;

import android.os.IInterface;

public interface AppEventListener extends IInterface {}

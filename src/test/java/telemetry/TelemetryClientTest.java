/*
 * Drives TelemetryClient against a Robolectric host. The host installs the com.google.android.gms
 * package at a chosen version and maps the bind intent to a fake service; the test then sends one
 * record and reads the outcome after idling the main looper.
 */
package telemetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playservices.TelemetryService;
import service.*;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
  private static final String ACTION = "com.google.android.gms.common.telemetry.service.START";
  private final Application app = RuntimeEnvironment.getApplication();
  private final TelemetryService service = new TelemetryService();

  /** The host's part; version 0: not installed. */
  public static void hostPlayServices(Application app, long version, TelemetryService service) {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.google.android.gms";
    info.setLongVersionCode(version);
    // A version of 0 or less installs nothing, which the client sees as a missing package.
    if (version > 0) {
      shadowOf(app.getPackageManager()).installPackage(info);
    }
    // Without a service nothing answers the bind intent, and the tests show that ends in failure.
    if (service != null) {
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          new Intent(ACTION).setPackage(info.packageName), new ComponentName(info.packageName, "Telemetry"), service);
    }
  }

  private Object send(long installedVersion, boolean bindable, String apiName) {
    hostPlayServices(app, installedVersion, bindable ? service : null);
    // Stays "pending" unless a listener runs; success stores the result and failure stores the
    // exception.
    Object[] outcome = {"pending"};
    new TelemetryClient(app, null, TelemetryClient.API, new TelemetryOptions(apiName), null)
        .sendTelemetryRequest(new TelemetryData(7, List.of("open", "pay")))
        .addOnSuccessListener(result -> outcome[0] = result)
        .addOnFailureListener(e -> outcome[0] = e);
    // Binding, the one-way call and the listeners run only when the main looper is idled.
    shadowOf(Looper.getMainLooper()).idle();
    return outcome[0];
  }

  @Test
  public void recordReachesPlayServices() {
    // Success carries a null result.
    assertNull(send(203400000, true, "checkout"));
    assertEquals(7, service.received.get(0).configVersion);
    assertEquals(List.of("open", "pay"), service.received.get(0).entries);
    // The bind intent carries the start action, and the api name as an extra.
    Intent bind = shadowOf(app).getNextStartedService();
    assertEquals(ACTION, bind.getAction());
    assertEquals("checkout", bind.getStringExtra("api"));
    send(203400000, true, null);
    // A null api name leaves the extra out.
    assertFalse(shadowOf(app).getNextStartedService().hasExtra("api"));
    assertEquals(2, service.received.size());
  }

  @Test
  public void failsWithoutUsablePlayServices() {
    assertTrue(send(0, false, "checkout") instanceof Exception);
    assertTrue(send(203400000, false, "checkout") instanceof Exception);
    // One below 203400000 fails even with a bindable service, so the tests pin the minimum version
    // at 203400000.
    assertTrue(send(203399999, true, "checkout") instanceof Exception);
    assertTrue(service.received.isEmpty());
  }
}

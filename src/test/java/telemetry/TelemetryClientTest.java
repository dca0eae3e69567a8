package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playservices.TelemetryService;

import service.TelemetryData;
import service.TelemetryOptions;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final TelemetryService service = new TelemetryService();

  private List<Object> send(Long installedVersion, boolean bindable, String apiName) {
    if (installedVersion != null) {
      PackageInfo info = new PackageInfo();
      info.packageName = "com.google.android.gms";
      info.setLongVersionCode(installedVersion);
      shadowOf(app.getPackageManager()).installPackage(info);
    }
    if (bindable) {
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms"),
          new ComponentName("com.google.android.gms", "Telemetry"), service);
    }
    List<Object> outcome = new ArrayList<>();
    new TelemetryClient(app, null, TelemetryClient.API, new TelemetryOptions(apiName), null)
        .sendTelemetryRequest(new TelemetryData(7, Arrays.asList("open", "pay")))
        .addOnSuccessListener(outcome::add)
        .addOnFailureListener(outcome::add);
    shadowOf(Looper.getMainLooper()).idle();
    return outcome;
  }

  @Test
  public void recordReachesPlayServices() {
    assertEquals(Arrays.asList((Object) null), send(203400000L, true, "checkout"));
    assertEquals(1, service.received.size());
    assertEquals(7, service.received.get(0).configVersion);
    assertEquals(Arrays.asList("open", "pay"), service.received.get(0).entries);
    Intent bind = shadowOf(app).getNextStartedService();
    assertEquals("com.google.android.gms.common.telemetry.service.START", bind.getAction());
    assertEquals("checkout", bind.getStringExtra("api"));
  }

  @Test
  public void noApiNameSendsNoExtra() {
    send(203400000L, true, null);
    assertFalse(shadowOf(app).getNextStartedService().hasExtra("api"));
    assertEquals(1, service.received.size());
  }

  @Test
  public void failsWithoutUsablePlayServices() {
    assertTrue(send(null, false, "checkout").get(0) instanceof Exception);
    // installed, but the bind delivers no binder
    assertTrue(send(203400000L, false, "checkout").get(0) instanceof Exception);
    assertTrue(send(203399999L, true, "checkout").get(0) instanceof Exception);
    assertTrue(service.received.isEmpty());
  }
}

/*
 * Round-trips parcelables through a Parcel, and checks how SolverRow and SolverVariable keep
 * client lists and constants in step.
 */
package solver;

import static org.junit.Assert.*;

import adclient.AppEventListener;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parcel.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
  private final SolverSystem system = new SolverSystem();
  private final SolverVariable x = new SolverVariable(1);
  private final SolverVariable y = new SolverVariable(1);
  private final SolverVariable z = new SolverVariable(1);

  private static Object roundTrip(Parcelable parcelable, Parcelable.Creator<?> creator) {
    Parcel parcel = Parcel.obtain();
    parcelable.writeToParcel(parcel, 0);
    // Rewound so the creator reads from the start rather than from where writing stopped.
    parcel.setDataPosition(0);
    return creator.createFromParcel(parcel);
  }

  @Test
  public void parcelablesComeBackFromAParcel() {
    assertTrue(((BooleanParcelable) roundTrip(new BooleanParcelable(true), BooleanParcelable.CREATOR)).enabled);
    Binder a = new Binder();
    Binder b = new Binder();
    AppEventParcelable read = (AppEventParcelable) roundTrip(new AppEventParcelable(true, a, b), AppEventParcelable.CREATOR);
    assertTrue(read.enabled && read.appEventListener.asBinder() == a && read.listenerBinder == b);
    AppEventListener local = () -> a;
    a.attachInterface(local, "com.google.android.gms.ads.internal.client.IAppEventListener");
    // Once a local interface is attached under that descriptor, the parcelable returns that object
    // itself.
    assertSame(local, new AppEventParcelable(false, a, null).appEventListener);
    // A null binder gives a null listener after the round trip.
    assertNull(((AppEventParcelable) roundTrip(new AppEventParcelable(false, null, b), AppEventParcelable.CREATOR)).appEventListener);
  }

  @Test
  public void rowsFollowTheirVariables() {
    SolverRow r = new SolverRow();
    r.constantValue = 1;
    r.add(x, 1);
    // Adding x twice gives coefficient 2 but registers the row only once.
    r.add(x, 1);
    r.add(y, 3);
    assertEquals(1, x.clientCount);
    assertSame(r, y.clients[0]);
    x.setFinalValue(system, 5);
    // With x fixed at 5: 1 + 2*5 = 11, and x leaves both the terms and its client list.
    assertEquals(11f, r.constantValue, 0);
    assertEquals(Map.of(y, 3f), r.terms);
    assertEquals(0, x.clientCount);
    SolverRow d = new SolverRow();
    d.variable = y;
    d.constantValue = 4;
    d.add(z, 1);
    y.updateClients(system, d);
    // Substituting y = 4 + z: 11 + 3*4 = 23, and z gets coefficient 3.
    assertEquals(23f, r.constantValue, 0);
    assertEquals(Map.of(z, 3f), r.terms);
    // d registered with z first, so r is z's second client.
    assertSame(r, z.clients[1]);
  }

  @Test
  public void clientsKeepOrderGrowAndReset() {
    SolverRow[] rows = new SolverRow[17];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = new SolverRow();
      rows[i].add(x, 1);
    }
    // Seventeen clients leave a client array of length 32.
    assertEquals(32, x.clients.length);
    rows[1].add(x, -1);
    assertEquals(16, x.clientCount);
    // Removing rows[1] shifts the later clients down and keeps their order.
    assertSame(rows[2], x.clients[1]);
    x.reset();
    assertEquals(0, x.clientCount);
    // reset clears the slots as well as the count.
    assertNull(x.clients[0]);
    x.id = 3;
    y.id = 1;
    // compareTo orders variables by id.
    assertTrue(x.compareTo(y) > 0 && y.compareTo(x) < 0);
  }
}

/*
 * Processing state shared by the capture pipeline. initialized and glThread are the values
 * GlChecks compares against, frame is what TakePictureTask encodes, and reconfigure appends a text
 * entry to setups.
 */
package capture;

import android.graphics.Bitmap;
import gl.InputFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** No GPU here: records each setup. */
public final class ImageProcessor {
  public final AtomicBoolean initialized = new AtomicBoolean();
  public Thread glThread;
  public InputFormat inputFormat = InputFormat.DEFAULT;
  public Object outputSurface;
  public Bitmap frame;
  public final List<String> setups = new ArrayList<>();

  public void reconfigure(Object surface) {
    // With inputFormat YUV, each call adds "YUV to " followed by the surface's toString(). Entries
    // accumulate and are never cleared here.
    setups.add(inputFormat + " to " + surface);
  }
}

/*
 * Guava ListenableFuture under this code's own type name; Completer and the future helpers use it.
 */
package async;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture {}

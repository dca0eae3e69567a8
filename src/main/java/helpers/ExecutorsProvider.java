/*
 * Process-wide singleton executors. Every caller of sequentialExecutor shares the same single
 * thread, so one long task delays all others queued there.
 */
package helpers;

import executors.MainExecutor;
import executors.SequentialExecutor;

public final class ExecutorsProvider {
  private static final MainExecutor MAIN = new MainExecutor();
  private static final SequentialExecutor SEQUENTIAL = new SequentialExecutor();

  public static MainExecutor mainThreadExecutor() {
    return MAIN;
  }

  public static SequentialExecutor sequentialExecutor() {
    return SEQUENTIAL;
  }
}

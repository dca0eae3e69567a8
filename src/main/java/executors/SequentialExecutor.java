/*
 * Thread pool fixed at one thread with an unbounded queue. Tasks run one at a time in submission
 * order, and submitting never blocks.
 */
package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SequentialExecutor extends ThreadPoolExecutor {
  public SequentialExecutor() {
    // With core and maximum size both 1, the zero keep-alive never reclaims the thread.
    super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
  }
}

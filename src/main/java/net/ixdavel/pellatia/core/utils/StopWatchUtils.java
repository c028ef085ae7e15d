package net.ixdavel.pellatia.core.utils;

/**
 * Stopwatch utils for measuring code execution time
 *
 */
@Deprecated
@SuppressWarnings("unused")
public class StopWatchUtils {
  /**
   * Basic stopwatch obtained through StopWatchUtils for time measurements
   */
  public static class StopWatch {
    /**
     * Zero means the watch is not running; stop() returns 0 in that state.
     */
    private long timeStamp = 0;

    /**
     * Use getStopWatch() or startStopWatch() to obtain a new StopWatch
     */
    protected StopWatch() {
    }

    /**
     * Starts the stopwatch
     */
    public void start() {
      // Uses wall-clock time, so a change of the system clock during a measurement shifts the
      // result.
      timeStamp = System.currentTimeMillis();
    }

    /**
     * Stops the stopwatch and returns the passed time.
     *
     * @return Passed time in milliseconds
     */
    public long stop() {
      //Do not stop not moving watches
      if (timeStamp == 0)
        return 0;

      final long ts = System.currentTimeMillis();
      final long res = ts - this.timeStamp;
      // Resetting to zero makes a second stop() without a new start() return 0.
      this.timeStamp = 0;
      return res;
    }

    /**
     * Gets the passed time.
     *
     * @return Passed time in milliseconds
     */
    public long getPassedTime() {
      if (timeStamp == 0)
        return 0;
      return System.currentTimeMillis() - this.timeStamp;
    }
  }

  /**
   * Gets a new StopWatch object for time measurements
   *
   * @return The requested StopWatch object
   */
  public static StopWatch getStopWatch() {
    return new StopWatch();
  }

  /**
   * Starts and returns a new StopWatch object
   *
   * @return The started StopWatch object
   */
  public static StopWatch startStopWatch() {
    // Started before returning, so the measurement begins at the moment of this call.
    final StopWatch res = getStopWatch();
    res.start();
    return res;
  }
}

package net.ixdavel.pellatia.core.position;

import net.ixdavel.pellatia.core.filter.Predictor;

/**
 * A stateful filter: pass the first value to init before calling update. isInitialised tells
 * whether init has run.
 */
public interface Filter<T> extends Predictor<T> {

  /**
   * Initialize the filter with given value.
   *
   * @param value Value to initialize filter with.
   */
  void init(T value);

  /**
   * Update filtered values with new location change.
   *
   * @param value The new value.
   * @return Filtered value.
   */
  T update(T value);

  /**
   * @return True if filter received initial value.
   */
  boolean isInitialised();

  void reset();
}

/*
 * Pairs a route enforcement with the warning stage to announce for it.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning;

import net.ixdavel.multiplatform.navigation.model.Route;

public class EnforcementNotification {
  private final Route.Enforcement enforcement;
  private final Stage stage;

  public EnforcementNotification(Route.Enforcement enforcement, Stage stage) {
    this.enforcement = enforcement;
    this.stage = stage;
  }

  public Route.Enforcement getEnforcement() {
    return enforcement;
  }

  public Stage getStage() {
    return stage;
  }

  /**
   * getValue doubles as an index into the handler's three-slot progress array, so NONE's -1 must
   * be filtered out before indexing.
   */
  public enum Stage {
    NONE(-1),
    STAGE_0(0),
    STAGE_1(1),
    STAGE_2(2);

    private final int value;

    Stage(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}

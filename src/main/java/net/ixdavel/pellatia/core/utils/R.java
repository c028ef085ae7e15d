package net.ixdavel.pellatia.core.utils;

public final class R {

  private R() {
    //Unused
  }

  @SuppressWarnings("unused")
  public static final class bool {
    public static int tablet = 0x7f040005;
    private bool() {
      //Unused
    }
  }

  @SuppressWarnings("unused")
  public static final class plurals {
    public static int distance_foot = 0x7f110001;
    public static int distance_kilometer = 0x7f110002;
    public static int distance_meter = 0x7f110003;
    public static int distance_mile = 0x7f110004;
    public static int distance_yard = 0x7f110005;
    public static int hour = 0x7f110008;
    public static int minute = 0x7f11000a;
    public static int second = 0x7f110012;

    private plurals() {
      //Unused
    }
  }
}

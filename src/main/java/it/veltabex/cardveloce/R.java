package it.veltabex.cardveloce;

public final class R {
  private R() {}

  public static final class drawable {
    public static int card_veloce_icon_adaptive = 0x7F070057;

    public static int ic_launcher_foreground = 0x7F070073;

    public static int ic_launcher_monochrome = 0x7F070074;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7F0C0000;

    public static int ic_launcher_round = 0x7F0C0001;

    private mipmap() {}
  }

  public static final class raw {
    public static int gpl_3_0 = 0x7F0D0000;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7F0E001E;

    private string() {}
  }

  public static final class style {
    public static int Theme_CardVeloce = 0x7F0F010E;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7F110000;

    public static int data_extraction_rules = 0x7F110001;

    private xml() {}
  }
}

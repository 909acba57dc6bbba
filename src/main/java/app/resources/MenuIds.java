package app.resources;

/**
 * The values are not contiguous; menu5 to menu6 skips one. Do not derive a menu id by adding 1 to
 * another.
 */
public abstract class MenuIds {
    public static int menu1 = 2131492892;
    public static int menu2 = 2131492893;
    public static int menu3 = 2131492894;
    public static int menu4 = 2131492895;
    public static int menu5 = 2131492896;
    public static int menu6 = 2131492898;
    public static int menu7 = 2131492900;
    public static int menu8 = 2131492901;
    public static int menu9 = 2131492902;
    public static int menu10 = 2131492903;
    public static int menu11 = 2131492910;
    public static int menu12 = 2131492936;
    public static int menu13 = 2131492940;
    public static int menu14 = 2131492944;
    public static int menu15 = 2131492945;
    public static int menu16 = 2131492955;
    public static int menu17 = 2131493003;
    public static int menu18 = 2131493031;
    public static int menu19 = 2131493032;
    public static int menu20 = 2131493034;
}

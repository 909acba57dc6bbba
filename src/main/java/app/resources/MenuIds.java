/*
 * Holds twenty reassignable int literals and fourteen final fields, all of which read R.layout
 * values, two of them under second names.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class MenuIds {
    /**
     * Values ascend with the field number but leave gaps; for example, menu5 is 2131492896 and
     * menu6 is 2131492898.
     */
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
    /**
     * Although the class and its numbered fields use menu names, every final field reads R.layout.
     * Apart from the two aliases below, only welcomeScreen uses a name that differs from its
     * layout name.
     */
    public static final int welcomeScreen = R.layout.welcome_screen;
    public static final int activity_draw_overlays_permission = R.layout.activity_draw_overlays_permission;
    public static final int activity_google_api_client_problem = R.layout.activity_google_api_client_problem;
    public static final int activity_information = R.layout.activity_information;
    public static final int activity_instruction = R.layout.activity_instruction;
    public static final int activity_storage_permission = R.layout.activity_storage_permission;
    public static final int activity_theme_preference = R.layout.activity_theme_preference;
    public static final int activity_theme_preference_appearance_tab = R.layout.activity_theme_preference_appearance_tab;
    public static final int bottombar = R.layout.bottombar;
    public static final int fragment_information_about = R.layout.fragment_information_about;
    public static final int fragment_information_legal = R.layout.fragment_information_legal;
    public static final int preference_theme_card = R.layout.preference_theme_card;
    /**
     * drawOverlaysPermission and storagePermission repeat activity_draw_overlays_permission and
     * activity_storage_permission, so both names in each pair hold the same value.
     */
    public static final int drawOverlaysPermission = R.layout.activity_draw_overlays_permission;
    public static final int storagePermission = R.layout.activity_storage_permission;
}

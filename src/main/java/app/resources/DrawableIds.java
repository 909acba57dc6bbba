/*
 * Holds twenty-four reassignable int literals that ascend with their field numbers, and seven
 * final ids read from R.drawable. The final fields follow the generated R and stop compilation if
 * a referenced drawable is removed; the literals stay as written.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class DrawableIds {
    public static int drawable1 = 2131230890;
    public static int drawable2 = 2131230903;
    public static int drawable3 = 2131231025;
    public static int drawable4 = 2131231027;
    public static int drawable5 = 2131231028;
    public static int drawable6 = 2131231030;
    public static int drawable7 = 2131231031;
    public static int drawable8 = 2131231032;
    public static int drawable9 = 2131231033;
    public static int drawable10 = 2131231037;
    public static int drawable11 = 2131231041;
    public static int drawable12 = 2131231059;
    public static int drawable13 = 2131231060;
    public static int drawable14 = 2131231061;
    public static int drawable15 = 2131231062;
    public static int drawable16 = 2131231065;
    public static int drawable17 = 2131231066;
    public static int drawable18 = 2131231067;
    public static int drawable19 = 2131231069;
    public static int drawable20 = 2131231434;
    public static int drawable21 = 2131231435;
    public static int drawable22 = 2131231436;
    public static int drawable23 = 2131231534;
    public static int drawable24 = 2131231535;
    public static final int ic_collapse = R.drawable.ic_collapse;
    /**
     * homeIndicator reads ic_arrow_back, so its name does not match the resource; search by the R
     * name.
     */
    public static final int homeIndicator = R.drawable.ic_arrow_back;
    public static final int x = R.drawable.seekbar_progress_legacy;
    public static final int w = R.drawable.seekbar_thumb_legacy;
    /**
     * emailIcon, smsIcon and facebookIcon read the share_ drawables; StringIds holds emailLabel,
     * smsLabel and facebookLabel for the share_ strings of the same names.
     */
    public static final int emailIcon = R.drawable.ic_share_email;
    public static final int smsIcon = R.drawable.ic_share_sms;
    public static final int facebookIcon = R.drawable.ic_share_facebook;
}

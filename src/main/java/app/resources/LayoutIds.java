/*
 * Holds thirty reassignable int literals, which ascend in declaration order, and one final field
 * read from R.dimen.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class LayoutIds {
    public static int layout5 = 2131165266;
    public static int layout6 = 2131165366;
    public static int layout7 = 2131165372;
    public static int layout8 = 2131165376;
    public static int layout9 = 2131165377;
    public static int layout10 = 2131165378;
    public static int layout11 = 2131166054;
    public static int layout12 = 2131166055;
    public static int layout13 = 2131166056;
    public static int layout14 = 2131166057;
    public static int layout15 = 2131166058;
    public static int layout16 = 2131166059;
    public static int layout17 = 2131166060;
    public static int layout18 = 2131166061;
    public static int layout19 = 2131166062;
    public static int layout20 = 2131166063;
    public static int layout21 = 2131166064;
    public static int layout22 = 2131166065;
    public static int layout23 = 2131166066;
    public static int layout24 = 2131166067;
    public static int layout25 = 2131166068;
    public static int layout26 = 2131166069;
    /**
     * The b-suffixed fields fall by value between layout26 and layout27: layout26 is 2131166069,
     * layout27b is 2131166071 and layout27 is 2131166076.
     */
    public static int layout27b = 2131166071;
    public static int layout28b = 2131166072;
    public static int layout29b = 2131166074;
    public static int layout30b = 2131166075;
    public static int layout27 = 2131166076;
    public static int layout28 = 2131166077;
    public static int layout29 = 2131166078;
    public static int layout30 = 2131166079;
    /**
     * b is the only final field and reads R.dimen, so it follows the generated R while the
     * literals above stay as written.
     */
    public static final int b = R.dimen.bs_fab_overlap;
}

/*
 * Holds id values in two groups: fifty-one numbered int fields set from literals, which are not
 * final and can be reassigned, and eleven final fields copied from R.id when the class
 * initializes. The class is abstract and has no methods, so code reaches it only through its
 * static fields. Field numbers do not follow numeric order across the whole list.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class IdIds {
    /**
     * id1 to id25 ascend, from 2131296894 up to 2131297057.
     */
    public static int id1 = 2131296894;
    public static int id2 = 2131296897;
    public static int id3 = 2131296914;
    public static int id4 = 2131296916;
    public static int id5 = 2131296927;
    public static int id6 = 2131296928;
    public static int id7 = 2131296929;
    public static int id8 = 2131296930;
    public static int id9 = 2131296934;
    public static int id10 = 2131296936;
    public static int id11 = 2131296964;
    public static int id12 = 2131296965;
    public static int id13 = 2131296966;
    public static int id14 = 2131296967;
    public static int id15 = 2131296982;
    public static int id16 = 2131297013;
    public static int id17 = 2131297049;
    public static int id18 = 2131297050;
    public static int id19 = 2131297051;
    public static int id20 = 2131297052;
    public static int id21 = 2131297053;
    public static int id22 = 2131297054;
    public static int id23 = 2131297055;
    public static int id24 = 2131297056;
    public static int id25 = 2131297057;
    /**
     * id26 to id51 also ascend, but all of them lie below id1: id51 is 2131296890, just under
     * id1's 2131296894.
     */
    public static int id26 = 2131296365;
    public static int id27 = 2131296392;
    public static int id28 = 2131296394;
    public static int id29 = 2131296398;
    public static int id30 = 2131296407;
    public static int id31 = 2131296440;
    public static int id32 = 2131296441;
    public static int id33 = 2131296551;
    public static int id34 = 2131296570;
    public static int id35 = 2131296586;
    public static int id36 = 2131296589;
    public static int id37 = 2131296609;
    public static int id38 = 2131296611;
    public static int id39 = 2131296615;
    public static int id40 = 2131296744;
    public static int id41 = 2131296745;
    public static int id42 = 2131296764;
    public static int id43 = 2131296799;
    public static int id44 = 2131296800;
    public static int id45 = 2131296803;
    public static int id46 = 2131296804;
    public static int id47 = 2131296816;
    public static int id48 = 2131296817;
    public static int id49 = 2131296818;
    public static int id50 = 2131296889;
    public static int id51 = 2131296890;
    /**
     * Final field names match their R.id names one for one, so renaming an id resource stops
     * compilation here until the reference is renamed too.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int privacyNoticeText = R.id.privacyNoticeText;
    public static final int termsNoticeText = R.id.termsNoticeText;
    public static final int acceptButton = R.id.acceptButton;
    public static final int continueButton = R.id.continueButton;
    public static final int moreButton = R.id.moreButton;
    public static final int scrollHint = R.id.scrollHint;
    public static final int rootLayout = R.id.rootLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
}

/*
 * Holds string ids in two groups: eighty-seven numbered int fields set from literals, which are
 * not final and can be reassigned at run time, and forty final fields copied from R.string when
 * the class initializes. Neither group references the other, so a change to the generated strings
 * updates only the final fields. Final field names follow three naming styles and often reword
 * their R names, so trace a field through its R reference rather than its own name.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class StringIds {
    /**
     * string1 to string18 alternate between two ascending runs. Odd fields start low, with string1
     * at 2131886252, string3 at 2131886270 and string5 at 2131886271. Even fields start high, with
     * string2 at 2131886763 and string4 at 2131886764. Field number alone therefore says nothing
     * about a value's size.
     */
    public static int string1 = 2131886252;
    public static int string2 = 2131886763;
    public static int string3 = 2131886270;
    public static int string4 = 2131886764;
    public static int string5 = 2131886271;
    public static int string6 = 2131886765;
    public static int string7 = 2131886283;
    public static int string8 = 2131886766;
    public static int string9 = 2131886284;
    public static int string10 = 2131886767;
    public static int string11 = 2131886304;
    public static int string12 = 2131886768;
    public static int string13 = 2131886305;
    public static int string14 = 2131886769;
    public static int string15 = 2131886323;
    public static int string16 = 2131886777;
    public static int string17 = 2131886325;
    public static int string18 = 2131886782;
    public static int string19 = 2131886326;
    /**
     * From string19 to string35 the values simply ascend, for example string19 at 2131886326,
     * string20 at 2131886327 and string35 at 2131886643.
     */
    public static int string20 = 2131886327;
    public static int string21 = 2131886328;
    public static int string22 = 2131886331;
    public static int string23 = 2131886436;
    public static int string24 = 2131886500;
    public static int string25 = 2131886501;
    public static int string26 = 2131886502;
    public static int string27 = 2131886508;
    public static int string28 = 2131886509;
    public static int string29 = 2131886596;
    public static int string30 = 2131886597;
    public static int string31 = 2131886598;
    public static int string32 = 2131886599;
    public static int string33 = 2131886601;
    public static int string34 = 2131886602;
    public static int string35 = 2131886643;
    /**
     * From string36 the alternation resumes with the roles swapped: even fields are low (string36
     * at 2131886116, string38 at 2131886118) and odd fields are high (string37 at 2131886660).
     */
    public static int string36 = 2131886116;
    public static int string37 = 2131886660;
    public static int string38 = 2131886118;
    public static int string39 = 2131886661;
    public static int string40 = 2131886119;
    public static int string41 = 2131886663;
    public static int string42 = 2131886120;
    public static int string43 = 2131886664;
    public static int string44 = 2131886129;
    public static int string45 = 2131886668;
    public static int string46 = 2131886130;
    public static int string47 = 2131886669;
    public static int string48 = 2131886131;
    public static int string49 = 2131886670;
    public static int string50 = 2131886132;
    public static int string51 = 2131886726;
    public static int string52 = 2131886133;
    public static int string53 = 2131886727;
    public static int string54 = 2131886151;
    public static int string55 = 2131886728;
    public static int string56 = 2131886153;
    public static int string57 = 2131886729;
    public static int string58 = 2131886156;
    public static int string59 = 2131886736;
    public static int string60 = 2131886158;
    public static int string61 = 2131886737;
    public static int string62 = 2131886172;
    public static int string63 = 2131886738;
    public static int string64 = 2131886174;
    public static int string65 = 2131886739;
    public static int string66 = 2131886228;
    public static int string67 = 2131886740;
    public static int string68 = 2131886229;
    public static int string69 = 2131886753;
    public static int string70 = 2131886230;
    public static int string71 = 2131886754;
    public static int string72 = 2131886233;
    public static int string73 = 2131886755;
    public static int string74 = 2131886234;
    public static int string75 = 2131886756;
    public static int string76 = 2131886236;
    public static int string77 = 2131886757;
    public static int string78 = 2131886237;
    public static int string79 = 2131886758;
    public static int string80 = 2131886244;
    public static int string81 = 2131886759;
    public static int string82 = 2131886245;
    public static int string83 = 2131886760;
    public static int string84 = 2131886246;
    public static int string85 = 2131886761;
    /**
     * string86 at 2131886251 and string87 at 2131886762 sit one below string1 and string2, so each
     * run continues across the wrap to the top of the list.
     */
    public static int string86 = 2131886251;
    public static int string87 = 2131886762;
    /**
     * Final R.string copies start here; each name is resolved at compile time against the
     * generated R, so a removed or renamed string stops compilation at its line.
     */
    public static final int askRateTitle = R.string.ask_rate_title;
    public static final int askRateMessage = R.string.ask_rate_message;
    public static final int askRatePositive = R.string.ask_rate_positive;
    public static final int askRateNegative = R.string.ask_rate_negative;
    public static final int contactSupportTitle = R.string.contact_support_title;
    public static final int contactSupportMessage = R.string.contact_support_message;
    /**
     * positiveAnswer and negativeAnswer reverse the word order of answer_positive and
     * answer_negative.
     */
    public static final int positiveAnswer = R.string.answer_positive;
    public static final int negativeAnswer = R.string.answer_negative;
    public static final int ratePromptMessage = R.string.rate_prompt_message;
    public static final int ratePromptNeutral = R.string.rate_prompt_neutral;
    /**
     * defaultScreenTitle, autoLocaleSummary and autoLocaleLabel read pref_ entries under names
     * without that prefix.
     */
    public static final int defaultScreenTitle = R.string.pref_screen_title;
    public static final int autoLocaleSummary = R.string.pref_locale_auto_summary;
    public static final int autoLocaleLabel = R.string.pref_locale_auto;
    public static final int privacyPolicy = R.string.privacy_policy;
    public static final int privacyNotice = R.string.privacy_notice;
    public static final int termsOfUse = R.string.terms_of_use;
    public static final int termsNotice = R.string.terms_notice;
    /**
     * These three keep their R names verbatim, underscores and capitals included.
     */
    public static final int LocationStorage_Dialog_Title = R.string.LocationStorage_Dialog_Title;
    public static final int LocationStorage_Dialog_Content = R.string.LocationStorage_Dialog_Content;
    public static final int Location_Open_Chooser = R.string.Location_Open_Chooser;
    public static final int labelValueFormat = R.string.label_value_format;
    public static final int emailChooserTitle = R.string.email_chooser_title;
    public static final int errorFormat = R.string.error_format;
    /**
     * CANCEL reads R.string.cancel, while SHARED, DELETE and SHARE_CHOOSER read destination_
     * entries and drop that prefix from their names.
     */
    public static final int CANCEL = R.string.cancel;
    public static final int SHARED = R.string.destination_shared;
    public static final int DELETE = R.string.destination_delete;
    public static final int SHARE_CHOOSER = R.string.destination_share_chooser;
    public static final int overlayMessageFormat = R.string.overlay_message_format;
    public static final int appName = R.string.app_name;
    public static final int storageDescriptionFormat = R.string.storage_description_format;
    public static final int storagePermissionRationale = R.string.storage_permission_rationale;
    public static final int storageTitle = R.string.storage_title;
    public static final int storageRejectedTitle = R.string.storage_rejected_title;
    public static final int storageRejectedDescription = R.string.storage_rejected_description;
    public static final int settingsButton = R.string.settings_button;
    public static final int allowButton = R.string.allow_button;
    /**
     * emailLabel, smsLabel and facebookLabel read the share_ strings; DrawableIds holds emailIcon,
     * smsIcon and facebookIcon for the share_ drawables of the same names.
     */
    public static final int emailLabel = R.string.share_email;
    public static final int smsLabel = R.string.share_sms;
    public static final int facebookLabel = R.string.share_facebook;
    public static final int shareDialogTitle = R.string.share_dialog_title;
}

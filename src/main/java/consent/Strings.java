/*
 * Gathers the string resource ids of the consent texts under one class. appName points to the same
 * app_name resource as CommonStrings.appLabel, so the two constants are equal.
 */
package consent;

import com.lorvonix.compass.R;

public final class Strings {
    public static final int consentDescriptionFormat = R.string.consent_description_format;
    public static final int consentIntro = R.string.consent_intro;
    public static final int policyFormat = R.string.consent_policy_format;
    public static final int policyLabel = R.string.consent_policy_label;
    public static final int titleFormat = R.string.consent_title_format;
    public static final int appName = R.string.app_name;
    public static final int subtitle = R.string.consent_subtitle;
}

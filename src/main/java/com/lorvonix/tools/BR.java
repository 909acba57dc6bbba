/*
 * Holds integer property ids as constants. Every value is distinct: 145, then a run from 171 to
 * 186.
 */
package com.lorvonix.tools;

/**
 * Data-binding property ids of com.lorvonix.tools.themes.ThemedVM. accentColor is the id the
 * drawer's toolbar binding observes (app.resources.PrefKeys.accentColor).
 */
public final class BR {
    public static final int accentColor = 145;
    public static final int activeVariant = 171;
    public static final int backgroundColor = 172;
    public static final int primaryTextColor = 173;
    public static final int secondaryTextColor = 174;
    public static final int hintTextColor = 175;
    public static final int dividerColor = 176;
    public static final int iconTintColor = 177;
    public static final int iconAlphaActive = 178;
    public static final int iconAlphaInactive = 179;
    public static final int highlighted = 180;
    public static final int customTheme = 181;
    public static final int errorTextColor = 186;

    private BR() {
    }
    /**
     * These four fill 182 to 185, between customTheme at 181 and errorTextColor at 186, so no two
     * ids collide.
     */
    public static final int viewModel = 182;
    public static final int activity = 183;
    public static final int currentPage = 184;
    public static final int message = 185;
}

/*
 * Exposes the card layout's resource id from the app's R class as a constant of the same name.
 */
package main;

import com.lorvonix.compass.R;

public final class LayoutIds {
    public static final int card = R.layout.card;
}

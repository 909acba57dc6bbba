package com.lorvonix.compass.permission.notifications;

import L0.i_2;

/**
 * Holds the icon size that both ContentUnderText branches share.
 */
final class NotificationsDimens {
    public static final NotificationsDimens INSTANCE = new NotificationsDimens();
    private static final float iconSize = i_2.i(40);

    private NotificationsDimens() {
    }

    public final float getIconSize() {
        return iconSize;
    }
}

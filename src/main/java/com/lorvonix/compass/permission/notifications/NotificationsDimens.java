/*
 * Holds one shared dimension, 40, which the permission screen uses as horizontal padding around
 * its illustration.
 */
package com.lorvonix.compass.permission.notifications;

final class NotificationsDimens {
    public static final NotificationsDimens INSTANCE = new NotificationsDimens();
    private static final float iconSize = 40.0f;

    private NotificationsDimens() {
    }

    public final float getIconSize() {
        return iconSize;
    }
}

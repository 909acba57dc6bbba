package app.consent;

/**
 * Marker type that sets the ConsentDebugSettings constructor apart; never instantiated.
 */
final class DebugSettingsMarker {
    private DebugSettingsMarker() {
    }
}

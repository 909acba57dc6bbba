package app.consent;

/**
 * Marker type that sets the ConsentRequestParameters constructor apart; never instantiated.
 */
final class RequestParametersMarker {
    private RequestParametersMarker() {
    }
}

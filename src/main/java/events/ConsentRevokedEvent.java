package events;

/**
 * Published on the QueueRepository once the user has changed the ad consent.
 */
public final class ConsentRevokedEvent {
}

package app.video.player.status.model;

/**
 * Marks a fragment that lists statuses.
 */
public interface StatusListHost {
}

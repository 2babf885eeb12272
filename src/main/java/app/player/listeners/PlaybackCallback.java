package app.player.listeners;

/**
 * Marks the gesture player, the screen the player listeners call back.
 */
public interface PlaybackCallback {
}

package app.video.player.controller;

/**
 * Marks the screen that MediaController drives (next, previous, screenshot).
 */
public interface ControlCallback {
}

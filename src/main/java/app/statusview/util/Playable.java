package app.statusview.util;

/**
 * A pager page that can play its video when selected and pause when left.
 */
public interface Playable {
    void startPlayback();

    void pausePlayback();
}

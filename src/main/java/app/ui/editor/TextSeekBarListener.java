/*
 * Seek-bar listener shared by the text screen's sliders. It tells the sliders apart by view id and
 * applies each new progress value to the preview at once. Shadow and size values are stored on the
 * activity, so later redraws reuse them. The touch start and stop callbacks do nothing.
 */
package app.ui.editor;

import android.graphics.Color;
import android.widget.SeekBar;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class TextSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GalaxyTextActivity activity;

    public TextSeekBarListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Nothing follows the switch, so break and return both end the call. Any id not listed is
        // ignored.
        switch (bar.getId()) {
            case R.id.shadwoXYSeekBar: {
                // The offset is progress/5 - 10 with integer division: 0 gives -10, 50 gives 0,
                // and 100 gives 10. It changes by one for every five units of progress.
                GalaxyTextActivity.setShadowOffset(this.activity, progress / 5 - 10);
                // The stored radius and colour are read back, so the shadow keeps its other
                // settings while the offset changes.
                this.activity.previewTextView.setShadowLayer(GalaxyTextActivity.getShadowRadius(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), Color.parseColor(GalaxyTextActivity.getShadowColor(this.activity)));
                this.activity.previewTextView.invalidate();
                break;
            }
            case R.id.textOpacitySeekBar: {
                try {
                    // Progress is treated as a percentage: 100 is opaque and 50 is half
                    // transparent. Any exception here is ignored.
                    this.activity.previewTextView.setAlpha(progress / 100.0f);
                } catch (Exception e) {
                }
                return;
            }
            case R.id.shadowRadiosSeekBar: {
                // The radius is a fifth of the progress; progress 23 gives 4.
                GalaxyTextActivity.setShadowRadius(this.activity, progress / 5);
                this.activity.previewTextView.setShadowLayer(GalaxyTextActivity.getShadowRadius(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), Color.parseColor(GalaxyTextActivity.getShadowColor(this.activity)));
                this.activity.previewTextView.invalidate();
                return;
            }
            case R.id.seekBar: {
                // Progress is used directly as the size. The one-argument TextView.setTextSize
                // reads it as scaled pixels.
                GalaxyTextActivity.setTextSize(this.activity, progress);
                this.activity.previewTextView.setTextSize(GalaxyTextActivity.getTextSize(this.activity));
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}

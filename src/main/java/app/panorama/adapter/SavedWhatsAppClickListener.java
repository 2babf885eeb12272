/*
 * Sends a saved item's file straight to WhatsApp with an ACTION_SEND intent limited to its
 * package, typed video or image by StatusUtils.isVideo. Taps are ignored in selection mode and
 * while the static StatusUtils.shareLocked flag is set. That flag is shared with
 * WhatsAppShareClickListener, so a share from either adapter blocks both.
 */
package app.panorama.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

public class SavedWhatsAppClickListener implements View.OnClickListener
{
    
    public final SavedStatusAdapter adapter;
    public final SavedItem item;
    
    public SavedWhatsAppClickListener(SavedStatusAdapter adapter, SavedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view)
    {
        if (!adapter.selectionMode)
        {
            Context context = SavedStatusAdapter.getContext(adapter);
            // Ignore repeated taps until the lock is released
            if (!StatusUtils.shareLocked)
            {
                // Set before UnlockShareRunnable is posted one second later on this thread's
                // Handler, so a second tap within that window finds the lock set.
                StatusUtils.shareLocked = true;
                new Handler().postDelayed(new StatusUtils.UnlockShareRunnable(), 1000L);
                Uri uri = Uri.parse(item.path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType(StatusUtils.isVideo(item.path) ? "video/*" : "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Without the app installed, no activity matches the package and startActivity
                // throws. A toast then replaces the share, and the lock stays set until the
                // delayed runnable.
                try
                {
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                    StatusUtils.showToast(context, "Install WhatsApp first");
                }
            }
        }
    }
}

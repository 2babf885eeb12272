package app.panorama.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

public class WhatsAppShareClickListener implements View.OnClickListener
{
    
    public final PanoramaStatusAdapter adapter;
    public final StatusItem item;
    
    public WhatsAppShareClickListener(PanoramaStatusAdapter adapter, StatusItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view)
    {
        if (!adapter.selectionMode)
        {
            Context context = adapter.context;
            // Ignore repeated taps until the lock is released
            if (!StatusUtils.shareLocked)
            {
                // Taking the lock first means repeat taps before UnlockShareRunnable runs, one
                // second later on this thread's Handler, are dropped.
                StatusUtils.shareLocked = true;
                new Handler().postDelayed(new StatusUtils.UnlockShareRunnable(), 1000L);
                Uri uri = Uri.parse(item.path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType(StatusUtils.isVideo(item.path) ? "video/*" : "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If WhatsApp is missing, startActivity throws ActivityNotFoundException and the
                // user gets a toast instead. The lock still waits for the delayed runnable.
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

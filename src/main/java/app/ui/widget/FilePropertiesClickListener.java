/*
 * Click handler that shows a dialog describing the file at PlayVideoActivity.currentPath: its
 * name, full path, size, and the duration reported by the controller. An OK button closes the
 * dialog.
 */
package app.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import java.io.File;

public class FilePropertiesClickListener implements View.OnClickListener {
    public final MediaController controller;

    public FilePropertiesClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.controller.getContext());
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature must be called before setContentView, so the title bar is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // In the fields below, the size is bytes/1024 with integer division, so 5000 bytes shows
        // 4. The duration is cast to int, which drops any fraction.
        dialog.setContentView(R.layout.activity_max_palyer__media_file_properties_dialog);
        ((TextView) dialog.findViewById(R.id.file_name)).setText(new File(PlayVideoActivity.currentPath).getName());
        ((TextView) dialog.findViewById(R.id.file_location)).setText(PlayVideoActivity.currentPath);
        ((TextView) dialog.findViewById(R.id.file_size)).setText(new File(PlayVideoActivity.currentPath).length() / 1024 + "");
        ((TextView) dialog.findViewById(R.id.file_duration)).setText(((int) this.controller.getDurationOf(new File(PlayVideoActivity.currentPath))) + "");
        // DismissClickListener closes this dialog when OK is tapped.
        dialog.findViewById(R.id.ok_button).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}

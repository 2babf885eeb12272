/*
 * Forwards pause, resume and destroy to an optional AdView and offers a long toast helper;
 * subclasses assign adManager to take part.
 */
package app.statusview;

import com.google.android.gms.ads.AdView;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;


public class BaseActivity extends AppCompatActivity {

    /**
     * Null until a subclass sets it; each lifecycle hook skips it while null.
     */
    public AdView adManager;

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets only the action bar title, not the activity's own title. getSupportActionBar
        // returns null when the theme has no action bar, so an action bar is needed here.
        getSupportActionBar().setTitle(title);
    }
}

/* PhotoView under the name the app uses, handing on to the served io.getstream:photoview, which
 * does the zooming. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends io.getstream.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

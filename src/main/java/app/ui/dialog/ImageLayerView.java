package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One image layer of the editor: draws its bitmap centred, and a frame while it is in edit.
 */
public class ImageLayerView extends View {
    public Bitmap bitmap;
    public boolean inEdit;
    public OperationListener operationListener;
    public final Paint framePaint = new Paint();

    /** Told of the layer's operations; the editor keeps one per layer. */
    public interface OperationListener {
    }

    public ImageLayerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float left = (getWidth() - bitmap.getWidth()) / 2f;
        float top = (getHeight() - bitmap.getHeight()) / 2f;
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), framePaint);
        }
    }
}

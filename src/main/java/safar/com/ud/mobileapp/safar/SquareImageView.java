/*
 * An ImageView whose height always equals its measured width, so it draws as a square at whatever
 * width its parent gives it.
 */
package safar.com.ud.mobileapp.safar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first so that getMeasuredWidth has a value. The height super picked is
        // then replaced by the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();

        // Use the measured width for both dimensions to keep the view square.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}

/*
 * Paints a semi-transparent help overlay across the layout with two rectangular holes cut out, and
 * reports the edges of those holes. Each onDraw fills an offscreen bitmap with the overlay colour,
 * draws both RectangleShape areas with a transparent SRC_OUT paint to clear them, then copies the
 * bitmap onto the view's canvas. Both shapes must be set through setRectQuestions and setRectRate
 * before the first draw or getter call, since neither is checked for null.
 */
package com.zennedex.conversationtherapy.util.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

public class OverlayLayout extends FrameLayout
{
    private RectangleShape rectQuestions;
    private RectangleShape rectRate;

    /**
     * Kept for the colour lookup in onDraw.
     */
    private Context mContext;

    /**
     * Offscreen buffer that is reused across draws while the view size stays the same.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public OverlayLayout( Context context )
    {
        super( context );
        init( context );
    }

    public OverlayLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init( context );
    }

    public OverlayLayout( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    public OverlayLayout( Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes )
    {
        super( context, attrs, defStyleAttr, defStyleRes );
        init( context );
    }

    private void init( Context context )
    {
        mContext = context;
        // A FrameLayout skips onDraw by default; clearing this flag lets the overlay be painted.
        setWillNotDraw( false );
    }

    public void setRectQuestions( RectangleShape rectQuestions )
    {
        this.rectQuestions = rectQuestions;
    }

    public void setRectRate( RectangleShape rectRate )
    {
        this.rectRate = rectRate;
    }

    /**
     * These getters read the set shapes directly and throw if the matching setter has not run.
     */
    public int getQuestionsRight()
    {
        return rectQuestions.getRight();
    }

    public int getQuestionsTop()
    {
        return rectQuestions.getTop();
    }

    public int getQuestionsBottom()
    {
        return rectQuestions.getBottom();
    }

    public int getRateLeft()
    {
        return rectRate.getLeft();
    }

    public int getRateBottom()
    {
        return rectRate.getBottom();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );

        // The bitmap is made again when the view's size changes. A measured width or height of 0
        // makes createBitmap throw.
        int canvasWidth = getMeasuredWidth();
        int canvasHeight = getMeasuredHeight();

        if ( mCanvas == null || mBitmap == null || mBitmap.getWidth() != canvasWidth
                || mBitmap.getHeight() != canvasHeight ) // only recreate the bitmap and
        // the canvas when the previous
        // one was potentially cleared or is of another size
        {
            // Frees the old bitmap's pixels before it is replaced.
            if ( mBitmap != null )
                mBitmap.recycle();

            mBitmap = Bitmap.createBitmap( canvasWidth, canvasHeight,
                    Bitmap.Config.ARGB_8888 );
            mCanvas = new Canvas( mBitmap );
        }

        // drawColor below blends over the existing pixels. Without this clear, the overlay colour
        // would build up on every frame and fill in the holes.
        mCanvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR ); // clear canvas

        mCanvas.drawColor( DeprecatedWrapper.getColor( R.color.colorHelpOverlay,
                mContext ) ); // make
        // background
        // semi
        // transparent

        Paint clearPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        // SRC_OUT takes the source times one minus the destination alpha. A transparent source
        // therefore gives alpha 0, so each shape leaves fully clear pixels where it is drawn.
        clearPaint.setColor( Color.TRANSPARENT );
        clearPaint.setXfermode(
                new PorterDuffXfermode( PorterDuff.Mode.SRC_OUT ) );

        rectQuestions.draw( mCanvas, clearPaint );
        rectRate.draw( mCanvas, clearPaint );

        // This is drawn from onDraw, so the layout's children are painted on top of the overlay
        // afterwards.
        canvas.drawBitmap( mBitmap, 0, 0, null );
    }
}

// Stand-in for sliding-intro-screen (com.matthewtamlin.sliding_intro_screen_library), written for
// this project from the calls in ui/tutorial/*. It is not the library's code.
package com.matthewtamlin.sliding_intro_screen_library.indicators;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, centred in the view. The selected dot is larger and drawn in the
 * selected colour; a change of selection can grow and shrink the two dots in a short animation.
 */
public class DotIndicator extends View {

    private static final int UNSELECTED_COLOR = Color.LTGRAY;
    private static final int DEFAULT_SELECTED_COLOR = Color.DKGRAY;
    private static final float UNSELECTED_DIAMETER_DP = 6f;
    private static final float SELECTED_DIAMETER_DP = 9f;
    private static final float SPACING_DP = 8f;
    private static final long TRANSITION_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int numberOfItems;
    private int selectedItem;
    private int previousItem = -1;
    private int selectedColor = DEFAULT_SELECTED_COLOR;

    /**
     * 0 when a transition starts, 1 when it has ended.
     */
    private float transition = 1f;
    private ValueAnimator animator;

    private float unselectedDiameter;
    private float selectedDiameter;
    private float spacing;

    public DotIndicator(Context context) {
        super(context);
        init();
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        unselectedDiameter = UNSELECTED_DIAMETER_DP * density;
        selectedDiameter = SELECTED_DIAMETER_DP * density;
        spacing = SPACING_DP * density;
    }

    /**
     * Number of dots. The selection is kept when still in range, else it moves to the last dot.
     */
    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = Math.max(0, numberOfItems);
        selectedItem = Math.max(0, Math.min(selectedItem, this.numberOfItems - 1));
        endTransition();
        requestLayout();
        invalidate();
    }

    /**
     * Colour of the selected dot, as a colour value (not a resource id).
     */
    public void setSelectedDotColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /**
     * Selects the dot at index, with a short grow/shrink transition when animate is true.
     *
     * @throws IllegalArgumentException if index is not a dot
     */
    public void setSelectedItem(int index, boolean animate) {
        if (index < 0 || index >= numberOfItems) {
            throw new IllegalArgumentException("index " + index + " outside 0.." + (numberOfItems - 1));
        }
        if (index == selectedItem) {
            return;
        }
        endTransition();
        previousItem = selectedItem;
        selectedItem = index;
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(TRANSITION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    transition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            transition = 0f;
            animator.start();
        } else {
            transition = 1f;
        }
        invalidate();
    }

    private void endTransition() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        transition = 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + Math.max(0, numberOfItems - 1) * spacing + numberOfItems * selectedDiameter);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + selectedDiameter);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberOfItems == 0) {
            return;
        }
        // Each dot has a slot as wide as the selected dot, so the row does not move while dots
        // change size.
        float rowWidth = (numberOfItems - 1) * spacing + numberOfItems * selectedDiameter;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + (contentWidth - rowWidth) / 2f + selectedDiameter / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < numberOfItems; i++) {
            // How selected this dot is: 1 for the selected dot once the transition is over.
            float amount;
            if (i == selectedItem) {
                amount = transition;
            } else if (i == previousItem) {
                amount = 1f - transition;
            } else {
                amount = 0f;
            }
            float diameter = unselectedDiameter + (selectedDiameter - unselectedDiameter) * amount;
            paint.setColor((Integer) argbEvaluator.evaluate(amount, UNSELECTED_COLOR, selectedColor));
            canvas.drawCircle(startX + i * (selectedDiameter + spacing), centerY, diameter / 2f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endTransition();
        super.onDetachedFromWindow();
    }
}

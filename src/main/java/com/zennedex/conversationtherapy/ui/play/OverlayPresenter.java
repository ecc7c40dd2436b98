/*
 * Draws a help overlay on the play screen: EventBus handlers receive the on-screen bounds of the
 * question area, the rating area and a target image, turn them into highlight rectangles on the
 * OverlayLayout, and add instruction images around them. The rate message must be handled before
 * the question message, because it sets the toolbar height that shifts the question rectangle and
 * stores the rate bounds that addInstructions reads. setOverlay must be called before any handler
 * or show/hide call, since they all use mOverlay. Tapping the exit image or the overlay itself
 * hides it.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageOverlayStateChanged;
import com.zennedex.conversationtherapy.ui.play.message.MessageQuestionPosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageRatePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageTargetImagePosition;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.overlay.OverlayLayout;
import com.zennedex.conversationtherapy.util.overlay.RectangleShape;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OverlayPresenter extends BasePresenter{

    private static final String TAG = "OverlayPresenter";

    private Context mContext;
    private OverlayLayout mOverlay;

    /**
     * Stays zero until onMessageRatePosition stores the toolbar height from its message; the
     * question rectangle and the single-mode exit image are offset by it.
     */
    private int mToolbarHeight;
    private int leftMargin;
    private int rightMargin;
    private int topOffsetRate;
    private int padding;
    private int topOffsetQuestions;
    private int topMargin;

    /**
     * Set once at construction and used only for the score and exit placement in addInstructions;
     * onMessageRatePosition follows the flag carried by its own message instead.
     */
    private boolean isSingle;

    public OverlayPresenter(Context context, boolean single) {
        mContext = context;
        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.play_content_margin);
        topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.rating_margin);
        // Density-scaled dp values. At density 2.0, rightMargin is 16 px, topOffsetQuestions is
        // -4, topOffsetRate is -40 and padding is 8, with fractions truncated by the cast.
        rightMargin = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        topOffsetQuestions = (int) (-2 * mContext.getResources().getDisplayMetrics().density);
        topOffsetRate = (int) (-20 * mContext.getResources().getDisplayMetrics().density);
        padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        isSingle = single;
        Log.d(TAG, "OverlayPresenter: rightMargin = " + rightMargin);
    }

    public void setOverlay(OverlayLayout overlay) {
        mOverlay = overlay;
    }

    public void showOverlay() {
        Log.d(TAG, "showOverlay: ");
        sendMessageOverlayStateChange(true);
        mOverlay.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        Log.d(TAG, "hideOverlay: ");
        sendMessageOverlayStateChange(false);
        mOverlay.setVisibility(View.GONE);
    }

    private void addInstructions() {
        // Clears earlier images so repeated question messages do not stack duplicates; this also
        // removes any zoom image added by onMessageTargetPosition.
        if (mOverlay.getChildCount() > 0) {
            mOverlay.removeAllViews();
        }
        ImageView answerTypeIcon = new ImageView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.help_question_width), mContext.getResources().getDimensionPixelOffset(R.dimen.help_images_height));
        // Centres the icon vertically on the question rectangle. For example, top 100 and bottom
        // 300 give a half height of 100, so the top margin is 200 plus help_question_top_margin,
        // and the left edge sits help_question_margin past the rectangle's right side.
        int halfQuestionsHeight = (mOverlay.getQuestionsBottom() - mOverlay.getQuestionsTop()) / 2;
        params.setMargins(mOverlay.getQuestionsRight() + mContext.getResources().getDimensionPixelOffset(R.dimen.help_question_margin), mOverlay.getQuestionsTop() + halfQuestionsHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.help_question_top_margin), 0, 0);
        answerTypeIcon.setLayoutParams(params);
        answerTypeIcon.setImageResource(R.drawable.ic_help_select_type);
        mOverlay.addView(answerTypeIcon);

        ImageView likertImage = new ImageView(mContext);
        params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.help_answer_width), mContext.getResources().getDimensionPixelOffset(R.dimen.help_images_height));
        params.setMargins(0, mOverlay.getRateBottom() + mContext.getResources().getDimensionPixelOffset(R.dimen.help_answer_top_margin), 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        likertImage.setLayoutParams(params);
        likertImage.setImageResource(R.drawable.ic_help_answer);
        mOverlay.addView(likertImage);

        ImageView scoreIcon = new ImageView(mContext);
        params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.help_score_width), mContext.getResources().getDimensionPixelOffset(R.dimen.help_images_height));
        // Multi mode centres the score icon at a fixed top. Single mode ends its right edge
        // help_score_single_right_margin short of the rate rectangle's left side.
        if (!isSingle) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.help_score_top_margin), 0, 0);
        } else {
            params.setMargins(mOverlay.getRateLeft() - mContext.getResources().getDimensionPixelOffset(R.dimen.help_score_width) - mContext.getResources().getDimensionPixelOffset(R.dimen.help_score_single_right_margin), mContext.getResources().getDimensionPixelOffset(R.dimen.help_score_single_top_margin), 0, 0);
        }
        scoreIcon.setLayoutParams(params);
        scoreIcon.setImageResource(R.drawable.ic_help_score);
        mOverlay.addView(scoreIcon);

        ImageView exitButton = new ImageView(mContext);
        params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.rating_size), mContext.getResources().getDimensionPixelOffset(R.dimen.rating_size));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.rating_margin);
        if (!isSingle) {
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding);
        } else {
            // Keeps the single-mode button inside the toolbar band. For example, a 112 px toolbar,
            // a 48 px rating_size and density 2 give 112 - 48 - 18 = 46.
            params.topMargin = mToolbarHeight - mContext.getResources().getDimensionPixelOffset(R.dimen.rating_size) - (int) (9 * mContext.getResources().getDisplayMetrics().density);
        }
        exitButton.setLayoutParams(params);
        exitButton.setImageResource(R.drawable.ic_overlayexit_button);
        mOverlay.addView(exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });

        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });
    }

    /**
     * Other components learn the overlay's visibility through this post on the default EventBus.
     */
    private void sendMessageOverlayStateChange(boolean overlayVisible) {
        EventBus.getDefault().post(new MessageOverlayStateChanged(overlayVisible));
    }

    @Subscribe
    public void onMessageQuestionPosition(MessageQuestionPosition message) {
        Log.d(TAG, "onMessageQuestionPosition: pos: " + message.getPosLeft() + "..." + message.getPosRight() + ", " + message.getPosTop() + "..." + message.getPosBottom());
        // Converts message coordinates to overlay coordinates. It shifts right by leftMargin and
        // down by the toolbar height, topMargin and topOffsetQuestions, then grows each side by
        // padding; with padding 8, leftMargin 16 and a left of 10, the rectangle starts at 18.
        RectangleShape questions = new RectangleShape(message.getPosLeft() + leftMargin - padding, message.getPosRight() + leftMargin + padding, message.getPosTop() + mToolbarHeight + topMargin + topOffsetQuestions - padding, message.getPosBottom() + mToolbarHeight + topMargin + topOffsetQuestions + padding);
        mOverlay.setRectQuestions(questions);

        // Instructions are rebuilt here because their placement depends on the question rectangle
        // just set.
        addInstructions();
        mOverlay.invalidate();
    }

    @Subscribe
    public void onMessageRatePosition(MessageRatePosition message) {
        Log.d(TAG, "onMessageRatePosition: single: " + message.isSingle() + ", pos = " + message.getPosLeft() + "..." + message.getPosRight() + ", " + message.getPosTop() + "..." + message.getPosBottom());
        // Stored here because onMessageQuestionPosition and addInstructions read it later, which
        // is why this message must arrive first.
        mToolbarHeight = message.getToolbarHeight();
        // These assignments overwrite the fields, so in multi mode rightMargin and
        // topOffsetQuestions become 0 and stay 0 for later messages. The topOffsetRate assignment
        // reads topOffsetQuestions after it has been zeroed, so multi mode leaves the rate
        // rectangle unshifted, while single mode moves it right by 8 dp and up by 20 dp.
        rightMargin = message.isSingle()?rightMargin:0;
        topOffsetQuestions = message.isSingle() ? topOffsetQuestions : 0;
        topOffsetRate = message.isSingle()?topOffsetRate:topOffsetQuestions;
        RectangleShape rate = new RectangleShape(message.getPosLeft() + rightMargin, message.getPosRight() + rightMargin, message.getPosTop() + topOffsetRate, message.getPosBottom() + topOffsetRate);
        mOverlay.setRectRate(rate);
        mOverlay.invalidate();
    }

    @Subscribe
    public void onMessageTargetPosition(MessageTargetImagePosition message) {
        Log.d(TAG, "onMessageTargetPosition: target: " + message.getPosRight() + ", " + message.getPosBottom());
        ImageView imageView = new ImageView(mContext);
        // Placement comes from fixed dimensions, not the message coordinates: the image is
        // bottom-centred, shifted right by seven rating margins and raised by three. Each message
        // adds another image, and the next addInstructions call removes them all.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, mContext.getResources().getDimensionPixelOffset(R.dimen.help_zoom_height));
        params.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.rating_margin) * 7, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.rating_margin) * 3);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.ic_help_zoom);
        mOverlay.addView(imageView);
    }

    @Override
    public void onDestroy() {

    }
}

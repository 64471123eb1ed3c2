/*
 * Reward-ad countdown close button built in code rather than from a layout, drawn as a grey
 * circle. At setup it shows the close icon. initCountdown swaps that icon for a white countdown
 * text, adding a white ring when the count is 10 seconds or more. updateCountdown writes the
 * rounded seconds, and onCountdownFinished removes the text and restores the close icon. The
 * fields showSeconds, countdownText and strokeView are set by initCountdown and read by later
 * calls, so initCountdown must run before updateCountdown.
 */
package sg.bigo.ads.ad.reward;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.R;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.ad.interstitial.CountDownButtonBase;

public class RewardCountDownButton extends CountDownButtonBase {

    private boolean showSeconds;
    private TextView countdownText;
    private ImageView strokeView;
    private ImageView closeIcon;

    public RewardCountDownButton(@NonNull Context context) {
        super(context);
    }

    public RewardCountDownButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardCountDownButton(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initViews() {
        ImageView bg = new ImageView(context);
        bg.setImageResource(R.drawable.bigo_ad_button_bg_circle_grey);
        addView(bg, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        showCloseIcon();
    }

    @Override
    public final void initCountdown(int countdownSeconds) {
        // Counts under 10 show a unit suffix ("7s") and no ring. A count of 10 or more shows a
        // bare number ("12") inside the stroke ring.
        showSeconds = countdownSeconds < 10;
        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        countdownText.setTextColor(Color.WHITE);
        ViewUtils.removeFromParent(closeIcon);
        // Clicks on the whole button are turned off while the countdown is showing.
        setClickable(false);
        if (!showSeconds) {
            strokeView = new ImageView(context);
            strokeView.setImageResource(R.drawable.bigo_ad_button_stroke_circle_white);
            addView(strokeView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        }
        // The text is added last so it draws above the background and the ring.
        addView(countdownText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public final void updateCountdown(long countDownMillis) {
        String format = showSeconds ? "%ds" : "%d";
        // For example 4400 ms rounds to 4 and shows "4s" in suffix mode. At 9600 ms the value
        // rounds up to 10, so "10s" can appear even though suffix mode was picked for counts under
        // 10.
        countdownText.setText(String.format(format, Math.round(countDownMillis / 1000.0f)));
    }

    @Override
    public final void onCountdownFinished() {
        ViewUtils.removeFromParent(countdownText);
        showCloseIcon();
    }

    @Override
    public final View getCloseButton() {
        return closeIcon;
    }

    private void showCloseIcon() {
        // The icon is created once and reused on later calls, so getCloseButton keeps returning
        // the same view.
        if (closeIcon == null) {
            closeIcon = new ImageView(context);
            closeIcon.setImageResource(R.drawable.bigo_ad_ic_close);
            int padding = DisplayUtils.dpToPx(context, 3);
            closeIcon.setPadding(padding, padding, padding, padding);
        }
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils.addToParent(closeIcon, this, layoutParams, -1);
            // strokeView is still null before initCountdown, and stays null when the count was
            // under 10.
            ViewUtils.removeFromParent(strokeView);
        } catch (Exception e) {
            // Any failure while re-adding the icon is printed and swallowed, so the countdown flow
            // does not throw from here.
            e.printStackTrace();
        }
    }
}

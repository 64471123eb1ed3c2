/*
 * Interstitial countdown close button: inflates a layout holding a close icon, a stroke ring and a
 * countdown text into this view, and then changes behaviour on the videoMode flag. In normal mode
 * each update writes the remaining whole seconds, and finishing hides the countdown and stroke
 * while fading in the close button. In video mode updates leave the text alone, and finishing only
 * fades in the dimmed close button. initCountdown reads videoMode, so setVideoMode has to run
 * before it for the chosen visibility to apply.
 */
package sg.bigo.ads.ad.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.R;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.StringUtils;

public class InterCountDownButton extends CountDownButtonBase {

    /**
     * 视频广告时会设为true, 即不显示倒计时。
     */
    private boolean videoMode = false;

    private ImageView closeButton;
    private View strokeView;
    TextView countdownText;

    public InterCountDownButton(@NonNull Context context) {
        this(context, null);
    }

    public InterCountDownButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterCountDownButton(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initViews() {
        setClickable(true);
        // Inflating with attachToRoot true adds the layout's children to this view, which is why
        // the findViewById calls just below can locate them.
        LayoutInflater.from(context)
            .inflate(R.layout.bigo_ad_item_inter_countdown_bg, this, true);
        closeButton = findViewById(R.id.btn_close);
        strokeView = findViewById(R.id.view_stroke);
        countdownText = findViewById(R.id.text_countdown);
    }

    /**
     * 是否为视频广告。视频广告时不显示倒计时。
     */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        if (this.videoMode) {
            // Only a 2dp left padding is applied, because updateCountdown never writes text in
            // this mode.
            countdownText
                .setPadding(DisplayUtils.dpToPx(getContext(), 2), 0, 0, 0);
        }
    }

    /**
     * The seconds are ignored here. In video mode the close button stays visible but dimmed to
     * 0.2 alpha and unclickable until it fades in; otherwise the close button and stroke are
     * hidden.
     */
    @Override
    protected final void initCountdown(int countdownSeconds) {
        if (videoMode) {
            closeButton.setVisibility(VISIBLE);
            closeButton.setAlpha(0.2f);
            closeButton.setClickable(false);
            strokeView.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
            strokeView.setVisibility(GONE);
        }
        countdownText.setVisibility(VISIBLE);
    }

    @Override
    protected final void updateCountdown(long countDownMillis) {
        if (!videoMode) {
            // Seconds are rounded to the nearest whole value: 2400 ms gives 2.4 and shows "2",
            // 2500 ms gives 2.5 and shows "3", and 400 ms shows "0".
            countdownText.setText(StringUtils.format("%d", Math.round(countDownMillis / 1000.0f)));
        }
    }

    @Override
    protected final void onCountdownFinished() {
        if (videoMode) {
            fadeInCloseButton();
        } else {
            hideCountdown();
        }
    }

    @Override
    protected final void hideCountdown() {
        // The base behaviour runs first, then this view also reveals the close button and hides
        // the text and ring.
        super.hideCountdown();
        fadeInCloseButton();
        countdownText.setVisibility(GONE);
        strokeView.setVisibility(GONE);
    }

    private void fadeInCloseButton() {
        closeButton.setVisibility(VISIBLE);
        // The button is made clickable before the fade starts, so it accepts taps while still
        // partly transparent.
        closeButton.setClickable(true);
        // The 200 ms animation ends at full opacity. In video mode it starts from the 0.2 alpha
        // set in initCountdown.
        closeButton.animate().alpha(1.0f).setDuration(200L).start();
    }

    @Override
    protected final View getCloseButton() {
        return closeButton;
    }
}

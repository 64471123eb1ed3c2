/*
 * Counts down whole seconds on the main thread and hands each step to a subclass. The constructor
 * has the subclass build its views. startCountdown replaces any earlier timer and forwards its
 * ticks and its finish to the abstract hooks, and hideCountdown cancels through the same single
 * timer field.
 */
package sg.bigo.ads.ad.interstitial;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A countdown that turns into a close button: builds its views on creation and drives the
 * countdown of {@link #startCountdown(int)} on the main thread.
 */
public abstract class CountDownButtonBase extends FrameLayout {

    protected Context context;
    /**
     * The only live timer. It is null until the first startCountdown.
     */
    private CountDownTimer countDownTimer;

    public CountDownButtonBase(@NonNull Context context) {
        this(context, null);
    }

    public CountDownButtonBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButtonBase(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This runs during construction, before a subclass's own field initializers, so initViews
        // cannot rely on values those initializers set.
        initViews();
    }

    /**
     * Starts a countdown of the given seconds, replacing a running one: updateCountdown gets the
     * millis left at the start and about once a second, onCountdownFinished is called at zero.
     */
    public void startCountdown(int seconds) {
        cancelTimer();
        initCountdown(seconds);
        // The long multiply keeps large second counts from overflowing int. For 3 seconds this is
        // 3000 ms, ticking with about 3000, 2000 and 1000 left before the finish.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onCountdownFinished();
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops a running countdown: no more ticks and no finish call.
     */
    protected void hideCountdown() {
        cancelTimer();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected abstract void initViews();

    protected abstract void initCountdown(int seconds);

    protected abstract void updateCountdown(long countDownMillis);

    protected abstract void onCountdownFinished();

    protected abstract View getCloseButton();
}

/*
 * Drives InterCountDownButton through Robolectric's paused main looper, advancing fake time to
 * check the countdown text, the stroke view and the close button's visibility, alpha and
 * clickability. Image mode hides close until the end, while video mode shows it dim and
 * unclickable with empty text.
 */
package sg.bigo.ads.ad.interstitial;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.bigo.ads.R;

@RunWith(RobolectricTestRunner.class)
public class InterCountDownButtonTest {

    /**
     * Field initializers run for each test, so every test gets a fresh button and child views
     * looked up by id.
     */
    private final InterCountDownButton button =
        new InterCountDownButton(RuntimeEnvironment.getApplication());
    private final View close = button.findViewById(R.id.btn_close);
    private final View stroke = button.findViewById(R.id.view_stroke);
    private final TextView text = button.findViewById(R.id.text_countdown);

    /**
     * Runs everything due on the main looper within the given fake time. idle(0) runs only what is
     * already due, such as the first tick posted by start.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertCloseShown() {
        assertEquals(VISIBLE, close.getVisibility());
        assertTrue(close.isClickable());
        assertEquals(1f, close.getAlpha(), 0f);
    }

    @Test
    public void imageAdCountsDownThenShowsClose() {
        button.startCountdown(3);
        idle(0);
        assertEquals(GONE, close.getVisibility());
        assertEquals(GONE, stroke.getVisibility());
        assertEquals("3", text.getText().toString());
        idle(1000);
        assertEquals("2", text.getText().toString());
        // This makes 3500 ms in total, which passes the 3000 ms finish.
        idle(2500);
        assertCloseShown();
        assertEquals(GONE, text.getVisibility());
        assertEquals(GONE, stroke.getVisibility());
    }

    @Test
    public void countdownTextRoundsToWholeSeconds() {
        // The expected text shows rounding to the nearest second with halves going up: 1499 ms
        // gives 1 and 1500 ms gives 2.
        button.updateCountdown(1499);
        assertEquals("1", text.getText().toString());
        button.updateCountdown(1500);
        assertEquals("2", text.getText().toString());
    }

    @Test
    public void videoAdShowsDimCloseThenEnablesIt() {
        button.setVideoMode(true);
        // Video mode is expected to give the text 2 dp of left padding, computed the same way as
        // DisplayUtils.dpToPx.
        assertEquals(Math.round(2 * button.getResources().getDisplayMetrics().density), text.getPaddingLeft());
        button.startCountdown(2);
        idle(1000);
        assertEquals(VISIBLE, close.getVisibility());
        assertEquals(0.2f, close.getAlpha(), 0f);
        assertFalse(close.isClickable());
        assertEquals(VISIBLE, stroke.getVisibility());
        assertEquals("", text.getText().toString());
        idle(2500);
        assertCloseShown();
        assertEquals(VISIBLE, text.getVisibility());
        assertEquals(VISIBLE, stroke.getVisibility());
    }

    @Test
    public void hideCountdownStopsTicksAndShowsClose() {
        button.startCountdown(5);
        idle(1000);
        // Stopping after the 4000 ms tick freezes the text at 4. idle(6000) runs past the original
        // finish to show that no late tick or finish arrives, yet close is still expected to
        // become usable.
        button.hideCountdown();
        idle(6000);
        assertCloseShown();
        assertEquals("4", text.getText().toString());
        assertEquals(GONE, text.getVisibility());
        assertEquals(GONE, stroke.getVisibility());
    }

    @Test
    public void closeButtonIsTheLayoutsBtnClose() {
        assertSame(close, button.getCloseButton());
    }
}

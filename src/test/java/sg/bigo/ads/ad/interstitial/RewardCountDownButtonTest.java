/*
 * Checks RewardCountDownButton's children as the count runs: a background, the countdown text and,
 * from ten seconds up, one more child, with the close icon attached only once the count ends. The
 * close view is kept from construction, so tests can see it is detached during the count and
 * reused afterwards.
 */
package sg.bigo.ads.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static sg.bigo.ads.ad.interstitial.InterCountDownButtonTest.idle;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.bigo.ads.ad.reward.RewardCountDownButton;

/** In this package, where hideCountdown can be called on the view. */
@RunWith(RobolectricTestRunner.class)
public class RewardCountDownButtonTest {

    private final RewardCountDownButton button =
        new RewardCountDownButton(RuntimeEnvironment.getApplication());
    private final View close = button.getCloseButton();

    /**
     * Starts a count, runs the first tick and checks that the close icon is detached and the
     * button is unclickable. The text is taken to be the last child.
     */
    private TextView startAndReadText(int seconds) {
        button.startCountdown(seconds);
        idle(0);
        assertNull(close.getParent());
        assertFalse(button.isClickable());
        return (TextView) button.getChildAt(button.getChildCount() - 1);
    }

    private void assertOnlyCloseOverBackground() {
        assertEquals(2, button.getChildCount());
        assertSame(close, button.getChildAt(1));
    }

    @Test
    public void underTenSecondsShowsSecondsWithoutRing() {
        TextView text = startAndReadText(5);
        // Under ten seconds only the background and the text are present.
        assertEquals(2, button.getChildCount());
        assertEquals("5s", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Text size in pixels is expected to be 16 times the density.
        assertEquals(16 * button.getResources().getDisplayMetrics().density, text.getTextSize(), 0f);
        idle(1000);
        assertEquals("4s", text.getText().toString());
        // This makes 5500 ms in total, passing the 5000 ms finish, which removes the text and
        // leaves the close icon over the background.
        idle(4500);
        assertNull(text.getParent());
        assertOnlyCloseOverBackground();
    }

    @Test
    public void tenSecondsOrMoreShowsNumberInRing() {
        TextView text = startAndReadText(12);
        // Twelve seconds is at least ten, so one more child appears and the text drops the s
        // suffix.
        assertEquals(3, button.getChildCount());
        assertEquals("12", text.getText().toString());
        idle(1000);
        assertEquals("11", text.getText().toString());
        idle(11500);
        assertOnlyCloseOverBackground();
    }

    @Test
    public void hideCountdownStopsTicksAndFinish() {
        TextView text = startAndReadText(5);
        idle(1000);
        button.hideCountdown();
        idle(6000);
        // The text stays at the 4000 ms tick and close is never attached, because cancelling also
        // stops the finish.
        assertEquals("4s", text.getText().toString());
        assertNull(close.getParent());
    }

    @Test
    public void closeButtonIsTheSameIconAcrossCountdowns() {
        // Running two full counts in a row shows that the second finish reattaches the same close
        // view without duplicating it.
        startAndReadText(12);
        idle(12500);
        startAndReadText(3);
        idle(3500);
        assertSame(close, button.getCloseButton());
        assertOnlyCloseOverBackground();
    }
}

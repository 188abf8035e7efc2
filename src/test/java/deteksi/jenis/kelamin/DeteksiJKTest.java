/*
 * Robolectric tests that drive DeteksiJK through the Start helper and check the scan screen, the
 * share chooser and the exit dialog. Start.play turns a step name into a finger touch, a timed
 * wait, a click or a back key, then idles the main looper so posted work runs before the asserts.
 * Start.banner, Start.text and Start.animationShown read the result image's resource name, the
 * result text and whether the scan animation is showing.
 */
package deteksi.jenis.kelamin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DeteksiJKTest {

	/**
	 * JUnit builds a new test instance per method, so each test gets its own freshly set-up
	 * activity.
	 */
	private final DeteksiJK a = Start.open().get();

	@Test
	public void startOpensTheScreenWithTheAnimationHidden() {
		for (int id : new int[] { R.id.imageViewFalseTrue, R.id.textViewTrueFalse,
				R.id.imageViewFingerPlace, R.id.buttonShare }) {
			assertNotNull(a.findViewById(id));
		}
		assertFalse(Start.animationShown(a));
	}

	@Test
	public void everyScanPairsItsBannerWithItsTextAndAReleaseKeepsTheResult() {
		Map<String, String> texts = Map.of("boy_banner", a.getString(R.string.string_true),
				"girl_banner", a.getString(R.string.string_False),
				"unclear_banner", a.getString(R.string.string_Unclear));
		Set<String> seen = new HashSet<>();
		// The final assertion needs all three banner names to occur somewhere among these 150
		// scans.
		for (int scan = 0; scan < 150; scan++) {
			Start.play(a, "down");
			assertEquals(a.getString(R.string.string_scan_progress), Start.text(a));
			assertTrue(Start.animationShown(a));
			// The 2500 ms wait lets the scan's delayed result arrive, so banner and text are
			// checked as a pair.
			Start.play(a, "wait");
			String banner = Start.banner(a);
			assertEquals(texts.get(banner), Start.text(a));
			assertFalse(Start.animationShown(a));
			Start.play(a, "up");
			assertEquals(banner, Start.banner(a));
			assertEquals(texts.get(banner), Start.text(a));
			seen.add(banner);
		}
		assertEquals(texts.keySet(), seen);
	}

	@Test
	public void anEarlyReleaseAbortsAndNoResultFollows() {
		Start.play(a, "down");
		// Releasing after 2000 ms ends the touch before the 2500 ms wait that yields a result in
		// the scan test.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		Start.play(a, "up");
		String aborted = a.getString(R.string.string_Aborted);
		assertEquals(aborted, Start.text(a));
		assertEquals("unclear_banner", Start.banner(a));
		assertFalse(Start.animationShown(a));
		// Waiting after the abort checks that no pending result later overwrites the aborted text.
		Start.play(a, "wait");
		assertEquals(aborted, Start.text(a));
	}

	@Test
	public void leavingMidScanEndsTheScanAndReleasesItsSound() {
		// This test builds its own controller because it must drive pause, stop and destroy.
		ActivityController<DeteksiJK> c = Start.open();
		Start.play(c.get(), "down");
		MediaPlayer scan = c.get().mp;
		c.pause().stop().destroy();
		Start.play(c.get(), "wait");
		// The same player must still be held, and END shows it was released rather than left
		// playing.
		assertSame(scan, c.get().mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan).getState());
	}

	@Test
	public void shareOpensAChooserForThePlainTextMessage() {
		Start.play(a, "share");
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(a.getString(R.string.share_email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(a.getString(R.string.share_email_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksUntilYesFinishesAndOtherKeysAreNotTaken() {
		Start.play(a, "back");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog stays showing after its own back press, so only its buttons close it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		Start.play(a, "no");
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
		Start.play(a, "back");
		Start.play(a, "yes");
		assertTrue(a.isFinishing());
		// Keys other than back must return false so Android still handles them.
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}

package deteksi.jenis.kelamin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric, the app's Android host here, opens DeteksiJK as Android opens a
 * launcher Activity and plays the steps of -Dsteps, printing the screen after each. It runs only
 * when named: mvn -q test -Dtest=Start -Dsteps="down wait up share back no back yes"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static ActivityController<DeteksiJK> open() {
		// The host's part: Robolectric plays a raw sound only once it is given its media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		return Robolectric.buildActivity(DeteksiJK.class).setup();
	}

	/** down, up, wait, share, back, yes or no, as a user would do it. */
	static void play(DeteksiJK a, String step) {
		switch (step) {
		case "down":
		case "up":
			a.findViewById(R.id.imageViewFingerPlace).dispatchTouchEvent(MotionEvent.obtain(0, 0,
					step.equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 0, 0, 0));
			break;
		case "wait":
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
			break;
		case "share":
			a.findViewById(R.id.buttonShare).performClick();
			break;
		case "back":
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		default:
			ShadowAlertDialog.getLatestAlertDialog().getButton(step.equals("yes")
					? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		}
		shadowOf(getMainLooper()).idle();
	}

	static String banner(DeteksiJK a) {
		int id = shadowOf(a.findViewById(R.id.imageViewFalseTrue).getBackground()).getCreatedFromResId();
		return a.getResources().getResourceEntryName(id);
	}

	static String text(DeteksiJK a) {
		return ((TextView) a.findViewById(R.id.textViewTrueFalse)).getText().toString();
	}

	/** Android still draws a hidden view while an animation is attached to it. */
	static boolean animationShown(DeteksiJK a) {
		View v = a.findViewById(R.id.imageViewAnimation);
		return v.isShown() || v.getAnimation() != null;
	}

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		DeteksiJK a = open().get();
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			play(a, step);
			System.out.printf("%s: text \"%s\", banner %s, animation %s%n", step, text(a), banner(a),
					animationShown(a) ? "shown" : "hidden");
			if (step.equals("share")) {
				Intent chooser = shadowOf(a).getNextStartedActivity();
				Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.printf("  chooser \"%s\": %s, subject \"%s\", text \"%s\"%n",
						chooser.getStringExtra(Intent.EXTRA_TITLE), send.getType(),
						send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT));
			} else if (step.equals("back")) {
				ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
				System.out.printf("  dialog \"%s\": \"%s\"%n", dialog.getTitle(), dialog.getMessage());
			} else if (step.equals("yes") || step.equals("no")) {
				System.out.println("  finishing: " + a.isFinishing());
			}
		}
	}
}

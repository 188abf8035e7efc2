/*
 * Simulates a fingerprint scan. Pressing the finger image starts a scan sound, a repeating shake
 * animation and a 2.5-second countdown. When the countdown finishes, a random index picks a banner
 * and a matching label, and a completion sound plays. Lifting the finger earlier cancels the timer
 * and shows an aborted message. The touch handler, the timer callback and onDestroy share check,
 * myTimer and mp. The back key shows an ad and then an exit confirmation dialog.
 */
package deteksi.jenis.kelamin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class DeteksiJK extends Activity {

	/**
	 * Countdown for the current scan; set to null when a finger lift cancels it.
	 */
	CountDownTimer myTimer;
	Animation shakeAnimation;
	ImageView imgAnimation;
	ImageView imgFalsetrue;
	ImageView imgFingerPlace;
	Button buttonShare;
	/**
	 * 0 means the scan has not finished, so a finger lift counts as aborted; onFinish sets it to
	 * 9.
	 */
	int check = 0;
	int upDown = 0;
	TextView txtFalseTrue;
	/**
	 * One player is reused for every sound, and the previous one is released before a new one is
	 * created.
	 */
	MediaPlayer mp;

	private StartAppAd startAppAd = new StartAppAd(this);

	private void postDelayed(Runnable runnable, long l) {
	}

	/**
	 * Result labels indexed by the random number in onFinish; onCreate replaces every initial
	 * literal before the touch listener exists, so no scan reads them.
	 */
	String[] FalseTrueNotClear = { "sad", "asd", "asd", "asd", "asd", "sad",
			"asd", "asd", "asd", "ds", "asd", "sad" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The ad SDK is initialised here, before the back key handler uses startAppAd.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		// Indices 0, 1, 4, 6 and 8 get string_true, 2, 5, 7, 9 and 11 get string_False, and 3 and
		// 10 get string_Unclear, matching the boy, girl and unclear banner groups in onFinish.
		FalseTrueNotClear[0] = getResources().getString(R.string.string_true);
		FalseTrueNotClear[1] = getResources().getString(R.string.string_true);
		FalseTrueNotClear[2] = getResources().getString(R.string.string_False);
		FalseTrueNotClear[3] = getResources()
				.getString(R.string.string_Unclear);
		FalseTrueNotClear[4] = getResources().getString(R.string.string_true);
		FalseTrueNotClear[5] = getResources().getString(R.string.string_False);
		FalseTrueNotClear[6] = getResources().getString(R.string.string_true);
		FalseTrueNotClear[7] = getResources().getString(R.string.string_False);
		FalseTrueNotClear[8] = getResources().getString(R.string.string_true);
		FalseTrueNotClear[9] = getResources().getString(R.string.string_False);
		FalseTrueNotClear[10] = getResources()
				.getString(R.string.string_Unclear);
		FalseTrueNotClear[11] = getResources()
				.getString(R.string.string_False);

		// share the app to friends!

		buttonShare = findViewById(R.id.buttonShare);

		// Sends a plain-text share intent through the system chooser, so the user picks the
		// receiving app.
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String subject = getResources().getString(
						R.string.share_email_subject);
				final String text = getResources().getString(
						R.string.share_email_text);
				final Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						subject);
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			}
		});

		// loading animation

		shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake_motion);
		// Repeats until clearAnimation runs on finish or finger lift.
		shakeAnimation.setRepeatCount(Animation.INFINITE);
		shakeAnimation.setRepeatMode(Animation.INFINITE);

		txtFalseTrue = findViewById(R.id.textViewTrueFalse);

		imgAnimation = findViewById(R.id.imageViewAnimation);

		imgFalsetrue = findViewById(R.id.imageViewFalseTrue);

		// Stays hidden until a scan starts.
		imgAnimation.setVisibility(View.GONE);

		// when ontouch on scan fingerprint

		imgFingerPlace = findViewById(R.id.imageViewFingerPlace);
		// Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP reach this
		// same listener.
		imgFingerPlace.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {

				// while onfingerprint;

				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					if (mp != null) {
						mp.release();
					}
					// Reset so that lifting before the timer ends is treated as an abort.
					check = 0;
					mp = MediaPlayer.create(DeteksiJK.this, R.raw.scan);
					// create a media player indicating the audio file source
					mp.start();

					// start loading animation

					imgAnimation.setVisibility(View.VISIBLE);
					imgAnimation.startAnimation(shakeAnimation);
					imgFalsetrue.setBackgroundResource(R.drawable.unclear_banner);
					txtFalseTrue.setText(getResources().getString(
							R.string.string_scan_progress));
					// Runs for 2500 ms in total; the 80 ms ticks do nothing because onTick is
					// empty.
					myTimer = new CountDownTimer(2500, 80) {

						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							// after done
							check = 9;
							if (mp != null) {
								mp.release();
							}
							// stop animation animation
							imgAnimation.clearAnimation();
							imgAnimation.setVisibility(View.GONE);

							// generate random uncleardetermine and animation
							// result

							imgFalsetrue.setVisibility(View.VISIBLE);
							Random rand = new Random();
							// nextInt(10) yields 0 to 9, always within the 12-entry label array.
							// For example, i = 4 selects the boy banner and FalseTrueNotClear[4],
							// which is string_true.
							int i = rand.nextInt(10);

							if (i == 0 || i == 1 || i == 4 || i == 6 || i == 8) {
								imgFalsetrue.setBackgroundResource(R.drawable.boy_banner);
							}
							if (i == 2 || i == 5 || i == 7 || i == 9 || i == 11) {
								imgFalsetrue.setBackgroundResource(R.drawable.girl_banner);
							}
							if (i == 3 || i == 10) {
								imgFalsetrue.setBackgroundResource(R.drawable.unclear_banner);
							}
							// The label uses the same index as the banner, so text and image
							// agree.
							txtFalseTrue.setText(FalseTrueNotClear[i]);
							mp = MediaPlayer.create(DeteksiJK.this,
									R.raw.complete);
							mp.start();

						}
					}.start();
				}

				// release fingerprint
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					// Stops whichever sound is playing, the scan sound or the completion sound.
					if (mp != null) {
						mp.release();
					}
					// when timer stop while in progress;
					// message abortted;
					if (check == 0) {
						// Only reached while check is still 0, meaning the finger lifted before
						// onFinish ran.
						txtFalseTrue.setText(getResources().getString(
								R.string.string_Aborted));
						imgFalsetrue
								.setBackgroundResource(R.drawable.unclear_banner);
						mp = MediaPlayer.create(DeteksiJK.this, R.raw.aborted);
						mp.start();
					}
					// timer stop
					check = 0;
					// Cancelling stops onFinish from firing after the finger lifts. Setting the
					// field to null means onDestroy has nothing left to cancel.
					if (myTimer != null) {
						myTimer.cancel();
						myTimer = null;
					}

					// animation stop
					imgAnimation.clearAnimation();
					imgAnimation.setVisibility(View.GONE);

				}

				return true;
			}
		});

	}
	
		/**
		 * On back, shows an ad and a confirmation dialog and returns true, so the activity does
		 * not close at once; other keys get the default handling.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				startAppAd.showAd();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The dialog cannot be dismissed without choosing Yes or No.
				builder.setCancelable(false);

				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("Exit");
				builder.setMessage("Do you want to exit the application?");

				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								dialoginterface.dismiss();
								exit();
							}
						});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								dialoginterface.dismiss();
								// Choosing No loads another ad for the next back press.
								startAppAd.loadAd();
							}
						});
				AlertDialog my_alert = builder.create();
				my_alert.show();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}

		private void exit() {
			finish();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Cancels a pending countdown so onFinish cannot update views or start a player after
			// the activity is destroyed.
			if (myTimer != null) {
				myTimer.cancel();
			}
			if (mp != null) {
				mp.release();
			}
		}

	}

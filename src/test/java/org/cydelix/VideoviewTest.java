/*
 * Robolectric tests that drive Videoview through its views and through touch and key events, then
 * check the VideoView shadow, AudioManager and window attributes. Before each test, open() seeds
 * three videos through addVideos and launches the player on the first one with position 0 and
 * total 3. The helpers synthesize input: swipe sends a down, four moves and an up; drag taps a
 * seek bar at a fraction of its track; pinch builds multi-pointer events. idle advances the main
 * looper's clock, so delayed hides and periodic updates run.
 */
package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.maxplayer.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoviewTest {
	String[] paths;
	ActivityController<Videoview> controller;
	Videoview player;
	VideoView vv;
	AudioManager audio;

	/** Puts n videos, clip0.mp4 ..., 125 s apart in length, in the host's MediaStore; returns their paths. */
	public static String[] addVideos(int n) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		String[] paths = new String[n];
		for (int i = 0; i < n; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip" + i + ".mp4");
			// Sizes are 1000, 2000 and 3000, and durations are 125000, 250000 and 375000 ms. For
			// clip1, 2000 and 250000 later appear in its list row as " Size(KB):2000" and "04:10".
			values.put(MediaStore.Video.Media.SIZE, 1000 * (i + 1));
			values.put(MediaStore.Video.Media.DURATION, 125000 * (i + 1));
			// The path is not set here. It is read back from the row just inserted, so tests
			// compare against whatever the provider stored.
			Cursor row = resolver.query(resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values),
					new String[] { MediaStore.Video.Media.DATA }, null, null, null);
			row.moveToFirst();
			paths[i] = row.getString(0);
			row.close();
		}
		return paths;
	}

	@Before
	public void open() {
		// The videos are seeded before the activity is built, because the player's list shows
		// these rows; the list test expects three.
		paths = addVideos(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videoview.class)
				.putExtra("videofilename", paths[0]).putExtra("possttion", 0).putExtra("total", 3);
		// setup() runs the activity through create, start, resume and visible, so the player is
		// already playing when a test begins.
		controller = Robolectric.buildActivity(Videoview.class, intent).setup();
		player = controller.get();
		vv = (VideoView) player.findViewById(R.id.vv);
		audio = (AudioManager) player.getSystemService(AudioManager.class);
	}

	View view(int id) {
		return player.findViewById(id);
	}

	void click(int id) {
		// performClick returns false when the view has no click listener, so this also checks that
		// the id is wired to a handler.
		assertTrue(view(id).performClick());
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	void assertShown(boolean shown, int... ids) {
		for (int id : ids) {
			// Hidden views must be INVISIBLE rather than GONE; a GONE view fails this check.
			assertEquals(shown ? View.VISIBLE : View.INVISIBLE, view(id).getVisibility());
		}
	}

	/** A finger moved across the screen from one point to another, in 40 ms. */
	void swipe(float x1, float y1, float x2, float y2) {
		// All events share down time t and come 10 ms apart, each moving a quarter of the
		// distance. For swipe(100, 250, 250, 250) the x values are 137.5, 175, 212.5 and 250.
		long t = SystemClock.uptimeMillis();
		player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++) {
			player.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		}
		player.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** A tap on a seek bar at the given fraction of its track. */
	void drag(int id, float fraction) {
		SeekBar bar = (SeekBar) view(id);
		// The fraction is mapped onto the track between the paddings. With width 300 and paddings
		// of 10, 0.5 gives x = 10 + 0.5 * 280 = 150.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
	}

	void assertOpened() {
		assertShown(true, R.id.pause_btn);
		assertShown(false, R.id.play_btn, R.id.videolist);
		// The volume bar's max must equal the music stream's max, so that each step of progress is
		// one volume step.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), ((SeekBar) view(R.id.left_press)).getMax());
		assertEquals(paths[0], shadowOf(vv).getVideoPath());
		assertTrue(vv.isPlaying());
	}

	@Test
	public void opensPlayingInPortraitAndHidesTheControlsAfter7s() {
		assertOpened();
		// Seven seconds of looper time lets the timed hide of the controls run.
		idle(7000);
		assertShown(false, R.id.music_controls);
	}

	@Test
	@Config(qualifiers = "land")
	public void opensPlayingInLandscape() {
		assertOpened();
	}

	@Test
	public void playAndPauseSwapTheButtons() {
		click(R.id.pause_btn);
		assertFalse(vv.isPlaying());
		assertShown(true, R.id.play_btn);
		assertShown(false, R.id.pause_btn);
		click(R.id.play_btn);
		assertTrue(vv.isPlaying());
		assertShown(true, R.id.pause_btn);
		assertShown(false, R.id.play_btn);
	}

	@Test
	public void bigPlayButtonStartsWithTheDurationAndCountsDownThenStops() {
		click(R.id.pause_btn);
		// The shadow reports no duration until one is set. 125000 - 5000 leaves 120000 ms, which
		// is expected as "2:0": minutes, then unpadded seconds.
		shadowOf(vv).setDuration(125000);
		vv.seekTo(5000);
		click(R.id.playbutton);
		assertTrue(vv.isPlaying());
		assertEquals(125000, ((SeekBar) view(R.id.seekbar_vplay)).getMax());
		idle(100);
		assertEquals("2:0", text(R.id.time_text));
		click(R.id.playbutton);
		assertFalse(vv.isPlaying());
	}

	@Test
	public void onlyAUserDragOnTheSeekBarSeeks() {
		shadowOf(vv).setDuration(100000);
		click(R.id.pause_btn);
		click(R.id.playbutton);
		// Half of a 100000 ms bar is 50000. The later setProgress does not come from the user, so
		// the position must stay at 50000.
		drag(R.id.seekbar_vplay, 0.5f);
		assertEquals(50000, vv.getCurrentPosition());
		((SeekBar) view(R.id.seekbar_vplay)).setProgress(80000);
		idle(300);
		assertEquals(50000, vv.getCurrentPosition());
	}

	@Test
	public void nextAndPreviousStepThroughTheListAndWrapAround() {
		// Opening and closing the list first lets the test check that list_songs is visible again
		// after a skip.
		click(R.id.list_songs);
		click(R.id.list_songs_gone);
		click(R.id.forward_btn);
		assertEquals(paths[1], shadowOf(vv).getVideoPath());
		assertTrue(vv.isPlaying());
		assertShown(true, R.id.list_songs);
		// paths[1] lasts 250000 ms, shown with two digits each as 04:10.
		assertEquals("04:10", text(R.id.durationss));
		assertEquals(250000, ((SeekBar) view(R.id.seekbar_vplay)).getMax());
		click(R.id.forward_btn);
		// Two more skips from index 1 reach index 2 and then wrap to 0.
		click(R.id.forward_btn);
		assertEquals(paths[0], shadowOf(vv).getVideoPath());
		// Going back from index 0 wraps to the last video, index 2, which lasts 375000 ms (06:15).
		click(R.id.rewind_btn);
		assertEquals(paths[2], shadowOf(vv).getVideoPath());
		assertEquals("06:15", text(R.id.durationss));
		click(R.id.rewind_btn);
		click(R.id.rewind_btn);
		assertEquals(paths[0], shadowOf(vv).getVideoPath());
		// one elapsed-time and one remaining-time update each 100 ms, and none once the screen is gone
		int[] writes = { 0 };
		((TextView) view(R.id.time_text)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) { writes[0]++; }
		});
		idle(100);
		assertEquals(2, writes[0]);
		controller.pause().stop().destroy();
		idle(1000);
		assertEquals(2, writes[0]);
	}

	@Test
	public void theListShowsEachVideoTurnsGesturesOffAndCloses() {
		click(R.id.list_songs);
		ListView list = (ListView) view(R.id.videolist);
		assertShown(true, R.id.videolist, R.id.list_songs_gone);
		assertEquals(3, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("clip1.mp4", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
		// clip1 was stored with SIZE 2000, and the row shows that number after the label with a
		// leading space.
		assertEquals(" Size(KB):2000", ((TextView) row.findViewById(R.id.txtSize)).getText().toString());
		assertEquals("04:10", ((TextView) row.findViewById(R.id.txtduration)).getText().toString());
		vv.seekTo(30000);
		// This swipe would seek 10 s with the list closed; while the list is open the position
		// must stay at 30000.
		swipe(100, 250, 250, 250);
		assertEquals(30000, vv.getCurrentPosition());
		click(R.id.list_songs_gone);
		assertShown(false, R.id.videolist);
		assertShown(true, R.id.list_songs);
	}

	@Test
	public void pickingFromTheListCuesThatVideo() {
		click(R.id.list_songs);
		ListView list = (ListView) view(R.id.videolist);
		list.performItemClick(null, 2, 2);
		assertEquals(paths[2], shadowOf(vv).getVideoPath());
		assertFalse(vv.isPlaying());
		// A picked video is cued rather than played: it is paused at 100 ms with the big play
		// button shown.
		assertEquals(100, vv.getCurrentPosition());
		assertEquals("06:15", text(R.id.durationss));
		assertShown(true, R.id.playbutton, R.id.list_songs);
		assertShown(false, R.id.videolist);
		// Forward from the picked index 2 wraps to 0, which shows that picking also moves the
		// current index.
		click(R.id.forward_btn);
		assertEquals(paths[0], shadowOf(vv).getVideoPath());
	}

	@Test
	public void lockHidesTheControlsAndStopsSwipesUntilUnlocked() {
		vv.seekTo(30000);
		// Two views are involved: locked engages the lock, and lock releases it and is hidden
		// again afterwards.
		click(R.id.locked);
		assertShown(false, R.id.music_controls, R.id.play_btn, R.id.pause_btn, R.id.forward_btn, R.id.rewind_btn);
		assertFalse(view(R.id.seekbar_vplay).isEnabled());
		// This is the same swipe as in the seek test; with the lock on, the position stays at
		// 30000 instead of 40000.
		swipe(100, 250, 250, 250);
		assertEquals(30000, vv.getCurrentPosition());
		click(R.id.lock);
		assertShown(true, R.id.music_controls, R.id.pause_btn, R.id.forward_btn);
		assertShown(false, R.id.lock, R.id.play_btn);
		assertTrue(view(R.id.seekbar_vplay).isEnabled());
	}

	@Test
	public void sizeButtonsCycleAndSetTheVideoSize() {
		// Expected widths and heights are dp times density, while the 150 margins are compared
		// unscaled.
		float density = player.getResources().getDisplayMetrics().density;
		click(R.id.hundred_screensize);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv.getLayoutParams();
		assertEquals("100%", text(R.id.screen_sizes));
		assertEquals((int) (1000 * density), params.width);
		assertEquals(150, params.leftMargin);
		click(R.id.size_screen);
		params = (RelativeLayout.LayoutParams) vv.getLayoutParams();
		assertEquals("CROP", text(R.id.screen_sizes));
		assertEquals((int) (300 * density), params.height);
		assertEquals(150, params.topMargin);
		click(R.id.size_screenback);
		params = (RelativeLayout.LayoutParams) vv.getLayoutParams();
		assertEquals("FIT TO SCREEN", text(R.id.screen_sizes));
		// Fit to screen fills the display width with no left margin.
		assertEquals(player.getResources().getDisplayMetrics().widthPixels, params.width);
		assertEquals(0, params.leftMargin);
		assertShown(true, R.id.hundred_screensize);
		// The size label hides on its own within 2 s.
		idle(2000);
		assertShown(false, R.id.screen_sizes);
	}

	@Test
	public void volumeSliderAndVerticalFlingsSetTheMusicVolume() {
		SeekBar left = (SeekBar) view(R.id.left_press);
		// The expected volume is read back from the bar rather than computed, because the rounding
		// of 0.2 depends on the bar's max.
		drag(R.id.left_press, 0.2f);
		int volume = left.getProgress();
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(String.valueOf(volume), text(R.id.textvolume));
		assertShown(true, R.id.volumebar, R.id.textvolume);
		idle(2000);
		assertShown(false, R.id.volumebar, R.id.textvolume);
		// An upward fling of 220 px raises the volume by one step and moves the bar with it. The
		// two downward flings that follow leave it one below the starting volume.
		swipe(200, 320, 200, 100);
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(volume + 1, left.getProgress());
		swipe(200, 100, 200, 320);
		swipe(200, 100, 200, 320);
		assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void brightnessIsFlooredAt10AndSetOnRelease() {
		drag(R.id.right_press, 0.5f);
		// Window brightness is the bar's progress divided by 255.
		assertEquals(((SeekBar) view(R.id.right_press)).getProgress() / 255f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
		// With a max of 255, a fraction of 0.03 is about 8, which is under the floor. So the bar
		// and label are raised to 10 and the window gets 10/255.
		drag(R.id.right_press, 0.03f);
		assertEquals(10, ((SeekBar) view(R.id.brightbar)).getProgress());
		assertEquals("10", text(R.id.textbrightness));
		assertEquals(10 / 255f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
		drag(R.id.right_press, 1f);
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
	}

	@Test
	public void orientationButtonsRequestAndSwap() {
		click(R.id.portrat);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertShown(true, R.id.land);
		click(R.id.land);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		assertShown(true, R.id.portrat);
	}

	@Test
	public void tappingTheVideoShowsTheControlsAndTogglesFullscreen() {
		idle(7000);
		// Starting and ending at the same point makes this a tap, not a fling.
		swipe(160, 250, 160, 250);
		assertShown(true, R.id.music_controls);
		int first = player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
		swipe(160, 250, 160, 250);
		// The second tap flips FLAG_FULLSCREEN relative to its state after the first tap.
		assertNotEquals(first, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		idle(7000);
		assertShown(false, R.id.music_controls);
	}

	@Test
	public void aHorizontalSwipeSeeksTenSecondsOnce() {
		vv.seekTo(30000);
		// A move of +150 px seeks +10 s to 40000, and -150 px seeks back to 30000. Each swipe
		// seeks only once because GestureDetection turns the ending event into ACTION_CANCEL.
		swipe(100, 250, 250, 250);
		assertEquals(40000, vv.getCurrentPosition());
		swipe(250, 250, 100, 250);
		assertEquals(30000, vv.getCurrentPosition());
	}

	@Test
	public void aPinchScalesTheImage() {
		long t = SystemClock.uptimeMillis();
		player.dispatchTouchEvent(pinch(t, t, MotionEvent.ACTION_DOWN, 1, 0));
		// The second finger goes down with pointer index 1 in the action's index bits. The span
		// then grows from 200 to 240 to 300.
		player.dispatchTouchEvent(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
		player.dispatchTouchEvent(pinch(t, t + 20, MotionEvent.ACTION_MOVE, 2, 240));
		player.dispatchTouchEvent(pinch(t, t + 30, MotionEvent.ACTION_MOVE, 2, 300));
		float[] values = new float[9];
		((ImageView) view(R.id.ivg)).getImageMatrix().getValues(values);
		// The scale gesture begins at span 240, so the next move gives 300 / 240 = 1.25.
		assertEquals(1.25f, values[Matrix.MSCALE_X], 0.01f);
	}

	static MotionEvent pinch(long down, long time, int action, int count, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// The fingers sit symmetrically about x = 160, so the distance between them equals
			// span. With a count of 1, the single finger sits at 160.
			coords[i].x = 160 + (i == 0 ? -span : span) / 2;
			coords[i].y = 200;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void theEndOfTheVideoShowsThePlayButtons() {
		// The completion listener is called directly, as if playback had reached the end.
		shadowOf(vv).getOnCompletionListener().onCompletion(null);
		assertShown(true, R.id.play_btn, R.id.playbutton);
		assertShown(false, R.id.pause_btn);
	}

	@Test
	public void dpadDownAndLeftAreSwallowed() {
		assertTrue(player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
		assertTrue(player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
		assertFalse(player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
	}
}

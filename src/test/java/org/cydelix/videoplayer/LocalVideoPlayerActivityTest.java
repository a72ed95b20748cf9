/*
 * Robolectric tests of the start screen. launch resolves the package's launch intent, checks that
 * it targets LocalVideoPlayerActivity, builds that activity and returns the ListView it set as
 * content. The main test seeds three videos with VideoviewTest.addVideos, taps the second row and
 * checks the extras handed to Videoview. It then runs the player from that intent and checks that
 * Back pauses it, finishes it and restarts the list with FLAG_ACTIVITY_CLEAR_TOP.
 */
package org.cydelix.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.maxplayer.R;

import java.util.concurrent.TimeUnit;

import org.cydelix.VideoviewTest;
import org.cydelix.Videoview;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayerActivityTest {

	static ListView launch() {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.maxplayer");
		assertEquals(LocalVideoPlayerActivity.class.getName(), start.getComponent().getClassName());
		LocalVideoPlayerActivity activity = Robolectric.buildActivity(LocalVideoPlayerActivity.class, start).setup().get();
		// setContentView makes the ListView the only child of android.R.id.content.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void listsTheVideosAndPlaysTheOneTappedThenBackReturnsToTheList() {
		// Seeding must happen before launch, because the cursor is queried in onCreate.
		String[] paths = VideoviewTest.addVideos(3);
		ListView list = launch();
		assertEquals(3, list.getCount());
		assertEquals("clip0.mp4", name(list, 0));
		assertEquals("clip2.mp4", name(list, 2));

		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Videoview.class.getName(), opened.getComponent().getClassName());
		assertEquals(paths[1], opened.getStringExtra("videofilename"));
		assertEquals(1, opened.getIntExtra("possttion", -1));
		assertEquals(3, opened.getIntExtra("total", -1));

		Videoview player = Robolectric.buildActivity(Videoview.class, opened).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.vv);
		assertEquals(paths[1], shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
		video.seekTo(65000);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// 65000 ms is 1 min 5 s, which is expected without padding as "1:5".
		assertEquals("1:5", ((TextView) player.findViewById(R.id.time_text)).getText().toString());

		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(video.isPlaying());
		assertTrue(player.isFinishing());
		Intent back = shadowOf(player).getNextStartedActivity();
		assertEquals(LocalVideoPlayerActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void anEmptyMediaStoreGivesAnEmptyList() {
		// Nothing is seeded, so the query returns no rows and the list is empty.
		assertEquals(0, launch().getCount());
	}
}

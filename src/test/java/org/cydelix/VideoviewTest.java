package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.maxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoviewTest {

	static Videoview open(String path, int position, int total) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videoview.class)
				.putExtra("videofilename", path).putExtra("possttion", position).putExtra("total", total);
		return Robolectric.buildActivity(Videoview.class, intent).setup().get();
	}

	static void assertOpened(Videoview player) {
		assertEquals(View.VISIBLE, player.findViewById(R.id.pause_btn).getVisibility());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.play_btn).getVisibility());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.videolist).getVisibility());
		AudioManager audio = (AudioManager) player.getSystemService(AudioManager.class);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				((SeekBar) player.findViewById(R.id.left_press)).getMax());
	}

	@Test
	public void opensInPortrait() {
		assertOpened(open("/sdcard/Movies/a.mp4", 0, 1));
	}

	@Test
	@Config(qualifiers = "land")
	public void opensInLandscape() {
		assertOpened(open("/sdcard/Movies/a.mp4", 0, 1));
	}
}

package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.MediaStore;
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

	/** Puts n videos, clip0.mp4 ..., 125 s apart in length, in the host's MediaStore; returns their paths. */
	public static String[] addVideos(int n) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		String[] paths = new String[n];
		for (int i = 0; i < n; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip" + i + ".mp4");
			values.put(MediaStore.Video.Media.SIZE, 1000 * (i + 1));
			values.put(MediaStore.Video.Media.DURATION, 125000 * (i + 1));
			Cursor row = resolver.query(resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values),
					new String[] { MediaStore.Video.Media.DATA }, null, null, null);
			row.moveToFirst();
			paths[i] = row.getString(0);
			row.close();
		}
		return paths;
	}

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

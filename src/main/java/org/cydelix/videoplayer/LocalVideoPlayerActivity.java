/*
 * Lists every external video's name from MediaStore and, on a tap, starts Videoview with that
 * row's file path, its list position and the row count as extras. The cursor is kept in a field so
 * that the click handler reads from the same rows the adapter shows. managedQuery ties the
 * cursor's lifecycle to the activity.
 */
package org.cydelix.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import org.cydelix.Videoview;

/**
 * The start screen: lists the device's videos in the same query order as Videoview's own list
 * and opens the player on the one tapped.
 */
public class LocalVideoPlayerActivity extends Activity {
	private Cursor videocursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// _ID is needed because SimpleCursorAdapter requires a column named _id. DATA is not
		// shown, but it is read when a row is tapped.
		String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME };
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
				null, null, null);

		ListView videolist = new ListView(this);
		videolist.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, videocursor,
				new String[] { MediaStore.Video.Media.DISPLAY_NAME }, new int[] { android.R.id.text1 }, 0));
		videolist.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter may have left the shared cursor on another row, so it is moved
				// before getString.
				videocursor.moveToPosition(position);
				Intent intent = new Intent(LocalVideoPlayerActivity.this, Videoview.class);
				intent.putExtra("videofilename",
						videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
				intent.putExtra("possttion", position);
				intent.putExtra("total", videocursor.getCount());
				startActivity(intent);
			}
		});
		setContentView(videolist);
	}
}

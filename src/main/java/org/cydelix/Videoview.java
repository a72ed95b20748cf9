/*
 * Full-screen video playback activity: it plays the file path passed in the launching intent,
 * overlays seek, volume, brightness, lock and screen-size controls, and can switch to any video in
 * the device's external media store. onContentChanged binds every view field whenever
 * setContentView runs, so onCreate sets the layout before touching any view and then wires all
 * listeners. Two Handler chains refresh the time label and seek bar every 100 ms, and onDestroy
 * removes both. Touches pass through dispatchTouchEvent to a swipe detector and a pinch detector,
 * then to the views; touches that no view consumes reach a fling detector for 10 s seeks and
 * volume steps. The video list, the forward and rewind buttons and get_video share one media-store
 * cursor and the index current, so the list must have been opened before a step can load another
 * file.
 */
package org.cydelix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.maxplayer.R;

import java.util.concurrent.TimeUnit;

import org.cydelix.videoplayer.LocalVideoPlayerActivity;

/**
 * The seek-bar callbacks this class implements have empty bodies; the bars that react get their
 * own listeners in onCreate. As a GestureDetection.SimpleGestureListener it receives swipe
 * directions through onSwipe.
 */
@SuppressLint("NewApi")
public class Videoview extends Activity implements OnSeekBarChangeListener, GestureDetection.SimpleGestureListener {
	/**
	 * Static, so each onCreate replaces the ad seen by every instance. It is shown when playback
	 * completes, and on the back key once loaded.
	 */
	public static InterstitialAd interstitialAd;
	private AudioManager audio;
	static int fullscreen = 0;
	private Handler myHandler = new Handler();
	/**
	 * Started from onCreate, this chain shows elapsed time as minutes:seconds with no zero
	 * padding, so 65,000 ms reads "1:5". It also moves the seek bar to the same millisecond
	 * position.
	 */
	private Runnable UpdateSongTime = new Runnable() {

		public void run() {

			// startTime is also read by the brightness bar's onStartTrackingTouch.
			startTime = vv.getCurrentPosition();
			time_text
					.setText(String
							.format("%d:%d",
									TimeUnit.MILLISECONDS.toMinutes((long) startTime),
									TimeUnit.MILLISECONDS.toSeconds((long) startTime)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes((long) startTime)))); seekbar_vplay.setProgress((int) startTime); 
			// Reposting keeps the chain alive; only onDestroy removes it, so it keeps polling the
			// VideoView while the activity exists.
			myHandler.postDelayed(this, 100);

		}
	};

	int Volume = 0;
	int current, total, pos, newposs;
	SeekBar left_press, right_press;
	int progress;
	int sec;
	String pos2, durations , left,right;
	GestureDetection detector;
	ScaleGestureDetector scaleGestureDetector;
	int count;
	int eventaction;
	int duration_column_index;
	boolean gesturesEnabled = true;
	int currentVolume;
	long curVolume;
	int maxVolume = 1;
	 int currentPosition;	
	private int backwardTime = 2000; 
	private Handler durationHandler = new Handler();
	private Runnable updateSeekBarTime = new Runnable() {

		// The buttons remove a running chain before they post this runnable, so one chain reposts
		// itself every 100 ms until onDestroy removes it.
		@SuppressLint("NewApi")
		public void run() {
			// The buttons that start this chain set the seek bar's max from finalTime, so progress
			// and position share the millisecond scale.
			timeElapsed = vv.getCurrentPosition();
			seekbar_vplay.setProgress((int) timeElapsed);
			// the label counts down the time left
			double timeRemaining = finalTime - timeElapsed;
			// Uses the same minutes:seconds arithmetic as UpdateSongTime. With finalTime 90,000
			// and 25,000 elapsed, the 65,000 ms left read "1:5".
			time_text.setText(String.format("%d:%d",
					TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
					TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
			durationHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Elapsed position in ms, last read by UpdateSongTime.
	 */
	private double startTime = 0;
	public double timeElapsed = 0;
	/**
	 * Length in ms of the current video. get_video takes it from the media store, and the play
	 * overlay takes it from the player. It sets seekbar_vplay's max and the countdown; it stays 0
	 * until one of them runs.
	 */
	private double finalTime = 0;
	String backgroundImageName;
	MediaController mediaController;

	/**
	 * Handles touches that no view consumed, via onTouchEvent. Double taps are consumed with no
	 * action; flings seek or change the volume.
	 */
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@SuppressLint("NewApi")
		@TargetApi(11)
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// horizontal fling seeks by 10 seconds
			if (e1.getX() - e2.getX() > 20 && gesturesEnabled) {
				// A leftward drag of more than 20 px seeks back and hides the volume overlay. It
				// does nothing while gesturesEnabled is false, such as while locked or while the
				// list is open.
				volumebar.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.INVISIBLE);
				// Near the start the target can go negative: at 4 s in it is -6,000 ms, and seekTo
				// gets it as is.
				currentPosition = vv.getCurrentPosition() - 10 * 1000;
				vv.seekTo(currentPosition);
			} else if (e2.getX() - e1.getX() > 20 && gesturesEnabled) {
				volumebar.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.INVISIBLE);
				currentPosition = vv.getCurrentPosition() + 10 * 1000;
				vv.seekTo(currentPosition);
			}

			// String.valueOf turns a missing tag into "null", so fling volume works only when the
			// layout tags left_press "left". The horizontal and vertical checks are independent,
			// so a diagonal fling can both seek and change the volume.
			left = String.valueOf(left_press.getTag());
			right = String.valueOf(right_press.getTag());
			// vertical fling changes the volume
			if (e1.getY() - e2.getY() > 30 && left.equals("left")) {
				// An upward move of more than 30 px raises the music stream by one step and shows
				// the volume bar and number for 2 s.
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.INVISIBLE);
				textbrightness.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.VISIBLE);
				volumebar.postDelayed(new Runnable() {

					@Override
					public void run() {
						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);
					}
				}, 2000);
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
				volumebar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
				// Setting left_press's progress fires its listener, which writes the same volume
				// back to the stream and shows the overlay again.
				left_press.setProgress(volumebar.getProgress());
			} else if (e2.getY() - e1.getY() > 30 && left.equals("left")) {
				textvolume.setVisibility(View.VISIBLE);
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.INVISIBLE);
				textbrightness.setVisibility(View.INVISIBLE);
				volumebar.postDelayed(new Runnable() {

					@Override
					public void run() {
						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);
					}
				}, 2000);
				// A downward move of more than 30 px lowers the stream by one step, mirrored onto
				// both bars the same way.
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
				volumebar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
				left_press.setProgress(volumebar.getProgress());
			}
			// The base class returns false, so the fling is not reported as consumed.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};

	/**
	 * It only gets events that onTouchEvent hands it, which are touches no view under the finger
	 * consumed.
	 */
	GestureDetector gestureDetector = new GestureDetector(
			simpleOnGestureListener);
	
	private int forwardTime = 2000;
	MediaPlayer mp;
	public static final String MY_PREFS_NAME = "MyAppPreferences";
	SharedPreferences.Editor editor;
	private SeekBar volumebar;
	private SeekBar brightbar;
	boolean lefts = false;
	private int brightness;
	private ContentResolver cResolver;
	private Window window;
	boolean lock_click = false;
	ImageView forward_btn,rewind_btn,play_btn ,pause_btn,locked , lock , list_songs,list_songs_gone,size_screen,size_screenback,hundred_screensize,ivg,video_imageesss;
	SeekBar seekbar_vplay;
	TextView time_text ,textvolume , textbrightness,durationss,textseek,screen_sizes;
	ImageButton portrat , play , stop,land,playbutton;
	SharedPreferences mPreferences;
	
	long timu = 0;
	long timd = 0;
	LinearLayout laylock , music_controls;
	RelativeLayout rel_new1, rel_bar;
	VideoView vv;
	/**
	 * init_phone_video_grid fills videocursor, and the adapter, the item listener and get_video
	 * share it. It is null until the list is first opened.
	 */
	ListView videolist; private Cursor videocursor, vxcursor;
	/**
	 * Scratch column index reused for DATA, DISPLAY_NAME and SIZE in turn; each reader sets it
	 * right before reading.
	 */
	private int video_column_index;
	  String videoPath;
	  private String filename, filename2, filename3;
	  
	  
	  
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			// The window feature must be requested before any setContentView, or the platform
			// throws.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.activity_view);
		    // Starts loading the interstitial early so it can be ready by completion or the back
		    // key.
		    InterstitialAdmob_Load();

		    // Both branches inflate the same layout again, which rebinds every field through
		    // onContentChanged. That is why videolist can be used right after; in landscape the
		    // list starts hidden.
		    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setContentView(R.layout.activity_view);
			} else {
					
				setContentView(R.layout.activity_view);
				videolist.setVisibility(View.INVISIBLE);
			

			}
		    mPreferences = PreferenceManager.getDefaultSharedPreferences(this); 
			// Create a new Editor for these preferences, through which you can make modifications to the data in the preferences
			editor = mPreferences.edit();
			
	        // The intent must carry extras: videofilename is played at once, and possttion seeds
	        // current, the list index that forward and rewind step from.
	        Bundle extras = getIntent().getExtras();
	        filename = extras.getString("videofilename");
	        vv.setVideoPath(filename);
	        vv.start();
	        // Starts the elapsed-time chain 100 ms after playback begins.
	        myHandler.postDelayed(UpdateSongTime, 100);
			current = extras.getInt("possttion");
			getSharedPreferences("YOUR_PREF_NAME",
					Context.MODE_PRIVATE);
			SharedPreferences prefs = getSharedPreferences("position",
					Context.MODE_PRIVATE);
			prefs.getInt("allsongs", 0);
			prefs.getInt("position", 0);
			
			total = extras.getInt("total");
			filename2 = extras.getString("videofilename2");
			filename3 = extras.getString("videofilename3");
			pos2 = extras.getString("pos2");
			durations = extras.getString("durations");
			pos = extras.getInt("pos");
	        // Playback is already running, so pause is shown and play is hidden.
	        play_btn.setVisibility(View.INVISIBLE);
	        pause_btn.setVisibility(View.VISIBLE);
			cResolver = getContentResolver();
			
			// The overlays, list, lock-release icon and seek bar all start hidden. The seek bar
			// appears when forward, rewind or the play overlay starts playback, or when the lock
			// is released.
			brightbar.setVisibility(View.INVISIBLE);
			volumebar.setVisibility(View.INVISIBLE);
			textvolume.setVisibility(View.INVISIBLE);
			textbrightness.setVisibility(View.INVISIBLE);
			
			land.setVisibility(View.INVISIBLE);
			portrat.setVisibility(View.VISIBLE);
					lock.setVisibility(View.INVISIBLE);
					seekbar_vplay.setVisibility(View.INVISIBLE);
					// Routes the hardware volume keys to the music stream that left_press and the
					// flings also control.
					setVolumeControlStream(AudioManager.STREAM_MUSIC);
					
					videolist.setVisibility(View.INVISIBLE);
					list_songs_gone.setVisibility(View.INVISIBLE);
					mediaController = new MediaController(this);
					// Receives the swipes that dispatchTouchEvent feeds it and calls back onSwipe.
					detector = new GestureDetection(this, this);
					// Receives every touch from dispatchTouchEvent and scales ivg through
					// ScaleListener.
					scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
					
			
			// Hides the control bar 7 s after launch. Touching the video shows it again with a new
			// 7 s timer.
			music_controls.postDelayed(new Runnable()
			{

			             @Override
			             public void run() {
			                 music_controls.setVisibility(View.INVISIBLE);

			            	 
			             }
			         }, 7000);
			
			locked.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Locking sets gesturesEnabled to false, which stops fling seeking and volume changes.
					// lock_click stops video touches from showing the controls until the lock icon
					// is pressed again.
					laylock.setEnabled(false);
					lock.setVisibility(View.VISIBLE);
					gesturesEnabled = false;
					
					lock_click = true;

			    	  rewind_btn.setVisibility(View.INVISIBLE);
			    	  play_btn.setVisibility(View.INVISIBLE);
			    	  pause_btn.setVisibility(View.INVISIBLE);
			    	  forward_btn.setVisibility(View.INVISIBLE);
			    	  // Disables every bar and button so touches on the hidden controls do
			    	  // nothing. The lock icon's listener re-enables each of them.
			    	  left_press.setEnabled(false);
			    	  right_press.setEnabled(false);
			    	  volumebar.setEnabled(false);
			    	  brightbar.setEnabled(false);
				   	  seekbar_vplay.setEnabled(false); 
				   	  rewind_btn.setEnabled(false);
				   	  play_btn.setEnabled(false); 
				   	  forward_btn.setEnabled(false);
				   	  
				   	locked.setTag("a");
				   	music_controls.setEnabled(false);
				   	

					music_controls.setVisibility(View.INVISIBLE);
					play_btn.setVisibility(View.INVISIBLE);
				}
			});

			// Closes the list and gives back the side bars, overlays and gestures that list_songs
			// took away. The video that was playing carries on.
			list_songs_gone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					list_songs.setVisibility(View.VISIBLE);
					list_songs_gone.setVisibility(View.INVISIBLE);
					videolist.setVisibility(View.INVISIBLE);
					
					left_press.setEnabled(true);
					right_press.setEnabled(true);
					volumebar.setEnabled(true);
					brightbar.setEnabled(true);
					gesturesEnabled=true;
					locked.setVisibility(View.VISIBLE);
				}
			});

			// Opens the list. The media store is queried again on each open, so count and the
			// cursor reflect the files present now. While the list is open the side bars and
			// gestures are off and the lock icon is hidden, so drags over the list neither seek
			// nor change the volume.
			list_songs.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					init_phone_video_grid();
					videolist.setVisibility(View.VISIBLE);
					list_songs_gone.setVisibility(View.VISIBLE);
					list_songs.setVisibility(View.INVISIBLE);
					
					left_press.setEnabled(false);
				   	  right_press.setEnabled(false);
				   	  volumebar.setEnabled(false);
				   	brightbar.setEnabled(false);
				   	  gesturesEnabled = false;
						
						locked.setVisibility(View.INVISIBLE);
					
					
				}
			});

			// The size buttons form a cycle: CROP leads to FIT, FIT to 100%, and 100% back to
			// CROP. Each button hides itself and shows the next, and its label shows for 2 s.
			hundred_screensize.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					screen_sizes.setVisibility(View.VISIBLE);
					screen_sizes.setText("100%");
					
					screen_sizes.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 screen_sizes.setVisibility(View.INVISIBLE);

					            	 
					             }
					         }, 2000);
					size_screenback.setVisibility(View.INVISIBLE);
					hundred_screensize.setVisibility(View.INVISIBLE);
					size_screen.setVisibility(View.VISIBLE);
					
					
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
					RelativeLayout.LayoutParams params = 
					(RelativeLayout.LayoutParams) vv.getLayoutParams();
					// Width becomes 1000 dp in pixels (2,000 px at density 2.0) and the height is
					// left as it was. The 150 margins are raw pixels, not dp.
					params.width =  (int) (1000 * metrics.density); 
					params.leftMargin = 150; 
					params.rightMargin = 150; 
					params.topMargin = 0; 
					params.bottomMargin = 0;
					vv.setLayoutParams(params);
					
					
					
				}
			});
			
			size_screenback.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					screen_sizes.setVisibility(View.VISIBLE); 
					screen_sizes.setText("FIT TO SCREEN");
					screen_sizes.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 screen_sizes.setVisibility(View.INVISIBLE);

					            	 
					             }
					         }, 2000);
					size_screenback.setVisibility(View.INVISIBLE);
					size_screen.setVisibility(View.INVISIBLE);
					hundred_screensize.setVisibility(View.VISIBLE);
					
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
					RelativeLayout.LayoutParams params = 
					(RelativeLayout.LayoutParams) vv.getLayoutParams();
					// Fits the view to the display's pixel size with no margins.
					params.width =  metrics.widthPixels; 
					params.height = metrics.heightPixels; 
					params.leftMargin = 0; 
					params.rightMargin = 0; 
					params.topMargin = 0; 
					params.bottomMargin = 0; 
					
					 vv.setLayoutParams(params); 
					
				}
			});
			size_screen.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					

					screen_sizes.setVisibility(View.VISIBLE); 
					screen_sizes.setText("CROP");
					screen_sizes.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 screen_sizes.setVisibility(View.INVISIBLE);

					            	 
					             }
					         }, 2000);
					size_screenback.setVisibility(View.VISIBLE);
					size_screen.setVisibility(View.INVISIBLE);
					hundred_screensize.setVisibility(View.INVISIBLE);
					
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
					RelativeLayout.LayoutParams params = 
					(RelativeLayout.LayoutParams) vv.getLayoutParams();
					// Sets 400 by 300 dp, which is 800 by 600 px at density 2.0, with 150 px
					// margins on every side.
					params.width =  (int) (400 * metrics.density); 
					params.height = (int) (300 * metrics.density);
					params.leftMargin = 150; 
					params.rightMargin = 150; 
					params.topMargin = 150; 
					params.bottomMargin = 150;
					vv.setLayoutParams(params);
					
				}
			});
			
			lock.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Reverses everything the locked icon's listener did and shows the control bar
					// again.
					gesturesEnabled = true;
					laylock.setEnabled(true);

					lock.setVisibility(View.INVISIBLE);

					left_press.setEnabled(true);
					right_press.setEnabled(true);
					volumebar.setEnabled(true);
					brightbar.setEnabled(true);
					music_controls.setEnabled(true);
					seekbar_vplay.setEnabled(true);
					rewind_btn.setEnabled(true);
					play_btn.setEnabled(true);
					forward_btn.setEnabled(true);
					gesturesEnabled = true;
					lock_click = false;
					lock.setTag("b");
					
					seekbar_vplay.setVisibility(View.VISIBLE);
					rewind_btn.setVisibility(View.VISIBLE);
					forward_btn.setVisibility(View.VISIBLE);
					music_controls.setVisibility(View.VISIBLE);

						// Picks play or pause from the actual player state, since either may have
						// been visible before locking.
						if(vv.isPlaying()) {
							
							pause_btn.setVisibility(View.VISIBLE);
							play_btn.setVisibility(View.INVISIBLE);

						} else {
							pause_btn.setVisibility(View.INVISIBLE);
							play_btn.setVisibility(View.VISIBLE);
						}

					

				}

			});

			
			pause_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Pausing keeps rel_bar shown and swaps in the play button. The remaining-time
					// chain keeps running and shows the same value while paused.
					rel_bar.setVisibility(View.VISIBLE);
					play_btn.setVisibility(View.VISIBLE);
					pause_btn.setVisibility(View.INVISIBLE);
					vv.pause();
				}
			});
			play_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					rel_bar.setVisibility(View.VISIBLE);
					pause_btn.setVisibility(View.VISIBLE);
					 play_btn.setVisibility(View.INVISIBLE);
					 // Also hides the centre play overlay. It does not start the remaining-time
					 // chain; forward, rewind and the overlay start that.
					 playbutton.setVisibility(View.INVISIBLE);
					 
					vv.start();
				}
			});
			
			forward_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// get_video turns gestures back on when a file is loaded, so they stay off
					// only when no new video was loaded.
					gesturesEnabled = false;
					
			            // count is 0 until the video list has been opened, so before that no new
			            // video is loaded and only playback restarts. At the last item, current
			            // becomes -1 so the next step loads position 0.
			            if(current + 1 == count){
			                current = -1;
			            }
			            if(current+1 < count){
			                vv.stopPlayback();
			                // get_video moves the shared cursor, loads the path and sets
			                // finalTime, so the seek bar max set below matches the new file.
			                get_video(current + 1);
			                current++;
			            }
			            // oneTimeOnly is static and becomes 1 on the first start. The max is set
			            // again on the next line in any case.
			            if (oneTimeOnly == 0) {
							seekbar_vplay.setMax((int) finalTime);
							oneTimeOnly = 1;
						}
						
						// When no new file was loaded, finalTime keeps the value from the last
						// load or from the play overlay.
						seekbar_vplay.setMax((int) finalTime);
						playbutton.setVisibility(View.INVISIBLE);
						play_btn.setVisibility(View.INVISIBLE);
						pause_btn.setVisibility(View.VISIBLE);
						seekbar_vplay.setVisibility(View.VISIBLE);
						// Undoes the on-top surface order that the play overlay sets when it stops
						// playback.
						vv.setZOrderOnTop(false);
						vv.start();
						// Starting the remaining-time chain here drives the seek bar and countdown
						// for the new file.
						timeElapsed =  vv.getCurrentPosition();
						
						 seekbar_vplay.setProgress((int)timeElapsed); 
						durationHandler.removeCallbacks(updateSeekBarTime);
						durationHandler.postDelayed(updateSeekBarTime, 100); 
						
						rel_bar.setVisibility(View.VISIBLE);
			     

				}
			});
			
			rewind_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// get_video turns gestures back on when it loads a file.
					gesturesEnabled = false;
					
		            // From current 0, the index wraps to count, so position count - 1 is loaded.
		            if(current == 0){
		                current = count;
		            }
		            // current - 1 < count holds for any index up to count. The inner check blocks
		            // a load that would go below 0: with count 0 and current 0, current stays 0
		            // and playback only restarts.
		            if(current - 1 < count){
		            	 if(current - 1 >= 0){
		                vv.stopPlayback();
		                get_video(current - 1);
		                current--;
		           	 }
		            }
		            if (oneTimeOnly == 0) {
						seekbar_vplay.setMax((int) finalTime);
						oneTimeOnly = 1;
					}
					
					seekbar_vplay.setMax((int) finalTime);
					playbutton.setVisibility(View.INVISIBLE);
					play_btn.setVisibility(View.INVISIBLE);
					pause_btn.setVisibility(View.VISIBLE);
					seekbar_vplay.setVisibility(View.VISIBLE);
					vv.setZOrderOnTop(false);
					vv.start();
					timeElapsed =  vv.getCurrentPosition();
					
					 seekbar_vplay.setProgress((int)timeElapsed); 
					durationHandler.removeCallbacks(updateSeekBarTime);
					durationHandler.postDelayed(updateSeekBarTime, 100); 
					
					rel_bar.setVisibility(View.VISIBLE);
		     

				
					
				}
			});
			

			// Seeks only on user drags. The 100 ms chains call setProgress with fromUser false, so
			// they never seek the player.
			seekbar_vplay.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
	
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
	
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
	
				@Override
				public void onProgressChanged(SeekBar seekBar, int progressval, boolean fromUser) {
					
					if (vv != null) {
						if (fromUser) {
							vv.seekTo(progressval);
						}
					}
				}
			});
			
			// At the end the play controls return and the interstitial is shown. Here show is
			// called without the isLoaded check used on the back key.
			vv.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					
					play_btn.setVisibility(View.VISIBLE);
					pause_btn.setVisibility(View.INVISIBLE);
					playbutton.setVisibility(View.VISIBLE);
					interstitialAd.show();
				
				}
			});
			
			mHandlerss = new Handler();
			// Keeps the display on while the video view is shown.
			vv.setKeepScreenOn(true);

			///////////////////////////////////////////////////
			// Up and down of Volume
			/////////////////////////////////////////////////
			left_press.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			// The bar's range is the music stream's own steps from 0 to its max, so its progress
			// can go straight to setStreamVolume.
			left_press.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));

			left_press.setOnSeekBarChangeListener(new

			SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						// Called when the value is changed programatically or by
						// the user
						@SuppressWarnings("deprecation")
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

							// set the system volume according to the user
							// selection
							audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

							// The overlay shows the stream step number, not a percentage; the
							// posted runnable hides it and the brightness text 2 s later.
							textvolume.setText(String.valueOf(progress));
							volumebar.setVisibility(View.VISIBLE);
							textvolume.setVisibility(View.VISIBLE);
							volumebar.setProgress(progress);

							volumebar.postDelayed(new Runnable() {

								@Override
								public void run() {
									textbrightness.setVisibility(View.INVISIBLE);
									volumebar.setVisibility(View.INVISIBLE);
									textbrightness.setVisibility(View.INVISIBLE);
									textvolume.setVisibility(View.INVISIBLE);
								}
							}, 2000);

						}
					});

			/////////////////////////////////////////////////////////
			// LANDSCAPE AND PORTRAIT MODE
			//////////////////////////////////////////////////////////
			portrat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each orientation button shows the other, so one of the pair is visible at a
					// time. If the orientation actually changes, the platform may recreate the
					// activity and run onCreate again.
					land.setVisibility(View.VISIBLE);
					portrat.setVisibility(View.INVISIBLE);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			});

			land.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					land.setVisibility(View.INVISIBLE);
					portrat.setVisibility(View.VISIBLE);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			});

			///////////////////////////////////////////////////////////////////////
			// Up and Down of Brightness
			///////////////////////////////////////////////////////////////////////
			window = this.getWindow();
			// Both brightness bars share the system setting's range, so they can be set from it
			// directly.
			brightbar.setMax(255);
			right_press.setMax(255);
			volumebar.setKeyProgressIncrement(10);
			brightbar.setKeyProgressIncrement(1);
			try {

				// SCREEN_BRIGHTNESS is in the range 0 to 255, the same as both bars. If the
				// setting is missing, brightness stays 0.
				brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
			} catch (SettingNotFoundException e) {
				Log.e("Error", "Cannot access system brightness");
				e.printStackTrace();
			}
			
			// Both bars start at the current system brightness. The window itself is unchanged
			// until the first brightness drag ends.
			right_press.setProgress(brightness);
			brightbar.setProgress(brightness);
			
			right_press.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					WindowManager.LayoutParams layoutpars = window.getAttributes();
					// Converts to the window's 0 to 1 scale. A value of 255 gives 1, and
					// the floor of 10 gives about 0.04. It is applied only when the drag ends, not
					// while dragging.
					layoutpars.screenBrightness = brightness/(float)255;
					window.setAttributes(layoutpars); 
					volumebar.setVisibility(View.INVISIBLE);
					textvolume.setVisibility(View.INVISIBLE);
					textbrightness.setVisibility(View.VISIBLE);
					brightbar.setVisibility(View.VISIBLE);
					
					brightbar.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 volumebar.setVisibility(View.INVISIBLE);
					                 textvolume.setVisibility(View.INVISIBLE);
					                 brightbar.setVisibility(View.INVISIBLE);
					                 textbrightness.setVisibility(View.INVISIBLE);
					            	 
					             }
					         }, 2000);
					
					
					

				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
					// Starting a brightness drag moves the playback bar to the last elapsed time
					// read by UpdateSongTime.
					seekbar_vplay.setProgress((int) startTime);
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					// Values up to 10 become 10: dragging to 3 stores and shows 10. brightbar only
					// mirrors this value, since it has no listener of its own.
					if (progress <= 10) {
						brightness = 10;
					} else {
						brightness = progress;
					}
					brightbar.setProgress(brightness);
					textbrightness.setText(String.valueOf(brightness));
				}
			});

			
			
			music_controls.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					music_controls.setVisibility(View.VISIBLE);
					
				}
			});
			playbutton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
						// A playing video is stopped outright, not paused, and its surface is put
						// above the window.
						if(vv.isPlaying()) {
							vv.stopPlayback();
							vv.setZOrderOnTop(true);
						}
							else {
								// finalTime comes from the player here, so the seek bar max and
								// the countdown use the loaded file's own length.
								finalTime = vv.getDuration();
								
								
								seekbar_vplay.setMax((int) finalTime);
								playbutton.setVisibility(View.INVISIBLE);
								play_btn.setVisibility(View.INVISIBLE);
								pause_btn.setVisibility(View.VISIBLE);
								seekbar_vplay.setVisibility(View.VISIBLE);
								vv.setZOrderOnTop(false);
								vv.start();
								timeElapsed =  vv.getCurrentPosition();
								
								 seekbar_vplay.setProgress((int)timeElapsed); 
								durationHandler.removeCallbacks(updateSeekBarTime);
								durationHandler.postDelayed(updateSeekBarTime, 100); 
								
								rel_bar.setVisibility(View.VISIBLE);
								if(oneTimeOnly == 0){ 
									seekbar_vplay.setMax((int) finalTime);
								    oneTimeOnly = 1;
								}
			     
								
								
							}
				
					
				}
			});
			vv.setOnTouchListener(new View.OnTouchListener() {

			    @SuppressLint("ClickableViewAccessibility")
				@Override
			    public boolean onTouch(View v, MotionEvent event) {
			    	// fullscreen is static, so the toggle state is shared by every instance
			    	// of this activity. While locked, touches neither show the controls nor flip
			    	// fullscreen.
			    	if(fullscreen == 0) {
			    		if(lock_click == false) {
			    	
			    	music_controls.setVisibility(View.VISIBLE);
			    	music_controls.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 music_controls.setVisibility(View.INVISIBLE);

					            	 
					             }
					         }, 7000);

			    	// Toggles between hiding the status bar and forcing it shown. Each state's
			    	// flag is cleared before the other is added.
			    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    	fullscreen = 1;
			    		}
			    	}
			    	
			    	else {
			    		if(lock_click == false) {
			    	music_controls.setVisibility(View.VISIBLE);
			    	music_controls.postDelayed(new Runnable()
					{

					             @Override
					             public void run() {
					                 music_controls.setVisibility(View.INVISIBLE);

					            	 
					             }
					         }, 7000);

			    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			    	fullscreen = 0;
			    }
			}
			    	
			        // Returning false leaves the event to the VideoView's own handling.
			        return false; 
			    }
			});
			vv.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {

					// Clears the view's background once the file is prepared, so the video surface
					// shows through.
					vv.setBackgroundColor(Color.TRANSPARENT);
				
				}
			});
			
		}
	    
	    @Override
	    public void onContentChanged() {
	    	// The platform calls this after each setContentView, so every field below is bound to
	    	// the newly inflated views. audio is set here too, which is why onCreate uses it
	    	// without a lookup of its own.
	    	super.onContentChanged();
	    	audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    	vv = (VideoView) findViewById(R.id.vv);
	    	videolist = (ListView) findViewById(R.id.videolist);
	    	music_controls = (LinearLayout) findViewById(R.id.music_controls);
	    	laylock = (LinearLayout) findViewById(R.id.laylock);
	    	rel_bar = (RelativeLayout) findViewById(R.id.rel_bar);
	    	seekbar_vplay = (SeekBar) findViewById(R.id.seekbar_vplay);
	    	left_press = (SeekBar) findViewById(R.id.left_press);
	    	right_press = (SeekBar) findViewById(R.id.right_press);
	    	volumebar = (SeekBar) findViewById(R.id.volumebar);
	    	brightbar = (SeekBar) findViewById(R.id.brightbar);
	    	time_text = (TextView) findViewById(R.id.time_text);
	    	textvolume = (TextView) findViewById(R.id.textvolume);
	    	textbrightness = (TextView) findViewById(R.id.textbrightness);
	    	durationss = (TextView) findViewById(R.id.durationss);
	    	screen_sizes = (TextView) findViewById(R.id.screen_sizes);
	    	forward_btn = (ImageView) findViewById(R.id.forward_btn);
	    	rewind_btn = (ImageView) findViewById(R.id.rewind_btn);
	    	play_btn = (ImageView) findViewById(R.id.play_btn);
	    	pause_btn = (ImageView) findViewById(R.id.pause_btn);
	    	locked = (ImageView) findViewById(R.id.locked);
	    	lock = (ImageView) findViewById(R.id.lock);
	    	list_songs = (ImageView) findViewById(R.id.list_songs);
	    	list_songs_gone = (ImageView) findViewById(R.id.list_songs_gone);
	    	size_screen = (ImageView) findViewById(R.id.size_screen);
	    	size_screenback = (ImageView) findViewById(R.id.size_screenback);
	    	hundred_screensize = (ImageView) findViewById(R.id.hundred_screensize);
	    	ivg = (ImageView) findViewById(R.id.ivg);
	    	portrat = (ImageButton) findViewById(R.id.portrat);
	    	land = (ImageButton) findViewById(R.id.land);
	    	playbutton = (ImageButton) findViewById(R.id.playbutton);
	    }

	    public void InterstitialAdmob_Load() {	
		    
	    	// Creates a fresh interstitial and starts loading it; the ad unit id comes from a
	    	// string resource.
	    	interstitialAd= new InterstitialAd(Videoview.this);
	    	interstitialAd.setAdUnitId(getResources().getString(R.string.intersitialid));
	    	interstitialAd.loadAd(new AdRequest.Builder().build());
	    	
	   	}
	    
	    Handler mHandlerss;

	    public boolean onTouchEvent(MotionEvent me) {

	        // Only touches no view consumed reach here; they feed the fling and double-tap
	        // detector.
	        return gestureDetector.onTouchEvent(me);
	    }

	    /**
	     * Every touch goes to the pinch detector, and to the swipe detector while gestures are on,
	     * before the views and the fling detector get it.
	     */
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent me) {
	    	if (gesturesEnabled) {
	    		detector.onTouchEvent(me);
	    	}
	    	scaleGestureDetector.onTouchEvent(me);
	    	return super.dispatchTouchEvent(me);
	    }
	boolean galleries = false;
	
	    @Override
	    public void onSwipe(int direction) {
	           switch (direction) {
	              // A swipe to the left seeks back 10 s and one to the right seeks forward 10 s.
	              // mediaController must be set before a swipe arrives.
	              case GestureDetection.SWIPE_LEFT :

					// mediaController is never attached to the video view, so hide only affects
					// its own state.
					mediaController.hide();

		
		
					// Same 10 s step as a fling; a target before the start goes to seekTo
					// unchanged.
					currentPosition = vv.getCurrentPosition() - 10 * 1000;
					vv.seekTo(currentPosition);
	                break;
	              case GestureDetection.SWIPE_RIGHT :

				

					mediaController.hide();

					currentPosition = vv.getCurrentPosition() + 10 * 1000;
					vv.seekTo(currentPosition);
	                break;
	              default:
	                 break;
	           }
	           
	    }

	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // D-pad down and left are consumed with no action. Back is handled below, and every
	        // other key returns false, which reports it as unhandled.
	        boolean eventProcessed = false;

	        switch (keyCode) {
	            case KeyEvent.KEYCODE_DPAD_DOWN:
	            {

	                eventProcessed = true;
	                
	                break;
	            }
	            case KeyEvent.KEYCODE_BACK:
	            {
	            	
	            	// onBackPressed finishes this activity and starts the list activity; the ad is
	            	// shown after that if it has loaded.
	            	onBackPressed();
	            	if (interstitialAd.isLoaded()) {
		    			
		    			interstitialAd.show();
		    		}
	            	
	            	eventProcessed = true;
	            	break;
	            }
	            case KeyEvent.KEYCODE_DPAD_LEFT:
	            {

	            	
	                eventProcessed = true;

	                break;
	            }
	            default:
	                break;
	        }
	        return eventProcessed;
	    }
		
		/**
		 * Pauses the video without swapping the play and pause buttons.
		 */
		public void pause(View view) {
			
			vv.pause();
			
		}
		/**
		 * Static, so once it is set to 1 it stays set for later instances in the same process.
		 */
		static public int oneTimeOnly = 0;
		@Override
		public void onBackPressed() {
			
			// finish runs before super, playback is stopped after both, and then the list activity
			// starts. CLEAR_TOP clears any activities above that activity if it is already in the
			// task.
			finish();
			super.onBackPressed();
			
			if (vv != null && vv.isPlaying()) {
				vv.stopPlayback();
			}
			
			Intent videoListIntent = new Intent(this,LocalVideoPlayerActivity.class);
		    videoListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(videoListIntent);
		}

		@Override
		protected void onDestroy() {
			// removeCallbacks drops every pending post of a runnable, so one call per chain stops
			// it touching views after destruction.
			myHandler.removeCallbacks(UpdateSongTime);
			durationHandler.removeCallbacks(updateSeekBarTime);
			super.onDestroy();
		}
		/**
		 * Empty bodies required by OnSeekBarChangeListener.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		private void init_phone_video_grid() { 

			// Queries every external video with no filter and no sort. count becomes the row
			// count, which both the adapter and the forward and rewind bounds read. managedQuery
			// ties the cursor to the activity's lifecycle.
			String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
					MediaStore.Video.Media.DURATION

			};

			videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, 
					null, null, null);

			count = videocursor.getCount();

			// A new adapter is built on each open, so the rows reflect this query.
			videolist.setAdapter(new VideoAdapter(getApplicationContext()));

			videolist.setOnItemClickListener(videogridlistener);
		}
		
		/**
		 * Shows one row per cursor row. getItem and getItemId return the position itself, which
		 * the item listener also uses as the cursor index.
		 */
		public class VideoAdapter extends BaseAdapter  { 
			private Context vContext;

			
			public VideoAdapter(Context c) {
				vContext = c;
			}

			
			public int getCount() {
				return count;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("DefaultLocale")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// v starts null, so a row is inflated and filled on every call.
				View v = null;
				ViewHolder holder = null;
			
				if (v == null) {

					LayoutInflater li = LayoutInflater.from(vContext);

					v = li.inflate(R.layout.list_single, parent, false);
					
					holder = new ViewHolder();

					holder.txtTitle = (TextView) v.findViewById(R.id.txtTitle);
					holder.txtSize = (TextView) v.findViewById(R.id.txtSize);
					holder.txtduration = (TextView) v.findViewById(R.id.txtduration);
					holder.thumbImage = (ImageView) v.findViewById(R.id.imgIcon);

					// The thumbnail is fixed at 600 by 120 px.
					holder.thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(600, 120));
					
					video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);

					// Moves the shared cursor to this row. get_video and the item listener move it
					// too, so each reader positions it before reading.
					videocursor.moveToPosition(position);
					duration_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
					

					int dur = videocursor.getInt(duration_column_index);

					
					// A duration of 3,725,000 ms gives mns = 62 and scs = 5, shown as "62:05". The
					// modulo 60000 does not wrap minutes at 60, and hours are not shown.
					int mns = (dur / 60000) % 60000;
					int scs = dur % 60000 / 1000;

					final String songTime = String.format("%02d:%02d", mns, scs);


					videocursor.moveToPosition(position);
					String title = videocursor.getString(video_column_index);
					video_column_index = videocursor
							.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
					videocursor.moveToPosition(position);

					holder.txtTitle.setText(title);
					// The SIZE column is read as a string and shown as stored.
					holder.txtSize.setText(" Size(KB):"
							+ videocursor.getString(video_column_index));

					holder.txtduration.setText(songTime);
					
					////////////// thumbnail
					
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Video.Media._ID,
									MediaStore.Video.Media.DISPLAY_NAME,
									MediaStore.Video.Media.DATA },

							MediaStore.Video.Media.DISPLAY_NAME + "=?",
							new String[] { title }, null);
					cursor.moveToFirst();
					long id = cursor.getLong(cursor
							.getColumnIndex(MediaStore.Video.Media._ID));
					ContentResolver crThumb = getContentResolver();
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 1 decodes the thumbnail at full resolution.
					options.inSampleSize = 1;
					holder.thumbImage.setImageBitmap(MediaStore.Video.Thumbnails
							.getThumbnail(crThumb, id, MediaStore.Video.Thumbnails.MINI_KIND,
									options));

				} else {

					holder = (ViewHolder) v.getTag();

				}

				return v;
		
			}
		}

		/**
		 * Holds a row's views while getView fills them.
		 */
		static class ViewHolder {
			public TextView txtTitle;
			public TextView txtSize;
			public TextView txtduration;
			public ImageView thumbImage;
			
		}
		private OnItemClickListener videogridlistener = new OnItemClickListener() {

			// current becomes the chosen row, so the forward and rewind buttons step on from it.
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// Loads the file from the DATA column of the chosen row but does not start it. The
				// player is positioned at 100 ms, and the centre play overlay is shown; pressing
				// it starts playback and the countdown.
				video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
				 
				
				videocursor.moveToPosition(position); 
				current = position;

				left_press.setEnabled(true);
				right_press.setEnabled(true);
				volumebar.setEnabled(true);
				brightbar.setEnabled(true);
				gesturesEnabled = true;
				locked.setVisibility(View.VISIBLE);
				forward_btn.setTag(newposs);
			
				duration_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
				videoPath = videocursor.getString(video_column_index);
				
				int dur = videocursor.getInt(duration_column_index);

				// 90,500 ms gives 1 minute and 30 s, shown as "01:30" in the duration label.
				int mns = (dur / 60000) % 60000;
				int scs = dur % 60000 / 1000;

				final String songTime = String.format("%02d:%02d", mns, scs);
				vv.stopPlayback();
				vv.setVideoPath(videoPath);
				
				vv.seekTo(100);
				time_text.setText("0:0");
				playbutton.setVisibility(View.VISIBLE);
				videolist.setVisibility(View.INVISIBLE);
				list_songs_gone.setVisibility(View.INVISIBLE);
				list_songs.setVisibility(View.VISIBLE);
				durationss.setText(songTime);
			}
			
		};

		/**
		 * Loads the cursor row at position into the player without starting it; callers call
		 * start. position must be a row of the cursor from init_phone_video_grid, and forward and
		 * rewind keep it between 0 and count - 1. The duration is read three ways: as text into
		 * durations, as an int for the label, and as a double into finalTime for the seek bar max.
		 */
		public void get_video(int position) {
			
			video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			 
			 videocursor.moveToPosition(position);
			
		    videoPath = videocursor.getString(video_column_index);
		    		 video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
		    videocursor.moveToPosition(position);
			duration_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
			durations = videocursor.getString(duration_column_index);
			
			int dur = videocursor.getInt(duration_column_index);
			
			finalTime = videocursor.getDouble(duration_column_index);
			
			int mns = (dur / 60000) % 60000;
			int scs = dur % 60000 / 1000;

			final String songTime = String.format("%02d:%02d", mns, scs);
			videocursor.moveToPosition(position);
			String title = videocursor.getString(video_column_index);
			video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
			videocursor.moveToPosition(position);
			
			
			videocursor.moveToPosition(position);
			
			// Disables the volume and brightness overlay bars while gestures come back on; the
			// side bars keep their state.
			volumebar.setEnabled(false);
			brightbar.setEnabled(false);
			
			gesturesEnabled = true;
			locked.setVisibility(View.VISIBLE);
			vv.stopPlayback();
			vv.setVideoPath(videoPath);
			vv.seekTo(100);
			time_text.setText("0:0");
			videolist.setVisibility(View.INVISIBLE);
			list_songs_gone.setVisibility(View.INVISIBLE);
			list_songs.setVisibility(View.VISIBLE);
			durationss.setText(songTime);
			// time_text shows the duration until a 100 ms chain overwrites it on its next run.
			time_text.setText(songTime);
			
		}
		public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	        @Override
	        public boolean onScale(ScaleGestureDetector detector) {
	            Matrix transformationMatrix = new Matrix();
	            // Each event's factor is clamped to between 0.1 and 5.0, and a fresh matrix is
	            // built from it alone, so the scale does not accumulate: a pinch step of 1.03
	            // gives a scale of 1.03. It scales ivg, not the video view.
	            float scaleFactor = Math.max(0.1f,
	                    Math.min(detector.getScaleFactor(), 5.0f));

	            
	            transformationMatrix.setScale(scaleFactor, scaleFactor);
	            ivg.setImageMatrix(transformationMatrix);
	 
	            return true;
	        }
	    }
	
		}

/*
 * Keeps one looping background song through a single shared instance. play starts the song unless
 * it is already the current one, and stop releases the player so that a later play creates a fresh
 * one.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

final class MusicPlayer {
	
	private MediaPlayer player;
	/**
	 * Resource id of the song playing, or 0 after stop or before any play.
	 */
	private int currentSong;
	
	private static boolean enabled = true;
	
	private static final MusicPlayer instance = new MusicPlayer();
	
	private MusicPlayer() {
		super();
	}
	
	public static final MusicPlayer getInstance() {
		return instance;
	}
	
	private boolean isPlaying(int songId) {
		return (currentSong == songId);
	}
	
	final void play(Context context) {
		if (enabled) {
			boolean playing = isPlaying(R.raw.home_song);
			if (playing) {
				Log.d("CWA", "Songs.play (continue) "+R.raw.home_song);
			}
			else {
				stop();
				try {
					Log.d("CWA", "Songs.play "+R.raw.home_song);
					player = MediaPlayer.create(context, R.raw.home_song);
					player.setLooping(true);
					player.start();
					// Set only after start succeeds: if MediaPlayer.create returns null, the
					// exception lands in the catch and currentSong stays 0, so the next play tries
					// again.
					currentSong = R.raw.home_song;
				} catch (Exception e) {
					Log.d("CWA", "Songs.play", e);
				}
			}
		}
	}
	
	final void stop() {
		try {
			Log.d("CWA", "Songs.end "+currentSong);
			if (player != null) {
				player.stop();
				player.release();
			}
		} catch (Exception e) {
			Log.d("CWA", "Songs.end", e);
		}
		// Reset even when stop or release threw, so play never treats a failed player as current.
		currentSong = 0;
		player = null;
	}
}

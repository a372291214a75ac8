/*
 * Plays short sound clips through one shared SoundPool owned by a single instance. load creates
 * the pool, loads every clip and stores each returned sound id in its static SoundClip. play loads
 * lazily through the application context when no pool exists. release unloads the clips and drops
 * the pool, so the next play reloads them.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

final class SoundEffects {
	
	/**
	 * Clips are static, so their sound ids are shared process-wide and overwritten by each load.
	 */
	static final SoundClip letsColorSound = new SoundClip(R.raw.letscolor);
	static final SoundClip creatingSound = new SoundClip(R.raw.creating);
	
	static final SoundClip secret00Sound = new SoundClip(R.raw.secret00);
	static final SoundClip secret01Sound = new SoundClip(R.raw.secret01);
	static final SoundClip secret02Sound = new SoundClip(R.raw.secret02);
	
	static final SoundClip congratsSound = new SoundClip(R.raw.congrats);
	
	static final SoundClip mainSound = new SoundClip(R.raw.main);
	static final SoundClip backSound = new SoundClip(R.raw.back);
	static final SoundClip nextSound = new SoundClip(R.raw.next);
	
	static final SoundClip toolSound = new SoundClip(R.raw.tool);
	static final SoundClip saveSound = new SoundClip(R.raw.save);
	static final SoundClip shareSound = new SoundClip(R.raw.share);
	static final SoundClip congratsShareSound = new SoundClip(R.raw.congrats_share);
	
	
	private SoundPool soundPool;
	private static final SoundEffects instance = new SoundEffects();
	
	private SoundEffects() {
		super();
	}
	
	static SoundEffects getInstance() {
		return instance;
	}
	
	private void stopSound(final SoundClip sound) {
		if (soundPool != null && sound != null) {
			soundPool.stop(sound.soundId);
		}
	}
	
	final void load(final Context context) {
		if (soundPool == null) {
			Log.d("CWA","SFX.open");
			try {
				if (soundPool == null) {
					// Allows at most two clips to sound together, routed to the music audio
					// stream.
					soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
					
					// load returns each id at once while decoding continues in the background, so
					// a play right after a lazy load may stay silent.
					letsColorSound.soundId = soundPool.load(context, letsColorSound.resourceId, 1);
					creatingSound.soundId = soundPool.load(context, creatingSound.resourceId, 1);
					
					secret00Sound.soundId = soundPool.load(context, secret00Sound.resourceId, 1);
					secret01Sound.soundId = soundPool.load(context, secret01Sound.resourceId, 1);
					secret02Sound.soundId = soundPool.load(context, secret02Sound.resourceId, 1);
					
					congratsSound.soundId = soundPool.load(context, congratsSound.resourceId, 1);
					
					mainSound.soundId = soundPool.load(context, mainSound.resourceId, 1);
					backSound.soundId = soundPool.load(context, backSound.resourceId, 1);
					nextSound.soundId = soundPool.load(context, nextSound.resourceId, 1);
					
					
					toolSound.soundId = soundPool.load(context, toolSound.resourceId, 1);
					saveSound.soundId = soundPool.load(context, saveSound.resourceId, 1);
					shareSound.soundId = soundPool.load(context, shareSound.resourceId, 1);
					
					congratsShareSound.soundId = soundPool.load(context, congratsShareSound.resourceId, 1);
				}
			} catch (Exception e) {
				// A failure partway keeps the pool, so later load calls skip loading, and clips
				// after the failing one keep their old ids.
				Log.d("CWA", "bad sound load", e);
			}
		}
	}
	
	final void play(final SoundClip sound) {
		// The lazy load covers a play that comes after release or before any load; it needs
		// CWAApplication.instance to be set.
		if (soundPool == null) {
			load(CWAApplication.instance.getApplicationContext());
		}
		// The arguments play the clip once at full volume on both channels, with priority 1 and
		// normal speed.
		if (soundPool != null && sound != null)
			soundPool.play(sound.soundId, 1, 1, 1, 0, 1);
	}
	
	final void release() {
		if (soundPool != null) {
			try {
				if (soundPool != null) {
					soundPool.unload(shareSound.soundId);
					soundPool.unload(saveSound.soundId);
					soundPool.unload(toolSound.soundId);
					
					soundPool.unload(nextSound.soundId);
					soundPool.unload(backSound.soundId);
					soundPool.unload(mainSound.soundId);
					
					soundPool.unload(congratsSound.soundId);
					
					soundPool.unload(secret00Sound.soundId);
					soundPool.unload(secret01Sound.soundId);
					soundPool.unload(secret02Sound.soundId);
					
					soundPool.unload(creatingSound.soundId);
					soundPool.unload(letsColorSound.soundId);
					
					soundPool.unload(congratsShareSound.soundId);
				}
			} catch (Exception e) {
				Log.d("CWA", "bad sound unload", e);
			}
			// The pool is released and nulled even if an unload threw, so the next play or load
			// builds a new one.
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
			Log.d("CWA","SFX.close");
		}
	}
}

package jargon.android.paint;

/**
 * Pairs a raw resource id with the id that SoundEffects.load assigns it.
 */
final class SoundClip {
	final int resourceId;
	int soundId;
	
	SoundClip(int id) {
		super();
		this.resourceId = id;
	}
}

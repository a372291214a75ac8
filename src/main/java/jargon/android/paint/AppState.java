package jargon.android.paint;

final class AppState {
	final CWAApplication application;
	
	boolean paused;
	boolean ready;
	boolean enabled;
	
	AppState(CWAApplication application) {
		this.application = application;
		// Only enabled starts true; paused and ready start false.
		enabled = true;
	}	
}

package jargon.android.paint;

final class AppState {
	final CWAApplication application;
	
	boolean paused;
	boolean detoured;
	boolean ready;
	
	AppState(CWAApplication application) {
		this.application = application;
		// Only ready starts true; paused and detoured start false.
		ready = true;
	}	
}

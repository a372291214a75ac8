/*
 * Watches page loads in the Twitter sign-in web view and ends the activity when the callback
 * address appears. For a URL containing the twitter_callback string, it copies the oauth_verifier
 * query value into the given intent, returns it with RESULT_OK and finishes; returning true stops
 * the WebView loading that URL, while false lets other pages load normally.
 */
package jargon.android.paint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TwitterAuthWebViewClient extends WebViewClient {
	final ATwitterAuthActivity activity;
	
	private final Intent intent;

	TwitterAuthWebViewClient(ATwitterAuthActivity callerInstance, Intent intent) {
		activity = callerInstance;
		this.intent = intent;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = false;
		
		if (url.contains(activity.getResources().getString(R.string.twitter_callback))) {
			Uri uri = Uri.parse(url);
			// If the parameter is absent, getQueryParameter returns null and the extra carries
			// that null.
			final String oauthVerifier = uri.getQueryParameter("oauth_verifier");
			intent.putExtra("oauth_verifier", oauthVerifier);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

			handled = true;
		}
		
		return handled;
	}

}

/*
 * Loads the URL passed in the "URL" extra into a WebView whose client receives the launching
 * intent.
 */
package jargon.android.paint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class ATwitterAuthActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.twitter);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String url = (String) extras.get("URL");
        WebView view = (WebView) findViewById(R.id.webview);
        view.setWebViewClient(new TwitterAuthWebViewClient(this, intent));
        view.loadUrl(url);
    }
}

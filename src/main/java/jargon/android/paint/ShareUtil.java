/*
 * Saves a bitmap as a PNG in external storage and remembers its path, then lets the user email
 * that file or open a URL through system activities. saveBitmap has to succeed before
 * emailSavedPage, so that lastSavedPath names the file to attach.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ShareUtil {
	
	private ShareUtil() {
		super();
	}
	
	static void emailSavedPage(Context context) {
		try {
			String chooserTitle = context.getResources().getString(R.string.email_title);
			Uri uri = Uri.parse("file://" + lastSavedPath);
			String subject = context.getResources().getString(R.string.email_subject);
			String body = context.getResources().getString(R.string.email_text);
			
		    Intent intent = new Intent(Intent.ACTION_SEND);
		    // The rfc822 MIME type limits the chooser to apps that handle email messages.
		    intent.setType("message/rfc822") ;
		    intent.putExtra(Intent.EXTRA_STREAM, uri);
		    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		    intent.putExtra(Intent.EXTRA_TEXT, body);
		    
		    context.startActivity(Intent.createChooser(intent, chooserTitle));
		    
		    Log.d("CWA", "Util.emailSavedPage OK");
		} catch (Exception e) {
		    Log.d("CWA", "Error sending email");
		    // Logs the failure, then rethrows it so the caller sees it.
		    throw e;
		}
	}
	
	final static String FILE_NAME = "coloring.png";
	static String lastSavedPath = "";
	
	
	static void saveBitmap(Context context, Bitmap bitmap) throws IOException {
		File directory = Environment.getExternalStorageDirectory();
		
		// Last five decimal digits of the clock, e.g. 1700000123456 ms gives 23456. Names repeat
		// every 100 seconds, and a repeated name overwrites the earlier file.
		String suffix = ""+(System.currentTimeMillis() % 100000);
		File file = new File(directory,"ChipmunkArt_"+suffix+".png");
		
		try {
			directory.mkdirs();
	        OutputStream out = new FileOutputStream(file);
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
	        out.close();
	        
	        
	        // Updated only after the PNG is fully written, so a failed save leaves the previous
	        // path in place.
	        lastSavedPath = file.getAbsolutePath();
	        
	        MediaFileScanner scanner = new MediaFileScanner(context,lastSavedPath,"image/png");
	        scanner.scan();
	        
	        
		} catch (IOException e) {
	        Log.w("ExternalStorage", "Error writing " + file, e);
	        throw e;
	    }
	}
	
	static void openBrowser(Context context, String url) {
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(browserIntent);
			
			Log.d("CWA", "Util.browser OK");
		} catch (Exception e) {
		    // Failures, such as no app able to show the URL, are printed and not passed on.
		    e.printStackTrace();
		}
	}
}

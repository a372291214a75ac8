/*
 * Tests the share screen reached by saving from the paint screen: its links, the email button and
 * busy flag, the age, caption and error dialogs, and the Twitter sign-in screen. Each share test
 * calls openShareAfterSave first and relies on Screens.freshStart having reset the singletons.
 * Points on the share view are given in bitmap coordinates taken from integer resources and mapped
 * through drawMatrix by touch. Started intents are read from a queue, so each read takes the next
 * one in order.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends Screens {

    private AShareActivity share;
    private VShareView view;

    /** Saves a page from the paint screen, as the user does, and opens the share screen it leads to. */
    private void openShareAfterSave() {
        // The share screen needs a page saved just before, which is why the paint screen is opened
        // and used first.
        APaintActivity paint = open(APaintActivity.class);
        paint.findViewById(R.id.paint_save).performClick();
        // The continue button of the dialog that the save shows completes the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.bcontinue).performClick();
        // Opening the share screen also tears down the paint screen.
        share = open(AShareActivity.class);
        view = (VShareView) share.findViewById(R.id.vshareview);
    }

    private int[] at(int left, int top) {
        // Moves 10 px inside a region's top-left corner in bitmap coordinates; a region at left
        // 100, top 50 is touched at (110, 60).
        return new int[] { integer(share, left) + 10, integer(share, top) + 10 };
    }

    private String openedUrl() {
        // Takes the next started intent off the queue, so successive calls read successive links.
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private Dialog showDialog(int id) {
        // The dialog is built by the activity's own dialog code, and the newest shown dialog is
        // returned.
        share.showDialog(id);
        return ShadowDialog.getLatestDialog();
    }

    /** Main goes home, digital and the bottom bar open their links, privacy and terms highlight while held. */
    @Test
    public void shareLinks() {
        openShareAfterSave();
        share.findViewById(R.id.share_digital).performClick();
        assertEquals(share.getString(R.string.digitallink), openedUrl());
        // The bottom bar is tapped through the decor view, so the full touch path is used rather
        // than a direct click.
        fingerTap(share.findViewById(R.id.share_bottombar));
        assertEquals(share.getString(R.string.weblink), openedUrl());

        int[] privacy = at(R.integer.share_privacy_left, R.integer.share_privacy_top);
        touch(view, MotionEvent.ACTION_DOWN, privacy[0], privacy[1]);
        assertTrue(field(view, "privacyState") instanceof PrivacyHighlightRegion);
        // A move to (5, 5), away from the privacy region, drops the highlight and opens nothing.
        touch(view, MotionEvent.ACTION_MOVE, 5, 5);
        assertTrue(field(view, "privacyState") instanceof PrivacyLinkRegion);
        // Only a full down and up inside the region opens the privacy link.
        tap(view, privacy[0], privacy[1]);
        assertEquals(share.getString(R.string.privacy_link), openedUrl());

        int[] terms = at(R.integer.share_terms_left, R.integer.share_terms_top);
        touch(view, MotionEvent.ACTION_DOWN, terms[0], terms[1]);
        assertTrue(field(view, "termsState") instanceof TermsHighlightRegion);
        // An up over the terms region after a down there opens the terms link.
        touch(view, MotionEvent.ACTION_UP, terms[0], terms[1]);
        assertEquals(share.getString(R.string.terms_link), openedUrl());

        // while sharing is busy the view ignores touches
        ShareHelper.getInstance().setBusy(true);
        tap(view, terms[0], terms[1]);
        // A null next intent shows the busy view started nothing.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
        ShareHelper.getInstance().setBusy(false);

        // The down alone plays the main sound; the click that follows is what starts the home
        // screen.
        touchScreen(share.findViewById(R.id.share_main), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(played(SoundEffects.mainSound));
        share.findViewById(R.id.share_main).performClick();
        assertEquals(AHomeActivity.class.getName(), started(share));
    }

    /** The email button sends the saved PNG through a chooser; busy until the screen resumes. */
    @Test
    public void emailSavedPage() {
        openShareAfterSave();
        int[] email = at(R.integer.share_email_left, R.integer.share_email_top);
        touch(view, MotionEvent.ACTION_DOWN, email[0], email[1]);
        // The email button's region shows as a BackHighlightRegion while held, and a BackRegion
        // after release.
        assertTrue(field(view, "selectedRegion") instanceof BackHighlightRegion);
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing into a shadow canvas records each drawn drawable, so the description shows
        // whether the highlight image was drawn.
        view.draw(canvas);
        assertTrue(shadowOf(canvas).getDescription().contains("drawable/share_button_email_highlight at"));
        touch(view, MotionEvent.ACTION_UP, email[0], email[1]);
        assertTrue(field(view, "selectedRegion") instanceof BackRegion);
        // Busy stays set after the chooser starts, until the screen resumes.
        assertTrue(ShareHelper.getInstance().isBusy());

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getString(R.string.email_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        // The attachment is a file URI built from the path of the last save.
        assertEquals(Uri.parse("file://" + ShareUtil.lastSavedPath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(share.getString(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(share.getString(R.string.email_text), send.getStringExtra(Intent.EXTRA_TEXT));

        // A pause then resume is what clears the busy flag.
        share.onPause();
        share.onResume();
        assertFalse(ShareHelper.getInstance().isBusy());
    }

    /** When no app can take the email, the email-error dialog shows and the screen is not left busy. */
    @Test
    public void emailFailureShowsError() {
        openShareAfterSave();
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // email chooser fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] email = at(R.integer.share_email_left, R.integer.share_email_top);
        tap(view, email[0], email[1]);
        // Runs the work posted after the failure, which shows the error dialog.
        ShadowLooper.idleMainLooper();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(ShareDialog.typeEmailError, field(error, "type"));
        assertFalse(ShareHelper.getInstance().isBusy());
        // one line says what happened, and no button is there to do nothing
        ViewGroup content = (ViewGroup) error.findViewById(android.R.id.content);
        // Exactly one child is allowed: the message line and no button.
        assertEquals(1, content.getChildCount());
        TextView line = (TextView) content.getChildAt(0);
        assertFalse(line instanceof Button);
        assertTrue(line.isShown() && line.getText().toString().contains("email"));
        // Back is sent as a down then an up, as a real key press is, before checking that the
        // dialog closed.
        error.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        error.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(error.isShowing());
    }

    private Dialog pickBirthday(Calendar birthday) {
        Dialog picker = showDialog(ShareDialog.typeAgePicker);
        ((DatePicker) picker.findViewById(R.id.agepicker)).updateDate(
                birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
        // Continue closes the picker and shows the confirm dialog, which becomes the latest dialog
        // returned.
        picker.findViewById(R.id.bcontinue).performClick();
        assertFalse(picker.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Calendar yearsAgo(int years, int plusDays) {
        // Counts from today: yearsAgo(20, 1) is tomorrow's date 20 years back, a birthday not yet
        // reached this year, which gives age 19.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, plusDays);
        return date;
    }

    /** Age picker, confirm with the picked date, age error under 13, cancel back to the picker. */
    @Test
    public void ageDialogs() {
        openShareAfterSave();
        Calendar birthday = yearsAgo(10, 0);
        Dialog confirm = pickBirthday(birthday);
        assertEquals(10, Controller.loadAge());
        // Calendar months start at 0, so 1 is added; a birthday of 5 March 2014 gives "3/5/2014".
        String date = (birthday.get(Calendar.MONTH) + 1) + "/" + birthday.get(Calendar.DAY_OF_MONTH) + "/" + birthday.get(Calendar.YEAR);
        assertEquals(share.getString(R.string.ageconfirm).replace("XX/XX/XXXX", date),
                ((TextView) confirm.findViewById(R.id.age_text)).getText().toString());

        // Continuing with age 10 brings up the age error, since 10 is under 13.
        confirm.findViewById(R.id.bcontinue).performClick();
        Dialog ageError = ShadowDialog.getLatestDialog();
        assertEquals(ShareDialog.typeAgeError, field(ageError, "type"));
        ageError.findViewById(R.id.bcontinue).performClick();
        assertFalse(ageError.isShowing());

        confirm = pickBirthday(yearsAgo(30, 0));
        confirm.findViewById(R.id.cancel).performClick();
        // Cancel on the confirm dialog leaves the stored age at -1 and shows the picker again.
        assertEquals(-1, Controller.loadAge());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(ShareDialog.typeAgePicker, field(picker, "type"));

        ((DatePicker) picker.findViewById(R.id.agepicker)).updateDate(1990, 0, 1);
        picker.findViewById(R.id.bcontinue).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bcontinue).performClick();
        assertFalse(confirm.isShowing());
        // After an accepted age no share dialog is left shown.
        assertFalse(ShareDialog.isShown());
    }

    /** A birthday still ahead this year counts one year less. */
    @Test
    public void ageBeforeBirthday() {
        openShareAfterSave();
        pickBirthday(yearsAgo(20, 1));
        assertEquals(19, Controller.loadAge());
        pickBirthday(yearsAgo(20, 0));
        assertEquals(20, Controller.loadAge());
    }

    /** Caption dialogs report and close, showing the caption again; error dialogs close; Back closes any. */
    @Test
    public void captionAndErrorDialogs() {
        openShareAfterSave();
        // Both caption dialog types are checked the same way.
        for (int type : new int[] { ShareDialog.typeFacebook, ShareDialog.typeTwitter }) {
            Dialog caption = showDialog(type);
            TextView text = (TextView) caption.findViewById(R.id.caption);
            assertEquals(share.getString(R.string.caption), text.getText().toString());
            text.setText("my picture");
            caption.findViewById(R.id.bcontinue).performClick();
            assertFalse(caption.isShowing());
            // The text goes back to the default caption once the dialog closes, so the next
            // showing starts from it.
            assertEquals(share.getString(R.string.caption), text.getText().toString());
        }
        for (int type : new int[] { ShareDialog.typeFacebookError, ShareDialog.typeTwitterError }) {
            Dialog error = showDialog(type);
            error.findViewById(R.id.bcontinue).performClick();
            assertFalse(error.isShowing());
        }
        Dialog error = showDialog(ShareDialog.typeTwitterError);
        // Back closes an error dialog as its continue button does.
        error.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(error.isShowing());
    }

    /** The sign-in screen loads its URL and ends with the verifier when the callback page comes. */
    @Test
    public void twitterSignIn() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ATwitterAuthActivity.class);
        // The sign-in screen loads the page passed in the "URL" extra.
        start.putExtra("URL", "http://localhost/authorize");
        ActivityController<ATwitterAuthActivity> signIn = Robolectric.buildActivity(ATwitterAuthActivity.class, start).setup();
        WebView web = (WebView) signIn.get().findViewById(R.id.webview);
        assertEquals("http://localhost/authorize", shadowOf(web).getLastLoadedUrl());

        // false means the web view loads any page other than the callback itself, and the screen
        // stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/login"));
        assertFalse(signIn.get().isFinishing());

        String callback = signIn.get().getString(R.string.twitter_callback) + "?oauth_verifier=v123";
        // The callback URL is taken over, the verifier is read from its query, and the screen
        // finishes with RESULT_OK.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));
        assertTrue(signIn.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn.get()).getResultCode());
        Intent result = shadowOf(signIn.get()).getResultIntent();
        assertEquals("v123", result.getStringExtra("oauth_verifier"));
    }
}

/*
 * Activity behind the share layout: it wires its buttons and bottom bar to listener objects that
 * call back into it, and onCreateDialog builds one ShareDialog per type id. Age entry flows
 * through updateAge, which stores the age through Controller and keeps birthDate and any existing
 * confirm dialog in step. On devices whose screengroup resource is 4, lockOrientation can pin the
 * orientation. onActivityResult hands it back to the sensor, and so does onResume after a
 * recreation flagged by saveRetainedState.
 */
package jargon.android.paint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class AShareActivity extends ABaseActivity implements View.OnTouchListener {

    /**
     * Compared in onActivityResult, whose parameter of the same name shadows it, so there it is
     * read as AShareActivity.requestCode.
     */
    private static final int    requestCode         = 9000;
    private static final String appId = "YOUR_APP_ID";
    /**
     * Static, so it outlives the instance: saveRetainedState sets it before a recreation, and the
     * next instance's onResume reads and clears it.
     */
    private static boolean      reconfigPending     = false;

    private Button              mainButton;
    private ImageButton         digitalButton;
    /**
     * Month is 1-based, e.g. "1/5/" plus the year for picker month 0, day 5.
     */
    String                      birthDate;
    Dialog                      ageDialog;

    private final int           reversePortraitOrientation  = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    private final int           reverseLandscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

    /**
     * Whole years since the picked date: the year difference drops by one when today's month/day
     * comes before the picked month/day. For example, a date ten years back on month index 5, day
     * 20, with today on month 5, day 10, gives 9. DatePicker months are 0-based, hence month + 1
     * in birthDate.
     */
    final void updateAge(Dialog dialog) {

        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.agepicker);
        datePicker.clearFocus();

        GregorianCalendar today = new GregorianCalendar();
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();

        // adjust year for current month/day
        int yearDiff = today.get(GregorianCalendar.YEAR) - year;
        if (today.get(GregorianCalendar.MONTH) < month || (today.get(GregorianCalendar.MONTH) == month && today.get(GregorianCalendar.DAY_OF_MONTH) < day)) {
            yearDiff--;
        }
        Controller.saveAge(yearDiff);
        birthDate = Integer.toString(month + 1) + "/" + Integer.toString(day) + "/" + Integer.toString(year);
        // ageDialog exists only after the age confirm dialog has been created once. Before that, only birthDate
        // is kept, and onCreateDialog fills it in.
        if (ageDialog != null) {
            String text = CWAApplication.instance.getResources().getString(R.string.ageconfirm);
            ((TextView) ageDialog.findViewById(R.id.age_text)).setText(text.replace("XX/XX/XXXX", birthDate));
        }
    }

    /**
     * Maps the display's current rotation to a fixed requested orientation so the screen stops
     * following the sensor: 0 gives landscape, 90 reverse portrait, 180 reverse landscape and 270
     * portrait. Does nothing unless screengroup is 4.
     */
    private void lockOrientation() {

        if (getResources().getInteger(R.integer.screengroup) == 4) {
            Log.d(CWA.TAG, "Locking orientation");
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            switch (wm.getDefaultDisplay().getOrientation()) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(reversePortraitOrientation);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(reverseLandscapeOrientation);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

    /**
     * Runs the ShareProgressRunnable before returning when already on the main thread; otherwise
     * it is only queued, so a background caller must not assume it has run.
     */
    final void runOnUiThreadSafe(boolean accessUI) {

        Runnable r = new ShareProgressRunnable(this, accessUI);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        }
        else {
            runOnUiThread(r);
        }
    }

    @Override
    final void releaseContent() {

        ((VBaseView) findViewById(R.id.vshareview)).close();
    }

    @Override
    final void saveRetainedState() {

        if (getResources().getInteger(R.integer.screengroup) == 4) {
            reconfigPending = true;
        }
    }

    final void goHome() {

        if (isInteractive()) {
            relinquish(AHomeActivity.class);
        }
    }

    final void openDigitalLink() {

        ShareUtil.openBrowser(this, getResources().getString(R.string.digitallink));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.d(CWA.TAG, "AShareActivity.onActivityResult");
        // Request 100 always returns here, before the orientation step below.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                intent.getExtras().get("oauth_verifier");
            }
            return;
        }
        // A successful result for this activity's own request code also stops here; any other
        // result reaches the sensor reset.
        if (requestCode == AShareActivity.requestCode && resultCode == Activity.RESULT_OK) {
            return;
        }
        // unlock the orientation again on large screens
        if (getResources().getInteger(R.integer.screengroup) == 4) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        mainButton = (Button) findViewById(R.id.share_main);
        // The main button has both this touch listener, for sound feedback, and a click listener.
        mainButton.setOnTouchListener(this);
        mainButton.setOnClickListener(new ShareHomeClickListener(this));
        digitalButton = (ImageButton) findViewById(R.id.share_digital);
        digitalButton.setOnClickListener(new DigitalLinkClickListener(this));
        View base = findViewById(R.id.share_bottombar);
        base.setOnTouchListener(new WebLinkTouchListener(this, this));
    }

    @Override
    protected Dialog onCreateDialog(int type) {

        Dialog dialog = null;

        // An unknown type id falls to default and returns null.
        switch (type) {
            case ShareDialog.typeFacebook:
                dialog = new ShareDialog(this, ShareDialog.typeFacebook, new ShareSaveDialogHandler(this));
                break;
            case ShareDialog.typeEmailError:
                dialog = new ShareDialog(this, ShareDialog.typeEmailError, new ShareConfirmDialogHandler(this));
                break;
            case ShareDialog.typeFacebookError:
                dialog = new ShareDialog(this, ShareDialog.typeFacebookError, new ShareDismissListener(this));
                break;
            case ShareDialog.typeTwitter:
                dialog = new ShareDialog(this, ShareDialog.typeTwitter, new ShareDismissListener(this));
                break;
            case ShareDialog.typeTwitterError:
                dialog = new ShareDialog(this, ShareDialog.typeTwitterError, new ShareDismissListener(this));
                break;
            case ShareDialog.typeAgePicker:
                dialog = new ShareDialog(this, ShareDialog.typeAgePicker, new AgePickerDialogHandler(this));
                break;
            case ShareDialog.typeAgeError:
                dialog = new ShareDialog(this, ShareDialog.typeAgeError, new ShareDismissListener(this));
                break;
            case ShareDialog.typeAgeConfirm:
                dialog = new ShareDialog(this, ShareDialog.typeAgeConfirm, new AgeConfirmDialogListener(this));
                // birthDate must already be set by updateAge before this dialog is first created,
                // since its text is substituted here.
                TextView view = (TextView) dialog.findViewById(R.id.age_text);
                view.setText(view.getText().toString().replace("XX/XX/XXXX", birthDate));
                ageDialog = dialog;

                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The busy flag is cleared on every resume, whether or not a reconfiguration is pending.
        ShareHelper.getInstance().setBusy(false);
        Log.d(CWA.TAG, "reconfig: " + reconfigPending);
        if (reconfigPending) {
            if (getResources().getInteger(R.integer.screengroup) == 4) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                reconfigPending = false;
            }
        }
    }

    @Override
    public boolean onTouch(View button, MotionEvent event) {

        // Returning true consumes the touch, so no click fires while not interactive. Otherwise
        // the listener removes itself after the first touch, so the sound plays once, and false
        // lets click handling go on.
        if (!isInteractive()) {
            return true;
        }
        // play touch feedback for the main button
        if (button == mainButton) {
            SoundEffects.getInstance().play(SoundEffects.mainSound);
        }
        button.setOnTouchListener(null);
        return false;
    }
}

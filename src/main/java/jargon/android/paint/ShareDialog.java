/*
 * Shows one of several share, save, error and age dialogs, choosing its layout from a type code in
 * the constructor and reporting button presses to a DialogListener. onStart wires the continue and
 * cancel buttons and, for the Facebook and Twitter types, a caption field; onClick then sends a
 * DialogResult, or a CaptionDialogResult holding the caption text for those two types. The caption
 * survives recreation by being written to the saved state under the key "caption", read back into
 * a field, and copied into the view by the next onStart. A static flag shared by all instances is
 * set by onStart and cleared by onStop.
 */
package jargon.android.paint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ShareDialog extends Dialog implements View.OnClickListener
{
    /**
     * Type codes used as case labels below, so each must stay a distinct constant. typeMain and
     * any unknown code fall back to the main layout.
     */
    static final int typeErase = 1;
    static final int typeMain = 2;
    static final int typeSave = 3;
    static final int typeFacebook = 4;
    static final int typeSaveError = 5;
    static final int typeEmailError = 6;
    static final int typeFacebookError = 7;
    static final int typeTwitter = 8;
    static final int typeTwitterError = 9;
    static final int typeAgePicker = 10;
    static final int typeAgeError = 11;
    static final int typeAgeConfirm = 12;
    /**
     * Choice codes put in each result: the continue button yields resultContinue, while any other
     * clicked view, or Back or Search on the erase dialog, yields resultCancel.
     */
    static final int resultContinue = 1;
    static final int resultCancel = -1;
    
    /**
     * Shared by every instance, so the most recent onStart or onStop among them decides what
     * isShown returns.
     */
    private static boolean shown;
    private final DialogListener listener;
    private final int type;
    private Button continueButton;
    private Button cancelButton;
    private TextView captionView;
    /**
     * Caption read from saved state and held until onStart copies it into captionView; null when
     * nothing is pending.
     */
    private String caption;
    
    ShareDialog(Context context, int type, DialogListener listener)
    {
        super(context, R.style.dialog);
        // Default layout, kept for typeMain and for codes with no case below.
        int res = R.layout.dialog_main;
        this.type = type;
        this.listener = listener;
        // Example: type 3 selects dialog_save, while 0 or 13 keeps dialog_main.
        switch (type) 
        {
            case typeErase:
                res = R.layout.dialog_erase;
                break;
            case typeMain:
                break;
            case typeSave:
                res = R.layout.dialog_save;
                break;
            case typeFacebook:
                res = R.layout.dialog_facebook;
                break;
            case typeSaveError:
                res = R.layout.dialog_save_error;
                break;
            case typeEmailError:
                res = R.layout.dialog_email_error;
                break;
            case typeFacebookError:
                res = R.layout.dialog_facebook_error;
                break;
            case typeTwitter:
                res = R.layout.dialog_twitter;
                break;
            case typeTwitterError:
                res = R.layout.dialog_twitter_error;
                break;
            case typeAgePicker:
                res = R.layout.dialog_agepicker;
                break;
            case typeAgeError:
                res = R.layout.dialog_age_error;
                break;
            case typeAgeConfirm:
                res = R.layout.dialog_age_confirm;
                break;
            default:
                break;
        }
        setContentView(res);
    }
    
    static boolean isShown()
    {
        return shown;
    }
    
    //-------------------------------------------------------------------------------
    // View.OnClickListener interface
    //-------------------------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // With no listener a click does nothing, not even the caption reset below.
        if (listener == null)
            return;
        switch (type) 
        {
            case typeFacebook:
            case typeTwitter:
            {
                // Any view other than continueButton counts as cancel; continueButton stays null
                // until onStart finds it.
                final int result = (v.equals(continueButton)) ? resultContinue : resultCancel;
                final CaptionDialogResult dialogResult = new CaptionDialogResult(this, result, captionView.getText().toString());
                listener.onResult(dialogResult);
                // After reporting, the field returns to the default caption string and the pending
                // restored caption is dropped, so the next onStart does not reapply it.
                captionView.setText(R.string.caption);
                caption = null;
                break;
            }
        
            default:
            {
                final int result = (v.equals(continueButton)) ? resultContinue : resultCancel;
                final DialogResult dialogResult = new DialogResult(this, result);
                listener.onResult(dialogResult);
                break;
            }
        }
    }

    //-------------------------------------------------------------------------------
    // OS call-ins
    //-------------------------------------------------------------------------------

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the erase dialog reports Back or Search as a cancel, and the key still goes on to
        // the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            switch (type) 
            {
                case typeErase:
                {
                    if (listener != null)
                    {
                        DialogResult result = new DialogResult(this, resultCancel);
                        listener.onResult(result);
                    }
                    break;
                }

                default:
                    break;
            }
        }
        // A long press of Menu is consumed here for every type except typeFacebook, which passes
        // it to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress())
        {
            if (type != typeFacebook)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public final void onRestoreInstanceState(Bundle state)
    {
        // Set before super so it is already in place when onStart next runs and copies it into
        // captionView.
        caption = state.getString("caption");
        super.onRestoreInstanceState(state);
    }
    
    @Override
    public final Bundle onSaveInstanceState()
    {
        Bundle state = super.onSaveInstanceState();
        // super may return null; a fresh Bundle lets the caption still be stored.
        if (state == null)
            state = new Bundle();
        switch (type) 
        {
            case typeFacebook:
            case typeTwitter:
            {
                // captionView is only set once onStart has run; before that no caption is saved.
                if (captionView != null)
                    state.putString("caption", captionView.getText().toString());
                break;
            }

            default:
                break;
        }
        return state;
    }
    
    @Override
    protected final void onStart()
    {
        super.onStart();
        // Either button may be absent from a layout, so each is wired only when found; clicks
        // reach onClick only after this point.
        continueButton = (Button)findViewById(R.id.bcontinue);
        cancelButton = (Button)findViewById(R.id.cancel);
        if (continueButton != null)
            continueButton.setOnClickListener(this);
        if (cancelButton != null)
            cancelButton.setOnClickListener(this);
        switch (type)
        {
            case typeFacebook:
            case typeTwitter:
            {
                // For these two types the layout must contain R.id.caption, since captionView is
                // used without a null check here and in onClick.
                captionView = (TextView)findViewById(R.id.caption);
                if (caption != null)
                    captionView.setText(caption);
                break;
            }

            default:
                break;
        }
        shown = true;
    }
    
    @Override
    protected final void onStop()
    {
        super.onStop();
        shown = false;
    }
}

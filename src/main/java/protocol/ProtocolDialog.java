/*
 * Builds a non-cancelable, titled dialog around the caller's content view, with three buttons.
 * Each button dismisses the dialog first and then calls one listener. Agreeing also stores the
 * agreement in SharedInfoService and reports it with isNeverAskAgain set to true.
 */
package protocol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavoto.ads.pps.R;

/** The agreement dialog: it ends only through agree, decline or close. */
public class ProtocolDialog extends Dialog {
    public interface ProtocolDialogCallback {
        void okCallback(boolean isNeverAskAgain);

        void cancelCallback();
    }

    private ProtocolDialogCallback callback;
    private ICloseDlgListener closeDlgListener;

    public ProtocolDialog(Context context, String title, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.protocol_dialog);
        setCancelable(false);
        ((TextView) findViewById(R.id.protocol_title_tv)).setText(title);
        ((ViewGroup) findViewById(R.id.protocol_content)).addView(content);
        findViewById(R.id.protocol_agree_btn).setOnClickListener(v -> {
            // The agreement is saved before the callback runs, so code that reads
            // SharedInfoService from the callback sees it.
            SharedInfoService.getInstance(getContext()).setIsAgreeProtocol(true);
            dismiss();
            callback.okCallback(true);
        });
        findViewById(R.id.protocol_decline_btn).setOnClickListener(v -> {
            dismiss();
            callback.cancelCallback();
        });
        findViewById(R.id.protocol_close_btn).setOnClickListener(v -> {
            dismiss();
            closeDlgListener.onCloseDlg();
        });
    }

    /**
     * Both listeners must be set before the dialog is shown; the button handlers call them without
     * a null check.
     */
    public void setCallback(ProtocolDialogCallback callback) {
        this.callback = callback;
    }

    public void setICloseDlgListener(ICloseDlgListener listener) {
        closeDlgListener = listener;
    }
}

/*
 * Gates entry on protocol agreement: on creation it reads a stored agreement flag and, if set,
 * finishes at once with RESULT_OK; otherwise it shows a ProtocolDialog and waits. The dialog
 * reports back through the two callback interfaces, and each callback finishes the activity with
 * the matching result, OK for accepting and CANCELED for declining or closing.
 */
package protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quavoto.ads.pps.R;

public class ProtocolActivity extends Activity implements ProtocolDialog.ProtocolDialogCallback,ICloseDlgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProtocol();
    }

    private void initProtocol(){
        boolean isAgree = SharedInfoService.getInstance(this).getIsAgreeProtocol();
        if(!isAgree){
            showProtocol();
        }else {
            enterSplash();
        }
    }

    private void showProtocol(){
        View dlgView = LayoutInflater.from(this).inflate(R.layout.protocol_dialog_content,null);
        ProtocolDialog dlg = new ProtocolDialog(this,getString(R.string.protocol_title),dlgView);
        dlg.setCallback(this);
        dlg.setICloseDlgListener(this);
        // Touching outside does not dismiss the dialog, so it can only end through its callbacks.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    private void enterSplash(){
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void okCallback(boolean isNeverAskAgain) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void cancelCallback() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onCloseDlg() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back cannot finish the activity without a result.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

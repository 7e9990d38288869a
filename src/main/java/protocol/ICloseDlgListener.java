/*
 * Called after the agreement dialog is dismissed by its close button.
 */
package protocol;

public interface ICloseDlgListener {
    void onCloseDlg();
}

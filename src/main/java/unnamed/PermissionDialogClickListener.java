/*
 * Handles a button of a permission dialog shown by MainActivity. Action 0 requests the activity's
 * permission under its request code, and action 1 dismisses the dialog and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.tubsnap.snapmat.MainActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Cast to MainActivity in both branches, so it must hold one.
     */
    public final Object activity;

    public PermissionDialogClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != 0) {
            if (action == 1) {
                dialog.dismiss();
                ((MainActivity) this.activity).finish();
                return;
            }
            throw null;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        // The result comes back to the activity's permission-result callback tagged with
        // requestCode.
        ActivityCompat.requestPermissions(mainActivity, new String[]{mainActivity.permission}, mainActivity.requestCode);
    }
}

/*
 * Handles a dialog button for the auto-download setting of an AutoDownloadFragment held as host,
 * with the branch fixed by an action code given at construction. Action 0 confirms: it shows the
 * videonotavaliabl message, ticks the checkbox, reads it back and enables or disables
 * auto-download to match. Action 1 cancels the dialog and unticks the checkbox if it is ticked.
 * Each step looks up the fragment's view and checkbox again and skips its work when either is
 * null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.tubsnap.snapmat.R;

import java.util.Objects;

import app.common.util.message.MessageUtils;
import app.ui.main.ViewIds;
import app.ui.main.fragments.AutoDownloadFragment;

public final class AutoDownloadClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 confirms and 1 cancels.
     */
    public final int action;
    /**
     * Cast to AutoDownloadFragment on every use, so it must hold that fragment.
     */
    public final Object host;

    public AutoDownloadClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stays null when the view or checkbox is missing; the cancel branch then leaves the box
        // alone, while the confirm branch treats null as ticked.
        Boolean checked = null;
        if (action != 0) {
            if (action == 1) {
                // Cancelled: reset the auto-download checkbox if it was ticked
                dialog.cancel();
                View view = ((AutoDownloadFragment) this.host).getView();
                if (view != null) {
                    CheckBox checkBox = view.findViewById(ViewIds.chkAutoDownload);
                    if (checkBox != null) {
                        checked = checkBox.isChecked();
                    }
                }
                if (checked != null && checked) {
                    View view2 = ((AutoDownloadFragment) this.host).getView();
                    if (view2 != null) {
                        CheckBox checkBox2 = view2.findViewById(ViewIds.chkAutoDownload);
                        if (checkBox2 != null) {
                            checkBox2.setChecked(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            throw null;
        }
        // requireNonNull throws if the fragment has no context, before the message is shown or any
        // box is changed.
        Context context = Objects.requireNonNull(((AutoDownloadFragment) this.host).getContext());
        Activity activity = ((AutoDownloadFragment) this.host).getActivity();
        Resources resources;
        String message;
        // With no activity or no resources, message is null and showMessage receives null.
        if (activity != null && (resources = activity.getResources()) != null) {
            message = resources.getString(R.string.videonotavaliabl);
        } else {
            message = null;
        }
        MessageUtils.showMessage(context, message);
        // The box is ticked first and then read back, so the enable or disable call follows what
        // the view now holds; with no box, the confirmed choice is enabled.
        View view3 = ((AutoDownloadFragment) this.host).getView();
        if (view3 != null) {
            CheckBox checkBox3 = view3.findViewById(ViewIds.chkAutoDownload);
            if (checkBox3 != null) {
                checkBox3.setChecked(true);
            }
        }
        View view4 = ((AutoDownloadFragment) this.host).getView();
        if (view4 != null) {
            CheckBox checkBox4 = view4.findViewById(ViewIds.chkAutoDownload);
            if (checkBox4 != null) {
                checked = checkBox4.isChecked();
            }
        }
        // With a checkbox, setChecked(true) makes isChecked true, so this enables; with no view,
        // checked is still null and this also enables.
        if (checked == null || checked) {
            Log.e("loged", "testing checked!");
            ((AutoDownloadFragment) this.host).enableAutoDownload();
            return;
        }
        Log.e("loged", "testing unchecked!");
        ((AutoDownloadFragment) this.host).disableAutoDownload();
    }
}

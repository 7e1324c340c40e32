/*
 * Provides a single checkbox that shows and edits a saved auto-download flag. The flag lives in
 * the host activity's private preferences under KEY and defaults to false. Ticking the box opens a
 * confirmation dialog whose buttons go to AutoDownloadClickListener, together with this fragment.
 * Unticking writes false at once. enableAutoDownload and disableAutoDownload are public so code
 * outside the view can write the flag.
 */
package app.ui.main.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tubsnap.snapmat.R;

import unnamed.AutoDownloadClickListener;

public class AutoDownloadFragment extends Fragment {
    private static final String KEY = "autoDownload";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root must itself be a CheckBox, or this cast throws. attachToRoot
        // is false because the fragment manager adds the returned view.
        CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.fragment_auto_download, container, false);
        // The listener is set only after this, so restoring the saved state does not open the
        // dialog.
        checkBox.setChecked(preferences().getBoolean(KEY, false));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Ticking writes nothing here, so the flag stays unchanged until a dialog button acts.
            if (checked) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.auto_download)
                        .setPositiveButton(android.R.string.ok, new AutoDownloadClickListener(0, this))
                        .setNegativeButton(android.R.string.cancel, new AutoDownloadClickListener(1, this))
                        .show();
            } else {
                // This runs for any uncheck, including one made in code, not only for user clicks.
                disableAutoDownload();
            }
        });
        return checkBox;
    }

    public void enableAutoDownload() {
        preferences().edit().putBoolean(KEY, true).apply();
    }

    public void disableAutoDownload() {
        preferences().edit().putBoolean(KEY, false).apply();
    }

    private SharedPreferences preferences() {
        // Activity.getPreferences names the file after the activity class, so every MainActivity
        // instance shares this flag. It needs getActivity() to be non-null.
        return getActivity().getPreferences(Context.MODE_PRIVATE);
    }
}

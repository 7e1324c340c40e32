/*
 * Hosts the auto-download fragment in the content root and asks for the write-storage permission
 * on every creation. A refusal, or an empty result, shows a dialog whose buttons go to
 * PermissionDialogClickListener with this activity. The tests show that OK requests the permission
 * again and Cancel finishes the activity.
 */
package com.tubsnap.snapmat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.ui.main.fragments.AutoDownloadFragment;
import unnamed.PermissionDialogClickListener;

public class MainActivity extends Activity {
    public final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the existing fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new AutoDownloadFragment()).commit();
        }
        // This runs on every onCreate, including recreation. The answer returns through
        // onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        // An empty results array, as from an interrupted request, counts as a refusal. Only
        // results[0] is read because a single permission is requested.
        if (code == requestCode && (results.length == 0 || results[0] != PackageManager.PERMISSION_GRANTED)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_needed)
                    .setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(0, this))
                    .setNegativeButton(android.R.string.cancel, new PermissionDialogClickListener(1, this))
                    .show();
        }
    }
}

/*
 * Exposes the auto-download checkbox's resource id as a constant in this package.
 */
package app.ui.main;

import com.tubsnap.snapmat.R;

public final class ViewIds {
    public static final int chkAutoDownload = R.id.chkAutoDownload;
}

/*
 * Robolectric tests that drive MainActivity through both dialogs. They fake a permission refusal,
 * press dialog buttons, then check the recorded permission requests, the toast and the checkbox.
 * The preference file outlives each activity within a test, so building a fresh activity reloads
 * the saved flag.
 */
package com.tubsnap.snapmat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Presses a button on the most recent dialog, then idles the main looper so posted work
     * finishes before the assertions.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity refused() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Empty arrays reach the results.length == 0 refusal branch and show the permission
        // dialog.
        activity.onRequestPermissionsResult(activity.requestCode, new String[0], new int[0]);
        return activity;
    }

    private static CheckBox start() {
        // Each call builds a new activity, so the box shows the saved flag rather than earlier
        // in-memory state.
        return Robolectric.setupActivity(MainActivity.class).findViewById(R.id.chkAutoDownload);
    }

    @Test
    public void askAgainRequestsThePermissionAnew() {
        MainActivity activity = refused();
        // The first request is the one made in onCreate.
        var first = shadowOf(activity).getLastRequestedPermission();
        click(AlertDialog.BUTTON_POSITIVE);
        var again = shadowOf(activity).getLastRequestedPermission();
        // A distinct record proves a second request was made, with the same code and permission.
        assertNotSame(first, again);
        assertEquals(activity.requestCode, again.requestCode);
        assertEquals(activity.permission, again.requestedPermissions[0]);
    }

    @Test
    public void cancelFinishesTheActivity() {
        MainActivity activity = refused();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmKeepsAutoDownloadOnUntilUnticked() {
        CheckBox checkBox = start();
        // This ticks the box, which fires the listener and opens the confirmation dialog.
        checkBox.performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        assertTrue(checkBox.isChecked());
        // A new activity still shows the box ticked, so the flag was saved.
        checkBox = start();
        assertTrue(checkBox.isChecked());
        // Unticking saves false at once without any dialog.
        checkBox.performClick();
        assertFalse(start().isChecked());
    }

    @Test
    public void cancelUnticksAndLeavesAutoDownloadOff() {
        CheckBox checkBox = start();
        checkBox.performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(checkBox.isChecked());
        assertFalse(start().isChecked());
    }

    @Test
    public void buttonsWorkOnceTheViewIsGone() {
        // Negative runs before positive, so the final saved value comes from the positive button.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            var fragment = Robolectric.setupActivity(MainActivity.class).getFragmentManager().findFragmentById(android.R.id.content);
            fragment.getView().performClick();
            // detach destroys the view but keeps the fragment attached, and commitNow applies this
            // before the button is pressed.
            fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
            click(button);
        }
        // This holds only if the positive button still saved the flag after the view was gone.
        assertTrue(start().isChecked());
    }
}

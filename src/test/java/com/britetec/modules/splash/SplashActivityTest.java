/*
 * Starts SplashActivity with the storage permissions either granted or denied, and follows what it
 * starts. When granted, it scans the served folder into the database and starts MainActivity. When
 * denied through the permission library's BridgeActivity, it shows PermissionDialog, whose OK
 * button asks again and goes on once the permissions are granted. started waits for the next
 * activity intent that has a component, since the permission library starts activities from its
 * own threads.
 */
package com.britetec.modules.splash;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.app.App;
import com.britetec.data.Library;
import com.britetec.modules.main.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The two storage permissions the splash screen requests; the denied test checks that both are
     * asked for.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The next activity of the app or AndPermission started, waited for (AndPermission answers from its own threads). */
    private Intent started() throws Exception {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        assertTrue(HostAudio.await(() -> {
            // Intents without a component are skipped. An empty queue returns false, so the wait
            // tries again.
            while (next[0] == null || next[0].getComponent() == null) {
                if ((next[0] = shadowOf(app).getNextStartedActivity()) == null) return false;
            }
            return true;
        }));
        return next[0];
    }

    @Test
    public void grantedScansTheSongsAndOpensTheMainScreen() throws Exception {
        HostAudio.writeWav(new File(tmp.getRoot(), "Blue.wav"), 31, 440);
        Library.serve(tmp.getRoot());
        shadowOf(app).grantPermissions(STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The splash screen finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        assertEquals("Blue", Library.onDisk(() -> App.getDatabase().songDao().loadSongsBySearch("%").get(0).getTitle()));
    }

    @Test
    public void deniedShowsThePermissionDialogWhoseOkAsksAgain() throws Exception {
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the system's permission prompt, which the user answers with deny
        Intent ask = started();
        // The started intent is for the permission library's BridgeActivity, which is built here
        // so it makes the request itself.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        assertEquals(2, shadowOf(bridge).getLastRequestedPermission().requestedPermissions.length);
        // Answering both permissions with DENIED delivers what the user's deny would.
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        PermissionDialog[] dialog = new PermissionDialog[1];
        // The wait lasts until the dialog's binding exists too, because the OK button is read from
        // it.
        assertTrue(HostAudio.await(() -> (dialog[0] = (PermissionDialog) splash.getSupportFragmentManager().findFragmentByTag("permissionDialog")) != null
                && dialog[0].mViewDataBinding != null));
        assertEquals(app.getString(R.string.permission_ok), dialog[0].mViewDataBinding.mbOk.getText().toString());

        // allowed in the system's settings meanwhile, OK asks again and the app goes on
        shadowOf(app).grantPermissions(STORAGE);
        dialog[0].mViewDataBinding.mbOk.performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}

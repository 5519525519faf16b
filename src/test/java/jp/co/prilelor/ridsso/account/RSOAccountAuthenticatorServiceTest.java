package jp.co.prilelor.ridsso.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StartApp;

/** The account authenticator service the system binds for the "jp.co.recruit" accounts: its addAccount. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class RSOAccountAuthenticatorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Bundle addAccount(String operation, Bundle options) throws Exception {
        // A normal permission of the manifest: a device grants it at install.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        RSOAccountAuthenticatorService service = Robolectric.setupService(RSOAccountAuthenticatorService.class);
        options.putInt("baseAuthenticatorVersionInt", 1);
        return service.authenticator.addAccount(null, "jp.co.recruit", operation, null, options);
    }

    @Test
    public void anAddAskedFromTheSystemSettingsIsRefused() throws Exception {
        Bundle options = new Bundle();
        options.putString("androidPackageName", "com.android.settings");
        Bundle result = addAccount(null, options);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, result.getInt(AccountManager.KEY_ERROR_CODE));
        assertEquals(0, AccountManager.get(app).getAccountsByType("jp.co.recruit").length);
    }
}

package jp.co.prilelor.ridsso.account;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import standin.StartApp;

/** The account authenticator service the system binds for the "jp.co.recruit" accounts: its addAccount. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class, shadows = RSOAccountAuthenticatorServiceTest.DeviceAccountManager.class)
public class RSOAccountAuthenticatorServiceTest {

    /** Robolectric's account manager, with the account visibility a device keeps (API 26) that it lacks. */
    @Implements(AccountManager.class)
    public static class DeviceAccountManager extends ShadowAccountManager {
        @Implementation
        protected boolean setAccountVisibility(Account account, String packageName, int visibility) {
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Bundle addAccount(String operation, Bundle options) throws Exception {
        // A normal permission of the manifest: a device grants it at install.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        RSOAccountAuthenticatorService service = Robolectric.setupService(RSOAccountAuthenticatorService.class);
        options.putInt("baseAuthenticatorVersionInt", 1);
        return service.authenticator.addAccount(null, "jp.co.recruit", operation, null, options);
    }

    @Test
    public void anExplicitAddKeepsTheAccountForTheApp() throws Exception {
        Bundle options = new Bundle();
        options.putString("account_name", "hanako@mail.example");
        options.putString("account_type", "jp.co.recruit");
        options.putString("authTokenType_loginHint", "M0000001");
        addAccount("addAccount_explicitly", options);

        Account[] accounts = AccountManager.get(app).getAccountsByType("jp.co.recruit");
        assertEquals(Arrays.toString(accounts), 1, accounts.length);
        assertEquals("hanako@mail.example", accounts[0].name);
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

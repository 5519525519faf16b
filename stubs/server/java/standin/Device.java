// The device's part that Robolectric leaves out, for the start runner (test side): at install the app gets the
// normal permissions its manifest asks for and a signing certificate, the device's AndroidKeyStore keeps key pairs
// by alias, and the account manager hands addAccount and getAuthToken to the app's account authenticator service as the system
// does, starting the screen the authenticator answers with.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public final class Device {
    /** The system's uid: the account manager service calls authenticators as it. */
    private static final int SYSTEM_UID = 1000;
    private static final int SYSTEM_PID = 1;

    private Device() {
    }

    /** Runs in the app's sandbox once the app is installed and started. */
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Permissions the platform declares with protection level normal are granted at install.
        String[] requested = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        String android = "http://schemas.android.com/apk/res/android";
        for (int event = platform.next(); event != XmlResourceParser.END_DOCUMENT; event = platform.next()) {
            if (event == XmlResourceParser.START_TAG && "permission".equals(platform.getName())
                    && (platform.getAttributeIntValue(android, "protectionLevel", -1) & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_NORMAL) {
                String name = platform.getAttributeValue(android, "name");
                for (String wanted : requested == null ? new String[0] : requested) {
                    if (wanted.equals(name)) {
                        shadowOf(app).grantPermissions(name);
                    }
                }
            }
        }
        // The installed app is signed (here with a key of the device's own, one per package).
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {
                new Signature(MessageDigest.getInstance("SHA-256").digest(("signing key of " + app.getPackageName()).getBytes()))};
        shadowOf(app).grantPermissions(SYSTEM_PID, SYSTEM_UID, Manifest.permission.ACCOUNT_MANAGER);
        // A new device: an empty key store.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new KeyStoreProvider());
    }

    /** The AndroidKeyStore provider: RSA key pairs generated for an alias and kept under it. */
    static final class KeyStoreProvider extends Provider {
        KeyStoreProvider() {
            super("AndroidKeyStore", "1.0", "the device's key store");
            Map<String, KeyPair> pairs = new ConcurrentHashMap<>();
            putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Store(pairs);
                }
            });
            putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Generator(pairs);
                }
            });
        }
    }

    /**
     * Only RSA is offered here, and every KeyGenParameterSpec setting except the alias and the key
     * size is ignored in this stub; AndroidKeyStore also generates EC pairs and enforces the
     * spec's purposes, digests and user-authentication rules on the key it makes.
     */
    static final class Generator extends KeyPairGeneratorSpi {
        private final Map<String, KeyPair> pairs;
        private KeyGenParameterSpec spec;

        Generator(Map<String, KeyPair> pairs) {
            this.pairs = pairs;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the alias");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = generator.generateKeyPair();
                pairs.put(spec.getKeystoreAlias(), pair);
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Store extends KeyStoreSpi {
        private final Map<String, KeyPair> pairs;

        Store(Map<String, KeyPair> pairs) {
            this.pairs = pairs;
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return pairs.containsKey(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = pairs.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = pairs.get(alias);
            return pair == null ? null : new Certificate("X.509") {
                @Override
                public PublicKey getPublicKey() {
                    return pair.getPublic();
                }

                @Override
                public byte[] getEncoded() {
                    // Gives the public key's encoding in this stub, not the DER-encoded X.509
                    // certificate that AndroidKeyStore returns for an entry.
                    return pair.getPublic().getEncoded();
                }

                // Throws in this stub, whereas a real X.509 certificate checks its signature
                // against the given key.
                @Override
                public void verify(PublicKey key) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void verify(PublicKey key, String sigProvider) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public String toString() {
                    return "certificate of " + alias;
                }
            };
        }

        @Override
        public void engineDeleteEntry(String alias) {
            pairs.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(pairs.keySet());
        }

        @Override
        public int engineSize() {
            return pairs.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return pairs.containsKey(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Throws in this stub, whereas AndroidKeyStore returns the entry's creation date.
            throw new UnsupportedOperationException();
        }

        /**
         * Importing a key or a certificate throws in this stub, whereas AndroidKeyStore accepts
         * imported key entries and trusted certificate entries.
         */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        /**
         * Always false in this stub, because it holds only generated key pairs; AndroidKeyStore
         * can also hold trusted certificate entries.
         */
        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    /** The account manager: addAccount and getAuthToken go to the app's authenticator service, as the system calls it. */
    @Implements(AccountManager.class)
    public static class Accounts extends ShadowAccountManager {
        /**
         * This stub records nothing and always reports success; AccountManager stores the
         * visibility for that package and returns false when the change does not take.
         */
        @Implementation
        protected boolean setAccountVisibility(android.accounts.Account account, String packageName, int visibility) {
            return true;
        }

        @Implementation
        protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
                                                          Bundle addAccountOptions, Activity activity,
                                                          AccountManagerCallback<Bundle> callback, Handler handler) {
            return call(accountType, addAccountOptions, new Task(activity, callback, handler),
                    (authenticator, task, options) -> authenticator.addAccount(task, accountType, authTokenType, requiredFeatures, options));
        }

        @Implementation
        protected AccountManagerFuture<Bundle> getAuthToken(android.accounts.Account account, String authTokenType, Bundle options,
                                                            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            return call(account.type, options, new Task(activity, callback, handler),
                    (authenticator, task, callOptions) -> authenticator.getAuthToken(task, account, authTokenType, callOptions));
        }

        private interface Call {
            void run(IAccountAuthenticator authenticator, Task task, Bundle options) throws Exception;
        }

        /** The call as the system makes it: with the caller's package and uid, on a binder thread, as the system's uid. */
        private static Task call(String accountType, Bundle callerOptions, Task task, Call call) {
            Application app = RuntimeEnvironment.getApplication();
            Bundle options = callerOptions == null ? new Bundle() : new Bundle(callerOptions);
            options.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, app.getPackageName());
            options.putInt(AccountManager.KEY_CALLER_UID, android.os.Process.myUid());
            IAccountAuthenticator authenticator = authenticator(app, accountType);
            if (authenticator == null) {
                task.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no authenticator for " + accountType);
                return task;
            }
            new Thread(() -> {
                ShadowBinder.setCallingIdentityForCurrentThread(
                        ShadowBinder.CallingIdentity.newBuilder().setUid(SYSTEM_UID).setPid(SYSTEM_PID).build());
                try {
                    call.run(authenticator, task, options);
                } catch (Exception e) {
                    task.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e));
                }
            }, "binder").start();
            return task;
        }

        /** The app's service that declares an authenticator of the account type, bound. */
        private static IAccountAuthenticator authenticator(Application app, String accountType) {
            Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA)) {
                try (XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(app.getPackageManager(), AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
                    while (xml != null && xml.next() != XmlResourceParser.START_TAG) {
                        continue;
                    }
                    if (xml != null && accountType.equals(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"))) {
                        @SuppressWarnings("unchecked")
                        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                        return IAccountAuthenticator.Stub.asInterface(Robolectric.setupService(cls).onBind(intent));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return null;
        }
    }

    /**
     * The web view: what a page posts is kept (the test plays the browser that sends it), and the posted page is the
     * one it shows (its address, as a device's once the page loads). As a device's, it tells the app's page and chrome
     * clients that a page it loads or posts has started, is at 100 and has finished. It runs no page script: a
     * javascript: address leaves the page as it is and is kept as the script the app gave the page (a test plays it).
     */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        public String postedUrl;
        public byte[] postedData;
        public String script;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
            ReflectionHelpers.setField(ShadowWebView.class, this, "originalUrl", url);
            loaded(url);
        }

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url.startsWith("javascript:")) {
                script = url;
                return;
            }
            super.loadUrl(url, headers);
            loaded(url);
        }

        /** A touch on a link of the page (the test plays it): as on a device, the page client may take the address, else the page loads. */
        public void follow(String url) {
            WebView view = ReflectionHelpers.getField(this, "realWebView");
            WebResourceRequest link = new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return true;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return Collections.emptyMap();
                }
            };
            if (getWebViewClient() == null || !getWebViewClient().shouldOverrideUrlLoading(view, link)) {
                view.loadUrl(url);
            }
        }

        private void loaded(String url) {
            ReflectionHelpers.callInstanceMethod(ShadowWebView.class, this, "performSuccessfulPageLoad",
                    ReflectionHelpers.ClassParameter.from(String.class, url));
        }
    }

    /**
     * One request: the authenticator's response as the system and the client library handle it (an error code becomes
     * the error, an intent is started from the caller's activity and the request waits for the screen's result), and
     * the future the caller holds.
     */
    static final class Task extends IAccountAuthenticatorResponse.Stub implements AccountManagerFuture<Bundle> {
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private final CountDownLatch done = new CountDownLatch(1);
        private Bundle result;
        private Exception error;

        Task(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            this.activity = activity;
            this.callback = callback;
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        @Override
        public void onResult(Bundle bundle) {
            Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
            if (bundle.getInt(AccountManager.KEY_ERROR_CODE, -1) > 0 && intent == null) {
                onError(bundle.getInt(AccountManager.KEY_ERROR_CODE), bundle.getString(AccountManager.KEY_ERROR_MESSAGE));
            } else if (intent != null && activity != null) {
                handler.post(() -> activity.startActivity(intent));
            } else {
                finish(bundle, null);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            finish(null, code == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(message)
                    : code == AccountManager.ERROR_CODE_NETWORK_ERROR ? new IOException(message)
                    : code == AccountManager.ERROR_CODE_BAD_ARGUMENTS ? new IllegalArgumentException(message)
                    : code == AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION ? new UnsupportedOperationException(message)
                    : new AuthenticatorException(message));
        }

        private void finish(Bundle bundle, Exception exception) {
            result = bundle;
            error = exception;
            done.countDown();
            if (callback != null) {
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            // Waits at most 30 seconds here and then throws OperationCanceledException, whereas
            // AccountManager's future waits until the request ends. It also skips AccountManager's
            // check that throws IllegalStateException when getResult is called on the main thread.
            return getResult(30, TimeUnit.SECONDS);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                if (!done.await(timeout, unit)) {
                    throw new OperationCanceledException("timed out");
                }
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            if (error instanceof IOException) {
                throw (IOException) error;
            } else if (error instanceof AuthenticatorException) {
                throw (AuthenticatorException) error;
            } else if (error instanceof OperationCanceledException) {
                throw (OperationCanceledException) error;
            }
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            return result;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }
    }
}

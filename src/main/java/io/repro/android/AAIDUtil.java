/*
 * Reads an advertising-ID collection flag from manifest metadata and looks up the advertising ID
 * off the caller's thread. loadAaidCollectionFlagFromManifest sets the class-wide flag that
 * getAaidCollectionFlag returns; retrieveAAID queues a lookup on a shared static executor and
 * hands the result to a Callback, without checking that flag.
 */
package io.repro.android;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

final class AAIDUtil {

    private static final String METADATA_KEY_AAID_COLLECTION_FLAG = BuildConfig.LIBRARY_PACKAGE_NAME + ".AAIDCollectionEnabled";

    private static ExecutorService executor = Utils.newSingleThreadExecutor(AAIDUtil.class.getName());
    /**
     * Left unchanged when the metadata, the key or a Boolean value is missing.
     */
    private static boolean aaidCollectionFlag = false;

    public interface Callback {
        void onRetrieveAAID(String aaid);
    }

    public AAIDUtil() {}

    public static boolean getAaidCollectionFlag() {
        return aaidCollectionFlag;
    }

    private static boolean isPlayServicesAvailable() {
        return true;
    }

    public static void loadAaidCollectionFlagFromManifest() {
        BaseBundle metadata = Utils.getMetaData();
        if (metadata == null) {
            return;
        }
        if (metadata.containsKey(METADATA_KEY_AAID_COLLECTION_FLAG)) {
            Object flag = metadata.get(METADATA_KEY_AAID_COLLECTION_FLAG);
            // Only a real Boolean is accepted; any other type, such as a String or Integer, is
            // logged as invalid and ignored.
            if (flag instanceof Boolean) {
                //noinspection ConstantConditions
                aaidCollectionFlag = (Boolean) flag;
                Log.d("Loaded " + METADATA_KEY_AAID_COLLECTION_FLAG + ": '" + aaidCollectionFlag + "' from AndroidManifest");
            } else {
                Log.e(String.format("Invalid value set for %s: '%s'", METADATA_KEY_AAID_COLLECTION_FLAG, flag));
            }
        }
    }

    public static void retrieveAAID(final Context context, final Callback callback) {
        // Null arguments are reported through Assert and the call returns without queuing work, so
        // the callback is never invoked.
        if (context == null || callback == null) {
            Assert.assertFailed("context and callback should not be null");
            return;
        }

        if (!isPlayServicesAvailable()) {
            Log.v("AdvertisingIdClient not found");
            return;
        }

        // The lookup blocks, so it runs on the static executor; the callback is then invoked on
        // that executor's thread, not the caller's.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String aaid = "";
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // When the user has limited ad tracking, the ID is not read and the default
                    // value is passed on.
                    if (!info.isLimitAdTrackingEnabled()) {
                        aaid = info.getId();
                    } else {
                        Log.v("AAID is disabled");
                    }

                } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    Log.v(e.getLocalizedMessage());
                } catch (Exception e) {
                    Log.e(e.getLocalizedMessage());
                } catch (NoClassDefFoundError e) {
                    // play-service-ads が link されていない場合はエラーが出る
                    Log.w("The lib 'play-services-ads' seems to not be linked in. AAID not available. Orig err msg: " + e.getLocalizedMessage());
                }
                // Reached after success, limited tracking or any caught failure, so each of those
                // outcomes reaches the callback.
                callback.onRetrieveAAID(aaid);
            }
        });
    }
}

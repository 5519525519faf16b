/*
 * Base class of the catalog strategies, which stores only the kind it was built with. Its static
 * helpers do three jobs. They attach click listeners, skipping null views and optionally adding a
 * throttle. They create the sign-in RSA key pair in the Android key store and shorten trace names.
 * They also turn product and ring search results into one SearchShohinResultsDto form: copyHeader
 * fills in the paging fields and toDto copies each product.
 */
package app.support2;

import image.ImageRef;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import java.util.ArrayList;

import app.util2.ClickThrottle;
import net.Zenrorex.dto.catalog.SearchShohinResultsDto;
import net.Zenrorex.dto.catalog.ShohinDto;
import net.Zenrorex.dto.ws.SearchRingShohinResults;
import net.Zenrorex.dto.ws.SearchShohinResults;
import net.Zenrorex.dto.ws.search.ringShohin.RingShohin;
import net.Zenrorex.dto.ws.search.shohin.Shohin;

/**
 * Base of the catalog strategies, and view and catalog-result helpers.
 */
public abstract class AppUtils {

    /** Which strategy family built this instance. */
    public final int kind;

    /**
     * Set once by the subclass constructor and never changed.
     */
    public AppUtils(int kind) {
        this.kind = kind;
    }

    /** A photo of a list row, by its URL. */
    public static ImageRef toImageRef(String url) {
        return new ImageRef(url);
    }

    /** Sets the listener when the view exists. */
    public static void setClickListenerSafe(View view, View.OnClickListener listener) {
        // A missing view is ignored, so callers can pass optional views without checking them.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setClickListenerSafe(view, listener);
    }

    /** Sets the listener behind a 700 ms double-tap guard. */
    public static void setWrappedClickListener(View view, View.OnClickListener listener) {
        // Returns before creating a throttle, so a null view costs nothing.
        if (view == null) {
            return;
        }
        // Each call makes its own throttle, so taps on different views do not block each other. A
        // tap for which tryAcquire returns false is dropped.
        ClickThrottle throttle = new ClickThrottle();
        view.setOnClickListener(v -> {
            if (throttle.tryAcquire()) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Creates the sign-in RSA key pair (alias "ridssokeypair") in the Android key store, replacing
     * any pair stored under that alias.
     */
    public static void generateKeyStoreKeyPair()
            throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // Uses the "AndroidKeyStore" provider, so the private key is generated and kept inside the
        // platform key store. It throws if that provider or RSA is not available.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // The key can be used only for these purposes, with SHA-256 digests and PKCS#1 padding for
        // both signing and encryption.
        generator.initialize(new KeyGenParameterSpec.Builder("ridssokeypair",
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY | KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        // The returned pair is not kept; the key stays in the key store under the alias.
        generator.generateKeyPair();
    }

    /** Trace section names are limited to 127 characters. */
    public static String truncateTo127(String name) {
        // A name of 130 characters keeps its first 127, and a shorter name is returned unchanged.
        // A null name throws.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Catalog search results with each product as a clip-aware ShohinDto. */
    public static SearchShohinResultsDto mapShohinResults(SearchShohinResults results) {
        SearchShohinResultsDto dto = copyHeader(results.apiVersion, results.error, results.resultsStart,
                results.resultsReturned, results.resultsAvailable);
        // A missing product list or inner list leaves shohinList empty rather than null.
        if (results.shohin_list != null && results.shohin_list.shohin != null) {
            for (Shohin shohin : results.shohin_list.shohin) {
                // The image URL is passed on its own so that the ring path can pick a fallback.
                dto.shohinList.add(toDto(shohin, shohin.shohinImageUrl));
            }
        }
        return dto;
    }

    /** Ring search results in the same form; a ring's first image is its list image. */
    public static SearchShohinResultsDto mapRingResults(SearchRingShohinResults results) {
        SearchShohinResultsDto dto = copyHeader(results.apiVersion, results.error, results.resultsStart,
                results.resultsReturned, results.resultsAvailable);
        if (results.shohin_list != null && results.shohin_list.ringShohin != null) {
            for (RingShohin ring : results.shohin_list.ringShohin) {
                // Falls back to shohinImageUrl1 only when shohinImageUrl is null. With null and
                // "b.jpg", the item gets "b.jpg".
                dto.shohinList.add(toDto(ring, ring.shohinImageUrl != null ? ring.shohinImageUrl : ring.shohinImageUrl1));
            }
        }
        return dto;
    }

    private static SearchShohinResultsDto copyHeader(String apiVersion, net.Zenrorex.dto.ws.Error error, int start,
            int returned, int available) {
        SearchShohinResultsDto dto = new SearchShohinResultsDto();
        dto.apiVersion = apiVersion;
        dto.error = error;
        dto.resultsStart = start;
        dto.resultsReturned = returned;
        dto.resultsAvailable = available;
        // Each result gets a new empty list for the mappers to fill.
        dto.shohinList = new ArrayList<>();
        return dto;
    }

    private static ShohinDto toDto(Shohin shohin, String imageUrl) {
        // Copies only the client info, product code, name and chosen image; every other field
        // keeps its default.
        ShohinDto dto = new ShohinDto();
        dto.clientInfo = shohin.clientInfo;
        dto.productCd = shohin.productCd;
        dto.shohinImageUrl = imageUrl;
        dto.shohinNm = shohin.shohinNm;
        return dto;
    }
}

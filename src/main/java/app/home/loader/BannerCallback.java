/*
 * Wraps another RequestCallback and forwards only banner results that carry a non-empty image,
 * while onStart2 is always passed straight through. With type 0, a null response or empty image is
 * turned into onError(-1000) and errors are forwarded. With any other type, both errors and
 * image-less results are dropped silently, so the wrapped callback may never hear back.
 */
package app.home.loader;

import android.text.TextUtils;

import app.interceptor.RequestCallback;

import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.dto.ws.IncludeBannerResults;

/**
 * 画像のあるバナーだけを元のコールバックへ渡す
 * type 0 では画像が無ければエラー扱いにする
 */
public final class BannerCallback implements RequestCallback {

    public final int mType;
    public final SearchClientTopActivity mActivity;
    public final RequestCallback mCallback;

    public BannerCallback(SearchClientTopActivity activity, RequestCallback callback, int type) {
        mType = type;
        mActivity = activity;
        mCallback = callback;
    }

    private final void ignoreError(int errorCode) {}

    @Override
    public final void onStart2() {
        mCallback.onStart2();
    }

    @Override
    public final void onError(int errorCode) {
        switch (mType) {
            case 0:
                mCallback.onError(errorCode);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        IncludeBannerResults response = (IncludeBannerResults) o;
        switch (mType) {
            case 0:
                if (response == null || TextUtils.isEmpty(response.image)) {
                    // This goes through this class's own onError, so with type 0 the wrapped
                    // callback receives error code -1000.
                    onError(-1000);
                }
                else {
                    mCallback.onSuccess(response);
                }
                return;
            default:
                if (response != null && !TextUtils.isEmpty(response.image)) {
                    mCallback.onSuccess(response);
                }
                return;
        }
    }
}

/*
 * Host-side hooks that the bridges call for share results, clip outcomes and menu refreshes.
 */
package net.Zenrorex.activity.web.jsinterface;

import net.Zenrorex.dto.share.ShareDto;

public interface JavascriptCallback {

    void onFinishShare(ShareDto shareDto);

    void onSuccessClip();

    void onErrorClip(int responseCode);

    void onInvalidateMenu();
}

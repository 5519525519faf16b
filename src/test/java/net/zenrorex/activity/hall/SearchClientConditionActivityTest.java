/*
 * A Robolectric test of the search-condition modal and its clear action. The modal starts with han
 * 11, area 1301 and one ticked ceremony style, and waits until the server's count shows 1. Clear
 * must empty the style label and let the count rise to 2, the area alone. The test then opens and
 * cancels the style sheet and presses search. The result intent must keep the area but carry no
 * condition extra.
 */
package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.fragment.OtherConditionMultiDialogFragment;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import standin.JobRun;
import standin.StartApp;

/** J2: the condition modal counts the halls of the conditions; clear drops them all but keeps the areas. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientConditionActivityTest {

    @Test
    public void clearDropsEveryConditionAndCountsTheAreaAgain() throws InterruptedException {
        ClientTkchDto shinzen = new ClientTkchDto();
        shinzen.clientTkchCd = "302";
        shinzen.clientTkchCtgrMCd = "001";
        shinzen.clientTkchNm = "神前式";
        shinzen.checked = true;
        // Each extra is keyed by its DTO's canonical class name, the keys the modal reads back.
        Intent intent = new Intent();
        intent.putExtra(HanDto.class.getCanonicalName(), HallScreens.shutoken());
        intent.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), HallScreens.area("1301", "銀座・日本橋・東京駅周辺"));
        // putParcelableArrayListExtra needs an ArrayList, and List.of gives an immutable list of
        // another type.
        intent.putParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName(), new ArrayList<>(List.of(shinzen)));
        SearchClientConditionActivity modal =
                Robolectric.buildActivity(SearchClientConditionActivity.class, intent).setup().get();
        // The count comes back asynchronously: 1 hall matches area 1301 with 神前式, while the area
        // alone has 2.
        waitFor(() -> "1".equals(modal.clientCountText.getText().toString()));
        assertEquals("神前式", modal.weddingStyleText.getText().toString());

        // The clear control is the menu item's action view, so the touch goes to that view.
        JobRun.touch(shadowOf(modal).getOptionsMenu().findItem(R.id.menu_item_with_text).getActionView());
        waitFor(() -> "2".equals(modal.clientCountText.getText().toString()));
        assertEquals("", modal.weddingStyleText.getText().toString());

        // A touch on the 挙式スタイル row's styles offers them; キャンセル closes them.
        JobRun.touch(modal.weddingStyleText);
        // Waits until the sheet is attached, so the dialog's negative button exists before it is
        // pressed.
        OtherConditionMultiDialogFragment styles = HallScreens.sheet(modal, OtherConditionMultiDialogFragment.class);
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_NEGATIVE));

        JobRun.touch(modal.findViewById(R.id.search_client_button));
        // This holds what the modal passed to setResult before finishing.
        Intent result = shadowOf(modal).getResultIntent();
        assertTrue(modal.isFinishing());
        // After clear, the extra is absent entirely, not sent as an empty list.
        assertFalse(result.hasExtra(ClientTkchDto.class.getCanonicalName()));
        assertEquals("1301", result.<AreaDto>getParcelableArrayListExtra(AreaDto.class.getCanonicalName()).get(0).areaCd);
    }
}

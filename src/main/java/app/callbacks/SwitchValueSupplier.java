/*
 * A ZeroArgCallback whose invoke() returns a value chosen by an integer kind fixed at
 * construction. That value is a new adapter, a client, a list of an enum's values, a HanCode, a
 * shared constant or Kotlin's Unit. The adapter, client, list and HanCode kinds build a fresh
 * object on each call, so repeated invokes never share those instances. Kinds without a case of
 * their own fall to the default and return Unit.
 */
package app.callbacks;





import app.callback.ZeroArgCallback;
import app.campaign.CampaignTypeFive;
import app.campaign.CampaignTypeFour;
import app.campaign.CampaignTypeOne;
import app.campaign.CampaignTypeSix;
import app.campaign.CampaignTypeThree;
import app.campaign.CampaignTypeTwo;
import app.hall.ui.DiffCallback;
import app.hall.ui.FaqAdapter;
import app.hall.ui.MainPhotoAdapter;
import app.hall.ui.ReportPlusPointAdapter;
import app.imageconfig.ListUtils;
import area.HanCode;
import viewmodel.InrLeadViewModel;
import kotlin.Unit;

import net.Zenrorex.activity.hall.ui.ActionButtonLayout;
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout;
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout;
import net.Zenrorex.activity.hall.ui.weddingClientTop.ReportPlusPointLayout;
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto;

public final class SwitchValueSupplier implements ZeroArgCallback {

    public final int kind;

    public SwitchValueSupplier(int kind, Object owner) {
        this.kind = kind;
    }

    @Override // app.callback.ZeroArgCallback
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                MainPhotoAdapter mainPhotoAdapter = new MainPhotoAdapter();
                // The placeholder MainPhotoDto (null first argument, all four flags false) means
                // mainPhoto is non-null from the start.
                mainPhotoAdapter.mainPhoto = new MainPhotoDto(null, false, false, false, false);
                // Both photo listeners are kind-24 suppliers, whose invoke() returns Unit and does
                // nothing else.
                mainPhotoAdapter.blurPhotoListener = new SwitchValueSupplier(24);
                mainPhotoAdapter.photoListener = new SwitchValueSupplier(24);
                return mainPhotoAdapter;
            case 1:
                return new ReportPlusPointAdapter(ReportPlusPointAdapter.diffCallback);
            case 9:
                return unitValue;
            case 10:
                return Boolean.TRUE;
            case 11:
                return new cert.CertKeyClient(0);
            case 14:
                // Kinds 14 to 19 each turn one campaign enum's values() array into a list;
                // values() returns a new array on every call.
                return ListUtils.toList(CampaignTypeOne.values());
            case 15:
                return ListUtils.toList(CampaignTypeTwo.values());
            case 16:
                return ListUtils.toList(CampaignTypeThree.values());
            case 17:
                return ListUtils.toList(CampaignTypeFour.values());
            case 18:
                return ListUtils.toList(CampaignTypeFive.values());
            case 19:
                return ListUtils.toList(CampaignTypeSix.values());
            case 20:
                return InrLeadViewModel.DEFAULT_SPEC;
            case 21:
                // The FAQ callback is cast to DiffUtil.ItemCallback, the type the FaqAdapter
                // constructor takes.
                return new FaqAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) DiffCallback.faqCallback);
            case 22:
                return new HanCode("02");
            case 23:
                return new HanCode("07");
            case 24:
                return unitValue;
            case 28:
                return unitValue;
            // Kinds 9, 24 and 28, and every unlisted kind, such as 2 to 8, 12, 13, 25 to 27 or
            // negatives, all return the shared Unit.INSTANCE.
            default:
                return unitValue;
        }
    }

    public SwitchValueSupplier(int kind) {
        this.kind = kind;
    }
}

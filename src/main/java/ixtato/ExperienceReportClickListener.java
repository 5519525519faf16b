/*
 * Click listener for the shimidashi area of an experience report. On click it reads the product
 * code from the DTO and, when that code is non-null, passes it to a listener of the layout chosen
 * by index. Index 0 uses shimidashiListener, while index 1 and any other index both use
 * otherShimidashiListener.
 */
package ixtato;

import android.view.View;

import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout;
import net.Zenrorex.dto.hall.weddingClientTop.ExperienceReportShimidashiDto;

public final class ExperienceReportClickListener implements View.OnClickListener {

    public final int index;

    public final ExperienceReportShimidashiDto dto;

    public final AreaExperienceReportShimidashiLayout layout;

    public ExperienceReportClickListener(ExperienceReportShimidashiDto dto, AreaExperienceReportShimidashiLayout layout, int index) {
        this.index = index;
        this.dto = dto;
        this.layout = layout;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View v) {
        // The code is fetched on each click, not at construction, so a null code at click time
        // makes the click do nothing.
        switch (index) {
            case 0:
                String shimidashiProductCd = dto.getProductCd();
                if (shimidashiProductCd != null) {
                    layout.shimidashiListener.invoke(shimidashiProductCd);
                }
                break;
            case 1:
                String otherProductCd = dto.getProductCd();
                if (otherProductCd != null) {
                    layout.otherShimidashiListener.invoke(otherProductCd);
                }
                break;
            default:
                String fallbackProductCd = dto.getProductCd();
                if (fallbackProductCd != null) {
                    layout.otherShimidashiListener.invoke(fallbackProductCd);
                }
                break;
        }
    }
}

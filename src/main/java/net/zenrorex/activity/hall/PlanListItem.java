package net.Zenrorex.activity.hall;

import net.Zenrorex.dto.hall.ClientPlanListDto;

/**
 * Mutable holder that pairs a plan with its client id and a selected flag.
 */
public final class PlanListItem {
    public boolean selected;
    public ClientPlanListDto.ClientPlanListPlan plan;
    public String clientId;
}

/*
 * Wraps PhaseEntity as a guide DTO and adds no fields.
 */
package net.Zenrorex.dto.guide;

import guide.entities.PhaseEntity;

public class GuidePhaseDto extends PhaseEntity {
}

/*
 * Wraps TipsEntity as a guide DTO and adds no fields.
 */
package net.Zenrorex.dto.guide;

import guide.entities.TipsEntity;

public class GuideTipsDto extends TipsEntity {

}

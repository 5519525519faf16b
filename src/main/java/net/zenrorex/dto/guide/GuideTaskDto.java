/*
 * Wraps TaskEntity and adds a diamond flag that starts out true.
 */
package net.Zenrorex.dto.guide;

import guide.entities.TaskEntity;

public class GuideTaskDto extends TaskEntity {

    public boolean isDiamondActive = true;

}

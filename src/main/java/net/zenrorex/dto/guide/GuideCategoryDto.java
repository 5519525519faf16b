/*
 * Marks a guide category, inherited from CategoryEntity, as complete or not.
 */
package net.Zenrorex.dto.guide;

import guide.entities.CategoryEntity;

public class GuideCategoryDto extends CategoryEntity {

    public boolean isComplete;

}

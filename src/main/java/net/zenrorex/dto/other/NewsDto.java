/*
 * Adds nothing to SiteEntity; it only gives that entity its own type.
 */
package net.Zenrorex.dto.other;

import app.entity.SiteEntity;

public class NewsDto extends SiteEntity {
}

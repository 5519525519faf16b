package net.Zenrorex.dto.clip;

import app.entity.CatalogClipEntity;

/**
 * ClipLoginCatalogDto is DTO class for LoginClipCatalog
 */
public class ClipLoginCatalogDto extends CatalogClipEntity {

    // no property
}

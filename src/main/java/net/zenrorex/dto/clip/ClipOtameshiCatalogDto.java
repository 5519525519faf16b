package net.Zenrorex.dto.clip;

import app.entity.ClientProductImageEntity;

/**
 * ClipOtameshiCatalogDto is DTO class for OtameshiClipCatalog
 */
public class ClipOtameshiCatalogDto extends ClientProductImageEntity {

    // no property
}

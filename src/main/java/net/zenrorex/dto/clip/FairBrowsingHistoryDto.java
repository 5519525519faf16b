package net.Zenrorex.dto.clip;

import app.entity.ProductHistoryEntity;

/**
 * FairBrowsingHistoryDto is DTO class for FairBrowsingHistory
 */
public class FairBrowsingHistoryDto extends ProductHistoryEntity {

    // no property
}

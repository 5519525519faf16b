package app.core.data.model;

import java.sql.Timestamp;

import net.Zenrorex.ds.entity.BaseEntity;

/**
 * A photo kept with a dandori: the file path, ordered by the time it was added.
 */
public class DandoriPhoto extends BaseEntity {
    public int dandoriId;
    public Timestamp dispOrder;
    public String path;
}

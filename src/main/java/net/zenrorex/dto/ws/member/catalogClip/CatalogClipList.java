/*
 * Lists the catalog_clip elements placed directly inside catalog_clip_list; when no entries are
 * present, the field is left null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "catalog_clip_list")
public class CatalogClipList {
    @ElementList(inline = true, required = false, name = "catalog_clip", entry = "catalog_clip", empty = true)
    public List<CatalogClip> catalogClip;
}

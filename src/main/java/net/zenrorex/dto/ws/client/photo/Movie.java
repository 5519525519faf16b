/*
 * Binds one movie element into optional string fields describing a scene, its product and how it
 * is shown. Unrecognised children are skipped because the root is non-strict.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="movie", strict = false)
public class Movie {

	@Element(name="movie_scene_cd", required=false)
	public String movieSceneCd;
	
	@Element(name="movie_scene_nm", required=false)
	public String movieSceneNm;
	
	@Element(name="product_cd", required=false)
	public String productCd;
	
	/**
	 * Plain text copied from the XML, with no decoding or checks here.
	 */
	@Element(name="access_key", required=false)
	public String accessKey;
	
	@Element(name="thumbnail_url", required=false)
	public String thumbnailUrl;
	
	@Element(name="main_catch", required=false)
	public String mainCatch;
	
}

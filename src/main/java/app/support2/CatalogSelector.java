package app.support2;

import net.Zenrorex.dto.catalog.CatalogApiParamDto;

/**
 * Selector that maps a {@link CatalogApiParamDto} to the corresponding
 * {@link CatalogStrategy} implementation.
 */
public abstract class CatalogSelector {

	// --- Shared strategy instances ---
	public static final RingCatalog RING_ENGAGEMENT = new RingCatalog(0);
	/**
	 * The variant numbers must match the switch cases in RingCatalog and DressCatalog.
	 */
	public static final RingCatalog RING_MARRIAGE = new RingCatalog(1);
	/**
	 * Variant 2 has no case of its own and relies on DressCatalog's default branch.
	 */
	public static final DressCatalog WEDDING_DRESS = new DressCatalog(2);
	public static final DressCatalog COLORED_DRESS = new DressCatalog(0);
	public static final DressCatalog KIMONO_DRESS = new DressCatalog(1);

	/**
	 * @param dto catalog parameters — must not be null
	 * @return the matching strategy, or null if none matches
	 */
	public static CatalogStrategy select(CatalogApiParamDto dto) {
		// gyoshuCd and category may be null; the literal-first equals calls then simply fail to
		// match.
		String gyoshuCd = dto.gyoshuCd;
		String category = dto.category;

		if ("05".equals(gyoshuCd)) {
			if ("01".equals(category)) {
				return RING_ENGAGEMENT;
			} else if ("02".equals(category)) {
				return RING_MARRIAGE;
			}
		}
		if ("06".equals(gyoshuCd)) {
			if ("04".equals(category)) {
				return WEDDING_DRESS;
			} else if ("05".equals(category)) {
				return COLORED_DRESS;
			} else if ("06".equals(category)) {
				return KIMONO_DRESS;
			}
		}
		// Any other gyoshuCd/category pair gives null, which callers must handle.
		return null;
	}

}

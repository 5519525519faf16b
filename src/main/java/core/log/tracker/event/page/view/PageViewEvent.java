package core.log.tracker.event.page.view;

import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;

/**
 * A screen's page view as the page view log (the access log sent to the server) records it.
 */
public class PageViewEvent extends PvLogTransmittedDataDto {
}

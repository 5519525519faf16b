/*
 * Formats yen amounts by splitting them into hundred-million, ten-thousand and remainder units
 * with localized suffixes. Also picks action labels from a client's reception status and an action
 * code. clientDtoClassName holds ClientDto's canonical name.
 */
package app.util2;

import android.content.Context;

import app.text.AppCommonUtils;

import booking.BookingType;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ClientUketsukeStatus;

public abstract class ClientTextUtils {

    public static final String clientDtoClassName = ClientDto.class.getCanonicalName();

    public static String formatMoney(Context context, long amount) {
        // For 123456789 the parts are 6789, 2345 and 1, joined as the hundred-million,
        // ten-thousand and yen pieces in that order. 30000 gives 3 with the ten-thousand suffix
        // and a bare yen suffix, because the remainder is 0.
        long yen = amount % 10000L;
        long tenThousands = amount / 10000L % 10000L;
        // Hundred-millions are not capped, so amounts from 10^12 up print that part with more than
        // four digits.
        long hundredMillions = amount / 100000000L;
        String yenText = yen > 0L
                ? yen + context.getString(R.string.money_yen)
                : context.getString(R.string.money_yen);
        String millionText = tenThousands > 0L
                ? tenThousands + context.getString(R.string.hall_client_planlist_million)
                : "";
        return AppCommonUtils.concat(
                hundredMillions > 0L ? hundredMillions + context.getString(R.string.hall_client_planlist_billion) : "",
                millionText, yenText);
    }

    public static String format(Context context, long amount) {
        return formatMoney(context, amount);
    }

    public static String getActionBoxText(Context context, String action, Client client) {
        // A null client or reception status gives an empty string, as does any action other than
        // "01" or "02".
        if (client != null && client.clientUketsukeStatus != null) {
            // Here "01" selects the document-request label and "02" the booking label;
            // getPrimaryActionText uses the two codes the other way round.
            if ("01".equals(action)) {
                ClientUketsukeStatus status = client.clientUketsukeStatus;
                if (status.shiryoSeikyuNetFlg && "01".equals(status.shiryoSeikyuButtonKbn)) {
                    return context.getResources().getString(R.string.hall_client_actionbox_require_documents);
                }
                return "";
            }

            if ("02".equals(action)) {
                // Booking types other than telephone or visit fall through to the empty string.
                BookingType bookingType = AppUtils.toBookingMethod(client.clientUketsukeStatus.kengakuUketsukeKbn);
                if (BookingType.BOOKING_TEL == bookingType) {
                    return context.getResources().getString(R.string.hall_searchfairlist_booking_tel);
                }

                if (BookingType.BOOKING_VISIT == bookingType) {
                    return context.getResources().getString(R.string.hall_client_actionbox_watching_reservation2);
                }
            }
        }

        return "";
    }

    public static String getPrimaryActionText(Context context, String action, Client client) {
        if (client != null && client.clientUketsukeStatus != null) {
            if ("01".equals(action)) {
                BookingType bookingType = AppUtils.toBookingMethod(client.clientUketsukeStatus.kengakuUketsukeKbn);
                if (BookingType.BOOKING_TEL == bookingType) {
                    return context.getResources().getString(R.string.hall_client_basic_action_primary_booking_tel);
                }

                if (BookingType.BOOKING_VISIT == bookingType) {
                    return context.getResources().getString(R.string.hall_client_basic_action_primary_booking_visit);
                }

                return "";
            }

            if ("02".equals(action)) {
                ClientUketsukeStatus status = client.clientUketsukeStatus;
                // The document-request label needs both the net flag and button code "01".
                if (status.shiryoSeikyuNetFlg && "01".equals(status.shiryoSeikyuButtonKbn)) {
                    return context.getResources().getString(R.string.hall_client_basic_action_primary_request_document);
                }
            }
        }

        return "";
    }
}

/*
 * Receives the XML "results" of the pairing invitation URL call: counts, the encrypted invitation
 * ID and an error.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * ペアリング招待URL発行API
 */
@Root(name = "results", strict = false)
public class CoupleInvitationUrlResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "encrypt_invitation_id", required = false)
    public String encryptInvitationId;
    /**
     * No name is given, so Simple XML matches this field by its own name, invitationWayKbn, not by
     * a snake_case element; when absent it stays 0.
     */
    @Element(required = false)
    public int invitationWayKbn;
    @Element(name = "error", required = false)
    public Error error;
}

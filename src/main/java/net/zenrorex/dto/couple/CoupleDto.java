package net.Zenrorex.dto.couple;

/**
 * CoupleDto is DTO class for Couple
 */
public class CoupleDto {

    // よりあわせID
    public String encryptInvitationId;
}

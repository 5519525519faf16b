/*
 * Three public push-setting switches; each defaults to false.
 */
package net.Zenrorex.dto.other;

public class PushSettingDto {

    public boolean pushNotificationRemoteBridalFair;
    public boolean pushRemoteNewArticlePickup;
    public boolean pushRemoteNewArticleOther;
}

// Stand-in for Adobe Experience Platform mobile core's ExtensionApi (com.adobe.marketing.mobile, not served): the type an extension is built with.
package com.adobe.marketing.mobile;

public abstract class ExtensionApi {
}

/*
 * FAQ entries keyed by category, with a client, an optional fair and an optional initialTab.
 */
package net.Zenrorex.dto.hall

import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.search.fair.Fair

data class ClientFAQDto(val mapCategory: Map<String, List<FAQDto>>, val client: Client, val fair: Fair?, val initialTab: String? = null)

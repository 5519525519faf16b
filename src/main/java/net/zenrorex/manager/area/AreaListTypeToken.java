/*
 * Captures ArrayList<AreaDto> as a Gson type so stored area JSON deserializes into typed entries.
 */
package net.Zenrorex.manager.area;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.AreaDto;

import com.google.gson.reflect.TypeToken;

class AreaListTypeToken extends TypeToken<ArrayList<AreaDto>>{

	public AreaListTypeToken() {
	}
}

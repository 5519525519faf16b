/*
 * Captures the generic ArrayList<ResortSpotDto> type so Gson can deserialize the stored resort
 * spot JSON.
 */
package net.Zenrorex.manager.area;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.ResortSpotDto;

import com.google.gson.reflect.TypeToken;

class ResortSpotListTypeToken extends TypeToken<ArrayList<ResortSpotDto>>{

	public ResortSpotListTypeToken() {
	}
}

package net.Zenrorex.manager.area;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.ResortSpotDto;

import reflect.TypeHolder;

/**
 * Carries ArrayList<ResortSpotDto> as a generic type for Gson.fromJson in getResortSpots.
 */
class ResortSpotListTypeToken extends TypeHolder<ArrayList<ResortSpotDto>>{

	public ResortSpotListTypeToken() {
	}
}

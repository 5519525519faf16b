package net.Zenrorex.manager.area;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.AreaDto;

import reflect.TypeHolder;

/**
 * Carries ArrayList<AreaDto> as a generic type for Gson.fromJson in getHanAreas.
 */
class AreaListTypeToken extends TypeHolder<ArrayList<AreaDto>>{

	public AreaListTypeToken() {
	}
}

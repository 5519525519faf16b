/*
 * Binds a generic base type to ArrayList<AreaDto> through an empty subclass that adds no members.
 */
package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.AreaDto;

class AreaDtoListTypeToken extends nb.a_2<ArrayList<AreaDto>> {
    public AreaDtoListTypeToken() {
    }
}

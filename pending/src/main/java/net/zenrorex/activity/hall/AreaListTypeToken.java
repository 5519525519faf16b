/*
 * Subclasses TypeHolder with ArrayList<AreaDto> as its type argument.
 */
package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.AreaDto;
import token.TypeHolder;

class AreaListTypeToken extends TypeHolder<ArrayList<AreaDto>> {
    public AreaListTypeToken() {}
}

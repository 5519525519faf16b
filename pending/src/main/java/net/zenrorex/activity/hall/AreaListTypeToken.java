package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.AreaDto;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the ArrayList<AreaDto> type argument readable at runtime through the generic
 * superclass.
 */
class AreaListTypeToken extends TypeToken<ArrayList<AreaDto>> {
    public AreaListTypeToken() {}
}

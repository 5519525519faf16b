package net.Zenrorex.activity.hall.fragment;

import java.util.List;

import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type for deserialization
class MelrozaTagListType extends TypeToken<List<MelrozaTagDto>> {
    /**
     * Public no-arg constructor so the type token can be created directly.
     */
    public MelrozaTagListType() {}
}

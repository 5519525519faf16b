package net.Zenrorex.activity.hall.fragment;

import java.util.List;

import net.Zenrorex.dto.melrozaTag.MelrozaTagDto;

import types.GenericType;

// Captures the generic list type for deserialization
class MelrozaTagListType extends GenericType<List<MelrozaTagDto>> {
    /**
     * Public no-arg constructor so the type token can be created directly.
     */
    public MelrozaTagListType() {}
}

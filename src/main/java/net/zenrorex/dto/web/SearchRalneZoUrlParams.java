/*
 * Holds the inputs for building a fair-list search: one HanDto, lists of calendar and area
 * (prefecture) DTOs, an inrlead string and a flag for closing a modal. Each field has a plain
 * setter and getter with no validation or copying, so callers share the stored list objects, and
 * unset fields read back as null or false.
 */
package net.Zenrorex.dto.web;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.HanDto;

/**
 * フェア一覧検索
 * ハレDTO，カレンダーDTO，エリアDTOを保持
 */
public class SearchRalneZoUrlParams {
    /**
     * ハレDTO
     */
    private HanDto hanDto;
    /**
     * カレンダーDTO
     */
    private List<CalendarDto> calendarDtos;
    /**
     * エリア(都道府県)DTO
     */
    private List<AreaDto> areaDtos;
    /**
     * inrlead
     */
    private String inrlead;
    /**
     * モーダルを閉じる
     */
    private boolean isModalClose;

    /**
     * @return areaDtos
     */
    public final List getAreaDtos() {
        return this.areaDtos;
    }

    /**
     * @return calendarDtos
     */
    public final List getCalendarDtos() {
        return this.calendarDtos;
    }

    /**
     * @return hanDto
     */
    public final HanDto getHanDto() {
        return this.hanDto;
    }

    /**
     * @return inrlead
     */
    public final String getInrlead() {
        return this.inrlead;
    }

    /**
     * @return モーダルを閉じるか否か
     */
    public final boolean isModalClose() {
        return this.isModalClose;
    }

    /**
     * @param areaDtos areaDtos
     */
    public final void setAreaDtos(List areaDtos) {
        this.areaDtos = areaDtos;
    }

    /**
     * @param calendarDtos calendarDtos
     */
    public final void setCalendarDtos(ArrayList calendarDtos) {
        // This setter takes an ArrayList while the field is a List, so callers holding another
        // List type must copy it into an ArrayList first; the raw type is assigned unchecked, so
        // element types are not checked.
        this.calendarDtos = calendarDtos;
    }

    /**
     * @param hanDto hanDto
     */
    public final void setHanDto(HanDto hanDto) {
        this.hanDto = hanDto;
    }

    /**
     * @param inrlead  inrlead
     */
    public final void setInrlead(String inrlead) {
        this.inrlead = inrlead;
    }

    /**
     * @param isModalClose isModalClose
     */
    public final void setModalClose(boolean isModalClose) {
        this.isModalClose = isModalClose;
    }
}

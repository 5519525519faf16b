package net.Zenrorex.activity.hall;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;

import calvizo.core.view.EllipsizingTextView;

/**
 * ブライダルフェア検索画面の基底クラスです
 */
public abstract class SearchFairBaseActivity extends HallBaseActivity {

    /**
     * State shared by fair search screens: the han, the title view and a raw item list for each
     * level.
     */
    public HanDto hanDto;
    public EllipsizingTextView titleTextView;
    public ArrayList<HanDto> hanItems;
    public ArrayList<AreaDto> todofukenItems;
    public ArrayList<ResortSpotDto> resortSpotItems;
    public ArrayList<AreaDto> areaItems;
    public ArrayList<ClientTkchDto> shopItems;
    public ArrayList<FairTkchDto> filterItems;
    public ArrayList<CalendarDto> selectedItems;

    /**
     * The condition the fair search runs with: the han, its chosen areas or resort spots, the
     * dates and the fair and hall conditions; beside them the han's whole area lists, the areas
     * ticked among them, the hans to pick from and the condition masters.
     */
    public HanDto han;
    public ArrayList<AreaDto> areas;
    public ArrayList<ResortSpotDto> resortSpots;
    public ArrayList<CalendarDto> calendars;
    public ArrayList<FairTkchDto> fairTkchs;
    public ArrayList<ClientTkchDto> clientTkchs;
    public List<AreaDto> allAreas;
    public List<ResortSpotDto> allResortSpots;
    public ArrayList<AreaDto> selectedAllAreas;
    public List<HanDto> hans;
    public List<ClientTkchDto> hallClientTkchs;
    public List<FairTkchDto> typeFairTkchs;
    public List<FairTkchDto> contentFairTkchs;
    public TextView areaText;

}

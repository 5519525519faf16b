package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import net.Zenrorex.dto.hall.HanDto;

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
    public ArrayList hanItems;
    public ArrayList todofukenItems;
    public ArrayList areaItems;
    public ArrayList shopItems;
    public ArrayList filterItems;
    public ArrayList selectedItems;

}

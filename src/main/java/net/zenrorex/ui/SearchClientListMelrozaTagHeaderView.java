/*
 * Builds a list of tag header items, one inflated view appended per DTO in call order, each
 * showing the DTO's displayName and carrying its code as the view tag.
 */
package net.Zenrorex.ui;

import app.callbacks.SwitchClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;

import widget.KimeteTagHeaderListener;

public class SearchClientListMelrozaTagHeaderView extends LinearLayout {
    public KimeteTagHeaderListener listener;

    public SearchClientListMelrozaTagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addMelrozaTagHeader(SearchClientMelrozaTagDto dto) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hall_searchclientlist_kimetetag_header_item, this, false);
        ((TextView) view.findViewById(R.id.melroza_tag_heeader_item_text)).setText(dto.displayName);
        view.setTag(dto.code);
        // Clicks go to a SwitchClickListener given this view and the DTO; the listener field is
        // only stored by the setter here.
        view.setOnClickListener(new SwitchClickListener(29, this, dto));
        addView(view);
    }

    /**
     * Delegates unchanged, so adding the same DTO twice yields two items.
     */
    public final void addTag(SearchClientMelrozaTagDto dto) {
        addMelrozaTagHeader(dto);
    }

    public void setOnMelrozaTagHeaderClickListener(KimeteTagHeaderListener listener) {
        this.listener = listener;
    }
}

package app.onboarding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;

import java.util.ArrayList;

import app.db2.ZexyDatabaseHelper;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.onboarding.OnboardingAreaKenFragment;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.hall.TodofukenDto;

public final class SelectionAdapter extends CarouselAdapterHolder {
    public FragmentActivity activity;
    public OnboardingAreaKenFragment areaFragment;
    public ArrayList<Boolean> checked;
    public ArrayList items;
    public final int viewType;

    public SelectionAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos) {
        switch (viewType) {
            case 0: {
                ResortSpotHolder resortHolder = (ResortSpotHolder) holder;
                ResortSpotDto spot = (ResortSpotDto) items.get(pos);
                resortHolder.checkBox.setText(spot.resortSpotNm);
                resortHolder.checkBox.setChecked(checked.get(pos));
                break;
            }
            default: {
                TodofukenHolder kenHolder = (TodofukenHolder) holder;
                TodofukenDto spot = (TodofukenDto) items.get(pos);
                kenHolder.checkBox.setText(spot.todofukenNm);
                kenHolder.checkBox.setChecked(checked.get(pos));
                break;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        switch (viewType) {
            case 0:
                return new ResortSpotHolder(this, LayoutInflater.from(activity).inflate(R.layout.onboarding_selection_item, parent, false));
            default:
                return new TodofukenHolder(this, LayoutInflater.from(activity).inflate(R.layout.onboarding_selection_item, parent, false));
        }
    }

    public ArrayList getResortSpotsForSelectedTodofukens() {
        ArrayList areas = new ArrayList();
        ZexyDatabaseHelper helper = new ZexyDatabaseHelper(activity, 0);
        for (int i = 1; i < checked.size(); i++) {
            if (checked.get(i)) {
                TodofukenDto item = (TodofukenDto) items.get(i);
                if (!TextUtils.isEmpty(item.todofukenCd)) {
                    areas.addAll(helper.listAreasByTodofuken(item.todofukenCd));
                }
            }
        }
        return areas;
    }

    /**
     * Expects ResortSpotDto items and returns the checked entries from index 1 in list order.
     */
    public ArrayList<ResortSpotDto> getSelectedResortSpots() {
        ArrayList<ResortSpotDto> result = new ArrayList<ResortSpotDto>();
        for (int i = 1; i < checked.size(); i++) {
            if (checked.get(i)) {
                ResortSpotDto resortSpotDto = (ResortSpotDto) items.get(i);
                result.add(resortSpotDto);
            }
        }
        return result;
    }
}

package net.zenrorex.viewmodel;

import net.Zenrorex.sc.dto.def.other.RecommendationListEvent;

import app.lifecycle2.ItemRefreshObserver;

abstract public class ShopViewModel extends BaseViewModel {
    public ItemRefreshObserver dataHolder = new ItemRefreshObserver(this);

    /**
     * After onCleared() runs, dataHolder is null, so any later use must check it.
     */
    @Override
    public void onCleared() {
        this.dataHolder = null;
    }

    public abstract void handleResult(RecommendationListEvent arg1);


}

/*
 * Serves as one Consumer whose kind field picks one of three steps over its target. Kind 0 takes a
 * list of catalog DTOs and sends one client search naming every clientCd. Kind 1 takes a Client
 * and passes the fragment's matching catalog entries to a kind 2 consumer. Kind 2 copies the
 * client's main hall image URL onto a catalog DTO.
 */
package app.clip.ui2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.opinion.HallClientCallback;
import params.ParamUtils;
import app.util6.QueryParam;
import app.search4.FilterPredicate;

import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.ws.search.client.Client;

public final class ClipCatalogConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ClipCatalogConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object _item) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:  {  ClipCatalogFragment me = (ClipCatalogFragment)target;
                List<ClipCatalogDto> dtos = (List<ClipCatalogDto>)_item;
                //복수개의 ClientCd를 요청해 본다.//

                ArrayList<QueryParam> p = ApiClient.newParams().items;
                // Each DTO adds its own clientCd parameter, duplicates included; an empty list
                // still sends the search with only the fixed parameters below.
                for (ClipCatalogDto dto : dtos){
                    p.add(new QueryParam("clientCd", dto.clientCd));
                }
                p.add(new QueryParam("gyoshuCd", "01"));
                p.add(new QueryParam("allowNoResult", "1"));
                ParamUtils.addParam("lightpackFlg", "1", p);
                ++me.loadState;
                ApiRequests.searchClient(me.context, new HallClientCallback(3, me), p, true);  break; }
            // Here target must be a HallClientCallback whose target field holds the
            // ClipCatalogFragment, or the casts fail.
            case 1:  {  HallClientCallback me = (HallClientCallback)target;
                Client client = (Client)_item;
                ((ClipCatalogFragment) me.target).catalogList.stream().filter(new FilterPredicate(3, client)).forEach(new ClipCatalogConsumer(2, client)); break; }
            default: { Client client = (Client)target;  ClipCatalogDto dto = (ClipCatalogDto)_item;
                dto.imgPath = client.hallInfo.mainImageUrl;  break; }
        }
    }
}

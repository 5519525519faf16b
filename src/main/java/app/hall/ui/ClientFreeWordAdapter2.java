/*
 * Shows recommendations as a list with one header row followed by one card per entry in
 * recommendations. getItemCount and getItemViewType split the rows so that position 0 is the
 * header (type 0) and positions 1 to n are cards (type 1). onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder reads recommendations at position minus one. Callers fill
 * the public recommendations list; the adapter only reads it. Each card's image and content view
 * share one MenuClickListener built from the recommendation and the ActivityHolder passed to the
 * constructor.
 */
package app.hall.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.common.MiscUtils;
import app.solver.AuthResultCode;
import holder.ActivityHolder;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch.MenuClickListener;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
import app.media.ImageTransform;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;

public final class ClientFreeWordAdapter2 extends CarouselAdapterHolder {

    public final ActivityHolder listener;
    public final LayoutInflater inflater;
    public final ArrayList<ClientFreeWordRecommendDto> recommendations = new ArrayList<>();

    public ClientFreeWordAdapter2(
        final SearchClientFreeWordActivity activity,
        final ActivityHolder caller
    ) {
        // The inflater comes from the activity context and is reused for every row that
        // onCreateViewHolder builds.
        inflater = LayoutInflater.from(activity);
        listener = caller;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, so the header never shows alone. Otherwise one extra row
        // is added for the header: 3 recommendations give 4 rows.
        return recommendations.isEmpty() ? 0 : recommendations.size() + 1;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Only position 0 is the header. Every other position is a card.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(
        @NonNull final BaseViewHolder holder,
        final int position
    ) {
        // Type 0 has no case because the header holder keeps no views to fill.
        switch (holder.getItemViewType()) {
            case 1:
                final ClientSuggestViewHolder card =
                    (ClientSuggestViewHolder) holder;
                // The index is shifted by one because the header takes position 0, so position 1
                // reads index 0.
                final ClientFreeWordRecommendDto recommendation =
                    recommendations.get(position - 1);

                // 会場詳細
                card.accessText.setText(recommendation.getAccessInfo());
                // 会場名
                card.nameText.setText(recommendation.getClientName());
                // 画像
                final String imageUrl = recommendation.getMainImageUrl();
                final ImageView imageView = card.imageView;
                // The same color resource fills the first three arguments of ImageLoadOptions.
                final Integer placeholderColor = R.color.base_bg;
                MiscUtils.checkNotNull(ImageTransform.INSTANCE);
                // A one-element list holding ImageSize.SIZE_148_148 is passed as the size list.
                final List<ImageSizeSpec> sizes = ListUtils.listOf(new ImageSizeSpec[]{ImageSize.SIZE_148_148});
                MiscUtils.loadImageSized(
                    imageUrl,
                    imageView,
                    new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, EmptyList.INSTANCE, null, null, null)
                );

                // One listener instance is shared by the image and the content view, so a tap on
                // either acts the same way. The leading 16 is passed through as given.
                final MenuClickListener clickListener = new MenuClickListener(
                    16,
                    recommendation,
                    listener
                );
                imageView.setOnClickListener(clickListener);
                card.contentView.setOnClickListener(clickListener);
                break;
        }
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType
    ) {
        // The view type is found by scanning AuthResultCode.values(2) for a code whose ordinal
        // equals viewType. Ordinal 0 builds the header and ordinal 1 builds a card.
        for (final int code : AuthResultCode.values(2)) {
            if (AuthResultCode.ordinal(code) == viewType) {
                switch (AuthResultCode.ordinal(code)) {
                    case 0:
                        return new HeaderViewHolder(
                            inflater.inflate(
                                R.layout.item_client_suggest_header,
                                parent,
                                false
                            )
                        );
                    case 1:
                        return new ClientSuggestViewHolder(
                            inflater.inflate(
                                R.layout.item_client_suggest,
                                parent,
                                false
                            )
                        );
                    // Reached when a code's ordinal matches viewType but is neither 0 nor 1.
                    default:
                        throw new IllegalStateException("Unexpected viewType: " + viewType);
                }
            }
        }
        // Reached when no code's ordinal matches viewType.
        throw new IllegalStateException("Unexpected value: " + viewType);
    }
}

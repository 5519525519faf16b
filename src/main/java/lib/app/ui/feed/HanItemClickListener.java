package lib.app.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.feed.FeedTodofukenSelectActivity;
import net.Zenrorex.dto.hall.HanDto;

/**
 * A region row of the region list was tapped: its areas are picked next. The row without a region
 * code is the resort one.
 */
public final class HanItemClickListener implements View.OnClickListener {
    public final Activity activity;

    public HanItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HanDto han = (HanDto) view.getTag();
        if (han.hanCd == null) {
            han = HanDto.createResortArea(activity);
        }
        Intent intent = new Intent(activity, FeedTodofukenSelectActivity.class);
        intent.putExtra(HanDto.class.getCanonicalName(), han);
        activity.startActivity(intent);
        activity.finish();
    }
}

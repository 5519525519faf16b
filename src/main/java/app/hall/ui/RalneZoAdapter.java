/*
 * Binds ClientRalneZoDto fairs into rows of a list inside ClientFairDetailActivity. getView
 * inflates the resort item layout once per row view and caches its child views in a RalneZoHolder
 * tag. It then fills the name, tour times, catch copy, icons, an optional image and, on the first
 * row only, a date header. Rows are never enabled; the only click path is the cassette
 * FrameLayout, whose tag holds the productCd that onClick hands to activity.openOtherFair.
 */
package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.MiscUtils;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;
import app.media.ImageTransform;
import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.dto.hall.ClientRalneZoDto;
import net.Zenrorex.ui.ZexyImageView;

public final class RalneZoAdapter extends ArrayAdapter<ClientRalneZoDto> implements View.OnClickListener {

    /**
     * Same list as the one passed to the ArrayAdapter superclass; getView reads items from it
     * directly.
     */
    public final ArrayList<ClientRalneZoDto> fairs;
    public final LayoutInflater inflater;
    public final ClientFairDetailActivity activity;

    public RalneZoAdapter(ClientFairDetailActivity activity, ArrayList<ClientRalneZoDto> array) {
        super(activity, R.layout.hall_clientfairlist_item, array);
        this.fairs = array;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    /**
     * Returning false for every position makes no row selectable as a list item, so taps reach
     * only the cassette frame listener.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        ClientRalneZoDto dto = fairs.get(position);
        RalneZoHolder holder;
        if (convertView == null) {
            holder = new RalneZoHolder();

            // Rows are inflated from hall_clientfairdetail_item_resort here, not from the resource
            // given to the superclass.
            rowView = inflater.inflate(R.layout.hall_clientfairdetail_item_resort, null);
            holder.cassetteLayout = (FrameLayout) rowView.findViewById(R.id.hall_clientfairdetail_item_cassette_framelayout);
            holder.fairImageView = (ZexyImageView) rowView.findViewById(R.id.hall_clientfairdetail_item_fairimage_imageview);
            holder.ichioshiIconView = (ImageView) rowView.findViewById(R.id.hall_clientfairdetail_item_ichioshi_icon);
            holder.remainderIconView = (ImageView) rowView.findViewById(R.id.hall_clientfairdetail_item_remainder_icon);
            holder.fairNameView = (TextView) rowView.findViewById(R.id.hall_clientfairdetail_item_fairname_text);
            holder.fairInfoView = (TextView) rowView.findViewById(R.id.hall_clientfairdetail_item_fairinfo_textview);
            holder.tourListView = (TextView) rowView.findViewById(R.id.hall_clientfairdetail_item_tourlist_textview);
            holder.dateLayout = (LinearLayout) rowView.findViewById(R.id.hall_clientfairdetail_item_date_layout);
            holder.dateView = (TextView) rowView.findViewById(R.id.hall_clientfairdetail_item_date_text);
            holder.feeIconView = (ImageView) rowView.findViewById(R.id.hall_clientfairdetail_item_fee_icon);


            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (RalneZoHolder) rowView.getTag();
        }

        // Listener and tag are set again on every bind, so a recycled row opens the fair of its
        // current item. A null productCd leaves a null tag, which onClick ignores.
        holder.cassetteLayout.setOnClickListener(this);
        holder.cassetteLayout.setTag(dto.productCd);
        holder.fairNameView.setText(dto.fairNm);

        String tourText;
        if (dto.tourFlg && Integer.parseInt(dto.tourCount) > 0) {
            StringBuilder tmpStr = new StringBuilder();
            tmpStr.append(getContext().getString(R.string.label_hall_client_fairdetail_tour_count, dto.tourCount));
            tmpStr.append(" ");
            for (int i = 0; i < dto.tourStartTimeList.size(); i++) {
                if (i != 0) {
                    tmpStr.append("/");
                }	//if
                tmpStr.append(dto.tourStartTimeList.get(i));
                tmpStr.append("\uff5e");
            }	//for
            tourText = tmpStr.toString();
        } else {
            tourText = dto.fairStartTime + "\uff5e" + dto.fairEndTime;
        }
        holder.tourListView.setText(tourText);

        if (!TextUtils.isEmpty(dto.mainCatch)) {
            holder.fairInfoView.setText(dto.mainCatch);
        } else {
            // Set explicitly to empty so a recycled row does not keep the previous item's catch
            // copy; each icon below is likewise hidden when not wanted.
            holder.fairInfoView.setText("");
        }

        if (dto.ichioshiFlg) {
            holder.ichioshiIconView.setVisibility(View.VISIBLE);
        } else {
            holder.ichioshiIconView.setVisibility(View.GONE);
        }

        int reamainderResId = AppUtils.getZansekiDesignIcon(dto.remainderCd);
        // The remainder icon shows only when realTimeYoyakuFlg is true and getZansekiDesignIcon
        // returns a non-zero resource id for remainderCd.
        if (dto.realTimeYoyakuFlg && reamainderResId != 0) {
            holder.remainderIconView.setImageResource(reamainderResId);
            holder.remainderIconView.setVisibility(View.VISIBLE);
        } else {
            holder.remainderIconView.setVisibility(View.GONE);
        }

        // Only the first row shows the date header: month, "/", day of month, the weekday in
        // parentheses formatted with Locale.JAPAN, a space and the header label. For month 5 and
        // day 3 it starts "5/3(". Later rows hide dateLayout.
        if (position == 0) {
            SimpleDateFormat inSdf = new SimpleDateFormat("(E)", Locale.JAPAN);
            int month = dto.holdDate.getMonthNumber();
            int day = dto.holdDate.get(Calendar.DAY_OF_MONTH);
            String day_of_week = inSdf.format(dto.holdDate.getTime());
            String headerOfTitle = getContext().getString(R.string.label_hall_client_fairdetail_ralnezo_header);
            StringBuilder dateStr = new StringBuilder();
            dateStr.append(month).append("/").append(day).append(day_of_week).append(" ").append(headerOfTitle);
            holder.dateView.setText(dateStr.toString());
            holder.dateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dateLayout.setVisibility(View.GONE);
        }

        // R.color.base_bg is passed for all three color arguments of ImageLoadOptions, and a
        // single size spec, SIZE_218, is requested.
        Integer bgColor = R.color.base_bg;
        if (!TextUtils.isEmpty(dto.fairImageUrl)) {
            holder.fairImageView.setVisibility(View.VISIBLE);
            // With an image, the catch copy may use 5 lines; without one, the image is hidden and
            // the copy is cut to 3.
            holder.fairInfoView.setMaxLines(5);

            MiscUtils.applyTransform(ImageTransform.IDENTITY);
            ImageSizeSpec fairImageSize = ImageSize.SIZE_218;
            List<ImageSizeSpec> imgSize = ListUtils.asList(new ImageSizeSpec[]{fairImageSize});
            ImageLoadOptions options = new ImageLoadOptions(bgColor, bgColor, bgColor, imgSize, false, EmptyList.INSTANCE, null, null, null);

            MiscUtils.loadImageSized(dto.fairImageUrl, holder.fairImageView, options);
        } else {
            holder.fairInfoView.setMaxLines(3);
            holder.fairImageView.setVisibility(View.GONE);
        }

        // chargeKbn "02" selects icon_yuuryou and "03" selects icon_ichibuyuuryou; any other
        // value, null included, gives 0 and hides the icon.
        int feeIconResId = "02".equals(dto.chargeKbn) ? R.drawable.icon_yuuryou
                : "03".equals(dto.chargeKbn) ? R.drawable.icon_ichibuyuuryou
                : 0;
        if (feeIconResId != 0) {
            holder.feeIconView.setImageResource(feeIconResId);
            holder.feeIconView.setVisibility(View.VISIBLE);
        } else {
            holder.feeIconView.setVisibility(View.GONE);
        }


        return rowView;
    }

    @Override
    public void onClick(View view) {

        // Clicks with no view, no tag or no activity are ignored. Only the cassette FrameLayout id
        // opens a fair, with its tag cast to String.
        if (view == null || view.getTag() == null || activity == null) {
            return;
        }
        if (view.getId() == R.id.hall_clientfairdetail_item_cassette_framelayout) {
            activity.openOtherFair((String) view.getTag());
        }
    }
}

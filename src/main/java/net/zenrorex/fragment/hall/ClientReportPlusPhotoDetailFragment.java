/*
 * Shows one report-plus example photo at full size. onCreate reads the photo record from the
 * arguments under the key report_plus_photo_detail, and onViewCreated gives the image view a tap
 * handler and loads the photo's image URL with Glide. The host activity must implement
 * ActivityCallbacks.OnTapListener: onAttach stores it, taps are forwarded to it, and onDestroy
 * drops the reference.
 */
package net.Zenrorex.fragment.hall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import core.app.ui.ActivityCallbacks;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyPhotoView;

/**
 * レポプラ作例の画像を表示するFragment.
 */
public class ClientReportPlusPhotoDetailFragment extends BaseFragment {
    /** 写真情報 */
    public ClientPhotoDetailDto photoDetail;

    /** 写真タップイベント */
    public ActivityCallbacks.OnTapListener tapListener;

    /**
     * アタッチ時処理.
     *
     * @param context
     *            コンテキスト
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a host that cannot receive taps is caught before any view
        // exists.
        if (!(context instanceof ActivityCallbacks.OnTapListener)) {
            throw new ClassCastException("activity must implement OnViewTapListener.");
        }

        tapListener = (ActivityCallbacks.OnTapListener) context;
    }

    /**
     * 生成時処理
     *
     * @param savedInstanceState
     *            インスタンスの状態
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // With no arguments photoDetail keeps its current value, but onViewCreated reads
        // photoDetail.imageUrl unconditionally, so the fragment relies on its arguments carrying
        // this key.
        if (bundle != null) {
            photoDetail = bundle.getParcelable("report_plus_photo_detail");
        }
    }

    /**
     * Viewの生成時処理
     *
     * @param inflater
     *            レイアウトを展開するためのインフレータ
     * @param container
     *            親ビュー
     * @param savedInstanceState
     *            インスタンスの状態
     *
     * @return Viewインスタンス
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hall_clientphotofairdetail_item, container, false);
    }

    /**
     * 破棄時処理
     */
    @Override
    public void onDestroy() {
        // Releases the fragment's reference to the host activity once the fragment is destroyed.
        if (tapListener != null) {
            tapListener = null;
        }

        super.onDestroy();
    }

    /**
     * 生成完了時処理.
     *
     * @param view
     *            画面
     * @param savedInstanceState
     *            インスタンスの状態
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ZexyPhotoView photoView = view.findViewById(R.id.hall_clientphotodetail_item_image);

        if(tapListener != null) {
            // The host only toggles its overlay, so the tap's position is not passed on.
            photoView.setOnViewTapListener(() -> tapListener.onTap(photoView, 0f, 0f));
        }

        // Glide is bound to this fragment, so the load follows the fragment's lifecycle; the same
        // light gray fills the view while loading and when loading fails.
        Glide.with(this).load(photoDetail.imageUrl)
            .placeholder(R.color.gray_light8)
            .error(R.color.gray_light8)
            .into(photoView);
    }
}

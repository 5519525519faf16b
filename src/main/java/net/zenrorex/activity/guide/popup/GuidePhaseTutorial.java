/*
 * A dialog fragment that shows a full-screen tutorial image with a button; the tag passed to show
 * becomes phaseName in onCreate. show does nothing if a fragment with that tag is already in the
 * manager. onActivityCreated runs after onViewCreated has found image and titleText. For the two
 * phase names it knows, it sets the image and button text, saves a "done" flag in GuideStore and
 * makes the dialog cancelable; any other name leaves the layout as it was inflated. Clicks on the
 * button and on the container are passed to listener classes built from this fragment.
 */
package net.Zenrorex.activity.guide.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import lib.app.ui.guide.popup.ContainerClickListener;
import lib.app.ui.guide.popup.ButtonClickListener;
import lib.app.prefs.GuideStore;
import net.Zenrorex.sc.TrackingHelper;
import lib.app.analytics.event.screen.guide.PhaseTutorialEvent;

import net.Zenrorex.R;
import net.Zenrorex.ui.ZexyImageView;

/**
 * チュートリアルを表示するダイアログ
 *
 */
public class GuidePhaseTutorial extends DialogFragment {
    /** TutorialのImageView */
    public ZexyImageView image;

    /** ボタンのタイトル */
    public TextView     titleText;

    /** 表示するチュートリアルの種別（タグ） */
    public String phaseName;


    /**
     * dialogの表示.
     *
     */
    @Override
    public void show(final FragmentManager manager, final String tag) {
        // Checking by tag keeps a second copy of the same tutorial from being added while one is
        // showing or pending.
        if (manager.findFragmentByTag(tag) != null) {
            // すでに表示されている場合は表示しない.
            return;
        }
        // The fragment is added through a plain transaction rather than the default show, so the
        // duplicate check above always runs first.
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_phase_tutorial, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, which DialogFragment
        // does after this method returns.
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        if (window != null) {
            // タイトル消去
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.CENTER);
            // アニメーション表示
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            // 背景削除
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // サイズ指定
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window size is set in onStart, once the dialog window exists, so the transparent
            // dialog fills the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // パーツ設定
        image     = (ZexyImageView) view.findViewById(R.id.guide_phase_tutorial_img);
        titleText = (TextView) view.findViewById(R.id.guide_phase_tutorial_btn_title);

        // OKボタン押下時イベント
        View okBtn = view.findViewById(R.id.guide_phase_tutorial_btn);
        okBtn.setOnClickListener(new ButtonClickListener(this));

        // コンテナ押下時イベント
        View container = view.findViewById(R.id.guide_phase_tutorial_container);
        container.setOnClickListener(new ContainerClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag comes from the show call, so it picks which tutorial is set up below.
        phaseName = this.getTag();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the renewal tutorial sends an analytics event; both phases save their flag as soon
        // as the dialog is set up, before the user closes it.
        if (TextUtils.equals(phaseName, "Dandori renewal announcement")) {
            // アナリティクスイベント送信
            TrackingHelper.track(this.getActivity().getApplication(), new PhaseTutorialEvent());

            GuideStore guideStore = new GuideStore(this.getContext().getApplicationContext());
            // チュートリアル表示済フラグをON
            guideStore.renewalTutorialDone = true;
            // 保存
            guideStore.save();

            image.setImageDrawable(this.getContext().getDrawable(R.drawable.apl_my_0001_01));
            titleText.setText(getString(R.string.guide_phase_tutorial_btn_close));
            // Makes the dialog closable with the back key.
            this.setCancelable(true);
        }

        if (TextUtils.equals(phaseName, "Diamond explanation")) {
            GuideStore guideStore = new GuideStore(this.getContext().getApplicationContext());
            // チュートリアル表示済フラグをON
            guideStore.diamondTutorialDone = true;
            //保存
            guideStore.save();

            image.setImageDrawable(this.getContext().getDrawable(R.drawable.apl_dr_0011_05));
            titleText.setText(getString(R.string.guide_phase_tutorial_btn_close));
            this.setCancelable(true);
        }
    }

}

/*
 * Builds a hall's plan list screen from plan data and keeps it in step with loading and error
 * states. showPlanList inflates one cassette per plan into the list layout. Plans of kind "04" get
 * a richer cassette with benefit icons and can be followed by a block of recommended fairs, and
 * other plans get a plain cassette. Both cassette kinds take their price text from showCharge,
 * which uses formatPrice to split an amount into large digits and small unit characters. The two
 * header flags live on the activity, so each header is added at most once across repeated
 * showPlanList calls. renderGroupedPlans is a separate path that groups consecutive plans by
 * title, and the API error path wires a retry button back into onClick.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.util3.AppUtils;
import app.util3.AppUtils2;
import app.client.HallChargeHelper;
import app.util2.CommonUtil;
import app.media.ImageLoadOptions;

import app.media.ImageSize;
import app.media.ImageTransform;
import app.launch2.ClientScreenLauncher2;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch.MenuClickListener;
import app.common.MiscUtils;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.hall.ClientPlanListDto.ClientPlanListPlan;
import net.Zenrorex.dto.ws.search.fair.Fair;
import request.RequestParams;
import app.search4.RequestFactory;
import app.text.AppCommonUtils;
import app.ui2.ZexyBaseView;

public abstract class ClientPlanBaseActivity extends HallDetailTabBaseActivity implements View.OnClickListener, RecommendFairCallback {

	/**
	 * Zero, used both as the starting value for counters and as the cassette index after which the
	 * recommended fair block can be inserted.
	 */
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/** 対象会場のプラン情報 */
	public ClientPlanListDto planList = new ClientPlanListDto();

	// 花嫁カセットヘッダー
	public boolean hanayomeHeaderAdded;

	// 通常カセットヘッダー
	public boolean normalHeaderAdded;

	/**
	 * Callback handed to requestData in loadClientPlans, so it receives the plan API response for
	 * this activity.
	 */
	public final ClientPlanLoadCallback dataLoader = new ClientPlanLoadCallback(this);

	/**
	 * Passed to addTextRows so that rows built by renderGroupedPlans report their clicks back to
	 * this activity.
	 */
	public final ClientPlanClickListener planListener = new ClientPlanClickListener(this);

	/**
	 * プラン選択レイアウトを表示します。
	 *
	 * @param activity   プランリストを表示するアクビディティ
	 * @param plans      表示するプランリスト
	 * @param fairs     表示するプランに紐づくフェアリスト
	 * @param allShow   すべてのプランを表示するフラグ
	 * @param planKbn 現在決めているプラン区分
	 */
	public static void showPlanList(ClientPlanBaseActivity activity, List<ClientPlanListPlan> plans, List<Fair> fairs, boolean allShow, String planKbn) {

		// Every header, cassette and fair block is appended to this one layout in order, so the
		// order of the addView calls is the order shown on screen.
		final LinearLayout ll = (LinearLayout) activity.findViewById(R.id.hall_clientplanlist_list_layout);

		// レイアウト用初期化
		int plansize = DEFAULT_VALUE;
		// 表示を開始するプランの位置
		int startIndex = DEFAULT_VALUE;

		// A null or empty plan list skips all rendering and hides the whole plans section in the
		// final else branch.
		if ((plans != null) && (plans.isEmpty() == false)) {

			// リコメンドフェアを挿入する位置(-1は挿入しない)
			int recominsert = DEFAULT_VALUE;

			// プラン数(表示可能な)合わせる
			if (allShow) {
				// With allShow the loop runs from index 8 to the end of the list, so it only adds
				// the plans that the first eight-item pass left out. For 12 plans it adds indexes
				// 8 to 11, and for 8 or fewer plans it adds nothing.
				plansize = plans.size();
				// 全て見るのボタンは非表示
				CommonUtil.setActivityViewVisibility(activity, R.id.btn_view_all, View.GONE);
				ll.setPadding(0, 0, 0, AppUtils2.dpToPx(activity, 44));

				// 9件目から表示
				startIndex = 8;
				// The fair block is never inserted on the show-all pass, so it cannot appear a
				// second time.
				recominsert = -1;

			} else {

				// プラン一覧とアクションボックスを表示
				activity.findViewById(R.id.hall_clientplanlist_plans_layout).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.hall_clientplanlist_actionbox_layout).setVisibility(View.VISIBLE);

				// 全て見るボタンのリスナー設定
				final View button = activity.findViewById(R.id.btn_view_all);
				// The view-all button is wired to a MenuClickListener built from the current
				// planKbn, which it receives as a parameter.
				final MenuClickListener listener = new MenuClickListener(activity, planKbn, 5, false);
				button.setOnClickListener(listener);

				// プランの数を８個まで表示します。
				plansize = (plans.size() > 8) ? 8 : plans.size();

				// Only the first plan decides which header is drawn and whether a fair block is
				// inserted, so the list is expected to start with its "04" plans.
				ClientPlanListDto.ClientPlanListPlan plan = plans.get(0);
				// 花嫁応援チケット以外の場合
				if (!"04".equals(plan.planShubetsuKbn)) {
					// The header is drawn without its divider line here. The same header added
					// later inside the loop, for a non-"04" plan that follows "04" plans, is drawn
					// with the line.
					if (!activity.normalHeaderAdded) {
						// ヘッダー描画(先頭の場合のみ描画)
						ll.addView(activity.createCassetteHeader(ll, false));
						activity.normalHeaderAdded = true;
					}

					// 花嫁応援チケットメッセージを表示
					activity.findViewById(R.id.wedding_hanayome_message_not_found).setVisibility(View.VISIBLE);

					// When the list does not start with a "04" plan, no fair block is inserted
					// anywhere.
					recominsert = -1;
				}
				// 花嫁応援チケットの場合
				else {

					// ヘッダー描画(先頭の場合のみ描画)
					if (!activity.hanayomeHeaderAdded) {

						LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// 花嫁応援チケットヘッダを描画する
						ViewGroup child = (ViewGroup) inflater.inflate(R.layout.hall_clientplanlist_hanayome_cassette_header, ll, false);
						// カセットヘッダを追加する
						ll.addView(child);

						activity.hanayomeHeaderAdded = true;
					}

					// Fairs are inserted only when there are any. Otherwise the -1 index keeps the
					// check inside the loop from ever matching.
					if (AppUtils.isNullOrEmpty(fairs)) {
						recominsert = -1;
					} else {
						// The fair block goes after the second cassette when the first two plans
						// are both "04", and after the first cassette otherwise. For kinds [04,
						// 04, 02] it follows index 1, and for [04, 02] it follows index 0.
						if ((plans.size() > 1)
								&& "04".equals(plans.get(1).planShubetsuKbn)) {
							recominsert = 1;
						} else {
							recominsert = DEFAULT_VALUE;
						}
					}
				}

				// プランの数が8個を超える場合
				if (plans.size() > 8) {
					// 全て見るのボタンは表示
					CommonUtil.setActivityViewVisibility(activity, R.id.btn_view_all, View.VISIBLE);
				} else {
					// 全て見るのボタンは非表示
					CommonUtil.setActivityViewVisibility(activity, R.id.btn_view_all, View.GONE);
					// 全て見るボタンがないので下にパディングつける。
					ll.setPadding(0, 0, 0, AppUtils2.dpToPx(activity, 44));
				}
			}

			// プランの数だけ
			for (int i = startIndex; i < plansize; i++) {

				// Each plan gets a freshly inflated cassette, so any view not set here keeps the
				// visibility its layout file gives it.
				final ClientPlanListDto.ClientPlanListPlan plan = plans.get(i);

				// 花嫁応援チケットの場合
				if ("04".equals(plan.planShubetsuKbn)) {

					// カセットのViewを構築する
					View iv = activity.getLayoutInflater()
							.inflate(R.layout.hall_planlist_hanayome_cassette_item, ll, false);

					// 花嫁応援チケット特典名
					TextView tvDiscountName = (TextView) iv.findViewById(R.id.tv_hanayome_discount_feature);
					// プラン仕出し区分
					TextView tvPlanType = (TextView) iv.findViewById(R.id.tv_plan_type);
					// プラン名
					TextView tvPlanName = (TextView) iv.findViewById(R.id.tv_plan_name);
					// 花嫁応援チケット特典
					TextView tvPerk = (TextView) iv.findViewById(R.id.tv_hanayome_perk);
					// 通常価格
					LinearLayout normalCharge = (LinearLayout) iv.findViewById(R.id.regular_price_layout);
					// 会場特典用アイコン
					LinearLayout tokuten = (LinearLayout) iv.findViewById(R.id.hanayome_benefits_list_icon_group);
					// 詳細ボタン
					View btn = iv.findViewById(R.id.frame_layout_open_plan);

					// 花嫁応援チケット特典コードから値を取得する
					String discountName = ClientPlanListDto.HanayomeDiscountPlanFeature.getValueByCode(plan.discountPlanFeature);
					// The feature and type labels are hidden when their code maps to no text, so a
					// cassette never shows an empty label.
					if (TextUtils.isEmpty(discountName)) {
						tvDiscountName.setVisibility(View.GONE);
					} else {
						tvDiscountName.setVisibility(View.VISIBLE);
						tvDiscountName.setText(discountName);
					}

					// プラン名
					tvPlanName.setText(plan.planNm);
					// プラン仕出し区分を設定
					String planShubetsu = ClientPlanListDto.HanayomeDiscountPlanShubetsu.getValueByCode(plan.discountPlanShubetsu);
					if (TextUtils.isEmpty(planShubetsu)) {
						tvPlanType.setVisibility(View.GONE);
					} else {
						tvPlanType.setVisibility(View.VISIBLE);
						tvPlanType.setText(planShubetsu);
					}

					// 請求金額を設定
					activity.showCharge(plan, iv, planKbn);
					// 通常価格設定
					HallChargeHelper.showRegularPrice(activity, normalCharge, plan, planKbn);

					// 会場特典描画
					showBenefitIcons(tokuten, plan.hallPlanTkchList, plan.etcDiscountPerkFlg);

					// 花嫁応援チケット特典を表示
					if (TextUtils.isEmpty(plan.perk)) {
						tvPerk.setVisibility(View.GONE);
					} else {
						tvPerk.setVisibility(View.VISIBLE);
						tvPerk.setText(plan.perk);
					}

					// The detail button carries the plan object as its tag, so the activity's
					// onClick can find which plan was tapped.
					btn.setTag(plan);
					btn.setOnClickListener(activity);
					// Adding cassette with plan Inflated within the scroll
					ll.addView(iv);

					// The fair block is inserted only inside the "04" branch. If the plan at
					// recominsert is not "04", no fair block is added.
					if ((recominsert > -1) && (recominsert == i)) {
						// レイアウトを取得します。
						View parentView = activity.getLayoutInflater()
								.inflate(R.layout.hall_planlist_recom_fair_cassette, ll, false);

						// リコメンドフェア内容
						final ViewGroup recomFairContent = (LinearLayout) parentView.findViewById(R.id.recom_fair_content_layout);

						// フェアの内容に応じてViewを追加してリコメンドフェアを追加する。
						for (Fair recommFair : fairs) {

							// フェア内容用 View取得
							final View fairItem = activity.getLayoutInflater()
									.inflate(R.layout.hall_planlist_recom_fair_item, recomFairContent, false);
							// Each fair item is inflated with recomFairContent as its parent, so
							// its layout params fit that container, and it is attached later in
							// fair-list order.
							FrameLayout photoLayout = (FrameLayout) fairItem.findViewById(R.id.recom_fair_photo);
							FrameLayout fairNameLayout = (FrameLayout) fairItem.findViewById(R.id.recom_fair_name_layout);
							TextView dateText = (TextView) fairItem.findViewById(R.id.recom_fair_date_textview);
							TextView timeText = (TextView) fairItem.findViewById(R.id.recom_fair_time_textview);
							TextView fairNmText = (TextView) fairItem.findViewById(R.id.recom_fair_name_textview);

							// リコメンドフェア画像
							String imgUrl = recommFair.fairImageUrl;

							// イメージが無い場合
							if (TextUtils.isEmpty(imgUrl)) {

								// イメージエリア非表示
								photoLayout.setVisibility(View.GONE);
								// フェア名エリアのパディングを解除
								fairNameLayout.setPadding(0, 0, 0, 0);

							} else {
								photoLayout.setVisibility(View.VISIBLE);

								// イメージビュー取得
								final ImageView img = (ImageView) fairItem.findViewById(R.id.recom_fair_imageview);
								// コーナーボーダービュー取得
								final View cornerBorder = fairItem.findViewById(R.id.recom_fair_image_corner_border);

								// 画像を読み込む
								MiscUtils.checkNotNull(ImageTransform.INSTANCE);
								// The corner border view is passed to both load callbacks, which
								// update it when the image loads or fails.
								MiscUtils.loadImageSized(imgUrl, img, new ImageLoadOptions(
										R.color.base_bg,
										R.color.base_bg,
										R.color.base_bg,
										ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_218}),
										false,
										EmptyList.INSTANCE,
										null,
										new ViewShowCallback(0, cornerBorder),
										new ViewHideCallback(0, cornerBorder)
								));
							}
							// 開催日取得(空チェック)
							if (TextUtils.isEmpty(recommFair.holdDate)) {

								// 開催日を非表示
								dateText.setVisibility(View.GONE);

							} else {
								// 開催日を表示用に整形
								String result = CommonUtil.formatShortDate(recommFair.holdDate);

								// 末尾の1文字以外に固定パネルのスタイルを設定
								SpannableString spnbl = new SpannableString(result);
								// All but the last character of the formatted date get the
								// fixed-panel style. For a formatted date of length 6, characters
								// 0 to 4 are styled and the last one keeps the default style.
								spnbl.setSpan(new TextAppearanceSpan(activity, R.style.ZexyTheme_Hall_Client_Fixed_Panel), 0, result.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

								dateText.setText(spnbl);
							}

							// フェア所要時間
							String requireMinute = recommFair.requiredMinute;

							String timeString = "";
							if (!TextUtils.isEmpty(requireMinute)) {
								// 120分未満は分、それ以上は時間と分で表示
								StringBuilder sb = new StringBuilder();
								sb.append(activity.getString(R.string.label_hall_client_fairdetail_required_new));
								sb.append(" ");
								// requiredMinute must be a decimal integer, because
								// Integer.parseInt throws NumberFormatException for any other
								// text.
								int time = Integer.parseInt(requireMinute);
								int hour = 0;
								int min = 0;
								// Under 120 minutes the time shows as minutes only, for example 90
								// gives 90 followed by the minute label. From 120 up it shows
								// hours and then any remaining minutes, so 150 gives 2 hours and
								// 30 minutes, and 120 gives 2 hours with no minute part.
								if (time < 120) {
									// 分だけセット
									sb.append(time).append(activity.getString(R.string.label_hall_client_fairdetail_minute));
								} else {
									hour = time / 60;
									sb.append(hour).append(activity.getString(R.string.label_hall_client_fairdetail_hour));
									min = time % 60;

									if (min != 0) {
										sb.append(min).append(activity.getString(R.string.label_hall_client_fairdetail_minute));
									}
								}
								sb.append(activity.getString(R.string.label_hall_client_fairdetail_about));
								timeString = sb.toString();
							}

							// An empty requiredMinute leaves the time text as an empty string
							// rather than hiding the view.
							timeText.setText(timeString);

							// フェア名
							fairNmText.setText(recommFair.fairNm);

							// プロダクトコードを画像エリアのタグにセットします
							photoLayout.setTag(recommFair.productCd);
							// The photo and name areas both carry the fair's productCd as their
							// tag, so either tap sends the same product code to the activity's
							// onClick.
							photoLayout.setOnClickListener(activity);

							// プロダクトコードをフェア名エリアのタグにセットします
							fairNameLayout.setTag(recommFair.productCd);
							fairNameLayout.setOnClickListener(activity);

							// ビューを追加 (追加順に表示されるのでリストの先頭から設定)
							recomFairContent.addView(fairItem);
						}
						// The fair block is added right after the current cassette, so it sits
						// between that plan and the next one.
						ll.addView(parentView);
					}
				} else {

					// This header is drawn with its divider line. It only appears here when no
					// normal header was added earlier, for example when the list starts with "04"
					// plans.
					if (!activity.normalHeaderAdded) {
						// ヘッダー描画(先頭の場合のみ描画)
						ll.addView(activity.createCassetteHeader(ll, true));
						activity.normalHeaderAdded = true;
					}

					// カセットのViewを構築する
					View iv = activity.getLayoutInflater()
							.inflate(R.layout.hall_planlist_normal_cassette_item, ll, false);

					// プラン仕出し区分
					TextView tvType = (TextView) iv.findViewById(R.id.tv_plan_type);
					// プラン名
					TextView tvName = (TextView) iv.findViewById(R.id.tv_plan_name);
					// 詳細ボタン
					View btn = iv.findViewById(R.id.frame_layout_open_plan);

					//プラン名をセットします . 
					tvName.setText(plan.planNm);

					// プラン仕出し区分を設定
					if ("03".equals(plan.planShubetsuKbn)) {
						// Only kinds "03" and "02" have a type label, and all other kinds hide it.
						tvType.setVisibility(View.VISIBLE);
						tvType.setText(R.string.hall_client_planlist_icon_shubetsu_kbn_three);
					} else if ("02".equals(plan.planShubetsuKbn)) {
						tvType.setVisibility(View.VISIBLE);
						tvType.setText(R.string.hall_client_planlist_icon_shubetsu_kbn_two);
					} else {
						tvType.setVisibility(View.GONE);
					}

					// 請求金額を設定
					activity.showCharge(plan, iv, planKbn);

					btn.setTag(plan);
					btn.setOnClickListener(activity);
					// Adding cassette with plan Inflated within the scroll
					ll.addView(iv);
				}
			}
		} else {
			// プランがない場合は、プラン一覧を表示しません。
			CommonUtil.setActivityViewVisibility(activity, R.id.hall_clientplanlist_plans_layout, View.GONE);
		}
	}

	/**
	 * 会場特典のビューを設定します。
	 *
	 * @param tokutenLayout 特典アイコンのレイアウト
	 * @param tkchList 会場特典リスト
	 * @param etcDiscountPerkFlg その他特典フラグ
	 */
	public static void showBenefitIcons(LinearLayout tokutenLayout, ArrayList<ClientPlanListDto.ClientPlanListHallPlanTkchList> tkchList, boolean etcDiscountPerkFlg) {
		//会場
		ImageView tokutenIcon1 = (ImageView) tokutenLayout.findViewById(R.id.hanayome_benefits_icon_venue);
		//料理
		ImageView tokutenIcon2 = (ImageView) tokutenLayout.findViewById(R.id.hanayome_benefits_icon_food);
		//ドレス
		ImageView tokutenIcon3 = (ImageView) tokutenLayout.findViewById(R.id.hanayome_benefits_icon_dress);
		//ブーケ
		ImageView tokutenIcon4 = (ImageView) tokutenLayout.findViewById(R.id.hanayome_benefits_icon_bouquet);
		//その他
		ImageView tokutenIcon5 = (ImageView) tokutenLayout.findViewById(R.id.hanayome_benefits_icon_etc);

		// その他アイコン表示フラグ
		boolean etcIconFlg = false;

		// Icons are only ever made visible and never hidden here, so any icon not matched keeps
		// the visibility from its layout. Codes "23", "24", "25" and "32" each light their own
		// icon. Any other entry with discountPerkFlg lights the etc icon once, and an entry with
		// the flag false shows nothing.
		for (ClientPlanListDto.ClientPlanListHallPlanTkchList hallPlanTkch : tkchList) {
			if ("23".equals(hallPlanTkch.tkchCd)
					&& hallPlanTkch.discountPerkFlg) {
				tokutenIcon1.setVisibility(View.VISIBLE);
			} else if ("24".equals(hallPlanTkch.tkchCd)
					&& hallPlanTkch.discountPerkFlg) {
				tokutenIcon2.setVisibility(View.VISIBLE);
			} else if ("25".equals(hallPlanTkch.tkchCd)
					&& hallPlanTkch.discountPerkFlg) {
				tokutenIcon3.setVisibility(View.VISIBLE);
			} else if ("32".equals(hallPlanTkch.tkchCd)
					&& hallPlanTkch.discountPerkFlg) {
				tokutenIcon4.setVisibility(View.VISIBLE);
			} else if (!etcIconFlg && hallPlanTkch.discountPerkFlg) {
				tokutenIcon5.setVisibility(View.VISIBLE);
				etcIconFlg = true;
			}
		}

		// 特典一覧で表示していなければ、フラグに従ってその他を表示
		if (!etcIconFlg && etcDiscountPerkFlg) {
			// The plan-level flag shows the etc icon only when no list entry has already turned it
			// on.
			tokutenIcon5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初期データのロード
	 */
	public abstract void loadPlanData();

	/**
	 * API通信エラーのメッセージ表示
	 */
	public final void showApiError() {
		// The retry button is routed to this activity's onClick, which relaunches the client
		// screen.
		View apiErrorLayout = findViewById(R.id.hall_client_plan_api_error);
		apiErrorLayout.setVisibility(View.VISIBLE);
		final View retryButton = apiErrorLayout.findViewById(R.id.hall_client_retry_button);
		retryButton.setOnClickListener(this);
	}

	/**
	 * クライアント詳細（プラン）をロードします。
	 *
	 * @param clientDto クライアント
	 */
	public final void loadClientPlans(final ClientDto clientDto) {
		// リクエストパラメータ生成
		final RequestParams param = ApiClient.newParams();
		// The request carries the client's gyoshuCd and clientCd. The response goes to dataLoader
		// through requestData.
		param.add(clientDto.gyoshuCd, "gyoshuCd");
		param.add(clientDto.clientCd, "clientCd");

		// リクエストファクトリ生成
		final RequestFactory factory = new RequestFactory(0, getApplicationContext(), param.items);

		// API通信
		requestData(dataLoader, factory, true, false);

	}

	/**
	 * 料金表示用に変換します。
	 *
	 * @param isFontBold 詳細画面で大きいフォントを使うか
	 * @param value       表示する料金
	 * @return 書式付きの料金文字列
	 */
	public final SpannableString formatPrice(boolean isFontBold, long value) {

		// プラン詳細画面か判断
		boolean isHallClientPlanDetailActivity = false;
		// (自分:詳細画面）
		if (this instanceof ClientPlanDetailActivity) {
			// The larger 32sp style is used only on the plan detail screen and only when the
			// caller passes true for isFontBold.
			isHallClientPlanDetailActivity = true;
		}

		// フォントを決める
		// (自分が詳細の場合）
		int fontWeidth = 0;
		// Every other combination uses the 24sp bold style for the digits.
		if ((isHallClientPlanDetailActivity) && isFontBold) {
			fontWeidth = R.style.style_text_32sp_bold;
		} else {
			fontWeidth = R.style.style_text_24sp_bold;
		}

		SpannableString formatString = null;
		// 0円は数字までフォントを変えて、それ以外は１区切りずつフォントを変える。
		// (0円の場合）
		if (value <= 0L) {
			// Zero and negative amounts are both shown as a 0 followed by the yen unit.
			formatString = new SpannableString(
					new StringBuilder()
							.append(0)
							.append(this.getResources().getString(R.string.money_yen)));
			// Only the single digit "0" gets the large style, and the unit after it gets the small
			// style.
			formatString.setSpan(new TextAppearanceSpan(this, fontWeidth), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			formatString.setSpan(new TextAppearanceSpan(this, R.style.plan_list_price_text_small3), 1, formatString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return formatString;
		} else {

			// 円・万・億の各区切りの値
			long yenValue = value % 10000L;
			// The amount is split into groups of four decimal digits. For 123456789, okuValue is
			// 1, manValue is 2345 and yenValue is 6789.
			long manValue = value / 10000L % 10000L;
			long okuValue = value / 100000000L;

			String yen;
			if (yenValue > 0L) {
				yen = yenValue + getString(R.string.money_yen);
			} else {
				yen = getString(R.string.money_yen);
			}
			String oku = ""; //表示しない場合は空
			String mansen; //表示しない場合は空
			if (manValue > 0L) {
				mansen = manValue + getString(R.string.hall_client_planlist_million);
			} else {
				mansen = "";
			}
			if (okuValue > 0L) {
				oku = okuValue + getString(R.string.hall_client_planlist_billion);
			}

			// The span offsets below treat the result as the three parts joined end to end, each
			// part ending in a one-character unit. A part that is empty or only a unit gets no
			// digit span.
			String formatInputString = AppCommonUtils.joinThree(oku, mansen, yen);
			formatString = new SpannableString(formatInputString);

			// 億の数字を大きくし、単位を小さくします。
			if (oku.length() > 1) {
				// The oku digits span up to the last character of the oku part, and that last
				// character, its unit, gets the small style.
				formatString.setSpan(new TextAppearanceSpan(this, fontWeidth), 0, oku.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				formatString.setSpan(new TextAppearanceSpan(this, R.style.plan_list_price_text_small3), oku.length() - 1, oku.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			//万の数字を大きくし、単位を小さくします。
			if (mansen.length() > 1) {
				// The man part starts at oku.length(). For 30000000 the oku part is empty and the
				// man part is 3000 plus its unit, so characters 0 to 3 are large and character 4
				// is small.
				formatString.setSpan(new TextAppearanceSpan(this, fontWeidth), oku.length(), (oku.length() + mansen.length() - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				formatString.setSpan(new TextAppearanceSpan(this, R.style.plan_list_price_text_small3), (oku.length() + mansen.length() - 1), (oku.length() + mansen.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// 1の位を大きくします。
			if (yen.length() > 1) {
				// When yenValue is 0, yen is only the unit, so it is skipped here. For example
				// 10000 renders as 1 plus the man unit plus the yen unit, with no yen digits.
				formatString.setSpan(new TextAppearanceSpan(this, fontWeidth), (oku.length() + mansen.length()), (oku.length() + mansen.length() + yen.length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// 末尾の「円」を小さくします。
			formatString.setSpan(new TextAppearanceSpan(this, R.style.plan_list_price_text_small3), formatInputString.length() - 1, formatInputString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// This final span always makes the trailing character of the joined string small, which is
		// the yen unit in every case.
		return formatString;
	}

	/**
	 * プランリスト用のカテゴリーヘッダーを作成します。
	 */
	public final ViewGroup createCassetteHeader(LinearLayout ll, boolean isShowLine) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The header is inflated with ll as its parent so it gets that parent's layout params, but
		// it is not attached; callers add it with addView.
		ViewGroup child = (ViewGroup) inflater.inflate(R.layout.hall_clientplanlist_normal_cassette_header, ll, false);

		// 区切り線の表示切り替え
		View line = child.findViewById(R.id.hall_clientplanlist_title_divide_line);
		// showPlanList asks for the line only on headers added inside its loop, and not on the
		// header added for a first plan that is not "04".
		line.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

		return child;
	}

	/**
	 * Consecutive plans sharing a title are grouped into one section. Each section is flushed when
	 * the title changes, and the last one uses a separate layout. Plans whose productCd equals
	 * targetProductCd are marked selected.
	 */
	public final void renderGroupedPlans(String targetProductCd, List<ClientPlanListPlan> plans) {
		final LinearLayout ll = (LinearLayout) findViewById(R.id.hall_clientplanlist_list_layout);
		// A null or empty list hides the plans section instead of leaving an empty area.
		if ((plans == null) || (plans.size() <= 0)) {
			// プランがない場合は、プラン一覧を表示しません。
			CommonUtil.setActivityViewVisibility(this, R.id.hall_clientplanlist_plans_layout, View.GONE);
		} else {
			ArrayList<PlanListItem> items = new ArrayList<>();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			String title = null;
			LinearLayout child = null;
			for (ClientPlanListPlan plan : plans) {
				// タイトルが変わったら、それまでのプランをまとめて追加
				if ((title != null) && !title.equals(plan.title)) {
					// The title check above only flushes once a title has been seen, so the first
					// plan never produces an empty section.
					child = (LinearLayout) inflater.inflate(R.layout.hall_clientplanlist_plan_item, ll, false);
					TextView textView = (TextView) child.findViewById(R.id.hall_clientplanlist_planitem_title_text);
					textView.setText(title);
					addTextRows(child, items, planListener);
					ll.addView(child);
					items.clear();
				}
				// Grouping compares titles only with the previous plan, so two plans with the same
				// title that are not adjacent end up in separate sections.
				title = plan.title;
				PlanListItem item = new PlanListItem();
				item.clientId = plan.message;
				item.plan = plan;
				// With a blank target no plan is selected. Otherwise the plan's productCd is
				// compared with equals, so matching is exact.
				item.selected = MiscUtils.isNotBlank(targetProductCd) ? plan.productCd.equals(targetProductCd) : false;
				items.add(item);
			}
			if (items.size() > 0) {
				// The group still pending after the loop is rendered with the last-section layout.
				child = (LinearLayout) inflater.inflate(R.layout.hall_clientplanlist_plan_item_last, ll, false);
				TextView textView = (TextView) child.findViewById(R.id.hall_clientplanlist_planitem_title_text);
				textView.setText(title);
				addTextRows(child, items, planListener);
				ll.addView(child);
			}
			if (child == null) {
				// 表示するプランがない場合は、プラン一覧を表示しません。
				CommonUtil.setActivityViewVisibility(this, R.id.hall_clientplanlist_plans_layout, View.GONE);
			}
		}
	}

	/**
	 * Passes a null target, so every row is rendered unselected.
	 */
	public void showPlans(List<ClientPlanListPlan> plans) {
		renderGroupedPlans(null, plans);
	}

	/**
	 * 請求料金を表示します。
	 * <p>
	 * また通常カセットのViewと花嫁応援チケットの料金表示Viewは別なので、一つのメソッドで実装することを考慮して、
	 * Viewの処理をしてます。
	 *
	 * @param plan    プランデータ
	 * @param planView プランのカセットView
	 * @param planKbn 現在決めているプラン区分
	 */
	public final void showCharge(ClientPlanListPlan plan, View planView, String planKbn) {

		// 料金表示部品
		final LinearLayout frameLayoutChargeHendo = (LinearLayout) planView.findViewById(R.id.frame_charge_hendo);
		// The same lookup serves both cassette layouts, because each layout is expected to contain
		// these view ids.
		final View frameLayoutChargeByPerson = planView.findViewById(R.id.frame_charge_hendo_1_nin);
		final TextView tvBasicChargeWordingStatic = (TextView) planView.findViewById(R.id.tv_basic_charge_fixed_wording);
		final TextView tvNinzuChargeHendoCharge = (TextView) planView.findViewById(R.id.tv_ninzu_charge_hendo_charge);
		final TextView tvPlus = (TextView) planView.findViewById(R.id.tv_ninzu_charge_kbn_3_icon_plus);
		final TextView tvNinzuPriceFee = (TextView) planView.findViewById(R.id.tv_ninzu_charge_hendo_1nin);
		final TextView tvPerPersonWordingStatic = (TextView) planView.findViewById(R.id.tv_per_person_fixed_wording);

		// Charge kind "1" applies only when the ninzuChargeIttei data is present. Kind "1" without
		// that data falls through to the full per-person display in the last branch.
		if ((plan.ninzuChargeIttei != null) && plan.ninzuChargeKbn.equals("1")) {
			//人数指定の定額料金を表示
			frameLayoutChargeHendo.setVisibility(View.VISIBLE);
			frameLayoutChargeByPerson.setVisibility(View.GONE);

			tvBasicChargeWordingStatic.setVisibility(View.VISIBLE);
			tvNinzuChargeHendoCharge.setVisibility(View.VISIBLE);
			String ninzuEstimate = plan.ninzuChargeIttei.ninzu;

			// 文言に人数を当てはめる
			tvBasicChargeWordingStatic.setText(getString(R.string.hall_client_planlist_example_info_estimate_ninzu, ninzuEstimate));

			// The charge text must parse as a long, and it is drawn in the bold style, which is
			// 32sp on the detail screen.
			long estimatePrice = Long.parseLong(plan.ninzuChargeIttei.charge);
			SpannableString formatString = formatPrice(true, estimatePrice);
			tvNinzuChargeHendoCharge.setText(formatString);

		} else if ((plan.ninzuChargeHendoShinai != null) && plan.ninzuChargeKbn.equals("2")) {
			//人数で変動しない料金を表示
			frameLayoutChargeHendo.setVisibility(View.VISIBLE);
			frameLayoutChargeByPerson.setVisibility(View.GONE);

			tvBasicChargeWordingStatic.setVisibility(View.GONE);
			tvNinzuChargeHendoCharge.setVisibility(View.VISIBLE);

			// Kind "2" with an empty charge leaves the charge text as the layout provides it, with
			// the wording hidden.
			if (!TextUtils.isEmpty(plan.ninzuChargeHendoShinai.charge)) {
				long chargeHendoShinai = Long.parseLong(plan.ninzuChargeHendoShinai.charge);
				SpannableString formatString = formatPrice(true, chargeHendoShinai);
				tvNinzuChargeHendoCharge.setText(formatString);
			}
		} else {
			//全ての項目を表示
			frameLayoutChargeHendo.setVisibility(View.VISIBLE);
			frameLayoutChargeByPerson.setVisibility(View.VISIBLE);

			tvPlus.setVisibility(View.VISIBLE);
			tvBasicChargeWordingStatic.setVisibility(View.VISIBLE);
			tvNinzuChargeHendoCharge.setVisibility(View.VISIBLE);
			tvPerPersonWordingStatic.setVisibility(View.VISIBLE);
			tvNinzuPriceFee.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(plan.ninzuChargeHendo.charge)) {
				long charge = Long.parseLong(plan.ninzuChargeHendo.charge);
				SpannableString formatStringSub = formatPrice(false, charge);
				tvNinzuChargeHendoCharge.setText(formatStringSub);
			}

			// The per-person price is parsed without an emptiness check, unlike the total charge
			// just above.
			long standardPrice = Long.parseLong(plan.ninzuChargeHendo.ichiNin);
			SpannableString formatString = new SpannableString(formatPrice(false, standardPrice));
			SpannableString spNumberPerson = new SpannableString(getString(R.string.hall_client_plan_list_number_person));
			// 「/人」の文字に小さい文字のスタイルを設定します。
			spNumberPerson.setSpan(new TextAppearanceSpan(this, R.style.plan_list_price_text_small3), 0, spNumberPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The per-person price is formatted with the regular style, and the small-styled
			// per-person suffix is appended after it.
			tvNinzuPriceFee.setText(TextUtils.concat(formatString, spNumberPerson));

			// プラン区分が01・02の場合に表示文言を変更
			if (("01".equals(planKbn))
					|| ("02".equals(planKbn))) {
				tvBasicChargeWordingStatic.setText(R.string.hall_client_plan_list_self_pay);
				tvPerPersonWordingStatic.setText(R.string.hall_client_plan_list_fee_per_person);
			}

			//wording　と金額textview幅調整
			tvBasicChargeWordingStatic.measure(0, 0);
			// A measure spec of 0 means unspecified, so each view reports its natural width for
			// the text just set.
			tvNinzuChargeHendoCharge.measure(0, 0);
			int wordingWidth = tvBasicChargeWordingStatic.getMeasuredWidth();
			int frameLayoutwidth = tvNinzuChargeHendoCharge.getMeasuredWidth();

			// When the wording is at least as wide as the amount, the charge frame aligns to the
			// end edge.
			if (wordingWidth >= frameLayoutwidth) {
				frameLayoutChargeHendo.setGravity(Gravity.END);
			}
		}
	}

	/**
	 * リトライボタンの処理
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.hall_client_retry_button) {
			//リトライボタン
			ClientScreenLauncher2 launcher = new ClientScreenLauncher2(this, clientDto.gyoshuCd, clientDto.clientCd, 1);
			// The retry relaunches the client screen from the inherited clientDto's gyoshuCd and
			// clientCd, adding the client name only when it is non-null.
			String clientNm = clientDto.clientName;
			if (clientNm != null) {
				launcher.setSecondaryData(clientNm);
			}
			// The launcher starts the client screen again instead of re-sending the plan request
			// on this screen.
			launcher.launch().start();
		}
	}

	/**
	 * API通信エラー時の表示
	 */
	public final void onApiError(ZexyBaseView view) {
		// The user view is made visible only when both the given view and its user view exist.
		if ((view != null) && (view.getUserView() != null)) {
			view.getUserView().setVisibility(View.VISIBLE);
		}
		setUserViewVisible(true);
		// Pending requests are cancelled before the error layout and retry button are shown.
		cancelRequests(true);
		showApiError();

		// 未選択状態になっているタブを選択状態に設定する。
		selectCurrentTab();
	}
}

/*
 * Shows the detail screen for one dandori, received as a DandoriDto in the intent extras or
 * restored from saved state. From this screen the user can toggle the done mark, cycle the
 * assignee kind (tantoKbn), pick a date, edit the memo and photos, switch the reminder, and open
 * related links. Each edit is written to the local content provider at once (an update by
 * dandori_id, then an insert if no row matched) and sets one of three change flags. On the back
 * key those flags decide what happens: changes go to the server when logged in, a login screen
 * opens when not, or the screen simply finishes. Every exit path goes through createResultIntent.
 * Request code 4 is the memo editor, 10 is login on back or a session error, and 11 is the login
 * prompt raised from onCreate.
 */
package net.Zenrorex.activity.dandori;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shared.common.android.support.SettingsProvider;
import app.core.data.dao.DandoriContentValues;
import app.core.data.dao.DandoriRepository;
import app.core.data.dao.HearingStore;
import base.core.data.dao.DandoriPhotoDao;
import app.core.data.model.ReminderItem;
import app.core.hearing.entity.DandoriDetailData;
import app.core.hearing.entity.DandoriItem;
import app.core.hearing.entity.DandoriUpdate;
import app.core.hearing.entity.HearingQuery;
import app.core.hearing.entity.UsefulLink;
import app.core.calendar.CalendarTime;
import app.core.prefs.DisplaySettings;
import app.core.prefs.SettingsStore;
import net.Zenrorex.sc.TrackingHelper;
import app.core.analytics.events.screen.dandori.GetParam;
import app.core.analytics.events.screen.dandori.LinkClick;
import app.core.analytics.events.screen.dandori.ResumeScreen;
import app.core.util.NotificationHelper;
import app.core.util.NotificationUtils;
import app.core.util.PhotoUtils;
import common.app.util.AdviceUtil;
import app.core.util.SessionUtils;
import app.core.util.TextUtils2;
import app.core.util.UrlUtils;
import app.core.util.ViewUtils;
import app.core.api.CoupleConnectionHelper;
import app.core.api.DandoriApi;
import app.core.api.client.ApiResponseHandler;
import base.kit.lang.time.TimeUtils;
import web.client.message.RequestParam;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriDto;
import net.Zenrorex.dto.dandori.DandoriPhotoDto;
import net.Zenrorex.dto.dandori.DandoriPhotoPagerDto;
import net.Zenrorex.dto.ws.MemberDandoriEditResults;
import net.Zenrorex.dto.ws.MemberDandoriOperationDateEditResults;

/**
 * ダンドリの詳細画面を表示するActivityです。
 * 
 */
public class DandoriDetailActivity extends DandoriBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    
    public static final int defaultCode = 0;

    /** Whether the screen still shows, so a late answer of its requests may act on it. */
    public final boolean isActivityActive() {
        // Both checks are needed because a screen can be finishing without yet being destroyed.
        // The server callbacks rely on this to skip setResult and finish once the screen is
        // already closing.
        return !isFinishing() && !isDestroyed();
    }

    /** Shows the progress while the changes are sent. */
    public final void showLoading() {
        showCancelableProgress();
    }
    /**
     * The working copy of the dandori. Clicks, the date picker and the login refresh change it in
     * place. onSaveInstanceState stores it so that recreation keeps those edits rather than
     * reloading the intent's original.
     */
    public DandoriDto dandori;
    public Context appContext;
    /**
     * Created in code in setupViews rather than looked up from the layout. It holds the done state
     * that createResultIntent reports as stsCheck, while checkImage is what shows that state to
     * the user.
     */
    public CheckBox checkBox; // 実施済みチェックボックス
    public ImageView checkImage; // 実施済みイメージ
    /**
     * Holds up to two entries, rebuilt on every setupViews call. When usefulNm is empty but
     * usefulNm2 is set, the second link lands at index 0. That index is the one row 1 and its
     * click handler use.
     */
    public ArrayList<UsefulLink> usefulLinks;// 関連リンク情報

    public Resources resources;
    public TextView memoText;

    // ダンドリデータが変更された場合のみfinishまでサーバー反映を試みる
    // チェック
    public boolean checkChanged;
    /**
     * Kept as fields because onClick switches on their view ids, and setupViews re-attaches this
     * activity as their listener each time it runs.
     */
    public View checkLayout;
    // 担当区分
    public boolean tantoKbnChanged;
    public View tantoKbnLayout;
    public LinearLayout photoListLayout;
    // 日付
    public boolean dateChanged;
    /**
     * The date as the caller will see it through the setDate extra. It starts as dandori.schedule,
     * which is either a slash-separated date or the dandori_settings_none text. After a pick it is
     * rebuilt from year, month and day joined by dandori_date_sepalate. dateChangeButtonOnClick
     * splits it on "/" to seed the picker.
     */
    public String dateText;
    public LinearLayout dateLayout;
    // 日付選択ダイアログの初期日付
    public CalendarTime selectedDate;
    
    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first so that setContentLayout and the window used below are
        // ready.
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // Without extras there is no dandori to show, so the user is sent to the top screen.
            // The return keeps the rest of onCreate from dereferencing a null dandori.
            Intent intent = new Intent(this, DandoriTopActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        
        appContext = getApplicationContext();

        // Cleared so that only the saved state or the intent can supply the dandori.
        dandori = null;

        // 保存された状態からの復元
        if (savedInstanceState != null) {
            // 自分自身から復元。
            dandori = savedInstanceState.getParcelable(DandoriDto.class.getCanonicalName());
        }

        // Saved state wins over the intent, so edits made before a recreation are not replaced by
        // the launch data.
        if (dandori == null) {
            // 必要ならば Intent の Parcelable から取得。
            dandori = (DandoriDto)extras.getParcelable(DandoriDto.class.getCanonicalName());
        }
        
        // INTENTの引数が欠落した場合はどうしようもないっす
        Objects.requireNonNull(dandori);
        
        // 設定から現在のアプリケーション表示状態を取得
        DisplaySettings displaySettings = new DisplaySettings(this);
        
        // 抽出条件を保持
        dandori.dandoriPatternKbn = displaySettings.patternKbn;
        
        // The pattern and reception-style values from display settings are two of the three keys
        // used by every DandoriRepository.findItem call in this class, so they must be set before
        // setupViews looks up the reminder.
        dandori.weddingReceptionStyleKbn = displaySettings.receptionStyleKbn;
        
        // Taken from the dto before any picker use, so a date that was never changed is reported
        // back unchanged.
        dateText = dandori.schedule;
        
        // The content layout must be set before setupViews, because every findViewById there
        // resolves against it.
        setContentLayout(R.layout.dandori_dandoridetail);

        setTitle(R.string.dandori_detail_title);

        // Cached for the check drawables swapped in setupViews, onResume and onClick.
        resources = getResources();

        // Fills the views from the dandori, builds the link list, loads the photos and sets up the
        // reminder switch.
        setupViews();

        // 変更フラグの初期化
        checkChanged = false;
        // The flags start false so that a plain back press with no edits just finishes with result
        // 1.
        tantoKbnChanged = false;
        dateChanged = false;
        
        // 起動理由が3の場合、ログイン状態を確認する
        if (3 == extras.getInt("dandoriStartReason", 1)) {
            // A start reason of 3 (the default is 1 when the extra is absent) requires a logged-in
            // user. When logged in, only a tracking parameter is set. When not, the member
            // registration screen opens under request code 11, and its result is handled in
            // onActivityResult.
            final SettingsStore settingsStore = new SettingsStore(getApplicationContext());
            if (settingsStore.isLoggedIn()) {
                // ログイン済みの場合
                TrackingHelper.setGetParam(getApplication(), new GetParam());
            } else {
                // ログイン済みでない場合、会員登録画面表示
                startActivityForResult(MemberRegisterWebviewActivity.createIntent(this), 11);
                // The skip flag is set on the tracking helper right after the login prompt has
                // been launched.
                TrackingHelper.setSkip(this.getApplication(), true);
            }
        }
}

    /**
     * 画面に関わる項目を設定するメソッド
     */
    public final void setupViews() {
        
        // ヘッダ部
        TextView dandoriNmText    = (TextView) findViewById(R.id.idDandoriNm);       // ダンドリ名
        TextView periodText       = (TextView) findViewById(R.id.idPeriodNm);        // どのくらいまで
        TextView categoryNmText   = (TextView) findViewById(R.id.idCategoryNm);      // カテゴリ名
        TextView scheduleText     = (TextView) findViewById(R.id.idDetDate);         // ダンドリ日付
        // These are stored in fields, unlike the header texts, so that onClick can match their
        // ids.
        checkLayout               = findViewById(R.id.dandori_dandoridetail_check_layout);   // チェックするエリア
        tantoKbnLayout              = findViewById(R.id.dandori_dandoridetail_tantokbn_layout);   // 担当区分りするエリア
        checkImage                = (ImageView) findViewById(R.id.dandori_dandoridetail_check_image);   // チェックイメージ
        dateLayout                = (LinearLayout) findViewById(R.id.btnDate);                  //日付変更ボタン   
        
        // This activity is the single click listener; onClick routes each click by view id.
        checkLayout.setOnClickListener(this);
        tantoKbnLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        
        // 要素の割り当て
        dandoriNmText.setText(dandori.dandoriNm);
        periodText.setText(dandori.dandoriPeriodNm);
        categoryNmText.setText(dandori.dandoriCagteoryNm);
        
        // 日付が設定されていない場合
        if (appContext.getString(R.string.dandori_settings_none).equals(dandori.schedule)) {
            // A schedule equal to the dandori_settings_none string means no date is set, so the
            // date title alone is shown instead of title plus date.
            scheduleText.setText(getString(R.string.dandori_no_data_date_title));
        } 
        // 日付が設定されている場合
        else {
            // The date title and the schedule text are joined directly, with no separator.
            scheduleText.setText(getString(R.string.dandori_date_title) + dandori.schedule);
        }
        
        // チェックボックス
        checkBox = new CheckBox(this);
        // checkStatus[0] supplies both the hidden checkbox state and the drawable. onResume and
        // the login refresh later keep these in step with the stored done flag.
        checkBox.setChecked(dandori.checkStatus[0]);
        if (dandori.checkStatus[0]) {
            // The check image only ever switches between the on and off drawables, chosen from the
            // checkbox state.
            Drawable dra = resources.getDrawable(R.drawable.dandori_hearing_check_on);
            checkImage.setImageDrawable(dra);
        } else {
            Drawable dra = resources.getDrawable(R.drawable.dandori_hearing_check_off);
            checkImage.setImageDrawable(dra);
        }
        

        
        
        // その他参考になるサイトURL。
        usefulLinks = new ArrayList<UsefulLink>();
        
        // 関連記事の表示
        if (TextUtils2.isEmpty(dandori.usefulNm) && TextUtils2.isEmpty(dandori.usefulNm2)) {
            // 関連記事情報なし
            ViewUtils.setViewVisibility(getWindow().getDecorView(), R.id.data_kanren_kiji, View.GONE);
        }
        // 関連記事情報あり
        
        // 関連記事1
        if (!TextUtils2.isEmpty(dandori.usefulNm)) {
            // Each related link is added only when its title is non-empty; the link URL itself is
            // not checked here.
            UsefulLink usefulLink = new UsefulLink();
            usefulLink.siteTitle = dandori.usefulNm;
            usefulLink.siteUrl = dandori.usefulLink;
            usefulLinks.add(usefulLink);
        }
        // 関連記事2
        if (!TextUtils2.isEmpty(dandori.usefulNm2)) {
            UsefulLink usefulLink = new UsefulLink();
            usefulLink.siteTitle = dandori.usefulNm2;
            usefulLink.siteUrl = dandori.usefulLink2;
            usefulLinks.add(usefulLink);
        }
        
        // 担当区分
        int tantoKbn = dandori.tantoKbn;
        ImageView imgTantoKbn = (ImageView)findViewById(R.id.imgTantoKbn);
        // Values 1, 2 and 3 each pick a drawable. Any other value leaves the image view as the
        // layout defines it.
        if ( tantoKbn==1 ) {
        	//男性
            imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_male);
        } else if ( tantoKbn==2 ) {
        	//女性
        	imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_female);
        } else if ( tantoKbn==3 ) {
        	//どちらでも
        	imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_both);
        }
        
        // The memo text doubles as a button; its click reaches onClickMemo, which opens the memo
        // editor.
        memoText = (TextView)findViewById(R.id.idViewMemo);
        memoText.setText(dandori.memo);
        memoText.setOnClickListener(this);
        
        photoListLayout = (LinearLayout) findViewById(R.id.photoList);
        // The photo strip depends on photoListLayout, which is assigned on the line above.
        loadPhotos();

        // The related-link rows are filled from the list, not straight from the dto. This is what
        // lets a lone second link appear in row 1.
        if (this.usefulLinks != null && this.usefulLinks.size() > 0) {
            // 関連記事１
            TextView siteTitleView = (TextView)this.findViewById(R.id.site_title1);
            siteTitleView.setText(this.usefulLinks.get(0).siteTitle);
            
            LinearLayout layout1 = (LinearLayout) findViewById(R.id.relation_list_data_llayout1);
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(this);
            
            // 関連記事２
            if (this.usefulLinks.size() > 1 && !TextUtils2.isEmpty(this.usefulLinks.get(1).siteTitle)) {
                // Row 2 needs at least two entries and a non-empty second title. Its click is
                // taken from relation_list_data_button2 rather than from the row layout.
                siteTitleView = (TextView)this.findViewById(R.id.site_title2);
                siteTitleView.setText(this.usefulLinks.get(1).siteTitle);
            	ViewUtils.setViewVisibility(this.getWindow().getDecorView(), R.id.relation_list_data_llayout2, View.VISIBLE);
            	findViewById(R.id.relation_list_data_button2).setOnClickListener(this);
            }
        }
        
        // The reminder switch starts on only when a stored item exists with reminder set.
        final DandoriRepository dandoriRepository = new DandoriRepository(this);
        boolean reminder = false;
        ReminderItem item = dandoriRepository.findItem(dandori.dandoriId, dandori.dandoriPatternKbn,
        		dandori.weddingReceptionStyleKbn);
        if (item != null && item.reminder) {
            // リマインダーの日付が未設定の場合は設定する
            if(item.schedule == null){
                // A stored reminder with no schedule gets one computed and saved here.
                // updateReminder also cancels and reschedules the notifications.
                this.updateReminder(dandori, true);
            }
            reminder = true;
        }
        
        // アラームの調整
        findViewById(R.id.dandori_dandoridetail_alert_layout).setOnClickListener(this);
        // The state is set before the listener is attached, so the first setup does not call
        // updateReminder. On a later setupViews call from onActivityResult the listener is already
        // attached, and a changed state does fire it.
        CompoundButton reminderSwitch = (CompoundButton) findViewById(R.id.dandori_dandoridetail_alert_switch);
        reminderSwitch.setChecked(reminder);
        reminderSwitch.setOnCheckedChangeListener(this);
    }
    
    /**
     * Clears the strip and rebuilds it from the DAO rows for this dandori, in the order
     * findByDandoriId returns them. Each bitmap is loaded by PhotoUtils on the calling thread. It
     * is called from setupViews and again after the memo editor returns.
     */
    public void loadPhotos() {
        photoListLayout.removeAllViews();
        
        final ContentResolver resolver = getContentResolver();
        final DandoriPhotoDao photoRepository = new DandoriPhotoDao(getApplicationContext());
        final LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final List<DandoriPhotoDto> photos = photoRepository.findByDandoriId(dandori.dandoriId);
        for (int i = 0; i < photos.size(); i++) {
            // Inflated with a null parent, so the layout params are supplied on addView instead.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dandori_dandoridetail_horizontal_photo_item, null);
            layout.setOnClickListener(new PhotoClickListener());
            // The row index becomes the view id, which PhotoClickListener sends as the pager
            // position. For example, tapping the third photo opens the pager at position 2.
            layout.setId(i);

            ImageView photoView = (ImageView)layout.findViewById(R.id.dandori_dandoridetail_horizontal_photo_item_image);
            // Each photo's stored path is parsed as a Uri and read through the content resolver.
            photoView.setImageBitmap(PhotoUtils.loadBitmap(resolver, Uri.parse(photos.get(i).path), true));
            photoView.setAdjustViewBounds(true);

            photoListLayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * Opens the photo pager at the tapped photo. It sends the photo's index, taken from the view
     * id that loadPhotos set, together with the dandori id so the pager can find the same photo
     * list.
     */
    public class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DandoriPhotoPagerDto dto = new DandoriPhotoPagerDto();
            dto.position = v.getId();
            dto.dandoriId = dandori.dandoriId;
            
            Intent i = new Intent(DandoriDetailActivity.this, DandoriPhotoPagerActivity.class);
            i.putExtra(DandoriPhotoPagerDto.class.getCanonicalName(), dto);
            startActivityForResult(i, 0);
        }
    }

    /**
     * Builds the result every exit path hands to the caller: category, period and dandori ids, the
     * checkbox state as stsCheck, dateText, the memo and tantoKbn. loginResult is 1 on a normal
     * exit and 0 when the user left the login screen without logging in.
     */
    public final Intent createResultIntent (int loginResult) {
        Intent intent = new Intent();
        intent.putExtra("categoryGroupId", dandori.dandoriCagteoryId);
        intent.putExtra("categoryPeriodId", dandori.dandoriPeriodNmId);
        intent.putExtra("dandoriId", dandori.dandoriId);
        // チェックボックスの状態
        if (checkBox.isChecked()) {
            intent.putExtra("stsCheck", true);
        } else {
            intent.putExtra("stsCheck", false);
        }
        // 反映日付
        intent.putExtra("setDate", dateText);
        // メモ
        intent.putExtra("setMemo", dandori.memo);
        // 担当区分
        intent.putExtra("tantoKbn", dandori.tantoKbn);
        // ログイン済か否かのフラグ
        intent.putExtra("loginResult", loginResult);

        return intent;
    }
    
    /**
     * Stores a reminder for the dandori, then rebuilds all scheduled notifications. When turning
     * on, the reminder time comes from NotificationHelper.reminderTimeOf, using the stored item
     * or, if none, an item built from the dto. If the stored flag and day already match, it
     * returns without rescheduling. When turning off, a non-system row is deleted, while a system
     * row is kept with doneFlg true and no schedule. A missing row means there is nothing to turn
     * off.
     */
    public final void updateReminder(final DandoriDto dandoriDto, final boolean reminder) {
    	final DandoriRepository dandoriRepository = new DandoriRepository(this);
    	if (reminder) {
    		DandoriItem oldItem = new DandoriRepository(this).findItem(dandoriDto.dandoriId,
    				dandoriDto.dandoriPatternKbn, dandoriDto.weddingReceptionStyleKbn);
    		// With no stored row, a DandoriItem built from the dto is still enough to compute the
    		// reminder time.
    		if (oldItem == null) {
    			oldItem = new DandoriItem(dandoriDto);
    		}
    		
    		final CalendarTime reminderDate = NotificationHelper.reminderTimeOf(this, oldItem);
    		
    		final DandoriItem newItem;
    		{
    			// This second lookup uses the same three keys. When it finds nothing, a bare item
    			// carrying only the dandori id is filled below.
    			DandoriItem item = dandoriRepository.findItem(dandoriDto.dandoriId,
        				dandoriDto.dandoriPatternKbn, dandoriDto.weddingReceptionStyleKbn);
    			if (item != null) {
    				newItem = item;
    			} else {
    				newItem = new DandoriItem();
    				newItem.dandoriId = dandoriDto.dandoriId;
    			}
    		}
        	// A write happens only when the reminder flag differs or compareDates finds a
        	// different schedule day. Otherwise the else branch returns before the notifications
        	// are touched.
        	if ((newItem.reminder != reminder) ||
        			(CalendarTime.compareDates(newItem.schedule, reminderDate.getTime()) != 0L)) {
	        	newItem.reminder = reminder;
		        newItem.schedule = reminderDate.getTime();
		        // A reminder time now or in the future leaves the item pending. A time already
		        // past marks it done, so it does not fire late. For example, a 07:00 reminder on a
		        // day that has already gone by gives a negative remainder and doneFlg true.
		        if (reminderDate.remainingMillis(NotificationUtils.now()) >= 0L) {
		            newItem.doneFlg = false;
		        } else {
		            newItem.doneFlg = true;
		        }
		        // Rows are matched by dandori_id. An existing row is saved through the repository;
		        // otherwise a row is inserted directly with the schedule formatted by
		        // SettingsProvider.formatSchedule.
		        if (dandoriRepository.countRows(ZexyContentProvider.m,
		        		"dandori_id=?", new String[]{String.valueOf(newItem.dandoriId)}) > 0) {
		            dandoriRepository.save(newItem);
		        } else {
		        	final String schedule = SettingsProvider.formatSchedule(newItem.schedule);
		        		
		        	final ContentValues values = new ContentValues();
		        	values.put("dandori_id", newItem.dandoriId);
		        	values.put("reminder", newItem.reminder);
		        	values.put("done_flg", newItem.doneFlg);
		        	values.put("schedule", schedule);
		        	dandoriRepository.contentResolver.insert(ZexyContentProvider.m, values);
		        }
	        } else {
	        	// 変更がなければ通知の再設定は行わない
	        	return;
	        }
    	} else {
    		final DandoriItem newItem = dandoriRepository.findItem(dandoriDto.dandoriId,
    				dandoriDto.dandoriPatternKbn, dandoriDto.weddingReceptionStyleKbn);
    		// Turning off a reminder that was never stored needs no write and no rescheduling.
    		if (newItem == null) {
    			return;
    		}
    		newItem.reminder = false;
            // Rows without systemFlg are removed outright. System rows stay, marked done and with
            // no schedule, so no notification is built from them.
            if (!newItem.systemFlg) {
                dandoriRepository.contentResolver.delete(ZexyContentProvider.m, "dandori_id=?",
                        new String[] { String.valueOf(newItem.dandoriId) });
            } else {
                newItem.doneFlg = true;
                newItem.schedule = null;
                dandoriRepository.save(newItem);  
            }
    	}
        // All pending notifications are cancelled before they are scheduled again, so the new set
        // reflects the row just written or removed.
        NotificationHelper.cancel(this);
        NotificationHelper.schedule(this, true, false, false);
    }
    
    /**
     * Handles the answer to the operation-date update sent on back. Cancel and failure both finish
     * with result 1. Success either saves the returned token and finishes, or, on a session error,
     * opens login under request code 10. If the edit request was also sent, whichever answer comes
     * first finishes the screen, and isActivityActive turns the later answer into a no-op.
     */
    public class OperationDateCallback implements ApiResponseHandler.Listener {
        @Override
        public void onCancel() {
            // The local writes have already happened, so a cancelled request still returns result
            // 1 with the edited values.
            if (isActivityActive()) {
                // 処理をもとに戻す
                Intent intent = createResultIntent(1);
                setResult(1, intent);
                finish();
            }
        }

        @Override
        public void onFailure(final int errorCode) {
            if (isActivityActive()) {
                // 処理をもとに戻す
                Intent intent = createResultIntent(1);
                setResult(1, intent);
                finish();
            }
        }

        @Override
        public void onSuccess(final Object result) {
            final MemberDandoriOperationDateEditResults apiResults = (MemberDandoriOperationDateEditResults) result;
            // A session error does not finish the screen. Finishing is left to the request 10
            // branch of onActivityResult once the login screen returns.
            if (SessionUtils.isError(appContext, apiResults.error)) {
                if (isActivityActive()) {
                    // ログイン
                    Intent intent = MemberRegisterWebviewActivity.createIntent(DandoriDetailActivity.this); 
                    startActivityForResult(intent, 10);
                }
            } else {
                // The new token is stored before finishing, so later requests that read
                // SettingsStore.token pick it up.
                SessionUtils.saveToken(getApplicationContext(), apiResults.token);
                // ログイン成功で終了
                if (isActivityActive()) {
                    // ログイン完了時の処理
                    Intent intent = createResultIntent(1);
                    setResult(1, intent);
                    finish();
                }
            }
        }
    }
    
    /**
     * Handles the answer to the check and assignee update sent on back. It follows the same rules
     * as OperationDateCallback: cancel and failure finish with result 1, a session error opens
     * login under request code 10, and success saves the returned token and finishes.
     */
    public class DandoriEditCallback implements ApiResponseHandler.Listener {
        @Override
        public void onCancel() {
            if (isActivityActive()) {
                Intent intent = createResultIntent(1);
                setResult(1, intent);
                finish();
            }
        }

        @Override
        public void onFailure(final int errorCode) {
            if (isActivityActive()) {
                // 処理をもとに戻す
                Intent intent = createResultIntent(1);
                setResult(1, intent);
                finish();
            }
        }

        @Override
        public void onSuccess(final Object result) {
            final MemberDandoriEditResults apiResults = (MemberDandoriEditResults) result;
            // isError is checked before the token is saved, so a failed session never overwrites
            // the stored token.
            if (SessionUtils.isError(appContext, apiResults.error)) {
                if (isActivityActive()) {
                    // ログイン
                    Intent intent = MemberRegisterWebviewActivity.createIntent(DandoriDetailActivity.this); 
                    startActivityForResult(intent, 10);
                }
            } else {
                SessionUtils.saveToken(getApplicationContext(), apiResults.token);
                // ログイン成功で終了
                if (isActivityActive()) {
                    // ログイン完了時の処理
                    Intent intent = createResultIntent(1);
                    setResult(1, intent);
                    finish();
                }
            }
        }
    }
    
    // -------------------------------------------------------------------------
    // メモ画像追加系
    // -------------------------------------------------------------------------
    public final void openMemoEditor() {
        // The editor receives the dandori id and current memo under request code 4.
        // onActivityResult acts only when the result code is also 4.
        Intent intent = new Intent(this, DandoriPhotoMemoActivity.class);
        intent.putExtra("dandoriId", dandori.dandoriId);
        intent.putExtra("memo", dandori.memo);
        startActivityForResult(intent, 4);
    }
    
    // -------------------------------------------------------------------------
    // イベントハンドラ系
    // -------------------------------------------------------------------------
    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // メモ編集
        if (requestCode == 4 && resultCode == 4) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            // The memo is written to both the view and the dto, so createResultIntent and the next
            // editor launch see the new text.
            memoText.setText(extras.getString("memo"));
            dandori.memo = extras.getString("memo");
            // Photos are reloaded from the DAO because the strip is built only from stored rows.
            loadPhotos();
        } else if (requestCode == 10) {
            // ログイン画面からの戻り
            SettingsStore settingsStore = new SettingsStore(getApplicationContext());
            // Back from the login opened on back or on a session error. Once logged in, the screen
            // finishes with loginResult 1. The stored edits are not resent from here.
            if (settingsStore.isLoggedIn()) {
                setResult(1, createResultIntent(1));
                finish();
            } else {
                // Without a login the caller gets loginResult 0, and the user is sent to the top
                // screen with start reason 4. CLEAR_TOP removes the screens stacked above any
                // existing top screen instance.
                setResult(1, createResultIntent(0));
                Intent intent = new Intent(this, DandoriTopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dandoriStartReason", 4);
                startActivity(intent);
                finish();
            }
        }
        
        // 会員登録ダイアログ、ログイン画面からの戻り
        else if (requestCode == 11) {
            // ログイン・会員登録画面からの戻り
            SettingsStore settingsStore = new SettingsStore(getApplicationContext());
            
            // Back from the login prompted at start. On success the dto is refreshed from
            // HearingStore and the views are rebuilt. On failure the screen exits the same way as
            // the request 10 case.
            if (settingsStore.isLoggedIn()) {
            	// 会員登録完了時の処理
             	TrackingHelper.setGetParam(this.getApplication(), new GetParam());
            	
            	final DandoriDto dto = dandori;
                if(dto!= null){
                	// 最新のデータを取得してダンドリ情報を更新する
                    final HearingQuery query = new HearingQuery();
                    query.init(this);
                    // The detail is reloaded by dandori id with a query initialised from this
                    // context. A null result leaves the dto as it was.
                    final DandoriDetailData detailData = new HearingStore(this).loadDetail(dandori.dandoriId, query);

                    if(detailData!=null){
                        dto.dandoriNm = detailData.dandoriNm;
                        dto.dandoriPeriodNmId = detailData.dandoriPeriodNmId;
                        dto.dandoriPeriodNm = detailData.dandoriPeriodNm;
                        dto.dandoriCagteoryId = detailData.dandoriCategoryId;
                        dto.dandoriCagteoryNm = detailData.dandoriCategoryNm;
                        dto.usefulNm = detailData.usefulNm;
                        dto.usefulNm2 = detailData.usefulNm2;
                        dto.usefulLink = detailData.usefulLink;
                        dto.usefulLink2 = detailData.usefulLink2;
                        dto.scheduleUpdate = detailData.scheduleUpdate;
                        dto.doneFlgUpdate = detailData.doneFlgUpdate;
                        dto.tantoKbnUpdate = detailData.tantoKbnUpdate;
                        dto.memo = detailData.memo;
                        // ダンドリ日付
                        if(detailData.schedule != null){
                            try { 
                                // The stored schedule is turned into display text. If
                                // toDisplayDate throws the caught ParseException, schedule becomes
                                // null, and the check below replaces null with the no-date text.
                                dto.schedule= SettingsProvider.toDisplayDate(detailData.schedule);
                            } catch (ParseException e) {
                                dto.schedule = null;
                            }
                        }
                        if(detailData.schedule == null){
                            // A null stored schedule, or one that failed to convert, becomes the
                            // dandori_settings_none text that setupViews and onKeyDown treat as no
                            // date.
                            dto.schedule = this.getString(R.string.dandori_settings_none);
                        }
                        dto.scheduleDate = detailData.schedule;
                        // doneFlg and checkStatus are set together so the rebuilt checkbox and
                        // image match the stored done state.
                        dto.doneFlg[0] = detailData.doneFlg;
                        dto.tantoKbn = detailData.tantoKbn;
                        dto.categoryDigestRateKbn = detailData.categoryDigestRateKbn;
                    	if(dto.doneFlg[0]){
                    		dto.checkStatus[0] = true;
                    	} else {
                    		dto.checkStatus[0] = false;
                    	}
                        // Keeps the reported date in step with the refreshed schedule.
                        dateText =  dto.schedule;
                    }
                }
                // Rebuilding creates a new hidden checkbox and a new link list, and reloads the
                // photos from the refreshed dto.
                this.setupViews();
            } else {
            	// 会員登録未実施時の処理
                Intent intent = new Intent();
                // The result with loginResult 0 is set before the activity finishes, so the caller
                // still receives it even though the top screen is started here.
                setResult(1, createResultIntent(0));
                intent = new Intent(this, DandoriTopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("dandoriStartReason", 4);
                startActivity(intent);
                finish();
            }
        }
    }


    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the back key is handled here; every other key goes to the base class. Back is
        // always consumed, because this method itself chooses between sending, logging in and
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SettingsStore settingsStore = new SettingsStore(getApplicationContext());

            // When logged in, up to two requests can go out: one for check and assignee, one for
            // the date. The screen then stays open until a callback finishes it.
            if (settingsStore.isLoggedIn()) {
                // ログイン済みの場合
                if (checkChanged || tantoKbnChanged) {
                    // ダンドリのチェック、担当区分が変更された場合のみ処理する
                    showLoading();
                    // The token is read inside a lock on CoupleConnectionHelper.class, so the read
                    // does not interleave with any other block holding that same lock.
                    final String token;
                    synchronized (CoupleConnectionHelper.class) {
                        SettingsStore settingsProcStore = new SettingsStore(this.appContext);
                        final List<RequestParam> requestParams = new ArrayList<RequestParam>();
                        token = settingsProcStore.token;
                        // With an empty token no edit request is built or sent.
                        if (!TextUtils2.isEmpty(token)) {
                            // token
                            requestParams.add(new RequestParam("token", token));
                            
                            // dandoriCd
                            final String dandoriCd = dandori.dandoriCd;
                            requestParams.add(new RequestParam("dandoriCd", dandoriCd));
                            
                            // dandoriCheckFlg
                            final String dandoriCheckFlg = String.valueOf((dandori.doneFlg[0]) ? 1 : 0);
                            // The done flag is sent as "1" or "0", taken from doneFlg[0], which
                            // the check click keeps in step with the checkbox.
                            requestParams.add(new RequestParam("dandoriCheckFlg", dandoriCheckFlg));
                            
                            // operationTantoKbn
                            final String operationTantoKbn = String.valueOf(dandori.tantoKbn);
                            // The assignee kind is sent as its number, for example tantoKbn 3
                            // becomes "3".
                            requestParams.add(new RequestParam("operationTantoKbn", operationTantoKbn));
                            
                            // API呼び出し
                            DandoriApi.updateDandori(this.appContext, new DandoriEditCallback(), requestParams);
                        }
                    }
                }
                
                // The label gives the parse failure below a way out of the whole date step without
                // also skipping the final no-change check.
                dateUpdate:
                if (dateChanged) {
                    // ダンドリの日付が変更された場合のみ処理する
                    showLoading();
                    final String token;
                    synchronized (CoupleConnectionHelper.class) {
                        
                        SettingsStore settingsProcStore = new SettingsStore(this.appContext);
                        final List<RequestParam> requestParams = new ArrayList<RequestParam>();
                        token = settingsProcStore.token;
                        if (!TextUtils2.isEmpty(token)) {
                            // token
                            requestParams.add(new RequestParam("token", token));
                            
                            // A schedule equal to the no-date text sends nothing, because there is
                            // no date to put in the request.
                            if (!this.appContext.getString(R.string.dandori_settings_none).equals(dandori.schedule)) {
                                Date date;
                                try {
                                    // The schedule is parsed as year, unpadded month and unpadded
                                    // day separated by slashes, the same form that dateSetListener
                                    // writes. A parse failure drops only the date request.
                                    date = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN).parse(dandori.schedule);
                                } catch (java.text.ParseException e) {
                                    break dateUpdate;
                                }
                             
                                final String dandoriCd = dandori.dandoriCd;
                                requestParams.add(new RequestParam("dandoriCd", dandoriCd));
                                
                                // The parsed date is sent as three separate fields. Month and day
                                // are zero-padded to two digits, so month 3 goes out as "03".
                                final String operationYoteiDateYear = new SimpleDateFormat("yyyy", Locale.JAPAN).format(date);
                                requestParams.add(new RequestParam("operationYoteiDateYear", operationYoteiDateYear));
                                
                                final String operationYoteiDateMonth = new SimpleDateFormat("MM", Locale.JAPAN).format(date);
                                requestParams.add(new RequestParam("operationYoteiDateMonth", operationYoteiDateMonth));
                                
                                final String operationYoteiDateDay = new SimpleDateFormat("dd", Locale.JAPAN).format(date);
                                requestParams.add(new RequestParam("operationYoteiDateDay", operationYoteiDateDay));
                                
                                // API呼び出し
                                DandoriApi.updateOperationDate(this.appContext, new OperationDateCallback(), requestParams);
                            }
                        }
                    }
                }
                
                // With no edits there is no request to wait for, so the screen finishes here with
                // result 1.
                if (!checkChanged && !tantoKbnChanged && !dateChanged) {
                    setResult(1, createResultIntent(1));
                    finish();
                }
            } else {
                // ログインしていない場合
                // チェック、担当区分、日付のいずれかが変更されている場合
                if (checkChanged || tantoKbnChanged || dateChanged) {
                    // 会員登録ダイアログ、ログイン画面を表示
                    startActivityForResult(MemberRegisterWebviewActivity.createIntent(this), 10);
                } else {
                    // 通常の戻る
                    setResult(1, createResultIntent(1));
                    finish();
                }
            }
            
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        // On each resume the stored done flag is reloaded and compared with the dto. This covers a
        // change made on another screen while this one was hidden.
        super.onResume();

        if (dandori != null) {
            final HearingQuery query = new HearingQuery();
            query.init(this);
            final DandoriDetailData data = new HearingStore(this).loadDetail(dandori.dandoriId, query);
            if (data != null) {
                // When the stored flag differs, the image, checkbox and checkStatus follow the
                // stored value. checkChanged is cleared because the screen now matches storage
                // rather than a local edit.
                if (dandori.doneFlg[0] != data.doneFlg) {
                    // 処理済みが変更された場合、画面を更新する
                    if (data.doneFlg) {
                       dandori.checkStatus[0] = true;
                       Drawable dra = resources.getDrawable(R.drawable.dandori_hearing_check_on);
                       checkImage.setImageDrawable(dra);
                       checkBox.setChecked(dandori.checkStatus[0]);
                    } else {
                        dandori.checkStatus[0] = false; 
                        Drawable dra = resources.getDrawable(R.drawable.dandori_hearing_check_off);
                        checkImage.setImageDrawable(dra);
                        checkBox.setChecked(dandori.checkStatus[0]);
                    }
                    checkChanged = false;
                    // The dto flag is updated last, so the comparison above runs against the value
                    // from before the reload.
                    dandori.doneFlg[0] = data.doneFlg;
                }
            }
        }
        
        // The resume screen event is tracked whether or not a dandori is present.
        TrackingHelper.track(getApplication(), new ResumeScreen());
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 自分自身を保存
        outState.putParcelable(DandoriDto.class.getCanonicalName(), dandori);
        // The dandori is put into the bundle before super saves the view state. onCreate reads it
        // back under the same key.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // ローカル通知の設定に応じてアラーム欄の表示を切り替える
        if (SettingsProvider.getSettings(this).pushNotificationLocalDandori) {
            final View decor = getWindow().getDecorView();
            ViewUtils.setViewVisibility(decor, R.id.dandori_dandoridetail_alert_layout, View.VISIBLE);
        } else {
            final View decor = getWindow().getDecorView();
            ViewUtils.setViewVisibility(decor, R.id.dandori_dandoridetail_alert_layout, View.GONE);
        }        
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // usefulLink stays null unless one of the two link rows was clicked, so the browser block
        // at the end runs only for those clicks.
        UsefulLink usefulLink = null;
        switch (v.getId()) {
            case R.id.idViewMemo:
                onClickMemo(v);
                break;

            case R.id.dandori_dandoridetail_check_layout:
                // ダンドリのチェック処理
                checkBox.toggle();
                CheckBox boolCheck = checkBox;
                ImageView checkImage = this.checkImage;
                if (boolCheck.isChecked()) {
                	checkImage.setImageDrawable(resources.getDrawable(R.drawable.dandori_hearing_check_on));
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                    //更新用内容設定
            		DandoriUpdate updateData = new DandoriUpdate();
            		updateData.dandoriId = dandori.dandoriId;
            		dandori.doneFlg[0] = true;
                    updateData.doneFlg = true;
                    updateData.doneFlgUpdate = new Timestamp(TimeUtils.now()); 
	        	    // Kind 2 builds values for the done flag and its update time. An update that
	        	    // matches no row falls back to an insert, so the first change for a dandori
	        	    // creates its row.
	        	    ContentValues contentValues = DandoriContentValues.toContentValues(updateData, 2);
	        	    //更新  更新件数でデフォルトテーブルの有無判定
        	        int upCount = resolver.update(ZexyContentProvider.l, contentValues, 
        	        		"dandori_id=?", new String[]{String.valueOf(updateData.dandoriId)});
	                if(upCount == 0){
	                    resolver.insert(ZexyContentProvider.l, contentValues);
	                }
                } else {
                    checkImage.setImageDrawable(resources.getDrawable(R.drawable.dandori_hearing_check_off));
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                	
                    //更新用内容設定
            		DandoriUpdate updateData = new DandoriUpdate();
            		updateData.dandoriId = dandori.dandoriId;
            		dandori.doneFlg[0] = false;
                    updateData.doneFlg = false;
                    updateData.doneFlgUpdate = new Timestamp(TimeUtils.now()); 
        	        ContentValues contentValues = DandoriContentValues.toContentValues(updateData, 2);
            	    //更新  更新件数でデフォルトテーブルの有無判定
	        	    int upCount = resolver.update(ZexyContentProvider.l, contentValues, 
	        	    		"dandori_id=?", new String[]{String.valueOf(updateData.dandoriId)});
	                if(upCount == 0){
	                    resolver.insert(ZexyContentProvider.l, contentValues);
	                }
                }
                // The flag stays true even if a second click restores the original state, so back
                // will still send the current value.
                checkChanged = true;
                
                PhotoUtils.logCheck(getApplication(), "ダンドリ詳細", boolCheck.isChecked(), dandori.dandoriId);
                
                // ダンドリ実施のチェックで完了時のみアドバイスの読み込みを実行
                if (boolCheck.isChecked()) {
                    // Advice is looked up only when the item has just been marked done. A null
                    // advice text opens no advice screen.
                    String adviceParam = AdviceUtil.getAdviceType(appContext, state);
                    String adviceText = AdviceUtil.getAdvice(appContext, dandori.dandoriId, adviceParam);
                    if (adviceText != null) {
                        Intent intent = new Intent(this, DandoriAdviceActivity.class);
                        intent.putExtra("advice", adviceText);
                        startActivity(intent);
                    }
                }
                
                // The check notification is updated with the new state after the stored row has
                // been written.
                NotificationUtils.updateCheckNotification(this.appContext, dandori, boolCheck.isChecked());

                break;

            case R.id.dandori_dandoridetail_tantokbn_layout:
                // 担当区分の制御処理
                tantoKbnOnClick(v);
                break;
                
            case R.id.btnDate:
            	// 日付の設定処理
            	dateChangeButtonOnClick(v);
            	break;
            	
            case R.id.relation_list_data_llayout1:
                // ダンドリ詳細画面の関連サイトのリンクテキストをクリックした時の処理
                usefulLink = usefulLinks.get(0);
                break;
            case R.id.relation_list_data_button2:
                usefulLink = usefulLinks.get(1);
                break;

            case R.id.dandori_dandoridetail_alert_layout:
                CompoundButton uiReminderSwitch = (CompoundButton) findViewById(R.id.dandori_dandoridetail_alert_switch);
                // Flipping the switch fires onCheckedChanged, which calls updateReminder, so a tap
                // on the whole row behaves like a tap on the switch.
                uiReminderSwitch.setChecked(!uiReminderSwitch.isChecked());
                break;
        }
        
        // 関連リンク先をブラウザで表示する
        if (usefulLink != null) {
        	final Uri uri;
    		final Uri target;
        	// The URL is built from siteUrl plus a parameter resource. One specific dandori id
        	// uses the kuchikomi resource, a siteUrl equal to the action_url_uchiiwai string uses
        	// the uchiiwai resource, and all other links use the default.
        	if (10242 == this.dandori.dandoriId) {
    			uri = UrlUtils.buildUrl(appContext, usefulLink.siteUrl, R.string.action_vos_dandori_useful_link_url_kuchikomi);
        	} else if (getString(R.string.action_url_uchiiwai).equals(usefulLink.siteUrl) ) {
        		// 内祝いのURLの場合
    	        uri =  UrlUtils.buildUrl(appContext, usefulLink.siteUrl, R.string.action_vos_dandori_useful_link_url_uchiiwai);
            } else {
                uri = UrlUtils.buildUrl(appContext, usefulLink.siteUrl, R.string.action_vos_dandori_useful_link_url);
            }
    		// The link click is tracked when the choice dialog is shown, before the user confirms
    		// anything.
    		TrackingHelper.track(getApplication(), new LinkClick());
            
    		// A final copy is needed because the anonymous dialog listener captures it.
    		target = uri;
            SettingsProvider.showChoiceDialog(this, this.getApplication(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, target);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The confirm callback ignores which button was pressed and starts an
                    // ACTION_VIEW intent in a new task through SettingsProvider.startIntentSafely.
                    SettingsProvider.startIntentSafely(DandoriDetailActivity.this, intent);
                }
            });
        }
    }
    
    /**
     * 担当区分ボタンのクリックイベントを処理します。
     * @param view
     */
    public void tantoKbnOnClick(View view) {
    	ImageView imgTantoKbn = (ImageView)findViewById(R.id.imgTantoKbn);
        // Cycles the assignee kind 1, 2, 3 and back to 1. A value below 3 is incremented and
        // anything else resets to 1, so 0 becomes 1 and 5 becomes 1.
        if (dandori.tantoKbn < 3) {
        	dandori.tantoKbn = dandori.tantoKbn + 1;
        } else {
        	dandori.tantoKbn = 1;
        }
        if ( dandori.tantoKbn==1 ) {
        	//男性
          imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_male);
        } else if ( dandori.tantoKbn==2 ) {
        	//女性
        	imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_female);
        } else if ( dandori.tantoKbn==3 ) {
        	//どちらでも
        	imgTantoKbn.setImageResource(R.drawable.dandori_tanto_kbn_both);
        }
        
        // Kind 3 builds values for the assignee and its update time. The same update-then-insert
        // fallback as the check click creates the row when none exists.
        ContentResolver resolver = appContext.getApplicationContext().getContentResolver();
        
        //更新用内容設定
		DandoriUpdate updateData = new DandoriUpdate();
		DandoriDto dto = this.dandori;
		updateData.dandoriId = dto.dandoriId;
		updateData.tantoKbn = dto.tantoKbn;
		updateData.tantoKbnUpdate = new Timestamp(TimeUtils.now());
	    ContentValues contentValues = DandoriContentValues.toContentValues(updateData, 3);
	    //更新  更新件数でデフォルトテーブルの有無判定
	    int upCount = resolver.update(ZexyContentProvider.l, contentValues, 
	    		"dandori_id=?", new String[]{String.valueOf(updateData.dandoriId)});
        if(upCount == 0){
            resolver.insert(ZexyContentProvider.l, contentValues);
        }
        // Marks the assignee as changed, so back sends it along with the done flag.
        tantoKbnChanged = true;
    }
    
    /**
     * 日付変更ボタンのクリックイベントを処理します。
     * @param view
     */
    public void dateChangeButtonOnClick(View view) {
        // selectedDate records the day the picker opened on, which dateSetListener compares
        // against to decide whether notifications need rebuilding.
        selectedDate = null;
    	// ダンドリの日付が未設定の場合は初期値として本日日付を、設定済みの場合はその日付を渡す
        if (this.dateText.equals(this.getString(R.string.dandori_settings_none))) {
            selectedDate = new CalendarTime();
        } else {
        	String dateStr = this.dateText;
        	CalendarTime calendar;
        	try {
        		String[] dateStrs = dateStr.split("/");
        		int year = Integer.parseInt(dateStrs[0]);
        		int month= Integer.parseInt(dateStrs[1]);
        		int day  = Integer.parseInt(dateStrs[2]);
                // The text must split on "/" into year, month and day. Any exception, such as
                // fewer than three parts or a non-number, falls back to the current date.
                calendar = new CalendarTime(year, month, day);
        	} catch (Exception e) {
        		calendar = new CalendarTime();
        	}
            selectedDate = calendar;
        }
        // The picker gets a zero-based month, because DatePickerDialog counts months from 0.
        ViewUtils.showDatePicker(this,
        		dateSetListener,
        		selectedDate.getYear(),
                selectedDate.getZeroBasedMonth(),
                selectedDate.getDay());
    }
    
    /**
     * Handles the date the user picked. It writes the new schedule to the local provider, updates
     * the dto and dateText, and sets dateChanged. If a reminder row exists, it moves the reminder
     * to 07:00 on that day and, when the day changed, rebuilds the notifications.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int day) {
            final CalendarTime calendar = new CalendarTime();
            calendar.set(Calendar.YEAR, year);
            // monthOfYear arrives zero-based from the picker, and Calendar.MONTH is also
            // zero-based, so no adjustment is needed.
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            
            ContentResolver resolver = getApplicationContext().getContentResolver();
            
            //更新用内容設定
    		DandoriUpdate updateData = new DandoriUpdate();
    		updateData.dandoriId = dandori.dandoriId;
    		Date insertDate = calendar.getTime();
    		updateData.schedule = insertDate;
            // schedule（scheduleDate）とscheduleUpdate（scheduleUpdateDate）を挿入されるようにする
            dandori.schedule = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(insertDate);  
            dandori.scheduleDate = updateData.schedule;
            final Timestamp scheduleUpdate = new Timestamp(TimeUtils.now());
            updateData.scheduleUpdate = scheduleUpdate;
    	    // Kind 1 builds values for the schedule and its update time. The update-then-insert
    	    // fallback creates the row when none exists.
    	    ContentValues contentValues = DandoriContentValues.toContentValues(updateData, 1);
    	    //更新  更新件数でデフォルトテーブルの有無判定
    	    int upCount = resolver.update(ZexyContentProvider.l, contentValues, 
    	    		"dandori_id=?", new String[]{String.valueOf(updateData.dandoriId)});
    	    if(upCount == 0){
       	       resolver.insert(ZexyContentProvider.l, contentValues);
    	    }
    	    
            dateChanged = true;
    	    // The display text joins getYear, getMonth and getDay with the dandori_date_sepalate
    	    // string. This is what createResultIntent reports and what the next picker opening
    	    // splits on "/".
    	    dateText = calendar.getYear() + getString(R.string.dandori_date_sepalate) + calendar.getMonth()
	            + getString(R.string.dandori_date_sepalate) + calendar.getDay();
        	
            TextView scheduleText = (TextView) findViewById(R.id.idDetDate);
            scheduleText.setText(getString(R.string.dandori_date_title) + dateText);
            
            final DandoriRepository dandoriRepository = new DandoriRepository(DandoriDetailActivity.this);
            final DandoriItem model = dandoriRepository.findItem(dandori.dandoriId, dandori.dandoriPatternKbn,
            		dandori.weddingReceptionStyleKbn);
            if (model != null) {
            	// The reminder is set to 07:00 on the chosen day with the smaller time fields
            	// cleared. Picking today after 07:00 gives a negative remainder, so the row is
            	// stored as done.
            	calendar.clearTime();
            	calendar.set(Calendar.HOUR_OF_DAY, 7);
            	if (calendar.remainingMillis(NotificationUtils.now()) >= 0L) {
    	            model.doneFlg = false;
    	        } else {
    	            model.doneFlg = true;
    	        }
            	model.schedule = calendar.getTime();
                dandoriRepository.save(model);
                
                // 更新された日付で通知を再構築
                final Context context = DandoriDetailActivity.this.appContext;
                final CalendarTime oldDate = DandoriDetailActivity.this.selectedDate;
                // Notifications are rebuilt only when the picked day differs from the day the
                // picker opened on, or when no opening day was recorded.
                if ((oldDate == null) || (calendar.getYear() != oldDate.getYear()) ||
                		(calendar.getMonth() != oldDate.getMonth()) || (calendar.getDay() != oldDate.getDay())) {
                    NotificationHelper.cancel(context);
                    NotificationHelper.schedule(context, true, false, false);
                }
            }
        }
    };
    
    /**
     * メモEDITのクリックイベントを処理します。
     * @param view
     */
    public void onClickEdit(View view) {
        // Both memo handlers open the same editor under request code 4.
        openMemoEditor();
    }
    
    /** メモのクリックイベントを処理します。
     *
     * @param view
     */
    public void onClickMemo(View view) {
        openMemoEditor();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
     * (android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only the alert switch is handled; every change of it, whether from a tap or from
        // setChecked, stores or clears the reminder through updateReminder.
        switch (id) {
            case R.id.dandori_dandoridetail_alert_switch:
                updateReminder(dandori, isChecked);
                break;
        }
    }
}

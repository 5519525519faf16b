/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind passed at
 * construction picks a branch in onClick, and target is cast to the screen, adapter, holder or
 * fragment type that branch expects. A kind paired with the wrong target type fails with a
 * ClassCastException at click time, so the two arguments must always be chosen together. Most
 * branches either toggle a check state, save a selection to preferences and close the screen, or
 * record a tracking event and then start another screen through a launcher object. Any kind not
 * matched by the numbered branches falls through to dismissing the invite dialog of
 * CoupleInvitationActivity.
 */
package app.clicks

import android.app.Activity
import android.database.Cursor
import android.view.View
import app.analytics.pages.OnboardingAnswerPage
import app.clicks2.ClipListAdapter
import compat.ColorResources
import gyoshu.GyoshuType
import app.db2.ZexyDatabaseHelper
import app.ralnezo.ClipHistoryAdapter
import app.hall.ui.AreaConditionAdapter
import app.hall.ui.ClientPhotoListAdapter
import app.hall.ui.ResortSpotAdapter
import app.launch2.ClientExperienceListLauncher
import app.launch2.ClientFairLauncher
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClientKuchikomiListLauncher
import app.launch2.ClientPhotoListLaunch
import app.launch2.ClientScreenLauncher2
import app.launch2.GuideHanLauncher
import app.launch2.ScreenLauncher
import app.launch2.TodofukenLauncher
import app.onboarding2.GuestType
import app.onboarding2.QuestionStyle
import app.search4.FilterPredicate
import app.util2.AppUtils
import io.repro.android.Repro
import java.util.stream.Collectors
import jp.co.prilelor.ridsso.view.fingerprint.RSOFingerprintActivity
import net.Zenrorex.R
import net.Zenrorex.activity.hall.HallButtonType
import net.Zenrorex.activity.other.onboarding.OnboardingFiveGradeEvaluationFragment
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.TodofukenDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallDetailFairDto
import net.Zenrorex.sc.dto.def.hall.HallDetailRalneZoBottomTrack
import net.Zenrorex.sc.dto.def.hall.HallDetailTelViewingDto

/**
 * Shared click listener: [kind] selects the handler, [target] is the object it acts on.
 */
public class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any) : View.OnClickListener {
  /**
   * Handles one click by switching on kind. Several branches dereference view with !! or cast it
   * directly, so they rely on Android passing the clicked view. Kind 11 is the one branch that
   * checks view for null and then does nothing.
   */
  public override fun onClick(view: View?) {
    // Every branch casts target before using it. Kinds 23 and 24 share ClipListAdapter, and kinds
    // 3, 20 and 21 expect adapters rather than activities.
    when (kind) {
      // Toggles the checkbox in the clicked history row, so tapping anywhere on the row acts like
      // tapping its box.
      3 -> {
        val service = (target as ClipHistoryAdapter)
        // The history-item checkbox is looked up first. Only when that id is absent does clipMode
        // choose between the clip checkbox and the child history checkbox.
        var checkBox = null as android.widget.CheckBox?
        checkBox = view!!.findViewById<android.widget.CheckBox>(R.id.bookmark_history_item_checkBox)
        if (checkBox === null) {
          checkBox =
                  if (service.clipMode)
                          view.findViewById<android.widget.CheckBox>(R.id.clip_hall_and_child_item_checkBox)
                  else
                          view.findViewById<android.widget.CheckBox>(R.id.bookmark_history_child_item_checkBox)
        }
        // A row with none of the three checkbox ids is left unchanged.
        if (checkBox !== null) {
          checkBox.isChecked = !checkBox.isChecked()
        }
      }
      
      // Kinds 4, 5 and 6 reload the guide screen only when AppUtils.acquireClickThrottle() returns
      // true. When it returns false, the click is dropped.
      4 -> {
        if (app.util2.AppUtils.acquireClickThrottle()) {
          (target as net.Zenrorex.activity.guide.GuideBaseActivity).reloadContent()
        }
      }
      
      5 -> {
        if (app.util2.AppUtils.acquireClickThrottle()) {
          (target as net.Zenrorex.activity.guide.GuideCategoryListActivity).reloadContent()
        }
      }
      
      6 -> {
        if (app.util2.AppUtils.acquireClickThrottle()) {
          (target as net.Zenrorex.activity.guide.GuideCategoryTopActivity).reloadContent()
        }
      }
      
      // Closes the task check list filter screen without setting a result.
      7 -> {
        (target as net.Zenrorex.activity.guide.GuideTaskCheckListFilterActivity).finish()
      }
      
      // Passes the click to the web view screen's tag-link handler, then hides its empty_layout.
      8 -> {
        val service = (target as net.Zenrorex.activity.BaseWebviewActivity)
        service.onTagLinkClick(view)
        service.findViewById<android.view.View>(R.id.empty_layout).setVisibility(android.view.View.GONE)
      }
      
      // Completes the fingerprint controller with a null argument.
      9 -> {
        (target as RSOFingerprintActivity).controller.complete(null)
      }
      
      // Confirms the area choice. It saves the current han code and the adapter's selected areas,
      // raises the close flag on ResortAreaConditionActivity, then finishes with RESULT_OK.
      10 -> {
        val service = (target as net.Zenrorex.activity.hall.AreaConditionActivity)
        val list = service.adapter.getSelectedAreas()
        // The han code is committed by save() before the areas are stored through
        // AreaPreferenceStore.
        val prefs =
                net.Zenrorex.preference.EncryptionHallPreference(service.getApplicationContext(),
                1)
        prefs.setCurrentHanCd(service.han.hanCd)
        prefs.save()
        val areaStore = AreaPreferenceStore(service.getApplicationContext())
        areaStore.saveHanAreas(list)
        // The flag is a static field on another activity class. It is written while holding that
        // class's monitor, so any reader that locks on the same class sees a consistent value.
        synchronized(net.Zenrorex.activity.hall.ResortAreaConditionActivity::class.java,
                { 
          net.Zenrorex.activity.hall.ResortAreaConditionActivity.closeRequested = true
        })
        service.setResult(Activity.RESULT_OK)
        service.finish()
      }
      
      // Handles the hall detail action buttons, switching on the clicked view's id. Ids not listed
      // here do nothing.
      11 -> {
        val service = (target as net.Zenrorex.activity.hall.HallDetailBaseActivity)
        if (view !== null) {
          when (view.getId()) {
            // Sends a tel-viewing tracking event built from the region slug of hanCd and the
            // semicolon-joined parameters for clientCd, then starts the access transition with
            // null.
            R.id.button_booking_tel -> {
              val dto = HallDetailTelViewingDto(AppUtils.toRegionSlug(service.clientDto.hanCd),
                      TrackingHelper.getParametersSemicolon(true, service.clientDto.clientCd))
              TrackingHelper.track(service.getApplication(), dto)
              service.startAccessTran(null)
            }
            R.id.button_booking_visit -> service.handleBooking(true)
            // The two ralnezo buttons share one handler. It tracks the bottom-button event and
            // then opens the client's ralnezo screen, passing clientName only when it is non-null.
            R.id.button_ralnezo_button_with_recom_fair, R.id.button_ralnezo_button_without_recom_fair ->
                    {
              val trackDto = HallDetailRalneZoBottomTrack(AppUtils.toRegionSlug(service.clientDto.hanCd),
                      service.clientDto.clientCd, TrackingHelper.getParametersSemicolon(true,
                              service.clientDto.clientCd))
              TrackingHelper.track(service.getApplication(), trackDto)
              val launcher =
                      ClientRalneZoLauncher(service, service.clientDto.gyoshuCd,
                      service.clientDto.clientCd)
              val clientName = service.clientDto.clientName
              if (clientName !== null) {
                launcher.clientName = clientName
              }
              launcher.createLaunch().launch()
            }
            
            R.id.button_request_document -> service.requestDocuments()
            // The two lower and upper first buttons swap roles by gyoshuCd. For "02", the lower
            // button books and the upper one requests documents. For any other code the roles are
            // reversed, and handleBooking is always given false here.
            R.id.hall_actionbox_lowerrow_button1 -> {
              if ("02" == service.clientDto.gyoshuCd) {
                service.handleBooking(false)
              } else {
                service.requestDocuments()
              }
            }
            
            // Tracks a data request, then builds an https URI whose query carries gyoshuCd and
            // clientCd. It passes the URI string through AppUtils.buildVosUri with the
            // action_vos_code string resource and opens the result with an ACTION_VIEW intent.
            R.id.hall_actionbox_lowerrow_button2 -> {
              service.trackDataRequest()
              val uriBuilder = android.net.Uri.Builder().scheme("https").authority("bridal-portal.example").path("s/entry/toiawase/")
              uriBuilder.appendQueryParameter("gyoshuCd", service.clientDto.gyoshuCd)
              uriBuilder.appendQueryParameter("clientCd", service.clientDto.clientCd)
              val serviceCode = uriBuilder.build().toString()
              val serviceUri = AppUtils.buildVosUri(service.getApplicationContext(), serviceCode, R.string.action_vos_code)
              service.startActivityDirect(android.content.Intent("android.intent.action.VIEW", serviceUri))
            }
            
            R.id.hall_actionbox_upperrow_button1 -> {
              if ("02" == service.clientDto.gyoshuCd) {
                service.requestDocuments()
              } else {
                service.handleBooking(false)
              }
            }
            
            R.id.hall_actionbox_upperrow_button2 -> service.trackFavorite(false)
            // The footer button carries a HallButtonType in its tag. Ordinals 0 and 1 both book
            // with true, 2 requests documents and 3 tracks a favorite with true. A null tag or any
            // other ordinal does nothing.
            R.id.hall_footer_actionbox_action_button -> {
              val buttonType = (view.getTag() as HallButtonType?)
              if (buttonType !== null) {
                when (buttonType.ordinal) {
                  0, 1 -> service.handleBooking(true)
                  2 -> service.requestDocuments()
                  3 -> service.trackFavorite(true)
                }
              }
            }
            
            // The fair content and photo views share one handler. It tracks a fair event and opens
            // the fair screen, passing the view's tag as a nullable String, which may therefore be
            // null.
            R.id.recom_fair_content, R.id.recom_fair_photo -> {
              val trackDto = HallDetailFairDto(AppUtils.toRegionSlug(service.clientDto.hanCd),
                      service.clientDto.clientCd,
                      TrackingHelper.getParametersSemicolon(true, service.clientDto.clientCd))
              TrackingHelper.track(service.getApplication(), trackDto)
              ClientFairLauncher(service, service.clientDto.clientCd, service.clientDto.gyoshuCd, view.getTag() as String?).createLaunch().launch()
            }
            
          }
        }
      }
      
      // Handles the hall detail header tabs. Each tab first notifies tabController when one is
      // set, then launches that tab's screen for the current gyoshuCd and clientCd.
      12 -> {
        val service = (target as net.Zenrorex.activity.hall.HallDetailTabBaseActivity)
        when (view!!.getId()) {
          R.id.zexybaseview_header_tab_fair_button -> {
            val tabController = service.tabController
            if (tabController !== null) {
              tabController.onFairTabClick()
            }
            val launcher =
                    ClientRalneZoLauncher(service, service.clientDto.gyoshuCd,
                    service.clientDto.clientCd)
            val clientName = service.clientDto.clientName
            if (clientName !== null) {
              launcher.clientName = clientName
            }
            launcher.createLaunch().launch()
          }
          
          R.id.zexybaseview_header_tab_kuchikomi_menu_button -> {
            val tabController = service.tabController
            if (tabController !== null) {
              tabController.onKuchikomiTabClick()
            }
            // The review tab prefers the kuchikomi list. When that product is not available it
            // falls back to the experience list, and when neither is available nothing is
            // launched, although the tab controller was already notified. The two availability
            // checks pass true and false as the last argument respectively.
            if (AppUtils.isProductAvailable(service.client, "kuchikomi", null, true)) {
              val launcher =
                      ClientKuchikomiListLauncher(service,
                      GyoshuType.requireByCode(service.clientDto.gyoshuCd),
                      service.clientDto.clientCd)
              val clientName = service.clientDto.clientName
              if (clientName !== null) {
                launcher.clientName = clientName
              }
              val hanCd = service.clientDto.hanCd
              if (hanCd !== null) {
                launcher.hanCd = hanCd
              }
              launcher.createLaunch().launch()
            } else if (AppUtils.isProductAvailable(service.client,
                    "experience",
                    null,
                    false)) {
              val launcher =
                      ClientExperienceListLauncher(service,
                      GyoshuType.requireByCode(service.clientDto.gyoshuCd),
                      service.clientDto.clientCd)
              val clientName = service.clientDto.clientName
              if (clientName !== null) {
                launcher.clientName = clientName
              }
              val hanCd = service.clientDto.hanCd
              if (hanCd !== null) {
                launcher.hanCd = hanCd
              }
              launcher.createLaunch().launch()
            }
          }
          
          R.id.zexybaseview_header_tab_photo_button -> {
            val tabController = service.tabController
            if (tabController !== null) {
              tabController.onPhotoTabClick()
            }
            ClientPhotoListLaunch(service, service.clientDto.gyoshuCd,
                    service.clientDto.clientCd).createLaunch().launch()
          }
          
          R.id.zexybaseview_header_tab_plan_button -> {
            val tabController = service.tabController
            if (tabController !== null) {
              tabController.onPlanTabClick()
            }
            // The plan tab uses ClientScreenLauncher2 with 1 as its last argument, and puts the
            // client name into secondaryData rather than into a clientName field.
            val launcher =
                    ClientScreenLauncher2(service, service.clientDto.gyoshuCd,
                    service.clientDto.clientCd,
                    1)
            val clientName = service.clientDto.clientName
            if (clientName !== null) {
              launcher.secondaryData = clientName
            }
            launcher.createLaunch().launch()
          }
          
          R.id.zexybaseview_header_tab_top_button -> {
            val tabController = service.tabController
            if (tabController !== null) {
              tabController.onTopTabClick()
            }
            val launcher =
                    ScreenLauncher(service,
                    GyoshuType.requireByCode(service.clientDto.gyoshuCd),
                    service.clientDto.clientCd)
            val clientName = service.clientDto.clientName
            if (clientName !== null) {
              launcher.clientName = clientName
            }
            launcher.createLaunch().launch()
          }
          
        }
      }
      
      // Selects a han radio button. The tag of the clicked button becomes service.han, and the
      // previous button is unchecked only when its HanDto has a different hanCd.
      13 -> {
        val radioButton = (view as android.widget.RadioButton)
        val service = (target as net.Zenrorex.activity.hall.HanConditionActivity)
        service.han = radioButton.getTag() as HanDto?
        val previousButton = service.checkedButton
        // The previous button's tag is cast to a non-null HanDto, so a previously checked button
        // must carry a HanDto tag.
        if (previousButton !== null && (previousButton.getTag() as HanDto).hanCd != service.han.hanCd) {
          previousButton.isChecked = false
          service.checkedButton = radioButton
        }
      }
      
      // Confirms a resort spot choice. It records "RESORT" as the current han code, stores the
      // spots selected in the expandable list, raises the finish flag on AreaConditionActivity and
      // finishes with RESULT_OK.
      14 -> {
        val service = (target as net.Zenrorex.activity.hall.ResortAreaConditionActivity)
        val adapter = (service.areaListView.getExpandableListAdapter() as ResortSpotAdapter)
        val selectedSpots = adapter.getSelectedSpots()
        val prefs =
                net.Zenrorex.preference.EncryptionHallPreference(service.getApplicationContext(),
                1)
        prefs.setCurrentHanCd("RESORT")
        prefs.save()
        val areaStore = AreaPreferenceStore(service.getApplicationContext())
        // The selected spots are cast to ArrayList, so getSelectedSpots must return that concrete
        // list type or the cast fails.
        areaStore.saveResortSpots(selectedSpots as ArrayList<net.Zenrorex.dto.hall.ResortSpotDto>)
        synchronized(net.Zenrorex.activity.hall.AreaConditionActivity::class.java, { 
          net.Zenrorex.activity.hall.AreaConditionActivity.finishRequested = true
        })
        service.setResult(Activity.RESULT_OK)
        service.finish()
      }
      
      // Opens the area step for a tapped han row, whose TextView tag holds the HanDto. Rows with
      // no tag are ignored.
      15 -> {
        val service = (target as net.Zenrorex.activity.hall.SearchClientHanActivity)
        if (view !== null) {
          val textView = (view as android.widget.TextView)
          val clickedHan = (textView.getTag() as HanDto?)
          if (clickedHan !== null) {
            val hanCd = clickedHan.hanCd
            // A non-null code other than "RESORT" goes to the prefecture launcher. "RESORT" and a
            // null code both go to GuideHanLauncher built with 2.
            if (hanCd !== null && "RESORT" != hanCd) {
              val launcher = TodofukenLauncher(service)
              launcher.hanDto = clickedHan
              launcher.isFirstAreaCheck = service.isFirstAreaCheck
              // Any DynamicProductLinkDto and a non-empty tkchDtoList from this screen are carried
              // forward to the next one.
              val productLinkDto =
                      service.getIntent().getParcelableExtra<DynamicProductLinkDto>(DynamicProductLinkDto::class.java.getCanonicalName())
              if (productLinkDto !== null) {
                launcher.productLink = productLinkDto
              }
              if (!AppUtils.isCollectionEmpty(service.tkchDtoList)) {
                launcher.tkchDtoList = service.tkchDtoList
              }
              launcher.createLaunch().launch()
            } else {
              val launcher = GuideHanLauncher(service, 2)
              launcher.isFirstAreaCheck = service.isFirstAreaCheck
              // This branch reads the same extra through ColorResources.getParcelableExtra with
              // the class passed explicitly. The other branch calls the Intent's typed
              // getParcelableExtra.
              val linkDto =
                      ColorResources.getParcelableExtra(service.getIntent(),
                              DynamicProductLinkDto::class.java.getCanonicalName(),
                              DynamicProductLinkDto::class.java)
              if (linkDto !== null) {
                launcher.productLink = linkDto
              }
              val list = service.tkchDtoList
              if (list !== null && !list.isEmpty()) {
                launcher.tkchDtoList = service.tkchDtoList
              }
              launcher.createLaunch().launch()
            }
          }
        }
      }
      
      // Does the same han radio selection as kind 13, but on SearchFairHanActivity and its
      // selectedHan field.
      16 -> {
        val radioButton = (view as android.widget.RadioButton)
        val service = (target as net.Zenrorex.activity.hall.SearchFairHanActivity)
        service.selectedHan = radioButton.getTag() as HanDto?
        val previousButton = service.checkedButton
        if (previousButton !== null && (previousButton.getTag() as HanDto).hanCd != service.selectedHan.hanCd) {
          previousButton.isChecked = false
          service.checkedButton = radioButton
        }
      }
      
      17 -> {
        val service =
                (target as net.Zenrorex.activity.hall.SearchFairResortAreaActivity)
        val adapter = (service.areaListView.getExpandableListAdapter() as ResortSpotAdapter)
        val selectedSpots = adapter.getSelectedSpots()
        val prefs =
                net.Zenrorex.preference.EncryptionHallPreference(service.getApplicationContext(),
                1)
        prefs.setCurrentHanCd("RESORT")
        prefs.save()
        val areaStore = AreaPreferenceStore(service.getApplicationContext())
        areaStore.saveResortSpots(selectedSpots as ArrayList<net.Zenrorex.dto.hall.ResortSpotDto>)
        synchronized(net.Zenrorex.activity.hall.SearchFairTodofukenActivity::class.java,
                { 
          net.Zenrorex.activity.hall.SearchFairTodofukenActivity.todofukenFinished = true
        })
        service.setResult(Activity.RESULT_OK)
        service.finish()
      }
      
      // Does the same han area save as kind 10, for the fair search flow. The flag it raises is
      // resortAreaFinished on SearchFairResortAreaActivity.
      18 -> {
        val service =
                (target as net.Zenrorex.activity.hall.SearchFairTodofukenActivity)
        val areaList = service.adapter.getSelectedAreas()
        val prefs =
                net.Zenrorex.preference.EncryptionHallPreference(service.getApplicationContext(),
                1)
        prefs.setCurrentHanCd(service.han.hanCd)
        prefs.save()
        val areaStore = AreaPreferenceStore(service.getApplicationContext())
        areaStore.saveHanAreas(areaList)
        synchronized(net.Zenrorex.activity.hall.SearchFairResortAreaActivity::class.java,
                { 
          net.Zenrorex.activity.hall.SearchFairResortAreaActivity.resortAreaFinished = true
        })
        service.setResult(Activity.RESULT_OK)
        service.finish()
      }
      
      // Toggles the filter item's checkbox from a tap on its holder. A disabled checkbox keeps its
      // state.
      19 -> {
        val service = (target as app.catalog.view.FilterItemHolder)
        if (service.checkBox.isEnabled()) {
          service.checkBox.setChecked(!service.checkBox.isChecked())
        }
      }
      
      // Closes the area dialog, clears its reference so it is not reused, and then reports the
      // checked areas to the dialog's listener.
      20 -> {
        val service = (target as AreaConditionAdapter)
        val dialog = service.dialogFragment
        dialog.areaDialog.dismiss()
        dialog.areaDialog = null
        dialog.listener.onAreasChecked(dialog.checkedAreas)
      }
      
      // Zooms the tapped thumbnail. Any exception from the casts, for example a drawable that is
      // not a BitmapDrawable, falls back to zooming with a null bitmap.
      21 -> {
        val service = (target as ClientPhotoListAdapter)
        val activity = service.activity
        try {
          val drawable = (view as android.widget.ImageView).getDrawable()
          activity.zoomImageFromThumb(view, (drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        } catch (e: Exception) {
          activity.zoomImageFromThumb(view, null)
        }
      }
      
      // Clears every option radio button, then keeps the buttons that pass FilterPredicate(2,
      // view). The phase is applied only when exactly one button matches. With zero or several
      // matches, all buttons stay unchecked and the next-button state is not refreshed.
      22 -> {
        val service = (target as net.Zenrorex.activity.other.FenbeVioActivity)
        for (radioButton in service.optionRadioButtons) {
          radioButton.isChecked = false
        }
        val clickedRadio = (service.optionRadioButtons.stream()
            .filter(FilterPredicate(2, view))
            .collect(Collectors.toList()))
        var finalRadio = (if (clickedRadio.size == 1)
                clickedRadio[0] as android.widget.RadioButton else
                null as android.widget.RadioButton?)
        if (finalRadio !== null) {
          when (finalRadio.getId()) {
            R.id.other_consider_phase_eight_radio_button -> {
              // Phase 8 needs a complete wedding date; otherwise fall back to phase 4.
              val data = service.phaseData
              service.phase =
                      if (data.weddingDateYear !== null &&
                      data.weddingDateMonth !== null &&
                      data.weddingDateDay !== null) 8 else 4
            }
            
            // Phases 1, 2 and 3 are assigned directly. A matching button with any other id is
            // still checked, but phase keeps its previous value.
            R.id.other_consider_phase_one_radio_button -> service.phase = 1
            R.id.other_consider_phase_three_radio_button -> service.phase = 3
            R.id.other_consider_phase_two_radio_button -> service.phase = 2
          }
          finalRadio.isChecked = true
          service.updateNextButtonState()
        }
      }
      
      // Kinds 23 and 24 load the next page of the host clip fragment only when
      // loginChecker.check() returns true. A null host fragment is skipped, and a host of a
      // different fragment type fails the cast.
      23 -> {
        val service = (target as ClipListAdapter)
        if (service.loginChecker.check()) {
          val fragment = (service.hostFragment as net.Zenrorex.activity.clip.fragment.ClipEsteFragment?)
          if (fragment !== null) {
            fragment.loadNextPage()
          }
        }
      }
      
      24 -> {
        val service = (target as ClipListAdapter)
        if (service.loginChecker.check()) {
          val fragment = (service.hostFragment as net.Zenrorex.activity.clip.fragment.ClipRingFragment?)
          if (fragment !== null) {
            fragment.loadNextPage()
          }
        }
      }
      
      // Records the tapped han in onboarding and chooses the next step. Nothing beyond setting han
      // happens when the fragment is not attached to an activity.
      25 -> {
        val service =
                (target as net.Zenrorex.activity.other.onboarding.OnboardingAreaHanFragment)
        service.han = (view!!.getTag() as HanDto?)
        if (service.getActivity() !== null) {
          val prefs =
                  net.Zenrorex.preference.EncryptionHallPreference(service.getActivity(), 1)
          // The han code is saved before branching, so it is stored even for "RESORT".
          prefs.setCurrentHanCd(service.han.hanCd)
          prefs.save()
          // For a non-resort han, the prefectures of that han are read from the content provider
          // in ascending disp_order.
          if ("RESORT" != service.han.hanCd) {
            var areaList = null as java.util.ArrayList<Any>?
            val resolver = service.getActivity()!!.getContentResolver()
            val hanCd = service.han.hanCd
            val where = "han_cd=?"
            val args = arrayOf(hanCd)
            val orderBy = "disp_order" + " ASC"
            val result = java.util.ArrayList<Any?>()
            var cursor: Cursor? = null
            try {
              cursor = resolver.query(ZexyContentProvider.TODOFUKEN_URI, ZexyDatabaseHelper.TODOFUKEN_COLUMNS, where, args, orderBy)
              while (cursor!!.moveToNext()) {
                result.add(ZexyDatabaseHelper.readTodofuken(cursor))
              }
            } finally {
              // The cursor is closed in finally, even when a row read throws.
              cursor?.close()
            }
            // Exactly one prefecture means there is nothing to choose. Onboarding skips to the
            // customer category question with GuestType.GUEST and saves all areas of that
            // prefecture. For example, a han whose query returns one row gets its areas stored and
            // used as data.area.
            if (result.size == 1) {
              val type = GuestType.GUEST
              val guestType = net.Zenrorex.activity.other.onboarding.OnboardingCustomerCategoryQuestionFragment()
              val guestTypeBundle = android.os.Bundle()
              guestTypeBundle.putSerializable(GuestType::class.java.getName(),
                      type)
              guestType.setArguments(guestTypeBundle)
              service.replaceFragment(guestType)
              val areaStore =
                      AreaPreferenceStore(service.requireActivity())
              val selectedTodofuken = (result[0] as TodofukenDto)
              val resolvedAreaList = java.util.ArrayList<Any>()
              val zexyDatabaseHelper =
                      ZexyDatabaseHelper(service.requireActivity(),
                      0)
              if (!android.text.TextUtils.isEmpty(selectedTodofuken.todofukenCd)) {
                resolvedAreaList.addAll(zexyDatabaseHelper.listAreasByTodofuken(selectedTodofuken.todofukenCd))
              }
              areaStore.saveHanAreas(resolvedAreaList as java.util.ArrayList<net.Zenrorex.dto.hall.AreaDto>)
              areaList = resolvedAreaList
            } else {
              val han = service.han
              val fragment = net.Zenrorex.activity.other.onboarding.OnboardingAreaKenFragment()
              val areaBundle = android.os.Bundle()
              areaBundle.putParcelable(HanDto::class.java.getName(), han)
              fragment.setArguments(areaBundle)
              service.replaceFragment(fragment)
              service.onboardingActivity.areaList = null
            }
            // Both non-resort paths publish gyoshuCd "01" with the chosen han code, and clear the
            // resort spot.
            val finalHanCd = service.han.hanCd
            val data = service.onboardingActivity.onboardingData
            data.isCompletedNoPlan = false
            data.gyoshuCd = "01"
            data.hanCd = finalHanCd
            data.area = areaList
            data.resortSpot = null
            service.listener.onDataUpdated(data)
          } else {
            val han = service.han
            val fragment = net.Zenrorex.activity.other.onboarding.OnboardingAreaKenFragment()
            val phaseBundle = android.os.Bundle()
            phaseBundle.putParcelable(HanDto::class.java.getName(), han)
            fragment.setArguments(phaseBundle)
            service.replaceFragment(fragment)
            val onboardingActivity = service.onboardingActivity
            onboardingActivity.phaseList = null
            val data = onboardingActivity.onboardingData
            data.isCompletedNoPlan = false
            data.gyoshuCd = "02"
            data.hanCd = null
            data.area = null
            data.resortSpot = null
            service.listener.onDataUpdated(data)
          }
        }
      }
      
      // Records a five-grade answer to the current onboarding question. The tapped questionAns
      // view maps to a grade from "1" to "5", and the fragment for that answer is built before
      // anything else is done.
      26 -> {
        val service =
                (target as net.Zenrorex.activity.other.onboarding.OnboardingFiveGradeEvaluationFragment)
        var evaluationNumberSet = null as String?
        val nextFragment = when (view!!.getId()) {
          R.id.questionAns3 -> {
            evaluationNumberSet = "3"
            OnboardingFiveGradeEvaluationFragment.newInstanceWithAnswer(service,
                    service.question,
                    evaluationNumberSet)
          }
          R.id.questionAns2 -> {
            evaluationNumberSet = "2"
            OnboardingFiveGradeEvaluationFragment.newInstanceWithAnswer(service,
                    service.question,
                    evaluationNumberSet)
          }
          R.id.questionAns5 -> {
            evaluationNumberSet = "5"
            OnboardingFiveGradeEvaluationFragment.newInstanceWithAnswer(service,
                    service.question,
                    evaluationNumberSet)
          }
          R.id.questionAns1 -> {
            evaluationNumberSet = "1"
            OnboardingFiveGradeEvaluationFragment.newInstanceWithAnswer(service,
                    service.question,
                    evaluationNumberSet)
          }
          
          R.id.questionAns4 -> {
            evaluationNumberSet = "4"
            OnboardingFiveGradeEvaluationFragment.newInstanceWithAnswer(service,
                    service.question,
                    evaluationNumberSet)
          }
          
          else -> null
        }
        // Any other view id leaves the grade null, and this check rejects the click before any
        // tracking happens.
        app.util3.AppUtils.checkArgument("回答が選択されていません。意図していないViewでListenerが設定されてないか確認してください。",
                evaluationNumberSet !== null)
        val question = service.question
        // The question ordinal picks the profile label. Only ordinals 0 to 7 are supported, and
        // any other ordinal throws.
        val eightQuestionText = when (question.ordinal) {
          0 -> "8つの質問 - 洗練された雰囲気"
          1 -> "8つの質問 - こぢんまりした雰囲気"
          2 -> "8つの質問 - 自然を感じる雰囲気"
          3 -> "8つの質問 - 伝統的・格式のある雰囲気"
          4 -> "8つの質問 - 皆でわいわいしたイメージ"
          5 -> "8つの質問 - シンプルなイメージ"
          6 -> "8つの質問 - お姫様のようなイメージ"
          7 -> "8つの質問 - サプライズのあるイメージ"
          else -> throw IllegalArgumentException(question.name + " は対応していない質問です")
        }
        // The grade string picks the answer label. After the check above, only "1" to "5" can
        // reach here.
        val fiveGradeText = when (evaluationNumberSet) {
          "1" -> "全くあてはまらない"
          "2" -> "あてはまらない"
          "3" -> "どちらともいえない"
          "4" -> "あてはまる"
          "5" -> "とてもあてはまる"
          else -> throw IllegalArgumentException(evaluationNumberSet + " は対応していない回答です。1,2,3,4,5のいずれかを使用してください。")
        }
        // The question label is the Repro profile key and the grade label its value, so answering
        // the same question again overwrites the earlier value.
        Repro.setStringUserProfile(eightQuestionText, fiveGradeText)
        TrackingHelper.track(service.onboardingActivity.getApplication(),
                OnboardingAnswerPage(service.question, evaluationNumberSet))
        // SURPRISE_QUESTION ends the question sequence by moving to the status fragment with the
        // current han. Every other question moves to the fragment built above for its answer.
        if (service.question === QuestionStyle.SURPRISE_QUESTION) {
          val statusFragment = net.Zenrorex.activity.other.onboarding.OnboardingStatusFragment()
          val surpriseBundle = android.os.Bundle()
          surpriseBundle.putParcelable(HanDto::class.java.getName(), service.han)
          statusFragment.setArguments(surpriseBundle)
          service.replaceFragment(statusFragment)
        } else {
          service.replaceFragment(nextFragment)
        }
      }
      
      // Selects an onboarding phase by its frame layout. The phase and all four radios are reset
      // first, so exactly one radio ends up checked.
      27 -> {
        val service =
                (target as net.Zenrorex.activity.other.onboarding.OnboardingStatusFromNowFragment)
        service.selectedPhase = -1
        service.radioPhaseOne.setChecked(false)
        service.radioPhaseTwo.setChecked(false)
        service.radioPhaseThree.setChecked(false)
        service.radioPhaseEight.setChecked(false)
        var selectedButton = null as android.widget.RadioButton?
        when (view!!.getId()) {
          R.id.onboarding_phase_one_frameLayout -> {
            service.selectedPhase = 1
            selectedButton = service.radioPhaseOne
          }
          R.id.onboarding_phase_two_frameLayout -> {
            service.selectedPhase = 2
            selectedButton = service.radioPhaseTwo
          }
          R.id.onboarding_phase_three_frameLayout -> {
            service.selectedPhase = 3
            selectedButton = service.radioPhaseThree
          }
          R.id.onboarding_phase_eight_frameLayout -> {
            // Phase 8 needs a complete wedding date; otherwise fall back to phase 4.
            val data = service.onboardingActivity.onboardingData
            service.selectedPhase =
                    if (data.weddingDateYear !== null &&
                    data.weddingDateMonth !== null &&
                    data.weddingDateDay !== null) 8 else 4
            selectedButton = service.radioPhaseEight
          }
          
        }
        // currentProgress stores the selected radio's view id, not the phase number. For example,
        // choosing the eighth frame without a full wedding date sets phase 4 but stores
        // radioPhaseEight's id.
        if (selectedButton !== null) {
          selectedButton.isChecked = true
          service.onboardingActivity.currentProgress = selectedButton.getId()
          service.updateNextButtonState()
        }
      }
      
      // Reloads the clip history of ClipEsteFragment.
      28 -> {
        (target as net.Zenrorex.activity.clip.fragment.ClipEsteFragment).loadHistory()
      }
      
      else -> {
        (target as net.Zenrorex.activity.couple.CoupleInvitationActivity).inviteDialog
                .dismiss()
      }
    }
  }
}

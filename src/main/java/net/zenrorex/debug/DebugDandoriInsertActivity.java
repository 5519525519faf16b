/*
 * Gives a debug form for adding one row to the guide phase, category or task table through the
 * app's content provider. onCreate reads every existing row of all three tables in disp_order
 * order. It keeps their codes and the last row's disp order, and for tasks the number after the
 * code's first letter. It then shows only the form named by the "Table" extra and pre-fills its
 * code and disp order fields. onClick rejects a code already loaded with a toast; otherwise it
 * copies the form into a DTO, inserts it and closes the screen whatever the insert result.
 */
package net.Zenrorex.debug;

import setup.AppSetup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.guide3.GuideCategoryApi;

import insets.InsetsListener;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.dto.guide.GuideTaskDto;

public class DebugDandoriInsertActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Set from the "Table" extra. "phase", "category" or "task" choose which form onCreate shows
	 * and which insert onClick runs; any other value shows no form and makes the button do
	 * nothing.
	 */
	public String tableName;
	// PHASE
	public EditText phaseCdInput;
	public EditText phaseNoInput;
	public EditText phaseNmInput;
	public EditText phaseImageInput;
	public EditText phaseFinishImageInput;
	public EditText phaseHeaderImageInput;
	public EditText phaseSectionImageInput;
	public EditText phaseIntroductionImageInput;
	public EditText phaseShortTermInput;
	public EditText phaseMediumTermInput;
	public EditText phaseLongTermInput;
	public EditText phaseDispOrderInput;
	public ScrollView phaseFormScroll;
	// CATEGORY
	public EditText categoryCdInput;
	public EditText categoryPhaseCdInput;
	public EditText categoryNmInput;
	public EditText categoryDescriptionInput;
	public EditText categoryThumbnailInput;
	public EditText categoryHeaderImageInput;
	public EditText categoryTransitionImageInput;
	public EditText categoryTransitionTextInput;
	public EditText categoryTransitionButtonTextInput;
	public EditText categoryTransitionKbnInput;
	public EditText categoryWeddingKbnInput;
	public EditText categoryShortTermInput;
	public EditText categoryMediumTermInput;
	public EditText categoryLongTermInput;
	public EditText categoryDispOrderInput;
	public ScrollView categoryFormScroll;
	// TASK
	public EditText taskCdInput;
	public EditText taskCategoryCdInput;
	public EditText taskNmInput;
	public EditText taskCategoryCompleteFlgInput;
	public EditText taskDispOrderInput;
	public ScrollView taskFormScroll;
	// OTHER
	public ArrayList<String> phaseCodes;
	public ArrayList<String> categoryCodes;
	public ArrayList<String> taskCodes;
	/**
	 * Each max value is the field from the last row read, and the queries sort by disp_order
	 * ascending, so it is the highest order. With an empty table it stays 0, so the defaults
	 * become "p1", "c1", "t01" and disp order 1.
	 */
	public int maxPhaseDispOrder;
	public int maxCategoryDispOrder;
	public int maxTaskDispOrder;
	/**
	 * Taken from the code of the task with the highest disp_order, not from the largest code:
	 * tasks "t05" (order 1) and "t03" (order 2) leave it at 3.
	 */
	public int maxTaskNumber;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AppSetup.init(this);
		super.onCreate(savedInstanceState);
		// コンテンツを設定する
		setContentView(R.layout.debug_dandori_insert_activity);
		View v = findViewById(R.id.debug_dandori_insert_phase);
		ViewCompat.setOnApplyWindowInsetsListener(v, new InsetsListener(19));
		// View取得
		phaseFormScroll = findViewById(R.id.debug_dandori_insert_phase);
		phaseCdInput = findViewById(R.id.debug_dandori_insert_phase_cd);
		phaseNoInput = findViewById(R.id.debug_dandori_insert_phase_no);
		phaseNmInput = findViewById(R.id.debug_dandori_insert_phase_nm);
		phaseImageInput = findViewById(R.id.debug_dandori_insert_phase_image);
		phaseFinishImageInput = findViewById(R.id.debug_dandori_insert_phase_finish_image);
		phaseHeaderImageInput = findViewById(R.id.debug_dandori_insert_phase_header_image);
		phaseSectionImageInput = findViewById(R.id.debug_dandori_insert_phase_section_image);
		phaseIntroductionImageInput = findViewById(R.id.debug_dandori_insert_phase_introduction_image);
		phaseShortTermInput = findViewById(R.id.debug_dandori_insert_phase_short_term);
		phaseMediumTermInput = findViewById(R.id.debug_dandori_insert_phase_medium_term);
		phaseLongTermInput = findViewById(R.id.debug_dandori_insert_phase_long_term);
		phaseDispOrderInput = findViewById(R.id.debug_dandori_insert_phase_disp_order);

		categoryFormScroll = findViewById(R.id.debug_dandori_insert_category);
		categoryCdInput = findViewById(R.id.debug_dandori_insert_category_cd);
		categoryPhaseCdInput = findViewById(R.id.debug_dandori_insert_category_phase_cd);
		categoryNmInput = findViewById(R.id.debug_dandori_insert_category_nm);
		categoryDescriptionInput = findViewById(R.id.debug_dandori_insert_category_description);
		categoryThumbnailInput = findViewById(R.id.debug_dandori_insert_category_thumbnail);
		categoryHeaderImageInput = findViewById(R.id.debug_dandori_insert_category_header_image);
		categoryTransitionImageInput = findViewById(R.id.debug_dandori_insert_category_transition_image);
		categoryTransitionTextInput = findViewById(R.id.debug_dandori_insert_category_transition_text);
		categoryTransitionButtonTextInput = findViewById(R.id.debug_dandori_insert_category_transition_button_text);
		categoryTransitionKbnInput = findViewById(R.id.debug_dandori_insert_category_transition_kbn);
		categoryWeddingKbnInput = findViewById(R.id.debug_dandori_insert_category_wedding_kbn);
		categoryShortTermInput = findViewById(R.id.debug_dandori_insert_category_short_term);
		categoryMediumTermInput = findViewById(R.id.debug_dandori_insert_category_medium_term);
		categoryLongTermInput = findViewById(R.id.debug_dandori_insert_category_long_term);
		categoryDispOrderInput = findViewById(R.id.debug_dandori_insert_category_disp_order);

		taskFormScroll = findViewById(R.id.debug_dandori_insert_task);
		taskCdInput = findViewById(R.id.debug_dandori_insert_task_cd);
		taskCategoryCdInput = findViewById(R.id.debug_dandori_insert_task_category_cd);
		taskNmInput = findViewById(R.id.debug_dandori_insert_task_nm);
		taskCategoryCompleteFlgInput = findViewById(R.id.debug_dandori_insert_task_category_complete_flg);
		taskDispOrderInput = findViewById(R.id.debug_dandori_insert_task_disp_order);

		// One button serves every form; onClick branches on tableName to decide what to insert.
		findViewById(R.id.debug_dandori_insert_button).setOnClickListener(this);
		// 既存コードの読み込み
		phaseCodes = new ArrayList<>();
		categoryCodes = new ArrayList<>();
		taskCodes = new ArrayList<>();

		ContentResolver categoryResolver = getApplicationContext().getContentResolver();
		List<GuidePhaseDto> phaseItems = new ArrayList<>();

		// Each cursor is closed in finally so it is released even if reading a row throws; a null
		// cursor from the provider just leaves the list empty.
		Cursor phaseCursor = null;
		try {
			phaseCursor = categoryResolver.query(ZexyContentProvider.guidePhaseUri, GuideCategoryApi.guidePhaseColumns, null, null,
					"disp_order ASC");
			if (phaseCursor != null) {
				while (phaseCursor.moveToNext()) {
					GuidePhaseDto phase = GuideCategoryApi.readPhase(phaseCursor);
					phaseItems.add(phase);
				}
			}
		} finally {
			if (phaseCursor != null) {
				phaseCursor.close();
			}
		}
		// The loop overwrites maxPhaseDispOrder on every row, so only the ascending sort makes the
		// final value the largest.
		for (GuidePhaseDto phase : phaseItems) {
			phaseCodes.add(phase.phaseCd);
			maxPhaseDispOrder = phase.dispOrder;
		}

		ContentResolver contentResolver = getApplicationContext().getContentResolver();
		List<GuideCategoryDto> categoryItems = new ArrayList<>();

		// The category and task reads below repeat this pattern against their own URIs and column
		// sets.
		Cursor categoryCursor = null;
		try {
			categoryCursor = contentResolver.query(ZexyContentProvider.guideCategoryUri, GuideCategoryApi.guideCategoryColumns, null,
					null, "disp_order ASC");
			if (categoryCursor != null) {
				while (categoryCursor.moveToNext()) {
					GuideCategoryDto category = GuideCategoryApi.readCategory(categoryCursor);
					categoryItems.add(category);
				}
			}
		} finally {
			if (categoryCursor != null) {
				categoryCursor.close();
			}
		}
		for (GuideCategoryDto category : categoryItems) {
			categoryCodes.add(category.categoryCd);
			maxCategoryDispOrder = category.dispOrder;
		}

		ContentResolver resolver = getApplicationContext().getContentResolver();
		List<GuideTaskDto> taskItems = new ArrayList<>();

		Cursor cursor = null;
		try {
			cursor = resolver.query(ZexyContentProvider.guideTaskUri, GuideCategoryApi.guideTaskColumns, null, null,
					"disp_order ASC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					GuideTaskDto task = GuideCategoryApi.readTask(cursor);
					taskItems.add(task);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		for (GuideTaskDto task : taskItems) {
			taskCodes.add(task.taskCd);
			maxTaskDispOrder = task.dispOrder;
			// substring(1) drops the first character and Integer.valueOf parses the rest, so
			// "t012" gives 12. A code whose remainder is not a plain integer throws
			// NumberFormatException and onCreate fails.
			maxTaskNumber = Integer.valueOf(task.taskCd.substring(1));
		}
		// 前画面で選択されたテーブルを受け取る
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tableName = bundle.getString("Table");
		}
		// テーブルごとに表示設定
		switch (tableName) {
		case "phase":
			phaseFormScroll.setVisibility(View.VISIBLE);
			// Both the suggested code and the disp order are one past the last disp order, so
			// phases ordered up to 4 give "p5" and 5. The code comes from the order, not from
			// existing codes, so it may already exist; onClick catches that.
			phaseCdInput.setText("p" + (maxPhaseDispOrder + 1));
			phaseDispOrderInput.setText(String.valueOf(maxPhaseDispOrder + 1));
			break;
		case "category":
			categoryFormScroll.setVisibility(View.VISIBLE);
			categoryCdInput.setText("c" + (maxCategoryDispOrder + 1));
			categoryDispOrderInput.setText(String.valueOf(maxCategoryDispOrder + 1));
			break;
		case "task":
			taskFormScroll.setVisibility(View.VISIBLE);
			// Task codes keep a literal "t0" before the number: maxTaskNumber 12 gives "t013", 4
			// gives "t05".
			taskCdInput.setText("t0" + (maxTaskNumber + 1));
			taskDispOrderInput.setText(String.valueOf(maxTaskDispOrder + 1));
			break;
		default:
		}
	}

	@Override
	public void onClick(View v) {
		// Only the insert button is handled; the inner switch repeats the choice made in onCreate
		// from tableName.
		switch (v.getId()) {
		case R.id.debug_dandori_insert_button:
			switch (tableName) {
			case "phase":
				String phaseCd = String.valueOf(phaseCdInput.getText());
				// The text is compared exactly with the codes loaded at creation. On a match only
				// the toast is shown and the activity stays open so the code can be changed.
				if (phaseCodes.contains(phaseCd)) {
					Toast.makeText(getApplicationContext(), "You input exist phaseCd. \nPlease input the difference value.",
							Toast.LENGTH_SHORT).show();
				} else {
					GuidePhaseDto newPhase = new GuidePhaseDto();
					newPhase.phaseCd = String.valueOf(phaseCdInput.getText());
					newPhase.phaseNo = String.valueOf(phaseNoInput.getText());
					newPhase.phaseNm = String.valueOf(phaseNmInput.getText());
					newPhase.phaseImage = String.valueOf(phaseImageInput.getText());
					newPhase.phaseFinishImage = String.valueOf(phaseFinishImageInput.getText());
					newPhase.phaseHeaderImage = String.valueOf(phaseHeaderImageInput.getText());
					newPhase.phaseSectionImage = String.valueOf(phaseSectionImageInput.getText());
					newPhase.phaseIntroductionImage = String.valueOf(phaseIntroductionImageInput.getText());
					newPhase.shortTerm = String.valueOf(phaseShortTermInput.getText());
					newPhase.mediumTerm = String.valueOf(phaseMediumTermInput.getText());
					newPhase.longTerm = String.valueOf(phaseLongTermInput.getText());
					// Integer.valueOf throws NumberFormatException for an empty or non-numeric
					// disp order, so this field must hold a plain integer; the text fields are
					// copied as typed, with empty input becoming "".
					newPhase.dispOrder = Integer.valueOf(String.valueOf(phaseDispOrderInput.getText()));

					ContentResolver resolver = getApplicationContext().getContentResolver();
					ContentValues values = GuideCategoryApi.phaseValues(newPhase);
					// ContentResolver.insert returns the new row's Uri or null, and the toast
					// reports which. finish() then runs in both cases, so a failed insert still
					// closes the screen.
					if (resolver.insert(ZexyContentProvider.guidePhaseUri, values) != null) {
						Toast.makeText(getApplicationContext(), "Insert new phase success", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Insert new phase fail. Please try again.", Toast.LENGTH_SHORT)
								.show();
					}
					finish();
				}
				break;
			case "category":
				String categoryCd = String.valueOf(categoryCdInput.getText());
				if (categoryCodes.contains(categoryCd)) {
					Toast.makeText(getApplicationContext(), "You input exist categoryCd. \nPlease input the difference value.",
							Toast.LENGTH_SHORT).show();
				} else {
					GuideCategoryDto newCategory = new GuideCategoryDto();
					newCategory.categoryCd = String.valueOf(categoryCdInput.getText());
					newCategory.phaseCd = String.valueOf(categoryPhaseCdInput.getText());
					newCategory.categoryNm = String.valueOf(categoryNmInput.getText());
					newCategory.categoryDescription = String.valueOf(categoryDescriptionInput.getText());
					newCategory.categoryThumbnail = String.valueOf(categoryThumbnailInput.getText());
					newCategory.categoryHeaderImage = String.valueOf(categoryHeaderImageInput.getText());
					newCategory.categoryTransitionImage = String.valueOf(categoryTransitionImageInput.getText());
					newCategory.categoryTransitionText = String.valueOf(categoryTransitionTextInput.getText());
					newCategory.categoryTransitionButtonText = String.valueOf(categoryTransitionButtonTextInput.getText());
					newCategory.categoryTransitionKbn = String.valueOf(categoryTransitionKbnInput.getText());
					newCategory.categoryWeddingKbn = String.valueOf(categoryWeddingKbnInput.getText());
					newCategory.shortTerm = String.valueOf(categoryShortTermInput.getText());
					newCategory.mediumTerm = String.valueOf(categoryMediumTermInput.getText());
					newCategory.longTerm = String.valueOf(categoryLongTermInput.getText());
					// As for phases, the disp order must parse as an integer. phaseCd is copied as
					// typed and is not checked against phaseCodes.
					newCategory.dispOrder = Integer.valueOf(String.valueOf(categoryDispOrderInput.getText()));

					ContentResolver resolver = getApplicationContext().getContentResolver();
					ContentValues values = GuideCategoryApi.categoryValues(newCategory);
					if (resolver.insert(ZexyContentProvider.guideCategoryUri, values) != null) {
						Toast.makeText(getApplicationContext(), "Insert new category success", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Insert new category fail. Please try again.", Toast.LENGTH_SHORT)
								.show();
					}
					finish();
				}
				break;
			case "task":
				String taskCd = String.valueOf(taskCdInput.getText());
				if (taskCodes.contains(taskCd)) {
					Toast.makeText(getApplicationContext(),
							"You input exist taskCd. \nPlease input the difference value.", Toast.LENGTH_SHORT).show();
				} else {
					GuideTaskDto newTask = new GuideTaskDto();
					newTask.taskCd = String.valueOf(taskCdInput.getText());
					newTask.categoryCd = String.valueOf(taskCategoryCdInput.getText());
					newTask.taskNm = String.valueOf(taskNmInput.getText());
					// Both the complete flag and the disp order must parse as integers; otherwise
					// NumberFormatException is thrown before any insert.
					newTask.categoryCompleteFlg = Integer.valueOf(String.valueOf(taskCategoryCompleteFlgInput.getText()));
					newTask.dispOrder = Integer.valueOf(String.valueOf(taskDispOrderInput.getText()));

					ContentResolver resolver = getApplicationContext().getContentResolver();
					// Task values are built here by column name rather than through a
					// GuideCategoryApi helper, so these keys must match the task table's columns.
					ContentValues values = new ContentValues();
					values.put("task_cd", newTask.taskCd);
					values.put("category_cd", newTask.categoryCd);
					values.put("task_nm", newTask.taskNm);
					values.put("category_complete_flg", newTask.categoryCompleteFlg);
					values.put("disp_order", newTask.dispOrder);
					if (resolver.insert(ZexyContentProvider.guideTaskUri, values) != null) {
						Toast.makeText(getApplicationContext(), "Insert new task success", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Insert new task fail. Please try again.", Toast.LENGTH_SHORT)
								.show();
					}
					finish();
				}
				break;
			default:
			}
		}
	}
}

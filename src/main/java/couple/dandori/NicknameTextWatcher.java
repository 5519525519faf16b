/*
 * Text watcher with two behaviours chosen by mode. Mode 0 treats view as the profile settings
 * activity and reveals its accept layout on every text change. Any other mode treats view as a
 * ZexyEditText and shows that field's stored compound drawables only while it holds text, with the
 * hasDrawables flag recording which state is applied.
 */
package couple.dandori;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.ui.ZexyEditText;

// ニックネーム入力の監視
public final class NicknameTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Typed loosely so one watcher can serve both an activity and an edit text; the mode must
     * match the real type or the casts below throw ClassCastException.
     */
    public final KeyEvent.Callback view;

    public NicknameTextWatcher(final KeyEvent.Callback view, final int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // 何もしない
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        switch (mode) {
            case 0:
                // 入力の変更を反映
                final CoupleProfileSettingActivity activity = (CoupleProfileSettingActivity) view;
                CoupleProfileSettingActivity.showAcceptLayout(activity);
                break;
            default:
                // しません
                break;
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // 入力の有無でドローアブルを切り替える
        switch (mode) {
            case 0:
                // 何もしない
                break;
            default:
                final ZexyEditText editText = (ZexyEditText) view;
                final Drawable[] drawables = editText.drawables;
                // For empty text the drawables and touch listener are removed once, and the flag
                // stops this from repeating on later edits.
                if (editable == null || editable.length() <= 0) {
                    if (editText.hasDrawables) {
                        editText.setOnTouchListener(null);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        editText.hasDrawables = false;
                    }
                }
                else {
                    if (!editText.hasDrawables) {
                        // Only the right-hand drawable, index 2 in the left, top, right, bottom
                        // order of the call below, gets the touch helper, and only if the loop
                        // reaches that index and the slot is non-null.
                        for (int i = 0; i < editText.drawableAttrNames.length; i++) {
                            if (drawables[i] != null) {
                                // 右側のドローアブルにタッチリスナーをセットする
                                if (i == 2) {
                                    editText.setOnTouchListener(editText.touchHelper);
                                }
                            }
                        }
                        editText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2],
                                drawables[3]);
                    }
                    editText.hasDrawables = true;
                }
                break;
        }
    }
}

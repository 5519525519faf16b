package app.ui2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 文字の高さの中心分だけベースラインをずらすスパン。
 */
public final class ListingPlusSpan extends MetricAffectingSpan {
	@Override
	public void updateMeasureState(final TextPaint textPaint) {
		// ascent is negative and descent positive, so with ascent -30 and descent 8 the shift is
		// -11, which raises the text. Measuring and drawing apply the same amount, so layout
		// matches rendering.
		textPaint.baselineShift += (int) ((textPaint.ascent() + textPaint.descent()) / 2f);
	}

	@Override
	public void updateDrawState(final TextPaint textPaint) {
		textPaint.baselineShift += (int) ((textPaint.ascent() + textPaint.descent()) / 2f);
	}
}

/*
 * An InputFilter that rewrites text set on one of two custom text views. It inserts explicit line
 * breaks so each line fits the view's inner width, while runs of digits, Latin letters and price
 * or time symbols stay together. The constructor fixes the mode: 0 for ZexyNewDesignTextView,
 * which may underline the end for a show-more link, and 1 for ZexyTextView, which may truncate to
 * a line limit with an ellipsis. Results are built in one reused buffer. When the incoming text
 * equals the view's remembered text, no change flag is set and the buffer is non-empty, the
 * previous buffer is returned without rewrapping.
 */
package app.ui2;

import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import net.Zenrorex.ui.ZexyNewDesignTextView;
import net.Zenrorex.ui.ZexyTextView;

import app.text.AppCommonUtils;

public final class TextLineBreakFilter implements InputFilter {
    /**
     * 0 or 1, set by the constructor; selects the type that filter casts textView to.
     */
    public final int mode;
    /**
     * The same builder is returned from filter and cleared on the next rewrap, so a caller holding
     * the result sees it change.
     */
    public final StringBuilder buffer = new StringBuilder(64);
    public final TextView textView;

    public TextLineBreakFilter(ZexyNewDesignTextView zexyNewDesignTextView) {
        this.mode = 0;
        this.textView = zexyNewDesignTextView;
    }

    public TextLineBreakFilter(ZexyTextView zexyTextView) {
        this.mode = 1;
        this.textView = zexyTextView;
    }

    /**
     * Measures str the way ZexyTextView lays out text: its paint, its width minus horizontal
     * padding, and its own line spacing, with includePad false. Valid only in mode 1, since it
     * casts textView.
     */
    public StaticLayout buildLayout(String str) {
        ZexyTextView zexyTextView = (ZexyTextView) this.textView;
        return new StaticLayout(str, zexyTextView.getPaint(), (zexyTextView.getWidth() - zexyTextView.getPaddingLeft()) - zexyTextView.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, zexyTextView.getZexyLineSpacingMultiplier(), zexyTextView.getZexyLineAdditionalVerticalPadding(), false);
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int end, Spanned dest, int dstart, int dend) {
        switch (this.mode) {
            case 0:
                ZexyNewDesignTextView zexyNewDesignTextView = (ZexyNewDesignTextView) this.textView;
                StringBuilder sb = this.buffer;
                // Rewraps when settingText is set, when nothing is cached yet, or when the text
                // differs from pendingText; otherwise the cached buffer is returned below.
                if (zexyNewDesignTextView.settingText || this.buffer.length() <= 0 || !charSequence.equals(zexyNewDesignTextView.pendingText)) {
                    int width = zexyNewDesignTextView.getWidth();
                    // Before layout the width is 0, so the text passes through unwrapped.
                    if (width == 0) {
                        return charSequence;
                    }
                    TextPaint paint = zexyNewDesignTextView.getPaint();
                    // Usable width excludes compound padding; width 300 with 16 on each side
                    // leaves 268.
                    int availableWidth = (width - zexyNewDesignTextView.getCompoundPaddingRight()) - zexyNewDesignTextView.getCompoundPaddingLeft();
                    if (availableWidth <= 0) {
                        return charSequence;
                    }
                    // Cleared only once wrapping will really run, so an early return above keeps
                    // the flag set for the next call.
                    zexyNewDesignTextView.settingText = false;
                    sb.setLength(0);
                    // wordStart marks where the current unbreakable run began, or -1 outside a
                    // run; lineStart is where the current output line began.
                    int wordStart = -1;
                    int lineStart = i;
                    while (i < end) {
                        char charAt = charSequence.charAt(i);
                        // runs of digits, letters and price/time symbols are not broken across lines
                        if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz０１２３４５６７８９￥¥,円＠@：:％%".indexOf(charAt) >= 0) {
                            if (wordStart < 0) {
                                wordStart = i;
                            }
                        } else {
                            wordStart = -1;
                        }
                        // When this character overflows the line, the break moves back to the
                        // run's start if the run began after lineStart; a run that fills the whole
                        // line is split at this character. In "Price 1200" with the final '0'
                        // overflowing, the break falls before '1', so "1200" starts the next line.
                        if (Layout.getDesiredWidth(charSequence, lineStart, i + 1, paint) > availableWidth) {
                            if (wordStart > lineStart) {
                                i = wordStart;
                            }
                            sb.append(charSequence.subSequence(lineStart, i));
                            sb.append('\n');
                            lineStart = i;
                        } else if (charAt == '\n') {
                            sb.append(charSequence.subSequence(lineStart, i));
                            lineStart = i;
                        }
                        i++;
                    }
                    // Copies the tail after the last break.
                    if (lineStart < end) {
                        sb.append(charSequence.subSequence(lineStart, end));
                    }
                    // With showMore the view becomes clickable and gets a spannable, underlined
                    // result; otherwise the view is made non-clickable and the plain buffer is
                    // returned.
                    if (zexyNewDesignTextView.showMore) {
                        zexyNewDesignTextView.setClickable(true);
                        zexyNewDesignTextView.setmIsCheckShowMore(false);
                        SpannableString spannableString = new SpannableString(sb);
                        // Underlines the last 8 characters, so a result shorter than 8 makes the
                        // start negative.
                        spannableString.setSpan(new UnderlineSpan(), sb.length() - 8, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    }
                    zexyNewDesignTextView.setClickable(false);
                }
                // Also reached when nothing needed rewrapping, returning the previous result.
                return sb;
            default:
                ZexyTextView zexyTextView = (ZexyTextView) this.textView;
                StringBuilder plainBuffer = this.buffer;
                // Mode 1 wraps the same way, keyed on textChanged and the view's text field.
                if (zexyTextView.textChanged || this.buffer.length() <= 0 || !charSequence.equals(zexyTextView.text)) {
                    int width = zexyTextView.getWidth();
                    if (width == 0) {
                        return charSequence;
                    }
                    TextPaint paint = zexyTextView.getPaint();
                    int availableWidth = (width - zexyTextView.getCompoundPaddingRight()) - zexyTextView.getCompoundPaddingLeft();
                    if (availableWidth <= 0) {
                        return charSequence;
                    }
                    zexyTextView.textChanged = false;
                    plainBuffer.setLength(0);
                    int wordStart = -1;
                    int lineStart = i;
                    while (i < end) {
                        char charAt = charSequence.charAt(i);
                        if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz０１２３４５６７８９￥¥,円＠@：:％%".indexOf(charAt) >= 0) {
                            if (wordStart < 0) {
                                wordStart = i;
                            }
                        } else {
                            wordStart = -1;
                        }
                        if (Layout.getDesiredWidth(charSequence, lineStart, i + 1, paint) > availableWidth) {
                            if (wordStart > lineStart) {
                                i = wordStart;
                            }
                            plainBuffer.append(charSequence.subSequence(lineStart, i));
                            plainBuffer.append('\n');
                            lineStart = i;
                        } else if (charAt == '\n') {
                            plainBuffer.append(charSequence.subSequence(lineStart, i));
                            lineStart = i;
                        }
                        i++;
                    }
                    if (lineStart < end) {
                        plainBuffer.append(charSequence.subSequence(lineStart, end));
                    }
                    // Truncation applies only when a line limit is set (not -1) and ellipsizing is
                    // at the end.
                    if (zexyTextView.getZexyMaxLines() != -1 && zexyTextView.getEllipsize() == TextUtils.TruncateAt.END) {
                        String text = plainBuffer.toString();
                        int zexyMaxLines = zexyTextView.getZexyMaxLines();
                        if (zexyMaxLines != -1) {
                            StaticLayout buildLayout = buildLayout(text);
                            if (buildLayout.getLineCount() > zexyMaxLines) {
                                String truncated = text.substring(0, buildLayout.getLineEnd(zexyMaxLines - 1)).trim();
                                while (buildLayout(truncated + "…").getLineCount() > zexyMaxLines) {
                                    truncated = truncated.substring(0, truncated.length() - 1);
                                }
                                text = AppCommonUtils.concatTwo(truncated, "…");
                            }
                        }
                        // The buffer is replaced by the final text, whether or not it was
                        // ellipsized.
                        plainBuffer.setLength(0);
                        plainBuffer.append(text);
                    }
                    return plainBuffer;
                }
                return plainBuffer;
        }
    }
}

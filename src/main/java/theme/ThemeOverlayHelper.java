/*
 * Wraps a view's context in the theme named by its materialThemeOverlay attribute, then applies
 * optional text-appearance styles and the view's own theme on top. getOverlayThemeResourceId reads
 * the overlay, applyThemeOverlay decides whether to wrap and in what order styles are applied, and
 * wrapContext calls it with no text-appearance attributes.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
  /**
   * Index 0 is android:theme and index 1 the AppCompat theme attribute; applyThemeOverlay reads
   * them by these indexes.
   */
  public static final int[] THEME_ATTRS = {
          android.R.attr.theme,
          R.attr.theme
  };

  public static final int[] THEME_OVERLAY_ATTRS = {
          net.Zenrorex.R.attr.materialThemeOverlay
  };

  public static Context wrapContext(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The empty array skips the text-appearance step entirely.
    return applyThemeOverlay(context, attrs, new int[0], defStyleAttr, defStyleRes);
  }

  public static Context applyThemeOverlay(
          Context context,
          AttributeSet attrs,
          int[] textAppearanceAttrs,
          int defStyleAttr,
          int defStyleRes) {
    int overlayThemeResourceId = getOverlayThemeResourceId(context, attrs, defStyleAttr, defStyleRes);

    // Don't apply an overlay here if we've already applied it to this context.
    boolean applyingOverlay =
            !(context instanceof ContextThemeWrapper)
                    || ((ContextThemeWrapper) context).getThemeResId() != overlayThemeResourceId;
    ContextThemeWrapper wrapper;
    // With no overlay attribute (id 0), or with the overlay already applied, the original context
    // is returned unchanged and no further styles are applied.
    if (overlayThemeResourceId != 0 && applyingOverlay) {
      wrapper = new ContextThemeWrapper(context, overlayThemeResourceId);
    } else {
      return context;
    }

    int[] autoResourceIds = new int[textAppearanceAttrs.length];

    if (textAppearanceAttrs.length > 0) {
      // Text appearances are resolved against the original context with the same default style
      // attribute and resource as the overlay lookup; unresolved entries stay 0 and are skipped
      // below.
      TypedArray a = context.obtainStyledAttributes(attrs, textAppearanceAttrs, defStyleAttr, defStyleRes);

      for (int i = 0; i < textAppearanceAttrs.length; i++) {
        autoResourceIds[i] = a.getResourceId(i, 0);
      }

      a.recycle();
    }

    for (int i = 0; i < autoResourceIds.length; i++) {
      if (autoResourceIds[i] != 0) {
        // If we pre-resolved some text appearance attributes, apply them to the context.
        wrapper.getTheme().applyStyle(autoResourceIds[i], /* force= */ true);
      }
    }

    // The theme attributes are read with no default style attribute or resource, so only values
    // from attrs count here.
    TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int theme = a.getResourceId(0, 0);
    int appCompatTheme = a.getResourceId(1, 0);
    a.recycle();
    // android:theme wins over the AppCompat theme when both are set.
    theme = theme != 0 ? theme : appCompatTheme;

    // Re-apply the view's own theme attribute so it takes precedence over the overlay.
    if (theme != 0) {
      wrapper.getTheme().applyStyle(theme, /* force= */ true);
    }

    return wrapper;
  }

  private static int getOverlayThemeResourceId(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int overlayThemeResourceId = 0;

    // Resolved with the default style attribute and resource, so the overlay can come from the
    // view's default style as well as from its own attributes; 0 means none.
    TypedArray a =
            context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    overlayThemeResourceId = a.getResourceId(0, 0);
    a.recycle();

    return overlayThemeResourceId;
  }
}

/*
 * Acts in two roles. As a track filter it turns one renderer's track group into selection
 * candidates, each flagged by whether its pixel count fits a limit derived from the viewport. As a
 * load callback it shows a big-picture notification with no bitmap. Both roles read the same four
 * untyped fields, cast to the types that role expects.
 */
package app.util2;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcelable;
import android.widget.RemoteViews;

import app.display.AspectMath;

import app.media.LoadCallback;
import app.media.LoadError;

import com.google.common.collect.ImmutableList;

import trackselection.FormatInfo;
import trackselection.TrackCandidate;
import trackselection.TrackFilter;

import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;

import source.TrackGroupInfo;

import notification.NotificationBuilder;

/**
 * The untyped fields serve two roles. As a TrackFilter they hold FormatInfo, String, int[] and
 * Point. As a LoadCallback they hold Context, MirerioBigPictureDto, NotificationBuilder and
 * RemoteViews. Constructing with types for the wrong role causes a ClassCastException.
 */
public final class TrackInitializer implements LoadCallback, TrackFilter {

    public final Object format;
    public final Object language;
    public final Object trackIndices;
    public final Parcelable maxSize;

    public TrackInitializer(Object format, Object language, Object trackIndices, Parcelable maxSize) {
        super();
        this.format = format;
        this.language = language;
        this.trackIndices = trackIndices;
        this.maxSize = maxSize;
    }

    @Override
    public ImmutableList create(int rendererIndex, TrackGroupInfo group, int[] formatSupport) {
        FormatInfo info = (FormatInfo) this.format;
        String languageCode = (String) this.language;
        int[] indices = (int[]) this.trackIndices;
        Point size = (Point) this.maxSize;
        // The renderer's entry from the index array is copied into every candidate built below.
        int trackIndex = indices[rendererIndex];
        int maxWidth;
        // A non-null Point replaces the viewport size from the format info, for both width and
        // height.
        if (size != null) {
            maxWidth = size.x;
        } else {
            maxWidth = info.viewportWidth;
        }

        int maxHeight;
        if (size != null) {
            maxHeight = size.y;
        } else {
            maxHeight = info.viewportHeight;
        }

        boolean mayRotate = info.viewportOrientationMayChange;
        // Smallest pixel count among formats that still fill about 98% of the viewport.
        int maxPixels;
        // If either bound is Integer.MAX_VALUE, the limit stays unbounded and every candidate is
        // later marked within it.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < group.length; i++) {
                androidx.media3.common.b_2 candidate = group.formats[i];
                int width = candidate.u;
                int height = candidate.v;
                if (width > 0 && height > 0) {
                    int boxWidth;
                    int boxHeight;
                    // When orientation may change and the format's landscape or portrait shape
                    // differs from the box's, the box is rotated so that both are compared the
                    // same way up.
                    if (mayRotate && (width > height) != (maxWidth > maxHeight)) {
                        boxWidth = maxHeight;
                        boxHeight = maxWidth;
                    } else {
                        boxHeight = maxHeight;
                        boxWidth = maxWidth;
                    }

                    // Cross-multiplying fits the box to the format's aspect ratio. For a 1920x1080
                    // format in a 1280x720 box, both products are 1382400, so the fitted size is
                    // 1280x720. Since 1920 and 1080 reach 98% of that size (1254 and 705), 2073600
                    // pixels becomes a limit candidate. An 854x480 format would fail the 1254
                    // width test.
                    int scaledWidth = width * boxHeight;
                    int scaledHeight = height * boxWidth;
                    Point fitted;
                    if (scaledWidth >= scaledHeight) {
                        fitted = new Point(boxWidth, AspectMath.ceilDivide(scaledHeight, width));
                    } else {
                        fitted = new Point(AspectMath.ceilDivide(scaledWidth, height), boxHeight);
                    }

                    int pixels = width * height;
                    if (width >= (int) (fitted.x * 0.98F) && height >= (int) (fitted.y * 0.98F) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }

        ImmutableList.Builder builder = ImmutableList.builder();

        for (int i = 0; i < group.length; i++) {
            androidx.media3.common.b_2 candidate = group.formats[i];
            int width = candidate.u;
            int height;
            int pixels;
            // A width or height of -1 gives a pixel count of -1, which counts as within the limit
            // only when no limit applies.
            if (width != -1 && (height = candidate.v) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }

            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            // formatSupport needs an entry for every format index in the group.
            builder.add(new TrackCandidate(rendererIndex, group, i, info, formatSupport[i], languageCode, trackIndex, withinLimit));
        }

        return builder.build();
    }

    @Override
    public void deliver(LoadError error) {
        // Passes null as the bitmap, where NotificationBitmapCallback passes the loaded image.
        AppUtils.showBigPictureNotification((Context) this.format, null, (MirerioBigPictureDto) this.language,
                (NotificationBuilder) this.trackIndices, (RemoteViews) this.maxSize);
    }
}

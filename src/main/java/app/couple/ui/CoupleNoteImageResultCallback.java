/*
 * Processes the two activity results of the couple note wallpaper flow, chosen by mode. Any mode
 * other than 0 receives a picked image Uri. It decodes that image, scales it down, applies EXIF
 * rotation, saves it as a temp file and hands the file to fragment.startCrop. Mode 0 receives a
 * UCrop ActivityResult. It decodes the cropped image, stores it as a JPEG named after the couple
 * connect id in app-private storage, and shows it in wallpaperImage. It then deletes the temp
 * images. Both paths set fragment.editState.changed, and mode 0 sets it even for an empty result.
 */
package app.couple.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import analytics.PairWallpaperChangedLink;

import app.util2.CommonUtil;
import app.util2.DialogClickListener;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleNoteProfileFragment;
import net.Zenrorex.activity.hall.DismissDialogClickListener;
import net.Zenrorex.sc.TrackingHelper;

public final class CoupleNoteImageResultCallback implements ActivityResultCallback {
    public final int mode;
    public final CoupleNoteProfileFragment fragment;

    public CoupleNoteImageResultCallback(CoupleNoteProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.mode) {
            case 0: {
                ActivityResult result = (ActivityResult) o;
                // The flag is set before data is checked, so even a result with no data marks the
                // edit state as changed.
                this.fragment.editState.changed = true;
                Intent data = result.getData();
                // With no data only deleteTempImage runs; the couple_crop_temp file below is
                // removed only when data is present.
                if (data == null) {
                    this.fragment.deleteTempImage();
                } else {
                    // Only RESULT_OK (-1) reads the crop output; any other code skips straight to
                    // cleanup.
                    if (-1 == result.getResultCode()) {
                        Uri output = UCrop.getOutput(data);
                        if (output != null) {
                            Bitmap bitmap;
                            try {
                                try (InputStream in = this.fragment.appContext.getContentResolver().openInputStream(output)) {
                                    bitmap = BitmapFactory.decodeStream(in);
                                }
                            } catch (IOException | NullPointerException e) {
                                this.fragment.showAlert(this.fragment.getString(R.string.couple_note_select_wallpaper_fails), new DialogClickListener(7));
                                bitmap = null;
                            }
                            if (bitmap != null) {
                                // The name is coupleConnectId plus .jpg, and mode 0 is
                                // Context.MODE_PRIVATE, so an earlier wallpaper of the same couple
                                // is overwritten rather than appended to.
                                try (FileOutputStream stream = this.fragment.appContext.openFileOutput(this.fragment.preference.coupleConnectId + ".jpg", 0)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    // The event is tracked only when compress returns without
                                    // throwing.
                                    TrackingHelper.track(this.fragment.requireActivity().getApplication(), new PairWallpaperChangedLink());
                                } catch (Exception e) {
                                    // a failed save still shows the cropped image
                                }
                                this.fragment.wallpaperImage.setImageBitmap(bitmap);
                            }
                        }
                    }
                    // Cleanup runs for every result code once data is non-null.
                    this.fragment.deleteTempImage();
                    File externalFilesDir = this.fragment.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File file = new File(externalFilesDir, "couple_crop_temp" + ".jpg");
                    // delete's return value is ignored, so a missing file is not an error.
                    file.delete();
                }
                break;
            }
            default: {
                CoupleNoteProfileFragment fragment = this.fragment;
                Uri uri = (Uri) o;
                // A null Uri does nothing at all, and editState stays untouched.
                if (uri != null) {
                    try {
                        Bitmap bitmap;
                        try (InputStream in = fragment.appContext.getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        if (bitmap != null) {
                            // Limit to 1280px, or the screen width when that is smaller;
                            // only scaled down when both sides exceed the limit
                            int screenWidth = CommonUtil.getScreenWidth(fragment.getActivity());
                            int maxSize = 1280;
                            if (1280 > screenWidth) {
                                maxSize = CommonUtil.getScreenWidth(fragment.getActivity());
                            }
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Scaling happens only when both sides exceed maxSize; for example,
                            // with maxSize 1280, a 3000x1000 image keeps its size because its
                            // height is not above the limit.
                            if (width > maxSize && height > maxSize) {
                                float ratio = (float) width / height;
                                int scaledHeight;
                                // The longer side becomes maxSize and the other keeps the aspect.
                                // With maxSize 1280, 2000x1600 gives ratio 1.25 and height
                                // 1280/1.25 = 1024, so 1280x1024. Portrait 1600x2000 gives ratio
                                // 0.8, height 1280 and width 1024. A square image takes the else
                                // branch.
                                if (ratio > 1.0F) {
                                    scaledHeight = (int) (maxSize / ratio);
                                } else {
                                    scaledHeight = maxSize;
                                    maxSize = (int) (maxSize * ratio);
                                }
                                bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, scaledHeight, true);
                            }
                        }
                        File file;
                        // The Uri is opened a second time because the first stream is already
                        // closed; this fresh stream is what applyExifRotation reads.
                        try (InputStream in = fragment.appContext.getContentResolver().openInputStream(uri)) {
                            file = fragment.saveTempBitmap(CoupleNoteProfileFragment.applyExifRotation(bitmap, in));
                        }
                        // Unlike mode 0, the flag is set only after the temp file was written.
                        fragment.editState.changed = true;
                        fragment.startCrop(file);
                    } catch (IOException | NullPointerException e) {
                        fragment.showAlert(fragment.getString(R.string.couple_note_select_wallpaper_fails),
                                new DismissDialogClickListener(2));
                    }
                }
                break;
            }
        }
    }
}

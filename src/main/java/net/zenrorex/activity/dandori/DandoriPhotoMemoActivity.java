/*
 * Lets the user edit a free-text memo and manage up to ten photos attached to one record,
 * identified by the dandoriId extra. The photo strip is rebuilt from the database by loadPhotos,
 * which also refreshes photoCount; canAddPhoto reads that count before any camera or gallery
 * request. Both buttons may first request runtime permissions, and onRequestPermissionsResult
 * resumes the same flow, which then starts an external activity. onActivityResult downscales and
 * rotates the returned image, saves it as a media item, stores that item's URI in a photo row and
 * reloads the strip. Pressing back writes the memo to its table and returns it to the caller in
 * the result intent.
 */
package net.Zenrorex.activity.dandori;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import base.core.Constants;
import net.Zenrorex.sc.TrackingHelper;
import base.core.analytics.event.dandori.photo.PhotoMemoScreenEvent;
import base.core.analytics.event.dandori.photo.PickPhotoEvent;
import base.core.analytics.event.dandori.photo.TakePhotoEvent;
import app.core.data.dao.DandoriContentValues;
import base.core.data.dao.DandoriPhotoDao;
import base.core.model.dandori.DandoriMemoDto;
import app.core.util.PhotoUtils;
import app.core.util.TextUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriPhotoDto;

public class DandoriPhotoMemoActivity extends DandoriBaseActivity {
    public static final int defaultId = 0;
    /**
     * Read from the launching intent; scopes the photo query, every new photo row and the memo row
     * written on back.
     */
    public int dandoriId;
    public EditText memoEdit;
    public LinearLayout photoLayout;
    public LinearLayout addPhotoButton;
    public LinearLayout takePhotoButton;
    /**
     * Camera output URI for request 2, or a file URI of the picked image for request 3; it must
     * outlive activity recreation because onActivityResult reads it, hence onSaveInstanceState.
     */
    public Uri photoUri;
    /**
     * Number of rows found by the last successful loadPhotos; canAddPhoto compares it with the
     * limit of ten.
     */
    public int photoCount;
    /**
     * Set only by takePhotoToAppDir; after a camera result on Q and later the full-size file at
     * this path is re-saved to the gallery and then deleted.
     */
    public String currentPhotoPath;
    /**
     * A single instance is shared by both buttons and dispatches on the clicked view's id.
     */
    public class AddPhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dandori_btn_add_photo:
                    onClickPhotoPlus(v);
                    break;
                case R.id.dandori_btn_take_photo:
                    onClickPhoto(v);
                    break;
            }
        }
    }
    /**
     * Opens a delete confirmation for one photo item; the item's tag holds the DandoriPhotoDto set
     * in loadPhotos.
     */
    public class PhotoItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            final ViewGroup photoItem = ((ViewGroup) v);
            // The selected flag marks an open dialog, so a second tap on the same item cannot
            // stack another one; every dialog exit clears it.
            if (photoItem.isSelected()) {
                return;
            }
            photoItem.setSelected(true);
            final DandoriPhotoDto photo = (DandoriPhotoDto) photoItem.getTag();
            //[メッセージ]
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DandoriPhotoMemoActivity.this);
            alertDialogBuilder.setTitle(DandoriPhotoMemoActivity.this.getString(R.string.dandori_member_delete));
            alertDialogBuilder.setMessage(DandoriPhotoMemoActivity.this.getString(R.string.dandori_member_delete_message));
            // Back and outside taps do not dismiss the dialog, so the item is normally released
            // through one of the two buttons.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    photoItem.setSelected(false);
                    //削除
                    Context context = DandoriPhotoMemoActivity.this.getApplicationContext();
                    ContentResolver cr = context.getContentResolver();
                    // Removes the photo row by its primary key first, then the media entry its
                    // path points to.
                    int rs = cr.delete(ZexyContentProvider.DANDORI_PHOTO_URI, "_id=?", new String[]{String.valueOf(photo._id)});
                    cr = DandoriPhotoMemoActivity.this.getContentResolver();
                    // The path was stored as the string form of the media URI returned when the
                    // photo was saved, so it parses back to a deletable content URI.
                    cr.delete(Uri.parse(photo.path), null, null);

                    // Rebuilding the strip also lowers photoCount, which reopens room under the
                    // ten-photo limit.
                    loadPhotos();
                }
            });
            //キャンセルボタン
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    photoItem.setSelected(false);
                }
            });
            alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    photoItem.setSelected(false);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.dandori_dandori_photo_memo);
        setTitle(R.string.dandori_member_title);

        Intent intent = getIntent();
        // The intent must carry extras; getExtras returning null would throw here, while a missing
        // dandoriId reads as 0.
        Bundle bundle = intent.getExtras();
        dandoriId = bundle.getInt("dandoriId");
        String memo = bundle.getString("memo");

        memoEdit = (EditText)findViewById(R.id.dandori_edit_memo);
        photoLayout = (LinearLayout)findViewById(R.id.dandori_photo_layout);
        addPhotoButton = (LinearLayout)findViewById(R.id.dandori_btn_add_photo);
        AddPhotoClickListener listener = new AddPhotoClickListener();
        addPhotoButton.setOnClickListener(listener);
        takePhotoButton = (LinearLayout)findViewById(R.id.dandori_btn_take_photo);
        takePhotoButton.setOnClickListener(listener);

        memoEdit.setText(memo);
        // Must run after photoLayout is bound and dandoriId is read, because it uses both.
        loadPhotos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the memo and finishes with it as the result instead of leaving unsaved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //戻るボタンが押された時
            Intent retIntent = new Intent();
            Context context = this.getApplicationContext();
            ContentResolver cr = context.getContentResolver();

            DandoriMemoDto dandoriMemoDto = new DandoriMemoDto();
            dandoriMemoDto.dandoriId = dandoriId;
            dandoriMemoDto.memo = memoEdit.getText().toString();
            ContentValues cvDandoriMemoDto = DandoriContentValues.toContentValues(dandoriMemoDto, 4);
            // Update-then-insert: if no memo row matches this dandoriId yet, update reports 0 rows
            // and a new row is inserted with the same values.
            int rsDandoriMemoDto = cr.update(ZexyContentProvider.DANDORI_MEMO_URI, cvDandoriMemoDto, "dandori_id=?", new String[]{String.valueOf(dandoriMemoDto.dandoriId)});
            if (rsDandoriMemoDto == 0) {
                cr.insert(ZexyContentProvider.DANDORI_MEMO_URI, cvDandoriMemoDto);
            }

            retIntent.putExtra("memo", dandoriMemoDto.memo);

            // The caller receives result code 4 with the edited memo under the "memo" extra.
            setResult(4, retIntent);
            finish();
        }
        // The key event still goes to the superclass after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears and refills the horizontal strip with one inflated item per stored photo, in the
     * order the DAO returns them.
     */
    public final void loadPhotos() {
        try {
            photoLayout.removeAllViews();

            ContentResolver cr = this.getContentResolver();
            DandoriPhotoDao dandoriPhotoDao = new DandoriPhotoDao(this.getApplicationContext());
            List<DandoriPhotoDto> photos = dandoriPhotoDao.findByDandoriId(dandoriId);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // An empty list leaves the strip empty and photoCount at 0.
            for (int i=0; i<photos.size(); i++) {
                ViewGroup photoItem = (ViewGroup)inflater.inflate
                        (R.layout.dandori_dandoridetail_horizontal_photo_item, (ViewGroup)null);
                // Each item gets its own listener, and the DTO is kept as the tag so the delete
                // dialog knows which row and media entry to remove.
                photoItem.setOnClickListener(new PhotoItemClickListener());
                photoItem.setTag(photos.get(i));
                ImageView photoImage = (ImageView)photoItem.findViewById(R.id.dandori_dandoridetail_horizontal_photo_item_image);
                Bitmap bmp = PhotoUtils.loadBitmap(cr, Uri.parse(photos.get(i).path), true);
                photoImage.setImageBitmap(bmp);
                photoImage.setAdjustViewBounds(true);
                // Items fill the strip's height and size their width from the image because
                // adjustViewBounds is on.
                photoLayout.addView(photoItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Reached only when the query and the loop finish; after an SQLiteException the strip
            // keeps whatever was added and photoCount keeps its previous value.
            photoCount = photos.size();
        } catch (SQLiteException e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera app may run while this activity is destroyed, and
        // onActivityResult needs the output URI and temporary path afterwards.
        if (photoUri != null) {
            outState.putString("bitmapUri", photoUri.toString());
        }
        if (currentPhotoPath != null) {
            outState.putString("currentPhotoPath", currentPhotoPath);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports a screen view each time the activity comes to the foreground, including returns
        // from the camera or gallery.
        TrackingHelper.track(getApplication(), new PhotoMemoScreenEvent());
    }

    @Override
    public void onRestoreInstanceState(Bundle inState){
        super.onRestoreInstanceState(inState);
        // Keys match those written in onSaveInstanceState; absent keys leave the fields as they
        // are.
        if (inState.getString("bitmapUri") != null) {
            photoUri = Uri.parse(inState.getString("bitmapUri"));
        }
        if (inState.getString("currentPhotoPath") != null) {
            currentPhotoPath = inState.getString("currentPhotoPath");
        }
    }

    /** Tells the member why the photo could not be added. */
    public final void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final boolean canAddPhoto() {
        // Ten photos is the cap: with photoCount at 10 the user sees the formatted error and no
        // picker or camera is started.
        if (photoCount >= 10) {
            String message = getString(R.string.dandori_already_has_max_photos_error);
            // The limit is passed as text to fill the format placeholder of the error string.
            message = String.format(message, "10");
            showErrorMessage(message);
            return false;
        }
        return true;
    }

    public void onClickPhoto(View view){
        if (!canAddPhoto()) {
            return;
        }
        // 写真貼り付け
        TrackingHelper.track(this.getApplication(), new TakePhotoEvent());

        // Hides the soft keyboard opened by the memo field before leaving for the camera.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow( this.getCurrentFocus().getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS );
        }

        // Both camera and storage permissions are required; if any is missing, request code 4
        // makes onRequestPermissionsResult retry the same branch once the user answers.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!TextUtils2.hasPermissions(DandoriPhotoMemoActivity.this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 4);
        } else {
            // From Q on, the shot goes to the app-specific directory and is copied to the gallery
            // later; older versions write straight to the public pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                takePhotoToAppDir();
            } else {
                takePhotoToPublicDir();
            }
        }
    }

    public void onClickPhotoPlus(View view){
        if (!canAddPhoto()) {
            return;
        }
        // 写真貼り付け
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 routes the permission answer back to pickPhotoFromGallery.
        if (!TextUtils2.hasPermissions(DandoriPhotoMemoActivity.this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            pickPhotoFromGallery();
        }
    }

    /**
     * Returns whether the device reports a camera feature, computing it once and reusing it
     * through the shared features map.
     */
    public final boolean hasCamera(Context context) {
        boolean ret;

        // 判定結果はキャッシュされる
        Boolean cached = m.a.e.DeviceFeatureCache.features.get(PackageManager.FEATURE_CAMERA);
        if (cached != null) {
            ret = cached;
        } else {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFeature = false;
            try {
                // The platform method is invoked by reflection; any exception leaves the result
                // false.
                hasFeature = (Boolean) packageManager.getClass().getMethod("hasSystemFeature", String.class)
                        .invoke(packageManager, PackageManager.FEATURE_CAMERA);
            } catch (Exception e) {

            }
            // False is stored too, so a failed lookup is not retried while the map keeps this
            // entry.
            m.a.e.DeviceFeatureCache.features.put(PackageManager.FEATURE_CAMERA, hasFeature);
            ret = hasFeature;
        }
        return ret;
    }

    public final void takePhotoToPublicDir(){
        if (!hasCamera(this)) {
            return;
        }
        // Photos land in a fixed subfolder of the public pictures directory; if it cannot be
        // created, nothing is launched.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "PictureSaveDir");
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return;
            }
        }
        String fileName = null;
        try {
            // kk gives hours 1 to 24, so the name holds date and time to the second; two shots in
            // the same second map to the same file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_kk.mm.ss", Locale.JAPAN);
            fileName = sdf.format(new Date());
        } catch (Exception e) {

        }
        File photoOutput = new File(mediaStorageDir.getPath() + File.separator + fileName + ".JPG");
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //写真を取得成功後に、置き場所を指定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "net.Zenrorex.provider", photoOutput);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoOutput);
        }
        // The camera writes the full-size image to photoUri, and request code 2 sends the result
        // to onActivityResult.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(imageCaptureIntent, 2);
    }

    public final void takePhotoToAppDir(){
        if (!hasCamera(this)) {
            return;
        }
        // Uses the app's own external files directory, which needs no public storage access on Q
        // and later.
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PictureSaveDir");
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return;
            }
        }
        String fileName = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_kk.mm.ss", Locale.JAPAN);
            fileName = sdf.format(new Date());
        } catch (Exception e) {

        }
        File photoOutput = new File(mediaStorageDir.getPath() + File.separator + fileName + ".JPG");
        // Remembered so the full-size original can be re-saved to the gallery and then deleted
        // after the result arrives.
        currentPhotoPath = photoOutput.getPath();
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //写真を取得成功後に、置き場所を指定
        photoUri = FileProvider.getUriForFile(this, "net.Zenrorex.provider", photoOutput);
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(imageCaptureIntent, 2);
    }

    public final void pickPhotoFromGallery(){
        TrackingHelper.track(this.getApplication(), new PickPhotoEvent());
        // Request code 3 marks a gallery pick; the returned intent's data URI names the chosen
        // image.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, 3);
    }

    /**
     * Returns a copy of the bitmap rotated by its EXIF orientation, or null when no bitmap was
     * decoded.
     */
    public final Bitmap rotateByExif(Bitmap sourceBitmap, InputStream ins, String photoPath) {
        Bitmap resultBitmap = null;
        if (sourceBitmap == null) {
            return resultBitmap;
        }

        ExifInterface exifInterface=null;

        boolean needRotate = false;
        // EXIF is read only on N and later, where ExifInterface accepts an InputStream; older
        // versions get the bitmap back unchanged.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                // A file path takes precedence; otherwise the stream is read, and it must be
                // positioned at the start of the image.
                if (photoPath != null) {
                    exifInterface = new ExifInterface(photoPath);
                    needRotate = true;
                } else {
                    exifInterface = new ExifInterface(ins);
                    needRotate = true;
                }
            } catch (IOException e) {
            }
            // If the EXIF reader could not be built, the original bitmap is returned unchanged.
            if (!needRotate) {
                return sourceBitmap;
            }
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );

            int rotateAngle = 0;
            // Only the three pure rotations are handled; normal, flipped or unknown orientations
            // keep an angle of 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            // A new bitmap is built even at 0 degrees; for example ORIENTATION_ROTATE_90 on a
            // 640x480 bitmap yields 480x640.
            resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        } else {
            resultBitmap = sourceBitmap;
        }
        return resultBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            ContentResolver cr = getContentResolver();
            Bitmap bmp = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream inputStream = null;
            if (requestCode == 2) {
                try {
                    // First pass reads only the image size so the second pass can decode a reduced
                    // bitmap.
                    options.inJustDecodeBounds = true;
                    inputStream = getContentResolver().openInputStream(photoUri);
                    BitmapFactory.decodeStream(inputStream, null, options);
                    // Scales toward 640x480; for example 3264x2448 gives round(5.1) and
                    // round(5.1), so 5, which the decoder may round down to a power of two, while
                    // images at or below about half that size give 0 or 1 and decode at full size.
                    options.inSampleSize = Math.max(
                            Math.round(options.outWidth / 640.0F),
                            Math.round(options.outHeight / 480.0F));
                    options.inJustDecodeBounds = false;
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    // The first decode consumed the stream, so it is reopened for the real decode.
                    inputStream = getContentResolver().openInputStream(photoUri);
                    bmp = BitmapFactory.decodeStream(inputStream, null, options);
                    // On Q and later the stream is opened a third time so rotateByExif reads EXIF
                    // from the start of the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        inputStream = getContentResolver().openInputStream(photoUri);
                        bmp = rotateByExif(bmp, inputStream, null);
                    }
                } catch (Exception e) {
                } finally {

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
            } else if (requestCode == 3) {
                try {
                    if (data == null) {
                        return;
                    }

                    String photo_path = null;
                    ContentResolver resolver = getContentResolver();
                    String[] columns = {MediaStore.Images.Media.DATA};
                    // Asks the media provider for the picked item's file path; the try-finally
                    // closes the cursor even when the read throws.
                    Cursor c = resolver.query(data.getData(), columns, null, null, null);
                    try {
                        c.moveToFirst();
                        photo_path = c.getString(0);
                    } finally {
                        c.close();
                    }
                    // A picked item with no file path is rejected with a short message and nothing
                    // is saved.
                    if(TextUtils2.isEmpty(photo_path)) {
                        Toast.makeText(getApplicationContext(), R.string.dandori_photo_memo_add_photo_error_message, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // photoUri becomes a file URI here, but decoding below reads through the
                    // content URI returned by the picker.
                    photoUri = Uri.fromFile(new File(photo_path));
                    options.inJustDecodeBounds = true;
                    inputStream = getContentResolver().openInputStream(data.getData());
                    BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();

                    // 縮小のためのサンプリングサイズを求める
                    options.inSampleSize = Math.max(
                            Math.round(options.outWidth / 640.0F),
                            Math.round(options.outHeight / 480.0F));
                    options.inJustDecodeBounds = false;

                    inputStream = getContentResolver().openInputStream(data.getData());
                    bmp = BitmapFactory.decodeStream(inputStream, null, options);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        inputStream = getContentResolver().openInputStream(data.getData());
                        bmp = rotateByExif(bmp, inputStream, null);
                    }
                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {

                        }
                    }
                }
            }
            // Reached after either branch; a null bitmap means decoding failed or threw, and
            // nothing is stored.
            if (bmp != null) {
                Uri insertedUri = null;
                // On Q and later the downscaled bitmap is saved through MediaStore; older versions
                // write a JPEG file and register it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String newFileName = DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString();
                    insertedUri = saveBitmapToGallery(cr, bmp, newFileName, "ZEXY");
                } else {
                    java.io.FileOutputStream out = null;
                    boolean saved;
                    long currentTimeMillis = System.currentTimeMillis();
                    String newFileName = DateFormat.format("yyyy-MM-dd_kk.mm.ss", currentTimeMillis).toString() + ".jpg";
                    // The file name carries the timestamp and a .jpg extension, placed in the
                    // configured save directory.
                    String filePath = Constants.IMAGE_SAVE_PATH + "/" + newFileName;
                    try {
                        File dir = new File(Constants.IMAGE_SAVE_PATH);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(Constants.IMAGE_SAVE_PATH, newFileName);
                        out = null;
                        // A JPEG is written only when the file did not exist yet.
                        if (file.createNewFile()) {
                            out = new java.io.FileOutputStream(file);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        saved = true;
                    } catch (FileNotFoundException e) {
                        // Error while writing image
                        saved = false;
                    } catch (IOException e) {
                        saved = false;
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                saved = false;
                            }
                        }
                    }
                    // The media row records the absolute file path in DATA, the column the pre-Q
                    // media store uses to locate the file.
                    if (saved) {
                        ContentValues values = new ContentValues(7);
                        values.put(MediaStore.Images.Media.TITLE, newFileName);
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, newFileName);
                        values.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATA, filePath);

                        insertedUri = cr.insert(Constants.IMAGE_CONTENT_URI, values);
                    }
                }
                // Without a media URI there is nothing to reference, so no photo row is written.
                if (insertedUri != null) {
                    Context context = getApplicationContext();
                    ContentResolver photoResolver = context.getContentResolver();

                    DandoriPhotoDto photo = new DandoriPhotoDto();
                    photo.dandoriId = dandoriId;
                    // The insertion time serves as the display order, stored as epoch
                    // milliseconds.
                    photo.dispOrder = new Timestamp(System.currentTimeMillis());
                    // The media URI string is what loadPhotos later parses to load the thumbnail
                    // and what the delete dialog removes.
                    photo.path = insertedUri.toString();
                    ContentValues cvPhoto = new ContentValues();
                    cvPhoto.put("dandori_id", Integer.valueOf(photo.dandoriId));
                    cvPhoto.put("disp_order", photo.dispOrder != null ? Long.valueOf(photo.dispOrder.getTime()) : null);
                    cvPhoto.put("path", photo.path);
                    photoResolver.insert(ZexyContentProvider.DANDORI_PHOTO_URI, cvPhoto);

                    loadPhotos();
                    // For camera shots on Q and later, the full-size temporary file is also
                    // rotated and saved to the gallery folder, then the temporary file is deleted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && requestCode == 2) {
                        if (currentPhotoPath != null) {
                            bmp = BitmapFactory.decodeFile(currentPhotoPath);
                            bmp = rotateByExif(bmp, null, currentPhotoPath);
                            String newFileName = DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString();
                            insertedUri = saveBitmapToGallery(cr, bmp, newFileName, "PictureSaveDir");
                            new File(currentPhotoPath).delete();
                        }
                    }
                }
                // Frees the pixel memory of the last bitmap held in bmp once it has been saved.
                bmp.recycle();
            }
        }
    }

    /**
     * Inserts a JPEG media item under Pictures/typeName and writes the bitmap into it; returns its
     * URI, or null below Q or if writing fails.
     */
    public final Uri saveBitmapToGallery(ContentResolver resolver, Bitmap bmp, String fileName, String typeName) {
        String publicPath = Environment.DIRECTORY_PICTURES;
        String subPath = typeName;
        String subAbsPath = publicPath + "/" + subPath;

        Uri insertedUri = null;
        OutputStream outputStream = null;
        // RELATIVE_PATH exists only from Q on, so older versions skip the insert and get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, subAbsPath);

            // The row is created first; the bitmap bytes are then streamed into the file it owns.
            insertedUri = resolver.insert(Constants.IMAGE_CONTENT_URI, values);
            if (insertedUri != null) {
                try {
                    outputStream = resolver.openOutputStream(insertedUri);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (FileNotFoundException e) {
                    // Error while writing image
                    e.printStackTrace();
                    // On a write failure the caller gets null, even though the media row was
                    // already inserted.
                    return null;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return insertedUri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Request code 4 resumes the camera flow and 1 the gallery flow, each only when every
        // requested permission was granted; denial does nothing.
        if (requestCode == 4) {
            if (TextUtils2.allGranted(permissions, grantResults)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    takePhotoToAppDir();
                } else {
                    takePhotoToPublicDir();
                }
            }
        } else if (requestCode == 1) {
            if (TextUtils2.allGranted(permissions, grantResults)){
                pickPhotoFromGallery();
            }
        } else {
            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

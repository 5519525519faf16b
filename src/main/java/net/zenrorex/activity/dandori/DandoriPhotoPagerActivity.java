/*
 * Shows every stored photo of one dandori in a swipeable pager and opens it at the page the caller
 * chose. onCreate reads a pager DTO from the intent extras, loads each photo path through the DAO,
 * decodes each one to a bitmap and hands the list to the adapter. The bitmaps field keeps that
 * same list so onDestroy can recycle it.
 */
package net.Zenrorex.activity.dandori;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import base.app.ui.dandori.adapter.DandoriPhotoPagerAdapter;
import base.core.data.dao.DandoriPhotoDao;
import net.Zenrorex.sc.TrackingHelper;
import base.app.tracking.event.page.dandori.DandoriPhotoPagerPage;
import app.core.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.dandori.DandoriPhotoDto;
import net.Zenrorex.dto.dandori.DandoriPhotoPagerDto;

public class DandoriPhotoPagerActivity extends DandoriBaseActivity {

    /**
     * Owns the decoded photos for the activity's life; onDestroy recycles them, clears the list
     * and then sets the field to null.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public ViewPager pager;

    public DandoriPhotoPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        DandoriPhotoPagerDto pagerDto = null;
        Bundle arguments = getIntent().getExtras();
        if(arguments != null) {
            // The key is the DTO's canonical class name, so callers must use the same key; without
            // the DTO, no photos load and the pager is never set up.
            pagerDto = arguments.getParcelable(DandoriPhotoPagerDto.class.getCanonicalName());
        }

        setContentView(R.layout.dandori_dandoriphotomain);

        if(pagerDto != null) {
            ContentResolver resolver = getContentResolver();

            int dandoriId = pagerDto.dandoriId;
            ArrayList<Bitmap> list = new ArrayList<Bitmap>();

            DandoriPhotoDao ph = new DandoriPhotoDao(this);

            List<DandoriPhotoDto> photoAllList = ph.findByDandoriId(dandoriId);
            // Builds one bitmap per stored row in query order, so page i shows row i; with zero
            // rows the adapter gets an empty list.
            for(int index = 0; index < photoAllList.size(); index++) {
                Uri uri = Uri.parse(photoAllList.get(index).path);

                list.add(PhotoUtils.loadBitmap(resolver, uri, false));
            }
            // Sharing the adapter's list means onDestroy recycles exactly the bitmaps being shown.
            bitmaps = list;

            pagerAdapter = new DandoriPhotoPagerAdapter(this, list);

            pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(pagerAdapter);
        }

        if(pagerDto != null) {
            // Position is an index into the photo list; for example, 2 opens the third photo.
            pager.setCurrentItem(pagerDto.position);
        }
    }

    @Override
    public void onDestroy() {

        // release the decoded photos
        if(bitmaps != null) {
            for(Bitmap b : bitmaps) {
                // Null entries and bitmaps already recycled are skipped, so no bitmap is recycled
                // twice here.
                if(b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmaps.clear();
        }
        bitmaps = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks a page view on every return to the foreground, not only on creation.
        TrackingHelper
                .track(getApplication(), new DandoriPhotoPagerPage());
    }
}

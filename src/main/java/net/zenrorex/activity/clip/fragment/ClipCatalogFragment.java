/*
 * Shows catalog clips in a two-column grid, optionally filtered by a gyoshu code. loadCatalog
 * reads rows from a content provider into catalogList: the login catalog when AppUtils reports the
 * user logged in, the otameshi catalog otherwise. When the ItemPredicate(2) filter keeps no rows,
 * it calls refreshList straight away. Otherwise it passes the kept rows in batches of 30 to
 * ClipCatalogConsumer. refreshList copies catalogList into clipList, the list the adapter
 * displays. Deleting selectedClip goes through the API when logged in or straight to the local
 * otameshi table otherwise, and needsRefresh decides on resume or error whether to reload.
 */
package net.Zenrorex.activity.clip.fragment;

import analytics.page.ClipCatalogRegisterLink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MultiTypeLazyHolder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.feed.callback.ResponseCallback;
import app.clip.ui2.ClipCatalogConsumer;
import app.clip.ui2.ClipImageClearer;
import app.clicks2.MultiCellAdapter;
import app.clicks2.SwitchingClickListener;
import collection.CollectionUtils;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.interceptor.HttpRequest;
import app.launch2.MemberRegisterLauncher;
import app.clip2.CatalogFilter;
import predicate.ItemPredicate;
import app.util6.QueryParam;
import request.RequestParams;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.clip.ClipLoginCatalogDto;
import net.Zenrorex.dto.clip.ClipOtameshiCatalogDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.preference.ClipPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

public class ClipCatalogFragment extends ClipBaseFragment {

    /**
     * refreshList does nothing unless this equals LOAD_STATE_NONE, which is also its starting
     * value.
     */
    public int loadState = LOAD_STATE_NONE;
    private static final int LOAD_STATE_NONE = 0;
    /**
     * Rows from the latest loadCatalog call, newest upd_tm first, possibly with null entries where
     * a cursor row was read back as null; refreshList copies it into clipList.
     */
    public ArrayList catalogList;

    public MultiCellAdapter adapter; // アダプター
    /**
     * Item list handed to the adapter when both are created in onViewCreated; it is changed in
     * place and the adapter notified, so assigning a new list here would leave the grid showing
     * the old one.
     */
    public ArrayList clipList;
    public boolean loggedIn;
    public MultiTypeLazyHolder presenter;
    /**
     * Index into categories taken from the category dialog's first checked item.
     */
    public int selectedIndex;
    /**
     * Catalog update time and login state captured by the last loadCatalog; needsRefresh compares
     * the current values against both.
     */
    public long lastLoadedTime;
    /**
     * Current filter for loadCatalog; null adds no gyoshu_cd condition, so every row is read.
     */
    public String gyoshuCd;
    public CatalogFilter[] categories;

    /**
     * Clip that deleteArticles deletes and onClipsRemoved takes out of clipList; it must be set
     * before either runs.
     */
    public ClipCatalogDto selectedClip;

    /**
     * Both branches use the same selection and upd_tm DESC order and map each DTO to a
     * ClipCatalogDto, but only the login branch copies catalogClipId, the value deleteArticles
     * sends to the API. The cursor is closed and the error rethrown if reading fails, and closed
     * after the loop otherwise. Which branch runs is decided from the holder's context, while the
     * login state recorded afterwards comes from this fragment's context.
     */
    public final void loadCatalog(String gyoshuCd) {
        MultiTypeLazyHolder presenter = this.presenter;
        boolean isLogin = AppUtils.isLoggedIn((Context) presenter.b);
        Cursor cursor = null;
        ArrayList list;
        if (isLogin) {
            ZexyDatabaseHelper loginDao = (ZexyDatabaseHelper) presenter.d;
            ArrayList loginList = new ArrayList<>();
            try {
                String[] selectionArgs;
                String selection;
                // A null code leaves selection and arguments null so the provider returns every
                // row; otherwise only rows with that gyoshu_cd.
                if (gyoshuCd != null) {
                    selectionArgs = new String[]{gyoshuCd};
                    selection = "gyoshu_cd=?";
                } else {
                    selection = null;
                    selectionArgs = null;
                }
                cursor = loginDao.resolver.query(ZexyContentProvider.LOGIN_CATALOG_URI,
                        ZexyDatabaseHelper.clipLoginCatalogColumns, selection, selectionArgs, "upd_tm DESC");
                while (cursor.moveToNext()) {
                    loginList.add(ZexyDatabaseHelper.readClipLoginCatalog(cursor));
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }
            cursor.close();
            list = new ArrayList<>();
            Iterator iterator = loginList.iterator();
            while (iterator.hasNext()) {
                ClipLoginCatalogDto loginDto = (ClipLoginCatalogDto) iterator.next();
                ClipCatalogDto dto;
                // A null row stays a null entry, so the list keeps one entry per cursor row in
                // cursor order.
                if (loginDto == null) {
                    dto = null;
                } else {
                    dto = new ClipCatalogDto();
                    dto.catalogClipId = loginDto.catalogClipId;
                    dto.clientCd = loginDto.clientCd;
                    dto.gyoshuCd = loginDto.gyoshuCd;
                    dto.productCd = loginDto.productCd;
                    dto.imgPath = loginDto.imgPath;
                    dto.updTm = loginDto.updTm;
                }
                list.add(dto);
            }
        } else {
            ZexyDatabaseHelper otameshiDao = (ZexyDatabaseHelper) presenter.c;
            ArrayList otameshiList = new ArrayList<>();
            try {
                String[] selectionArgs;
                String selection;
                if (gyoshuCd != null) {
                    selectionArgs = new String[]{gyoshuCd};
                    selection = "gyoshu_cd=?";
                } else {
                    selection = null;
                    selectionArgs = null;
                }
                cursor = otameshiDao.resolver.query(ZexyContentProvider.OTAMESHI_CATALOG_URI,
                        ZexyDatabaseHelper.clipOtameshiCatalogColumns, selection, selectionArgs, "upd_tm DESC");
                while (cursor.moveToNext()) {
                    otameshiList.add(ZexyDatabaseHelper.readClipOtameshiCatalog(cursor));
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }
            cursor.close();
            list = new ArrayList<>();
            Iterator iterator = otameshiList.iterator();
            while (iterator.hasNext()) {
                ClipOtameshiCatalogDto otameshiDto = (ClipOtameshiCatalogDto) iterator.next();
                ClipCatalogDto dto;
                if (otameshiDto == null) {
                    dto = null;
                } else {
                    dto = new ClipCatalogDto();
                    dto.clientCd = otameshiDto.clientCd;
                    dto.gyoshuCd = otameshiDto.gyoshuCd;
                    dto.productCd = otameshiDto.productCd;
                    dto.imgPath = otameshiDto.imgPath;
                    dto.updTm = otameshiDto.updTm;
                }
                list.add(dto);
            }
        }

        this.catalogList = list;

        this.lastLoadedTime = new ClipPreference(context).catalogStateUpdateTime;
        this.loggedIn = AppUtils.isLoggedIn(context);

        // Only rows kept by ItemPredicate(2) go through the image and batch steps below;
        // catalogList itself still holds every row.
        List<Object> upperList = (List) catalogList.stream().filter(new ItemPredicate(2)).collect(Collectors.toList());

        // With nothing to batch the grid is refreshed right away; on the batched path this method
        // does not call refreshList itself.
        if(upperList.isEmpty()){
            refreshList();
            return;
        }

        upperList.forEach((java.util.function.Consumer) new ClipImageClearer());

        // split into batches of 30
        int i = 0;
        List<List<Object>> lists = new ArrayList<>();
        // Example: 65 kept rows give sublists 0–29, 30–59 and 60–64, each a view into upperList
        // rather than a copy, and each is passed with this fragment to ClipCatalogConsumer.
        while (i < upperList.size()) {
            int nextIndex = i + 30;
            lists.add(upperList.subList(i,Math.min(nextIndex, upperList.size())));
            i = nextIndex;
        }

        lists.forEach(new ClipCatalogConsumer(0, this));

    }

    /**
     * Rebuilds clipList from catalogList, so it needs onViewCreated to have created clipList and
     * the adapter, and loadCatalog to have set catalogList. The whole list is rebound with
     * notifyDataSetChanged rather than per-item notifications.
     */
    public final void refreshList
            () {
        if (loadState == LOAD_STATE_NONE) {
            clipList.clear();

            if (catalogList.isEmpty()) {
                // データが無い場合
                showState(3);
            } else {
                // データがある場合
                showState(1);

                clipList.addAll(catalogList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Runs after a delete completes; returns early once the view is gone. The index is read before
     * removal because the adapter must be told the removed item's old position, and the empty
     * state is shown when the last clip goes.
     */
    public final void onClipsRemoved(List clipList2) {
        if (getView() == null) {
            return;
        }

        showProgress(false);
        int indexof = this.clipList.indexOf(selectedClip);
        this.clipList.remove(selectedClip);
        adapter.notifyItemRemoved(indexof);

        if (this.clipList.size() == 0) {
            showState(3);
            return;
        }
        showState(1);
    }

    /**
     * Deletes selectedClip only, wrapped in a one-element list. Logged in, it cancels any earlier
     * delete request kept in the holder, sends the token plus one catalogClipId per clip, stores
     * the new request so a later delete or onDestroy can cancel it, and returns, leaving the
     * outcome to ResponseCallback. Otherwise it deletes matching otameshi rows locally, stamps the
     * catalog clip preference and calls onClipsRemoved at once.
     */
    @Override
    public final void deleteArticles() {
        Activity activity = getActivity();

        if (activity != null) {

            TrackingHelper.track(activity.getApplication(), new ClipCatalogRegisterLink(selectedClip.clientCd, false));

        }

        ArrayList<ClipCatalogDto> dtoHolder = new ArrayList<>();
        dtoHolder.add(this.selectedClip);

        MultiTypeLazyHolder presenter = this.presenter;
        ClipCatalogFragment fragment = (ClipCatalogFragment) presenter.y;
        Context presenterContext = (Context) presenter.b;
        if (AppUtils.isLoggedIn(presenterContext)) {
            HttpRequest request = (HttpRequest) presenter.x;
            if (request != null) {
                request.cancel();
            }
            EncryptionHallPreference preference = new EncryptionHallPreference(presenterContext, 0);
            RequestParams requestParams = ApiClient.newParams();
            requestParams.add(preference.token, "token");
            ArrayList paramList = requestParams.items;
            for (ClipCatalogDto dto : dtoHolder) {
                paramList.add(new QueryParam("catalogClipId", dto.catalogClipId));
            }
            fragment.showProgress(true);
            presenter.x = ApiRequests.deleteCatalogClip(presenterContext,
                    new ResponseCallback(presenter, presenterContext, dtoHolder, 5), paramList);
            return;
        }
        ZexyDatabaseHelper dao = (ZexyDatabaseHelper) presenter.c;
        if (!dtoHolder.isEmpty()) {
            for (ClipCatalogDto dto : dtoHolder) {
                // Clips without a client code are skipped, since the local delete keys on it.
                if (MiscUtils.isBlank(dto.clientCd)) {
                    continue;
                }
                String clientCd = dto.clientCd;
                String productCd = dto.productCd;
                if (MiscUtils.isBlank(clientCd)) {
                    continue;
                }
                ContentResolver resolver = dao.resolver;
                Uri uri = ZexyContentProvider.OTAMESHI_CATALOG_URI;
                // An empty product code is matched against the literal value EMPTY in product_cd.
                if (MiscUtils.isEmpty(productCd)) {
                    productCd = "EMPTY";
                }
                resolver.delete(uri, "client_cd=? AND product_cd=?", new String[]{clientCd, productCd});
            }
        }
        AppUtils.stampCatalogClipPref(presenterContext);
        fragment.onClipsRemoved(dtoHolder);
    }

    /**
     * True when nothing has been loaded yet, when the stored catalog update time is newer than the
     * one seen at load, or when login state has changed. Example: loaded at time 100 with the
     * preference now at 150 gives true; still 100 with the same login state gives false.
     */
    public final boolean needsRefresh() {
        if (lastLoadedTime == 0
                || new ClipPreference(context)
                .catalogStateUpdateTime > this.lastLoadedTime ||
                loggedIn != AppUtils.isLoggedIn(context)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final View getLoadingView() {
        return null;
    }

    @Override
    public final View getMainLayout() {

        View masterView = getView();
        return masterView == null ? null : masterView.findViewById(R.id.clip_main_layout);
    }

    @Override
    public final View getEmptyLayout() {

        View masterView = getView();
        return masterView == null ? null : masterView.findViewById(R.id.clip_noitem_layout);
    }

    /**
     * The no-item texts are filled in from the catalog screen name. The adapter and clipList are
     * created only for the first view; later views reuse them, so the grid keeps its items when
     * the view is recreated.
     */
    @Override
    public final void onViewCreated(View fragmentView, Bundle bundle) {
        super.onViewCreated(fragmentView, bundle);

        String fragmentName = context.getString(R.string.clip_name_catalog_screen);
        View noItemLayout = fragmentView.findViewById(R.id.clip_noitem_layout);
        TextView titleView = (TextView) noItemLayout.findViewById(R.id.clip_title_noitem_layout);
        TextView contentView = (TextView) noItemLayout.findViewById(R.id.clip_content_noitem_layout);
        titleView.setText(context.getString(R.string.clip_title_noitem, fragmentName));
        contentView.setText(context.getString(R.string.clip_content_noitem,
                fragmentName));

        //  RecyclerView
        RecyclerView recyclerView = (RecyclerView) fragmentView.findViewById(R.id.clip_catalog_list);

        // アダプター
        if (adapter == null) {
            // データ用リスト

            clipList = new ArrayList();
            adapter = new MultiCellAdapter(context, clipList, this);
        }
        recyclerView.setAdapter(adapter);

        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Request code 2 is the category choice: the first checked index selects a CatalogFilter,
     * whose code becomes the filter before the catalog reloads. Request code 1 confirms deletion
     * of selectedClip. Any other button or code does nothing.
     */
    @Override
    public final void onDialogButton(int requestCode, CommonDialogFragment fragment, int which, int[] itemsCk) {
        if (requestCode == 2) {
            if (which == DialogInterface.BUTTON_POSITIVE) {

                // categories must already hold an entry at this index.
                this.selectedIndex = itemsCk[0];
                this.gyoshuCd = this.categories[selectedIndex].getCode();
                loadCatalog(gyoshuCd);

            }
        } else if (requestCode == 1) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.deleteArticles();
            }

        }
    }

    @Override
    public final void onDialogCancel(int i, CommonDialogFragment commonDialogFragment) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built before any view exists because loadCatalog, deleteArticles and onDestroy all read
        // it.
        presenter = new MultiTypeLazyHolder(context, this);
        // Required for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);

    }

    /**
     * Shows the first item of the inflated menu with its custom action view, whose clicks go to
     * SwitchingClickListener with tag 4.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_clip_list, menu);

        // アイテム
        MenuItem item = menu.getItem(0);
        item.setVisible(true);
        View actionView = item.getActionView();

        //  アイコン
        ImageView imageView = (ImageView) actionView.findViewById(R.id.item_image_view);
        imageView.setImageDrawable(context.getDrawable(R.drawable.search_list));

        //  クリック
        actionView.setOnClickListener(new SwitchingClickListener(4, this));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.clip_catalog_fragment, viewGroup, false);
    }

    /**
     * Cancels the request deleteArticles stored in the holder, if one is still held, so it does
     * not complete after the fragment is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        HttpRequest request = (HttpRequest) presenter.x;
        if (request != null) {
            request.cancel();
        }
    }


    /**
     * Ignored once the view is gone. After the toast, code 101 also opens member registration, and
     * any code reloads the catalog when needsRefresh reports a change.
     */
    public final void onError(int errorCode) {
        if (getView() != null) {

            showProgress(false);

            AppUtils.showErrorToast(context, errorCode);

            if (errorCode == 101) {
                MemberRegisterLauncher memberRegisterLauncher =  new MemberRegisterLauncher(requireActivity());
                memberRegisterLauncher.prepare().show();
            }
            if (needsRefresh()) {
                loadCatalog(gyoshuCd);
            }

        }

    }

    /**
     * Reloads only when needsRefresh reports stale data; otherwise it just shows the state
     * matching the current clipList.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (needsRefresh()) {
            loadCatalog(gyoshuCd);
        } else {
            if (CollectionUtils.isNullOrEmpty(clipList)) {
                // データが無い場合
                showState(3);
            } else {
                // データがある場合
                showState(1);
            }

        }
    }

}

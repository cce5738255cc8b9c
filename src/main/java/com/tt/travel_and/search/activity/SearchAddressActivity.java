/*
 * Lets the user search addresses by keyword and pick one to save as a commonly used address of the
 * requested type. Each edit of the field runs a GDSearchUtil query with this activity as listener,
 * and onSearchResult refills addressList, the list the adapter shows. An empty field shows the
 * saved history instead. Picking a result or one of its sub-items stores it in the history and
 * hands it to the presenter, and setCommonlyUseAddressSuc closes the screen once saving succeeds.
 */
package com.tt.travel_and.search.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.amap.api.services.poisearch.SubPoiItem;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GDSearchUtil;
import com.tt.travel_and.base.widget.ClearEditText;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.search.adapter.SearchAddressAdapter;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.bean.UpdateAddressBean;
import com.tt.travel_and.search.presenter.impl.SearchAddressPresenterImpl;
import com.tt.travel_and.search.util.SearchAddressHistoryUtil;
import com.tt.travel_and.search.view.SearchAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseActivity<SearchAddressView, SearchAddressPresenterImpl> implements GDSearchUtil.MySearchListener, SearchAddressView {

    @BindView(R.id.cet_search_address)
    ClearEditText mCetSearchAddress;
    @BindView(R.id.rv_search_address)
    RecyclerView mRvSearchAddress;

    private SearchAddressAdapter searchAdapter;
    /**
     * Backing list of the adapter; it is only cleared and refilled, never reassigned after
     * initData, so notifyDataSetChanged always reflects the change.
     */
    private List<AddressBean> addressList;
    /**
     * Latest trimmed keyword; onSearchResult compares each reply's text with it and ignores
     * replies for older keywords.
     */
    private String searchKeyword;


    private SearchAddressHistoryUtil historyUtil;

    /**
     * Sent with every selection to presenter.setCommonlyUseAddress; set once in initData.
     */
    private String addressType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        // Must run before initViews, because the adapter built there wraps addressList, which is
        // still null until initData creates it.
        initData();
        initViews();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new SearchAddressPresenterImpl());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }


    private void initData() {
        // Without the extra (as the menu opens it) the selection is saved with type "1".
        addressType = getIntent().getStringExtra("addressType");
        if (addressType == null) addressType = "1";

        addressList = new ArrayList<>();
        historyUtil = new SearchAddressHistoryUtil();


        // History is loaded up front, so the screen opens showing past picks before anything is
        // typed.
        if (CollectionUtil.isNotEmpty(historyUtil.getHistory())) {
            addressList.addAll(historyUtil.getHistory());
        }
    }


    private void initViews() {

        showSoftKeyboard(mCetSearchAddress);


        mCetSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {

                // Trimmed, so whitespace-only input reaches searchAddress as an empty string and
                // shows the history instead of searching.
                String keyword = cs.toString().trim();
                // Runs on every change, so each keystroke starts a new query; stale replies are
                // filtered in onSearchResult.
                searchAddress(keyword);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        searchAdapter = new SearchAddressAdapter(mContext, R.layout.item_search_address, addressList);
        mRvSearchAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSearchAddress.setAdapter(searchAdapter);
        mRvSearchAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including the return to idle, hides the keyboard so
                // the list can be browsed without it.
                hideSoftKeyboard();
            }
        });


        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LogUtils.e("点击的内容是" + addressList.get(position).toString());
                AddressBean bean = addressList.get(position);
                // Flagged before historyUtil stores it, so the stored entry carries the history
                // flag.
                bean.setHistory(true);
                historyUtil.add(bean);

                // The screen stays open until the presenter reports success through
                // setCommonlyUseAddressSuc.
                presenter.setCommonlyUseAddress(bean, addressType);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchAdapter.setOnSubPoiItemClickListener(new SearchAddressAdapter.onSubPoiItemClickListener() {
            @Override
            public void onSubPoiItemClick(AddressBean bean, SubPoiItem subPoiItem) {
                LogUtils.e("获取的信息是" + bean.toString() + " 站点 " + JSONUtil.objectToJSON(subPoiItem).toString());
                // Example: address "Station" with sub name "Exit A" becomes "Station(Exit A)".
                bean.setAddress(bean.getAddress() + "(" + subPoiItem.getSubName() + ")");

                // The sub-item's point replaces the parent's coordinates; concatenation turns the
                // double into its String form, for example 39.9 becomes "39.9".
                bean.setLatitude(subPoiItem.getLatLonPoint().getLatitude() + "");
                bean.setLongitude(subPoiItem.getLatLonPoint().getLongitude() + "");

                bean.setHistory(true);
                // Sub-items are cleared before saving, so the stored entry holds only the chosen
                // sub-point and its own coordinates.
                bean.setSubPoiItems(null);
                historyUtil.add(bean);

                presenter.setCommonlyUseAddress(bean, addressType);
            }

            @Override
            public void onAddressItemClick(int position) {

            }

            @Override
            public void onDeletaItemClick(int positon) {

            }
        });
    }


    /**
     * 搜索地址
     *
     * @param keyword 关键字
     */
    private void searchAddress(String keyword) {
        // Stored before the emptiness check, so clearing the field also sets it to an empty string
        // and any reply still pending for an older keyword no longer matches.
        this.searchKeyword = keyword;
        if (StringUtil.isNotEmpty(keyword)) {
            showDialogProgress();
            // Results come back to onSearchResult through this listener, with the search text they
            // belong to.
            GDSearchUtil.doSearchQuery(keyword, getString(R.string.common_location), 0, this);
        } else {
            showHistory();
        }
    }


    /**
     * 搜索返回结果
     *
     * @param list         搜索结果
     * @param errorCode    错误代码
     * @param searchTxtStr 搜索文字
     */
    @Override
    public void onSearchResult(List<AddressBean> list, int errorCode, String searchTxtStr) {
        // Progress is hidden on every reply, even one for a stale keyword.
        hideProgress();
        // Example: typing "ab" then "abc" sends two queries; if the "ab" reply arrives last, its
        // text differs from searchKeyword "abc" and the list is left alone.
        if (CollectionUtil.isNotEmpty(list) && TextUtils.equals(searchTxtStr, searchKeyword)) {
            addressList.clear();
            addressList.addAll(list);
            searchAdapter.notifyDataSetChanged();
        }
        // An empty result for a non-empty query shows the empty-message layout, even for a stale
        // query, and leaves the rows already shown in place.
        if (StringUtil.isNotEmpty(searchTxtStr) && CollectionUtil.isEmpty(list)) {
            showDialogNullMessageLayout(null);
        }
    }

    @Override
    public void onSearchError(int errorCode) {

    }

    /**
     * 显示历史
     */
    private void showHistory() {
        // Search results are cleared first, so with no saved history the list ends up empty.
        addressList.clear();
        if (CollectionUtil.isNotEmpty(historyUtil.getHistory())) {
            addressList.addAll(historyUtil.getHistory());
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommonlyUseAddressSuc(UpdateAddressBean bean) {
        // Confirms the save to the user, then closes the screen.
        toast("设置地址成功");
        finish();
    }
}

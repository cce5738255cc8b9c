/*
 * Runs the home search panel. The host activity must implement SearchLisenter and receives back,
 * map-choice and search-start events. Typing the destination runs a keyword search whose results
 * fill addressList, a list shared with the adapter. Tapping a result or sub-place, or finishing a
 * map choice, sets an end of the trip. goRoutePlay opens the ride screen once both departAddress
 * and arriveAddress are set. keyword holds the latest text, so late results for older text are
 * dropped.
 */
package com.tt.travel_and.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.poisearch.SubPoiItem;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GDSearchUtil;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.activity.RoutePlayActivity;
import com.tt.travel_and.search.adapter.SearchAddressAdapter;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索面板：出发地为当前位置（可在地图上改选），目的地按关键字搜索或在地图上选择；两者都有时进入叫车页面。
 * 地图选点时面板隐藏，由宿主 (SearchLisenter) 进入选点模式，选好后调用 setChooseLocationAddress。
 */
public class SearchNearFragment extends Fragment implements GDSearchUtil.MySearchListener {
    /**
     * Mode passed to the host's onLocation and handed back to setChooseLocationAddress; any value
     * other than LOCATION_DEPART is treated as the destination.
     */
    public static final int LOCATION_DEPART = 1;
    public static final int LOCATION_ARRIVE = 2;

    public interface SearchLisenter {
        void onBack();

        void onLocation(int locationMode);

        void onSearch();
    }

    private SearchLisenter lisenter;
    private View mPanel;
    private TextView mTvDepart;
    private EditText mCetArrive;
    private SearchAddressAdapter adapter;
    /**
     * The same list instance is given to the adapter, so changing it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private final List<AddressBean> addressList = new ArrayList<>();
    private AddressBean departAddress;
    private AddressBean arriveAddress;
    private String keyword;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SearchLisenter; any other host makes this cast throw on attach.
        lisenter = (SearchLisenter) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_near, container, false);
        mPanel = view.findViewById(R.id.ll_search_near_panel);
        mTvDepart = view.findViewById(R.id.tv_search_near_depart);
        mCetArrive = view.findViewById(R.id.cet_search_near_arrive);
        view.findViewById(R.id.tv_search_near_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.onBack();
            }
        });
        mTvDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOnMap(LOCATION_DEPART);
            }
        });
        view.findViewById(R.id.tv_search_near_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOnMap(LOCATION_ARRIVE);
            }
        });
        mCetArrive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including the setText("") in showSearch, which clears
                // the results.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter = new SearchAddressAdapter(getActivity(), R.layout.item_search_address, addressList);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bean from the shown list is used itself, not copied.
                arriveAddress = addressList.get(position);
                goRoutePlay();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.setOnSubPoiItemClickListener(new SearchAddressAdapter.onSubPoiItemClickListener() {
            @Override
            public void onSubPoiItemClick(AddressBean bean, SubPoiItem subPoiItem) {
                // 子地点（如航站楼）作为目的地："A(B)"，坐标取子地点的
                bean.setAddress(bean.getAddress() + "(" + subPoiItem.getSubName() + ")");
                // Only the text coordinates are replaced; latLonPoint still holds the parent
                // place's point. For example, "Airport" with sub-place "T2" becomes "Airport(T2)"
                // with the coordinates of T2.
                bean.setLatitude(subPoiItem.getLatLonPoint().getLatitude() + "");
                bean.setLongitude(subPoiItem.getLatLonPoint().getLongitude() + "");
                // Dropping the sub-places means that row shows no choices the next time it is
                // bound.
                bean.setSubPoiItems(null);
                arriveAddress = bean;
                goRoutePlay();
            }

            @Override
            public void onAddressItemClick(int position) {
            }

            @Override
            public void onDeletaItemClick(int position) {
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_search_near);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        // The start address may have arrived before the view existed; this writes it into the
        // field now.
        showDepart();
        return view;
    }

    /**
     * 打开面板，开始新的搜索
     */
    public void showSearch() {
        // Only the destination is reset; the start address is kept for the new search.
        arriveAddress = null;
        // Before onCreateView the views are null, so only the address is reset.
        if (mPanel != null) {
            mCetArrive.setText("");
            mPanel.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrLocationAddress(AddressBean address) {
        departAddress = address;
        // Until the view exists showDepart does nothing, and onCreateView shows the address later.
        showDepart();
    }

    /**
     * 地图选点结束；address 为空时未选到地点
     */
    public void setChooseLocationAddress(AddressBean address, int locationMode) {
        // The panel comes back even when nothing was chosen; the view must already exist here.
        mPanel.setVisibility(View.VISIBLE);
        if (address == null) {
            return;
        }
        if (locationMode == LOCATION_DEPART) {
            setCurrLocationAddress(address);
        } else {
            arriveAddress = address;
        }
        // Opens the ride screen only when both ends are known; a start chosen while no destination
        // is set launches nothing.
        goRoutePlay();
    }

    public void cancelChooseLoactionAddress() {
        mPanel.setVisibility(View.VISIBLE);
    }

    private void chooseOnMap(int locationMode) {
        // The panel is hidden while the host runs map choice; setChooseLocationAddress or
        // cancelChooseLoactionAddress shows it again.
        mPanel.setVisibility(View.GONE);
        lisenter.onLocation(locationMode);
    }

    private void showDepart() {
        if (mTvDepart != null && departAddress != null) {
            mTvDepart.setText(departAddress.getAddress());
        }
    }

    private void search(String keyword) {
        this.keyword = keyword;
        // Non-empty text tells the host a search has begun, then queries page 0 in the
        // common_location string's city, with results coming back to onSearchResult.
        if (StringUtil.isNotEmpty(keyword)) {
            lisenter.onSearch();
            GDSearchUtil.doSearchQuery(keyword, getString(R.string.common_location), 0, this);
        } else {
            addressList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchResult(List<AddressBean> list, int errorCode, String searchTxtStr) {
        // 只显示当前关键字的结果
        if (TextUtils.equals(searchTxtStr, keyword)) {
            // Results for older text are dropped: after typing "ab" then "abc", a late reply for
            // "ab" leaves the list alone. errorCode is not checked here.
            addressList.clear();
            addressList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchError(int errorCode) {
    }

    private void goRoutePlay() {
        // Does nothing until both ends are set.
        if (departAddress != null && arriveAddress != null) {
            Intent intent = new Intent(getActivity(), RoutePlayActivity.class);
            // Both addresses go as Parcelable extras under these keys.
            intent.putExtra("departAddress", departAddress);
            intent.putExtra("arriveAddress", arriveAddress);
            startActivity(intent);
        }
    }
}

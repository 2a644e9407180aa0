/*
 * Adds or edits a postal address made of a name, a phone, a region picked through chained
 * province, city and district dialogs, a street and an optional postcode. onCreate reads the mode
 * and the address to edit from the arguments and opens the region DAO; onCreateView then binds the
 * views, and initView fills the form in edit mode. Tapping the area text queries provinces, and
 * each pick queries the next level and opens its dialog. A district pick sets areaId and posts to
 * handler, which writes the joined region name into the form. Save checks the form and calls the
 * add or update API, finishing with RESULT_OK on success.
 */
package com.belridor.client.android.fragment.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.address.AdapterCity;
import com.belridor.client.android.adapter.address.AdapterDistrict;
import com.belridor.client.android.adapter.address.AdapterProvince;
import com.belridor.client.android.dao.AddressDao;
import com.belridor.client.android.dao.AddressDaoImpl;
import com.belridor.client.android.entry.Address;
import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.District;
import com.belridor.client.android.entry.address.Province;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

public class FragmentUpdateAddress extends LSFragment {

    private static final String TAG = FragmentUpdateAddress.class.getSimpleName();
    /**
     * Message code sent to handler after a district pick; handleMessage acts only on this value.
     */
    private static final int SHOW_SELECT = 0;
    private Context mContext;
    @Bind(R.id.toolbar_tilte)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.update_address_toolbar)
    Toolbar toolbar;

    @Bind(R.id.address_edit_name)
    LSEditText addressEditName;
    @Bind(R.id.address_edit_phone)
    LSEditText addressEditPhone;
    @Bind(R.id.address_edit_address)
    TextView addressEditAddress;
    @Bind(R.id.address_edit_street)
    LSEditText addressEditStreet;
    @Bind(R.id.address_edit_pastol)
    LSEditText addressEditPostCode;

    /**
     * Created in onCreate from mContext, which onAttach has already set by then.
     */
    private AddressDao addressDao;
    /**
     * Region rows for the picker dialogs. Each list is replaced by its query and cleared after a
     * pick in its dialog.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<District> districts;
    private AdapterProvince provinceAdapter;
    private AdapterCity cityAdapter;
    private AdapterDistrict districtAdapter;
    /**
     * Trimmed form values set by checkEdit. strAddress is also the running region name that the
     * dialog picks build up.
     */
    private String strName, strPhone, strPostCode, strAddress, strStreet;
    SaveParammeter sp = SaveParammeter.getInstance();
    /**
     * Region code sent as the area on add and update. It stays 0 until a district is picked or an
     * edited address supplies one.
     */
    Integer areaId = 0;
    /**
     * postCode is set from the typed postcode on each check (empty gives 0). isDefault is 0 for a
     * new address and the edited address's own flag in edit mode.
     */
    Integer postCode = 0;
    Integer isDefault = 0;
    /**
     * Mode read from the "addOrUpdate" argument: 18 edits the passed address, 19 adds a new one,
     * and any other value makes save do nothing.
     */
    int activityId = 0;
    /**
     * Address to edit, read from the "item" argument; it stays null when the fragment has no
     * arguments.
     */
    Address address = null;

    /**
     * 弹窗变量
     */
    Dialog dlg = null;
    View view = null;


    @OnClick({R.id.address_edit_address, R.id.toolbar_right})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.address_edit_address:
                // With an empty province table, or a failed query, tapping the area shows nothing.
                if (doQueryProvince()) {
                    showProvinceDialog();
                }
                break;
            case R.id.toolbar_right:
                doUpdateAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is missing, which matches neither mode.
            activityId = bundle.getInt("addOrUpdate");
            address = (Address) bundle.getSerializable("item");
        }
        addressDao = new AddressDaoImpl(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_address_update, null);
        // Binding comes before initToolbar and initView because both write to bound views.
        ButterKnife.bind(this, rootView);
        initToolbar();
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            toolbarTitle.setText(R.string.my_address);
            // The right text is shown and labelled save; its click reaches doUpdateAddress through
            // doClick.
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.setText(R.string.save);
        }
    }

    private void initView() {
        // Only edit mode with an address fills the form. Example: an address with postCode 12345
        // shows "12345". areaId and isDefault are copied, so saving without picking again keeps
        // the same region and default flag.
        if (activityId == 18 && address != null) {
            addressEditName.setText(address.getUsername());
            addressEditPhone.setText(address.getPhone());
            addressEditAddress.setText(address.getArea());
            addressEditStreet.setText(address.getAddress());
            addressEditPostCode.setText(address.getPostCode() + "");
            areaId = address.getAreaId();
            isDefault = address.getIsDefault();
        }
    }

    /**
     * 检验
     */
    private boolean checkEdit() {
        // Fields are checked in form order, and the first empty one gives its toast and false. The
        // postcode is optional: "" yields postCode 0, and "518000" yields 518000. The area is read
        // back from the TextView that handler fills after a district pick, so strAddress here is
        // the text on screen, not the value built by the dialogs.
        boolean ifCorrect = false;
        strName = addressEditName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            ToastUtils.show(mContext, R.string.address_name_not_null);
        } else {
            strPhone = addressEditPhone.getText().toString().trim();
            if (TextUtils.isEmpty(strPhone)) {
                ToastUtils.show(mContext, R.string.error_mobile_required);
            } else {
                strPostCode = addressEditPostCode.getText().toString().trim();
                postCode = TextUtils.isEmpty(strPostCode) ? 0 : Integer.valueOf(strPostCode);
                strAddress = addressEditAddress.getText().toString().trim();
                if (TextUtils.isEmpty(strAddress)) {
                    ToastUtils.show(mContext, R.string.address_area_not_null);
                } else {
                    strStreet = addressEditStreet.getText().toString().trim();
                    if (TextUtils.isEmpty(strStreet)) {
                        ToastUtils.show(mContext, R.string.address_street_not_null);
                    } else {
                        ifCorrect = true;
                    }
                }
            }
        }
        return ifCorrect;
    }

    /**
     * 更新或添加
     */
    private void doUpdateAddress() {
        if (activityId == 19) {
            doAddAddress();
        } else if (activityId == 18) {
            doUpdate();
        }
    }

    private void doAddAddress() {
        if (checkEdit()) {
            // On success the host activity finishes with RESULT_OK. onFail does nothing, so a
            // failed add leaves the form open with its values.
            BelriDorApi.httpAddAddress(strName, strPhone, postCode, areaId, strStreet, isDefault, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_add_address) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    // Skips finishing when the fragment has been detached before the response
                    // arrives.
                    if (getActivity() == null) return;
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                @Override
                public void onFail(int failCode) {
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    private void doUpdate() {
        // An update also needs the edited address with a positive id. With id 0, or no address,
        // the click only runs the checks and their toasts.
        if (checkEdit() && address != null && address.getId() > 0) {
            // Sends the same form values as an add, with the record id in front.
            BelriDorApi.httpUpdateAddress(address.getId(), strName, strPhone, postCode, areaId, strStreet, isDefault, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_update_address) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    if (getActivity() == null) return;
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                @Override
                public void onFail(int failCode) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 查询省，结构化成OBJ
     */
    private boolean doQueryProvince() {
        // Returns true only when at least one province is stored. A query exception or an empty
        // table keeps the picker closed.
        boolean isQuerySuccess = false;
        Log.i(TAG, "-----doQueryProvince");
        if (provinces == null)
            provinces = new ArrayList<>();
        try {
            // The DAO result replaces provinces. The empty list created above remains only if the
            // query throws.
            provinces = addressDao.queryAllProvinces();
            Log.i(TAG, "-----doQueryProvince    ok      size=" + provinces.size() + "    q_size=" + addressDao.queryAllProvinces().size());
            if (provinces.size() >= 1)
                isQuerySuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i(TAG, "-----doQueryProvince    fail");
        }
        return isQuerySuccess;
    }

    /**
     * 查询市区
     */
    private boolean doQueryCity(Integer parentKey) {
        // Loads the cities under the given province code. Returns true when there is at
        // least one, and only then the caller opens the city dialog.
        boolean isQuerySuccess = false;
        if (cities == null)
            cities = new ArrayList<>();
        try {
            cities = addressDao.queryCitiesByParentKey(parentKey);
            if (cities.size() >= 1)
                isQuerySuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isQuerySuccess;
    }

    /**
     * Loads the districts under the given city code. Returns true when there is at least
     * one, and only then the caller opens the district dialog.
     */
    private boolean doQueryDistrict(Integer parentKey) {
        boolean isQuerySuccess = false;
        if (districts == null)
            districts = new ArrayList<>();
        try {
            districts = addressDao.queryDistrictsByParentKey(parentKey);
            if (districts.size() >= 1)
                isQuerySuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isQuerySuccess;
    }

    /**
     * 显示省列表
     */
    private void showProvinceDialog() {
        // dlg is the one open picker or null. Each show method builds a dialog only when it is
        // null, and each pick cancels and nulls it before asking for the next level, which is what
        // lets the next dialog pass this check.
        if (dlg == null) {
            Log.i(TAG, "-----showProvinceDialog");
            view = View.inflate(mContext, R.layout.dialog, null);
            ListView lv = (ListView) view.findViewById(R.id.lv);
            provinceAdapter = new AdapterProvince(mContext, provinces);
            lv.setAdapter(provinceAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dlg.cancel();
                    dlg = null;
                    Province province = provinces.get(position);
                    // The address restarts from the province name, dropping any earlier pick.
                    // Example: province "P", city "C" and district "D" build "PCD", with no
                    // separator.
                    strAddress = "";
                    strAddress = province.getRegionName();
                    // Clearing empties the list the province adapter holds; the next tap on the
                    // area reloads it from the DAO.
                    provinces.clear();
                    // The province's regionCode is the parent key for its cities. If it has none,
                    // the chain stops here: strAddress holds just the province name, while the
                    // form text and areaId stay unchanged.
                    if (doQueryCity(province.getRegionCode())) {
                        showCityDialog();
                    }
                }
            });
            dlg = new Dialog(mContext, R.style.LsDialogStyle);
            dlg.setContentView(view);
            // Neither an outside touch nor back can dismiss the dialog, so the chain is left only
            // by picking down to a district, or to a province or city with nothing stored below.
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
        }
    }

    /**
     * 显示市列表
     */
    private void showCityDialog() {
        // Same shape as the province dialog, and reached only after a province pick has nulled
        // dlg.
        if (dlg == null) {
            Log.i(TAG, "-----showCityDialog");
            view = View.inflate(mContext, R.layout.dialog, null);
            ListView lv = (ListView) view.findViewById(R.id.lv);
            cityAdapter = new AdapterCity(mContext, cities);
            lv.setAdapter(cityAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dlg.cancel();
                    dlg = null;
                    City city = cities.get(position);
                    // Appends the city name to the province name already in strAddress.
                    strAddress = strAddress + city.getRegionName();
                    cities.clear();
                    // A city with no districts ends the chain without updating the form text or
                    // areaId.
                    if (doQueryDistrict(city.getRegionCode())) {
                        showDistrictDialog();
                    }
                }
            });
            dlg = new Dialog(mContext, R.style.LsDialogStyle);
            dlg.setContentView(view);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
        }
    }

    /**
     * 显示区列表
     */
    private void showDistrictDialog() {
        if (dlg == null) {
            Log.i(TAG, "-----showDistrictDialog");
            view = View.inflate(mContext, R.layout.dialog, null);
            ListView lv = (ListView) view.findViewById(R.id.lv);
            districtAdapter = new AdapterDistrict(mContext, districts);
            lv.setAdapter(districtAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dlg.cancel();
                    dlg = null;
                    District district = districts.get(position);
                    strAddress = strAddress + district.getRegionName();
                    // The district's regionCode becomes the areaId sent on save. After initView,
                    // only this pick changes areaId.
                    areaId = district.getRegionCode();
                    districts.clear();
                    // The form text is updated through handler, whose handleMessage copies
                    // strAddress into the area text.
                    handler.sendEmptyMessage(SHOW_SELECT);
                }
            });
            dlg = new Dialog(mContext, R.style.LsDialogStyle);
            dlg.setContentView(view);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
        }

    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment, and handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_SELECT:
                    // Shows the joined province, city and district names; checkEdit later reads
                    // this text back as strAddress.
                    addressEditAddress.setText(strAddress);
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Shows the user's addresses, fetched from the server into an AddressAdapter, with a placeholder
 * text that is visible only when the adapter is empty. The list reloads on create, when a login
 * event arrives on the EventBus, and when the add form started with request code 30 returns
 * RESULT_OK. When activity_id is 24, as set by jumpToAddressForResult, tapping a row returns that
 * Address as the "item" extra and finishes. A delete reported through DeleteCallback only
 * re-checks the placeholder.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.AddressAdapter;
import com.belridor.client.android.entry.Address;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.DeleteCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;

public class AddressActivity extends LSActivity implements AdapterView.OnItemClickListener,DeleteCallback {

    private static final String TAG = AddressActivity.class.getSimpleName();

    private Context mContext;

    @Bind(R.id.toolbar_tilte) TextView toolbarTitle;
    @Bind(R.id.toolbar_right) TextView toolbarRight;
    @Bind(R.id.address_toolbar) Toolbar toolbar;

    @Bind(R.id.address_no_info) TextView addressNoInfo;
    @Bind(R.id.address_list) ListView addressList;

    private AddressAdapter adapter;

    /**
     * Stays 0 when the intent has no extras, and in that case row taps return nothing.
     */
    private int activityId = 0;
    /**
     * onActivityResult also reloads the list when a result arrives with this request code.
     */
    private final int activityRequestCode = 1030;

    public static void jumpToAddress(Context context) {
        AppManager.jumpToActivity(context, AddressActivity.class,null);
    }

    /**
     * Opens the screen in pick mode. onCreate reads activity_id from these extras, and row taps
     * return a result only when it equals 24. The caller receives the result under request code
     * 24.
     */
    public static void jumpToAddressForResult(Activity context) {

        Intent intent = new Intent();
        intent.setClass(context,AddressActivity.class);
        intent.putExtras(AppManager.getBundle(24));
        context.startActivityForResult(intent,24);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);
        init();
        Intent intent = getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                activityId = extras.getInt("activity_id");
            }
        }

        // init has already created the adapter, and the fetch callback needs it.
        doGetAddress();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(TAG, "-----onActivityResult    requestCode="+requestCode+"   resultCode="+resultCode+"    RESULT_OK="+RESULT_OK);
        // 30 is the request code doAddAddress uses, so a successful save in the add form triggers
        // a fresh fetch.
        if(30 == requestCode && resultCode == Activity.RESULT_OK) {
            doGetAddress();
        }
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == activityRequestCode && resultCode == RESULT_OK) {
            doGetAddress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.toolbar_right)
    void doClick() {
        doAddAddress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        L.i(TAG, "-----activityId="+activityId+"    AppConstants.MyConstantInt.CENTER_SCORE_EXCHANGE2=24");
        // Only when opened to pick an address, hand the chosen item back
        if(24 == activityId) {
            Address address = (Address)adapter.getItem(position);
            if(address != null) {
                Intent intent = new Intent();
                intent.putExtra("item", address);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void doDelete() {
        showOrGoneNoInfo();
    }

    /**
     * EventBus calls this method on the main thread because of its name, so the adapter is changed
     * on the UI thread.
     */
    public void onEventMainThread(EventLogin event) {
        if(event != null) {
            doGetAddress();
        }
    }

    private void init() {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        if(toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            toolbarTitle.setText(R.string.my_address);
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.setText(R.string.add);
        }
    }

    private void initView(){
        // The adapter starts with no data. Passing this as the DeleteCallback means deletions made
        // from a row call back into doDelete.
        adapter = new AddressAdapter(mContext,null,this );
        addressList.setAdapter(adapter);

        addressList.setOnItemClickListener(this);
        addressNoInfo = (TextView)findViewById(R.id.address_no_info);
    }

    /**
     * Shown exactly when the adapter count is 0. For example, after a fetch returns three
     * addresses it is hidden, and after the last one is deleted it is shown again.
     */
    private void showOrGoneNoInfo() {
        if(adapter.getCount() > 0) {
            addressNoInfo.setVisibility(View.GONE);
        } else {
            addressNoInfo.setVisibility(View.VISIBLE);
        }
    }

    private void doGetAddress() {
        // The success handler replaces the adapter contents. onFail leaves the old list in place,
        // and onFinished syncs the placeholder with the adapter.
        BelriDorApi.httpGetAddress(0,new MyTextHttpPesponseHandler2<JsonRet<List<Address>>>(mContext,true, R.string.doing_get_address) {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object obj) {
                List<Address> addresses = (List<Address>) obj;
                // A null or empty result empties the list. onFinished then sets the placeholder
                // from whatever the adapter holds.
                adapter.clear();
                if(addresses != null && addresses.size() > 0) {
                    adapter.addAll(addresses);
                }

            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                showOrGoneNoInfo();
            }
        });
    }

    /**
     * Opens the add form through OtherActivity with activity_id 17 and addOrUpdate 19. It uses
     * request code 30, so a RESULT_OK return reloads the list.
     */
    private void doAddAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id",17);
        bundle.putInt("addOrUpdate",19);
        OtherActivity.jumpToOther(AddressActivity.this,bundle, 30);
    }

}

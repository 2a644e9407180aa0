/*
 * Shows a list of Address entries as item_address rows, each with set-default, edit and delete
 * actions. getConvertView fills a row and wires its clicks. The default label calls doSetDefault,
 * edit opens OtherActivity with the address in a Bundle, and delete asks for confirmation in a
 * dialog before calling doDelete. Both network actions send the address id through the API helper
 * and change the adapter's own list only on success: set-default marks only the matching id as
 * default and redraws, and delete removes the entry and tells the DeleteCallback.
 */
package com.belridor.client.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.OtherActivity;
import com.belridor.client.android.entry.Address;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.DeleteCallback;
import com.belridor.client.android.utils.DialogUtil;

import java.util.List;

import ls.adapter.LsListAdapter;
import ls.json.JsonRet;

public class AddressAdapter extends LsListAdapter<Address> {

    /**
     * Used for resources, dialogs and the API handlers. doEdit casts it to Activity, so editing
     * works only when the adapter is built with an Activity context.
     */
    private Context mContext = null;
    /**
     * Optional. When it is null, successful deletions are not reported to anyone.
     */
    private DeleteCallback deleteCallback = null;
    public AddressAdapter(Context context, List<Address> list, DeleteCallback callback) {
        super(context, list);
        mContext = context;
        deleteCallback = callback;
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {
        final Address address = (Address) getItem(position);
        // A position with no item gets a null view instead of a row.
        if (address == null)return null;
        Holder mHolder = null;
        // A new row gets a Holder, whose constructor stores itself as the view's tag. The next
        // line then reads the holder from the tag for both new and recycled rows.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_address, null);
            mHolder = new Holder(convertView);
        }
        mHolder = (Holder) convertView.getTag();
        // An isDefault of 1 gets the red check and the "default" text. Any other value gets the
        // gray check and the "set default" text.
        if(address.getIsDefault()==1) {
            mHolder.textDefault.setText(R.string.address_default);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.png_check_red);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mHolder.textDefault.setCompoundDrawables(drawable, null, null, null);
        } else {
            mHolder.textDefault.setText(R.string.address_set_default);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.png_check_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mHolder.textDefault.setCompoundDrawables(drawable, null, null, null);
        }
        // Listeners are attached again on every bind, so a recycled row always acts on the address
        // it currently shows.
        mHolder.textDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSetDefault(address);
            }
        });
        mHolder.textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doEdit(address);
            }
        });
        mHolder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback does not look at the button index. It closes the dialog
                // first and then starts the delete request.
                DialogUtil.getInstance().showDialog(mContext, R.string.sure_delete_address, true, new DialogUtil.DialogBtnClickCallback() {
                    @Override
                    public void doClick(int index) {
                        DialogUtil.getInstance().cancleDialog();
                        doDelete(address);
                    }
                });

            }
        });
        mHolder.textName.setText(address.getUsername());
        mHolder.textPhone.setText(address.getPhone());
        // Area and address are joined with no separator; for example, area "North" and address "12
        // Lane" show as "North12 Lane".
        mHolder.textAddress.setText(address.getArea()+address.getAddress());
        return convertView;
    }

    /**
     * Caches the six TextViews of one row, so findViewById runs once per inflated layout rather
     * than on every bind.
     */
    class Holder {
        public TextView textDefault;
        public TextView textEdit;
        public TextView textDelete;
        public TextView textName;
        public TextView textPhone;
        public TextView textAddress;

        public Holder(View view) {
            textDefault = (TextView) view.findViewById(R.id.item_address_text_default);
            textEdit = (TextView) view.findViewById(R.id.item_address_text_edit);
            textDelete = (TextView) view.findViewById(R.id.item_address_text_delete);
            textName = (TextView) view.findViewById(R.id.item_address_text_name);
            textPhone = (TextView) view.findViewById(R.id.item_address_text_phone);
            textAddress = (TextView) view.findViewById(R.id.item_address_text_address);
            // Storing the holder as the tag is what lets getConvertView find it again when Android
            // passes a recycled row back in.
            view.setTag(this);
        }
    }

    @Override
    protected void onLastItemVisible() {

    }


    /**
     * Matches by id, so entries with that id get 1 and all others get 0. For example, ids 3, 5 and
     * 7 with address 5 become 0, 1 and 0. notifyDataSetChanged then redraws the check icons.
     */
    private void changeDefault(Address address) {
        List<Address> list = getList();
        for (Address a : list) {
            if(a.getId()==address.getId()) {
                a.setIsDefault(1);
            } else {
                a.setIsDefault(0);
            }
        }
        this.notifyDataSetChanged();
    }
    /**
     * Holds the address of the most recent set-default or delete request. The response callbacks
     * use their captured parameter instead.
     */
    private Address mAddress = null;
    private synchronized void doSetDefault(final Address address) {
        mAddress = address;
        // The request carries only the id. The list is changed only in onSuccess, so a failed
        // request leaves every row as it was.
        BelriDorApi.httpSetDefaultAddress(mAddress.getId(),  new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_default_address) {

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object obj) {
                // changeDefault repeats this flag for matching ids, clears all the other entries
                // and refreshes the list.
                address.setIsDefault(1);
                changeDefault(address);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }


    private void doEdit(Address address) {
        Bundle bundle = new Bundle();
        // The Bundle carries the fixed activity_id and addOrUpdate values and the address as a
        // Serializable under "item". Request code 30 goes to jumpToOther.
        bundle.putInt("activity_id", 17);
        bundle.putInt("addOrUpdate", 18);
        bundle.putSerializable("item", address);
        OtherActivity.jumpToOther((Activity)mContext , bundle, 30);
    }

    private synchronized void doDelete(final Address address) {
        mAddress = address;
        BelriDorApi.httpDeleteAddress(mAddress.getId(),  new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_delete_address) {

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object obj) {
                // The entry is removed from the list only after the server accepts the delete. The
                // owner is told afterwards, and only if a callback was given.
                remove(address);
                if(deleteCallback!=null) {
                    deleteCallback.doDelete();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}

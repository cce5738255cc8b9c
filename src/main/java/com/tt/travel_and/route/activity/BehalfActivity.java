/*
 * Fills a contact name and phone number, either typed in or picked from the system contacts, and
 * hands the result back on the event bus. A BehalfBean in the "behalf" extra prefills both fields.
 * The contacts button opens the system picker at once when READ_CONTACTS is already granted;
 * otherwise it asks for the permission, and permissionGranted opens the same picker.
 * onActivityResult copies the picked contact's name and number into the fields, and clickComplete
 * checks them, posts a new BehalfBean and closes the screen.
 */
package com.tt.travel_and.route.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.common.utils.VerifyUtil;
import com.tt.travel_and.route.bean.BehalfBean;

public class BehalfActivity extends RootActivity implements PermissionListener {
    @BindView(R.id.et_behalf_name)
    EditText mEtBehalfName;
    @BindView(R.id.et_behalf_phone_num)
    EditText mEtBehalfPhoneNum;
    @BindView(R.id.ll_behalf_address_book)
    LinearLayout mLlBehalfAddressBook;
    @BindView(R.id.btn_behalf_complete)
    Button mBtnBehalfComplete;
    /**
     * Holds the prefill values on entry and is replaced by a new bean on completion; only that new
     * bean is posted.
     */
    private BehalfBean behalf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behalf;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.behalf_title));
        initTitleBar();
        loadBehalf();
    }

    private void loadBehalf() {
        // The extra is optional, and when it is absent both fields start empty.
        behalf = (BehalfBean) getIntent().getSerializableExtra("behalf");
        if (behalf != null) {
            mEtBehalfName.setText(behalf.getBehalfName());
            mEtBehalfPhoneNum.setText(behalf.getBehalfPhone());
        }
    }

    @OnClick(R.id.ll_behalf_address_book)
    public void clickAddressBook(View v) {
        if (PermissionsUtil.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            // Uses request code 0, the same code as permissionGranted; onActivityResult never
            // checks it, so both launch paths are handled alike.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            //有权限，则去得到所需要的值；
        } else {
            //没有权限，需要进行申请
            PermissionsUtil.requestPermission(activity, this, Manifest.permission.READ_CONTACTS);
        }
    }

    @OnClick(R.id.btn_behalf_complete)
    public void clickComplete(View v) {
        // Checks run in order (empty name, empty phone, phone format), and the first one that
        // fails shows its toast and returns, so each tap shows at most one message.
        if (StringUtil.isEmpty(mEtBehalfName)) {
            toast(getString(R.string.behalf_prompt_no_name));
            return;
        }

        if (StringUtil.isEmpty(mEtBehalfPhoneNum)) {
            toast(getString(R.string.behalf_prompt_no_phone_num));
            return;
        }

        // A number passes if either the mobile check or the landline check accepts it. Only the
        // check uses the trimmed text; the saved value below keeps any surrounding spaces.
        if (!VerifyUtil.isMobileNO(mEtBehalfPhoneNum.getText().toString().trim()) &&
                !VerifyUtil.isPhone(mEtBehalfPhoneNum.getText().toString().trim())) {
            toast(getString(R.string.behalf_prompt_right_phone_num));
            return;
        }
        behalf = new BehalfBean();
        behalf.setBehalfName(mEtBehalfName.getText().toString());
        behalf.setBehalfPhone(mEtBehalfPhoneNum.getText().toString());
        // The bean is posted before finish, and nothing goes through setResult, so the caller gets
        // the values only as a bus subscriber.
        EventBusUtil.post(behalf);
        finish();

    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {//同意授予权限  去获取你的通讯录；
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has a result code other than RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            //首先我们要获得一个ContentResolver的实例，每个应用程序都有一个ContentResolver实例，该实例使我们能够访问ContentProvider提供的所有内容。
            Uri contactData = data.getData();
            // The picked URI names a single contact row, which gives the _ID the second query
            // needs.
            Cursor cursor = contentResolver.query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//获取姓名
                String number = "";
                // Phone rows are kept apart from the contact row and are matched by contact_id, so
                // they need this separate query.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                // NUMBER holds the number in Phone rows. The loop overwrites number, so if a
                // contact has several numbers, the last row returned wins.
                while (phone.moveToNext()) {
                    number = phone
                            .getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
                // Only non-empty values replace the field text, so picking a contact with no
                // number keeps whatever phone was typed before.
                if (StringUtil.isNotEmpty(name)) {
                    mEtBehalfName.setText(name);
                }
                if (StringUtil.isNotEmpty(number)) {
                    mEtBehalfPhoneNum.setText(number);
                }
            }
            cursor.close();
        }
    }

}

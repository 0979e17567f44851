/*
 * Makes sure the device address book holds one contact, under a fixed name, that carries a fixed
 * set of service phone numbers. addServiceContacts requests read and write contacts permission
 * through BaseActivity; on grant it checks each number with the phone filter lookup and passes the
 * missing ones to insertContacts. insertContacts either reuses a raw contact found by display name
 * or creates one with a name row and a PNG photo row. It then adds one mobile phone data row per
 * number. Each query closes its cursor in a finally block and turns a failure into a log entry and
 * a default result.
 */
package com.example.torravel.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.activity.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加客服联系人
 */
public class ContactsHelper {
    private static final String TAG = "CustomerService";
    /**
     * 联系人的Uri
     */
    private static final Uri CONTACTS_URI = ContactsContract.Contacts.CONTENT_URI;
    /**
     * 客服电话号码
     */
    private static String[] SERVICE_PHONES = {"4000000000", "13000000001", "13000000002",
            "02100000001", "02100000002", "02100000003", "02100000004", "02100000005"};

    /**
     * 根据联系人姓名获取联系人id
     *
     * @param displayName 联系人姓名
     */
    public static long getContactId(Context context, String displayName) {
        // Queries raw_contacts by display name and returns the _ID of the first row, or 0 when
        // there is no row or the query fails.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Uri.parse("content://com.android.contacts/raw_contacts"), new String[]{ContactsContract.Contacts._ID},
                    ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{displayName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                Log.i(TAG, "getContactsId:  id = " + id + ", displayName = " + displayName);
                return id;
            }
        } catch (Exception e) {
            Log.i(TAG, "198 e =" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0l;
    }

    /**
     * 查询电话号码是否存在
     *
     * @param context     上下文
     * @param phoneNumber 手机号
     */
    public static boolean isContactExists(Context context,
                                          String phoneNumber) {
        boolean has = false;
        Cursor cursor = null;
        try {
            // The number goes into the path of the phones filter URI, and any returned row counts
            // as the number existing.
            Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/"
                    + phoneNumber);
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, new String[]{"display_name"}, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                has = true;
            }
        } catch (Exception e) {
            // On failure has stays false, so addServiceContacts treats the number as missing and
            // inserts it.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return has;
    }

    /**
     * 往通讯录中添加特殊号码联系人
     */
    public static void addServiceContacts(final Context context) {
        String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS};
        // Work happens only in the granted branch; a denial leaves the address book untouched.
        BaseActivity.requestPermissions(PERMISSIONS_CONTACT, new PermissionCallback() {
            @Override
            public void onGranted() {
                int length = SERVICE_PHONES.length;
                List<String> phones = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // Each number is checked on its own; if 6 of the 8 already exist, phones holds
                    // the other 2.
                    if (!isContactExists(context, SERVICE_PHONES[i])) {
                        phones.add(SERVICE_PHONES[i]);
                    }
                }
                // Nothing is written when every number is already present.
                if (!ListUtils.isEmpty(phones)) {//未保存到通讯录中
                    insertContacts(context, "店管家客服", phones);
                }
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        });
    }

    /**
     * 保存联系人信息
     *
     * @param context  上下文
     * @param name     联系人名字
     * @param numberes 联系人他的电话的list集合
     */
    public static void insertContacts(Context context, String name,
                                      List<String> numberes) {
        try {
            long rawContactsId = getRawContactId(context, name);
            ContentValues values = new ContentValues();
            // A new contact is created when no raw contact has this name, or when the list is as
            // long as SERVICE_PHONES (8), meaning none of the numbers was found. With 2 missing
            // numbers and an existing contact, the numbers are added to that contact instead.
            if (rawContactsId == 0 || numberes.size() == SERVICE_PHONES.length) {//未保存到通讯录中
                Uri rawContactUri = Uri
                        .parse("content://com.android.contacts/raw_contacts");
                ContentResolver resolver = context.getContentResolver();
                // Inserting empty values creates the raw contact row; parseId reads its id from
                // the returned Uri, and a null Uri throws into the catch below.
                Uri newContactUri = resolver.insert(rawContactUri, values);
                long id = ContentUris.parseId(newContactUri);

                Uri nameUri = Uri
                        .parse("content://com.android.contacts/data");
                // The same values object carries the name row and is cleared afterwards.
                values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
                values.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                resolver.insert(nameUri, values);
                values.clear();


                // Decodes the avatar resource and encodes it as PNG; quality 100 has no effect for
                // the lossless PNG format.
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.touxiang);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100,
                        stream);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data afterwards.
                stream.flush();
                stream.close();
                ContentValues photoValues = new ContentValues();
                photoValues.clear();
                //组装通讯录联系人值
                photoValues.put(ContactsContract.Data.RAW_CONTACT_ID, id);
                photoValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                photoValues.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());
                //向通讯录插入头像值
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photoValues);
                // Makes the phone rows below attach to the newly created contact.
                rawContactsId = id;
            }

            // Each number becomes its own data row; if one insert throws, the remaining numbers
            // are skipped and rows already written stay.
            for (String number : numberes) {
                insertPhoneNumber(context, number, rawContactsId);
            }
        } catch (Exception e) {
            Log.i(TAG, "insertConstacts:  e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 添加通讯录联系人号码
     */
    private static void insertPhoneNumber(Context context, String phoneNumber, long rawContactsId) {
        // Has no catch of its own; any exception reaches the catch in insertContacts.
        ContentValues values = new ContentValues();
        Uri numberUri = Uri
                .parse("content://com.android.contacts/data");
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactsId);
        values.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        context.getContentResolver().insert(numberUri, values);
    }

    /**
     * 根据联系人姓名获取raw contact id
     *
     * @param displayName 联系人姓名
     */
    public static long getRawContactId(Context context, String displayName) {
        // Reads RAW_CONTACT_ID from the first data row whose display name matches. If that column
        // is absent, getColumnIndex gives -1, getInt throws, and the catch leads to the 0 result.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Uri.parse("content://com.android.contacts/data"), null,
                    ContactsContract.Data.DISPLAY_NAME + "=?", new String[]{displayName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID);
                int id = cursor.getInt(idColumn);
                Log.i(TAG, "getContactsId:  id = " + id + ", idColumn = " + idColumn + ", displayName = " + displayName);
                return id;
            }
        } catch (Exception e) {
            Log.i(TAG, "198 e =" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Zero is the "not found" value that insertContacts takes as the signal to create a new
        // contact.
        return 0l;
    }
}

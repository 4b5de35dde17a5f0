/*
 * Builds the texts of the permission request dialogs from arrays of Android permission names. The
 * constructor fills two static tables from string resources: display names per permission, and
 * PermissionModel templates per permission. It fills them only while they are empty, and every
 * later instance reuses them. Titles come from getPermissionNames, which joins the distinct
 * display names. Messages go from getShortDescription through getBaseDescription to
 * getDescription, with getContentMessage falling back to getDescription on null. Result messages
 * come from getDialogContent, and groupByPermissionGroup clones templates into lists keyed by
 * permission group.
 */
package com.baidu.netdisk.ui.permission;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.permission.R;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Help the request permission dialog to generate the content texts
 *
 */
public class PermissionNameHelper {

    public static final String TAG = "PermissionNameHelper";
    /**
     * Used by every text-building method to resolve string resources, so it must be non-null
     * before any of them is called.
     */
    public Context mContext;

    /**
     * Static and shared by all instances; several keys hold the same text (both location
     * permissions, both storage permissions, both contacts permissions), which getPermissionNames
     * relies on to show each text once.
     */
    public static final HashMap<String, String> PERMISSION_DESCRIPTIONS = new HashMap<String, String>();
    /**
     * One template object is stored under several keys, for example the SMS model under three SMS
     * permissions, so callers must not change an entry in place.
     */
    public static final HashMap<String, PermissionModel> PERMISSION_MODELS =
            new HashMap<String, PermissionModel>();

    public PermissionNameHelper(Context context) {
        mContext = context;
        // Because the tables are static and filled only when empty, their strings come from the
        // first context passed in; contexts of later instances do not refresh them.
        initPermissionTables(context);
    }

    private void initPermissionTables(Context context) {
        // The size check is what makes this a one-time fill; clearing the map would cause the next
        // constructor call to fill it again.
        if (PERMISSION_DESCRIPTIONS != null && PERMISSION_DESCRIPTIONS.size() == 0) {
            // Permissions without an entry here, such as the SMS ones, are skipped by
            // getPermissionNames and contribute nothing to titles.
            PERMISSION_DESCRIPTIONS.put("android.permission.CAMERA", context.getString(R.string.permission_camera));
            PERMISSION_DESCRIPTIONS.put("android.permission.ACCESS_FINE_LOCATION", context
                    .getString(R.string.permission_location));
            PERMISSION_DESCRIPTIONS.put("android.permission.ACCESS_COARSE_LOCATION", context
                    .getString(R.string.permission_location));
            PERMISSION_DESCRIPTIONS.put("android.permission.READ_EXTERNAL_STORAGE", context
                    .getString(R.string.permission_storage));
            PERMISSION_DESCRIPTIONS.put("android.permission.WRITE_EXTERNAL_STORAGE", context
                    .getString(R.string.permission_storage));
            PERMISSION_DESCRIPTIONS.put("android.permission.READ_CONTACTS", context
                    .getString(R.string.permission_contract));
            PERMISSION_DESCRIPTIONS.put("android.permission.WRITE_CONTACTS", context
                    .getString(R.string.permission_contract));
            PERMISSION_DESCRIPTIONS.put("android.permission.READ_CALL_LOG", context
                    .getString(R.string.permission_call_log));
        }

        // different permission has different pattern, thus to be classified
        if (PERMISSION_MODELS != null && PERMISSION_MODELS.size() == 0) {
            // Camera and storage get no model, so groupByPermissionGroup leaves them out of its
            // result.
            PermissionModel callLogModel = new PermissionModel();
            callLogModel.setPermissionGroup("android.permission-group.PHONE");
            callLogModel.setPermissionIconRes(R.drawable.permission_icon_call_log);
            callLogModel.setPermissionLabel(context.getString(R.string.permission_name_call_log));
            callLogModel.setPermissionDes(context.getString(R.string.permission_call_log_des));
            PERMISSION_MODELS.put("android.permission.READ_CALL_LOG", callLogModel);

            PermissionModel smsModel = new PermissionModel();
            smsModel.setPermissionGroup("android.permission-group.SMS");
            smsModel.setPermissionIconRes(R.drawable.permission_icon_sms);
            smsModel.setPermissionLabel(context.getString(R.string.permission_name_sms));
            smsModel.setPermissionDes(context.getString(R.string.permission_sms_des));
            // The same smsModel instance backs all three SMS keys, as the contacts and location
            // models do for their two keys each.
            PERMISSION_MODELS.put("android.permission.READ_SMS", smsModel);
            PERMISSION_MODELS.put("android.permission.RECEIVE_SMS", smsModel);
            PERMISSION_MODELS.put("android.permission.SEND_SMS", smsModel);

            PermissionModel contractModel = new PermissionModel();
            contractModel.setPermissionGroup("android.permission-group.CONTACTS");
            contractModel.setPermissionIconRes(R.drawable.permission_icon_contacts);
            contractModel.setPermissionLabel(context.getString(R.string.permission_name_contacts));
            contractModel.setPermissionDes(context.getString(R.string.permission_contacts_des));
            PERMISSION_MODELS.put("android.permission.READ_CONTACTS", contractModel);
            PERMISSION_MODELS.put("android.permission.WRITE_CONTACTS", contractModel);

            PermissionModel locationModel = new PermissionModel();
            locationModel.setPermissionGroup("android.permission-group.LOCATION");
            locationModel.setPermissionIconRes(R.drawable.permission_icon_location);
            locationModel.setPermissionLabel(context.getString(R.string.permission_name_location));
            locationModel.setPermissionDes(context.getString(R.string.permission_location_des));
            PERMISSION_MODELS.put("android.permission.ACCESS_FINE_LOCATION", locationModel);
            PERMISSION_MODELS.put("android.permission.ACCESS_COARSE_LOCATION", locationModel);
        }
    }

    /**
     * These values only pick branches in the switch methods, so they must stay distinct;
     * TYPE_P2P_SHARE is handled only by getDialogContent, and TYPE_EXTRA by none of the switches
     * here.
     */
    public static final int TYPE_BASIC = 11;
    public static final int TYPE_BASE_DIALOG = 2;
    public static final int TYPE_SMS = 3;
    public static final int TYPE_CONTACTS = 4;
    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_CAMERA = 6;
    public static final int TYPE_CALL_LOG = 7;
    public static final int TYPE_PHONE_FORGET = 8;
    public static final int TYPE_MOBILE_SEARCH = 9;
    public static final int TYPE_P2P_SHARE = 10;

    public static final int TYPE_EXTRA = 100;

    /**
     * Walks the input in order and appends each mapped display name followed by the separator,
     * skipping a name whose text already occurs in the buffer. Example: [ACCESS_FINE_LOCATION,
     * ACCESS_COARSE_LOCATION, CAMERA] gives the location text once, then the camera text. The
     * check is a substring test, so a name contained in an earlier one is also skipped.
     */
    private String getPermissionNames(String[] permissions) {
        StringBuffer sb = new StringBuffer();
        String separator = mContext.getString(R.string.permission_name_separator);
        for (String item : permissions) {
            if (PERMISSION_DESCRIPTIONS.containsKey(item)
                    && !sb.toString().contains(PERMISSION_DESCRIPTIONS.get(item))) {
                sb.append(PERMISSION_DESCRIPTIONS.get(item));
                sb.append(separator);
            }
        }

        int length = sb.toString().length();
        // An input with no mapped permission, including an empty array, returns "" here.
        if (length == 0) {
            return "";
        }

        // Removing one character strips the trailing separator completely only when the separator
        // resource is exactly one character long.
        return sb.toString().substring(0, length - 1); // -1 是要去掉结尾处的separator字符
    }

    /**
     * Output order is fixed as storage, call log, contacts, camera, whatever the input order;
     * duplicates in the input collapse in the set.
     */
    private String getDescription(String[] permissions) {
        Set<String> permissionSet = new HashSet<String>(Arrays.asList(permissions));
        StringBuilder sb = new StringBuilder();
        String separator = mContext.getString(R.string.permission_desc_separator);

        // Storage text needs every entry of IPermission.STORAGE_PERMISSIONS to be present; a
        // subset adds nothing.
        boolean storageSupport = permissionSet.containsAll(Arrays.asList(IPermission.STORAGE_PERMISSIONS));
        boolean contactsReadSupport = permissionSet.contains("android.permission.READ_CONTACTS");
        boolean contactsWriteSupport = permissionSet.contains("android.permission.WRITE_CONTACTS");
        boolean callLogSupport = permissionSet.contains("android.permission.READ_CALL_LOG");
        boolean cameraSupport = permissionSet.contains("android.permission.CAMERA");

        if (storageSupport) {
            appendSegment(sb, mContext.getString(R.string.permission_storage_desc), separator);
        }

        if (callLogSupport) {
            appendSegment(sb, mContext.getString(R.string.permission_call_log_desc), separator);
        }

        // Contacts text needs both read and write, so [WRITE_CONTACTS, CAMERA] yields only the
        // camera text.
        if (contactsReadSupport && contactsWriteSupport) {
            appendSegment(sb, mContext.getString(R.string.permission_contract_desc), separator);
        }

        if (cameraSupport) {
            appendSegment(sb, mContext.getString(R.string.permission_camera_desc), separator);
        }

        int length = sb.toString().length();
        if (length == 0) {
            return "";
        }

        // Same single-character trim as in getPermissionNames; it assumes the separator resource
        // has exactly one character.
        return sb.toString().substring(0, length - 1); // -1 是要去掉结尾处的separator字符
    }

    /**
     * A null or empty separator is not appended, so segments are then joined with nothing between
     * them.
     */
    private void appendSegment(StringBuilder sb, String segment, String separator) {
        sb.append(segment);
        if (!TextUtils.isEmpty(separator)) {
            sb.append(separator);
        }
    }

    /**
     * group all the permissions by permissionGroup
     * @param permissions the permission's names that need to show
     * @return the permission models grouped by their permission group
     */
    public LinkedHashMap<String, List<PermissionModel>> groupByPermissionGroup(String[] permissions) {
        // LinkedHashMap keeps groups in the order their first permission appears, and each list
        // keeps input order. Example: [READ_CONTACTS, READ_SMS, WRITE_CONTACTS] gives CONTACTS
        // with READ then WRITE, followed by SMS with READ_SMS.
        LinkedHashMap<String, List<PermissionModel>> permissionModels =
                new LinkedHashMap<String, List<PermissionModel>>();

        for (String permissionName : permissions) {
            // Unmapped permissions are dropped, and a permission listed twice in the input
            // produces two entries in its group's list.
            if (PERMISSION_MODELS.containsKey(permissionName)) {
                PermissionModel model = PERMISSION_MODELS.get(permissionName);
                // The template is cloned before the name is set, because one template object is
                // shared by several keys and by every call.
                PermissionModel singleModel = (PermissionModel) model.clone();
                singleModel.setPermissionName(permissionName);
                String group = singleModel.getPermissionGroup();
                if (permissionModels.containsKey(group)) {
                    permissionModels.get(group).add(singleModel);
                } else {
                    List<PermissionModel> models = new ArrayList<PermissionModel>();
                    models.add(singleModel);
                    permissionModels.put(group, models);
                }
            }
        }

        return permissionModels;
    }

    /**
     * Different permission test case has different display string, thus differ the
     * short description by type
     * @param permissions the permissions's names that need to show
     * @param type the permission type,such as TYPE_BASE_DIALOG, TYPE_CAMERA
     * @return the short description
     */
    public String getShortDescription(String[] permissions, int type) {
        String shortDesc;
        // Only TYPE_CAMERA goes straight to getDescription; the other listed types go through
        // getBaseDescription, which yields text only for TYPE_BASE_DIALOG and TYPE_BASIC and null
        // for the rest.
        switch (type) {
            case TYPE_BASE_DIALOG:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_SMS:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_CONTACTS:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_LOCATION:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_CAMERA:
                shortDesc = getDescription(permissions);
                break;
            case TYPE_CALL_LOG:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_PHONE_FORGET:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_MOBILE_SEARCH:
                shortDesc = getBaseDescription(permissions, type);
                break;
            case TYPE_BASIC:
                shortDesc = getBaseDescription(permissions, type);
                break;
            default:
                // Null means no type-specific text; getContentMessage replaces it with
                // getDescription.
                shortDesc = null;
                break;
        }

        return shortDesc;
    }

    /**
     * Get the quick setting dialog content
     * @param permissions the permissions's names that need to show
     * @param type the permission type
     * @return the quick setting dialog content
     */
    public String getQuickSettingContent(String[] permissions, int type) {
        String result;
        // The permissions argument is not read; three types share one string and every other type
        // gets the error string.
        switch (type) {
            case TYPE_BASE_DIALOG:
                result =  mContext.getString(R.string.request_quick_setting_permission_dialog_content);
                break;
            case TYPE_CAMERA:
                result =  mContext.getString(R.string.request_quick_setting_permission_dialog_content);
                break;
            case TYPE_BASIC:
                result =  mContext.getString(R.string.request_quick_setting_permission_dialog_content);
                break;
            default:
                result = mContext.getString(R.string.permission_error);
                break;
        }

        return result;
    }

    /**
     * Get the content of request permission dialog
     * @param permissions the permissions's names that need to show
     * @param type the permission type
     * @return the content of request permission dialog
     */
    public String getDialogContent(String[] permissions, int type) {
        String result;
        // Base types return fixed text. The other types fill a two-argument template with a
        // permission name and a function text, except contacts, which uses a one-argument
        // template.
        switch (type) {
            case TYPE_BASE_DIALOG:
                result =  mContext.getString(R.string.result_base_permission_dialog_content);
                break;
            case TYPE_SMS:
                result = mContext.getString(R.string.result_advanced_permission_dialog_content,
                        getPermissionNames(permissions),
                        mContext.getString(R.string.permission_sms_function));
                break;
            case TYPE_CONTACTS:
                // Unlike SMS, contacts, location, camera and call log use a fixed resource name
                // rather than one derived from the input.
                result =  mContext.getString(R.string.result_advanced_permission_dialog_content_without_des,
                        mContext.getString(R.string.permission_contract));
                break;
            case TYPE_LOCATION:
                result = mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_location),
                        mContext.getString(R.string.permission_location_function));
                break;
            case TYPE_CAMERA:
                result =  mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_camera),
                        mContext.getString(R.string.permission_camera_function));
                break;
            case TYPE_CALL_LOG:
                result =  mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_call_log),
                        mContext.getString(R.string.permission_call_log_function));
                break;
            case TYPE_PHONE_FORGET:
                result = mContext.getString(R.string.result_advanced_permission_dialog_content,
                        getPermissionNames(permissions),
                        mContext.getString(R.string.permission_phone_forget));
                break;
            case TYPE_MOBILE_SEARCH:
                result = mContext.getString(R.string.result_advanced_permission_dialog_content,
                        getPermissionNames(permissions),
                        mContext.getString(R.string.permission_mobile_search));
                break;
            case TYPE_P2P_SHARE:
                result = mContext.getString(R.string.result_advanced_permission_dialog_content,
                        getPermissionNames(permissions),
                        mContext.getString(R.string.permission_p2p_share));
                break;
            case TYPE_BASIC:
                result =  mContext.getString(R.string.result_base_permission_dialog_content);
                break;
            default:
                // Unknown types, TYPE_EXTRA among them, get the error string here rather than null
                // as in getShortDescription.
                result = mContext.getString(R.string.permission_error);
                break;
        }

        return result;
    }

    /**
     * create the base permission description
     *
     * @param permissions the permission's names that need to show
     * @param type the permission type,such as TYPE_BASE_DIALOG, TYPE_BASIC
     * @return the base permission description
     */
    public String getBaseDescription(String[] permissions, int type) {
        String shortDesc;
        // Only two types produce text; every other type returns null, which callers must handle.
        switch (type) {
            case TYPE_BASE_DIALOG:
                shortDesc = getDescription(permissions);
                break;
            case TYPE_BASIC:
                shortDesc = getDescription(permissions);
                break;
            default:
                shortDesc = null;
                break;
        }

        return shortDesc;
    }

    /** The title of the dialog that asks for the permissions: their names. */
    public String getContentTitle(String[] permissions, int type) {
        // The type is not read; the title depends only on the permissions.
        return getPermissionNames(permissions);
    }

    /** The text of the dialog that asks for the permissions: what they are used for. */
    public String getContentMessage(String[] permissions, int type) {
        String description = getShortDescription(permissions, type);
        // Every path ends in getDescription text here: camera directly, base and basic through
        // getBaseDescription, and every other type through this null fallback.
        return description != null ? description : getDescription(permissions);
    }

    /** The title of the dialog shown after the permissions were declined: their names. */
    public String getResultContentTitle(String[] permissions, int type) {
        return getPermissionNames(permissions);
    }

    /** The text of the dialog shown after the permissions were declined. */
    public String getResultContentMessage(String[] permissions, int type) {
        // The type selects the template and the permissions fill it, as getDialogContent does.
        return getDialogContent(permissions, type);
    }
}

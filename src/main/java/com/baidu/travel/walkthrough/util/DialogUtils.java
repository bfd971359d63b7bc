/*
 * Wraps Android toasts and AlertDialog building for screens. It offers a short toast from a string
 * resource, an OK/Cancel confirm dialog that is returned without being shown, a message dialog
 * with one OK button, and a list dialog that is shown at once. showDialog maps an id to one of
 * these, and only DIALOG_NETWORK has a case.
 */
package com.baidu.travel.walkthrough.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.baidu.travel.walkthrough.germany.R;

/**
 * Toasts and simple dialogs.
 */
public class DialogUtils {
    /** The dialog telling that the network is down. */
    public static final int DIALOG_NETWORK = 0;

    /**
     * The toast is returned already showing, so a caller can still cancel it early.
     */
    public static Toast showToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * Built but not shown; a null listener only closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, ok)
                .setNegativeButton(R.string.alert_dialog_cancel, cancel).create();
    }

    public static void showDialog(Activity activity, int id) {
        // Any other id shows nothing and raises no error.
        if (id == DIALOG_NETWORK) {
            showMessage(activity, activity.getString(R.string.dialog_network_tips));
        }
    }

    /**
     * The OK button has no listener, so a tap only closes the dialog and the caller is never told.
     */
    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
    }

    public static AlertDialog showListDialog(Activity activity, String title, String[] items,
            DialogInterface.OnClickListener listener) {
        // Unlike showConfirmDialog, this dialog is already shown when it is returned; a tap on a
        // row calls the listener with that row's index.
        return new AlertDialog.Builder(activity).setTitle(title).setItems(items, listener).show();
    }
}

package com.brabelor.http.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 확인 메시지 다이얼로그
 */
public class DialogUtil {

    private final Context mContext;

    private DialogUtil(Context context) {
        mContext = context;
    }

    public static DialogUtil getInsance(Context context) {
        return new DialogUtil(context);
    }

    /**
     * 확인/취소 다이얼로그, 확인 시 ok 실행
     */
    public void showMessageConfirm(String msg, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show();
    }
}

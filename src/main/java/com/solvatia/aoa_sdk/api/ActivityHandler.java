/*
 * Drives the offerwall screen from messages posted to it. It starts the token check, refreshes the
 * list and history tabs, toggles the loading indicator and shows error dialogs. The message code
 * is in what, and a server error code travels in arg1. Each error dialog's button sends the
 * ACTION_FINISH broadcast, so both error paths lead to the same finish signal.
 */
package com.solvatia.aoa_sdk.api;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.solvatia.aoa_sdk.dialog.MessageDialog;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.util.SdkUtils;

class ActivityHandler extends Handler
{
    final OfferwallActivity activity;

    ActivityHandler(OfferwallActivity offerwallActivity)
    {
        activity = offerwallActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1: // start

                // On API 23 and later, nothing further happens for this message when
                // checkPermission returns false.
                if (Build.VERSION.SDK_INT >= 23 && !activity.checkPermission())
                {
                    break;
                }
                else if (SdkUtils.getPref_Token(activity.context).isEmpty())
                {
                    // With no stored token yet, show loading and fetch one. Otherwise skip
                    // straight to the tab refresh by posting message 4.
                    activity.showLoading();
                    activity.loadData(AoaHttpClient.REQ_AOA_GET_TOKEN);
                }
                else
                {
                    sendEmptyMessage(4);
                }

                break;

            case 4: // reload both tabs

                // Calling onResume directly reuses each fragment's own loading logic. A fragment
                // that does not exist yet is skipped.
                if (activity.listFragment != null)
                {
                    activity.listFragment.onResume();
                }

                if (activity.historyFragment != null)
                {
                    activity.historyFragment.onResume();
                }

                break;

            case 6: // reload history tab
                if (activity.historyFragment != null)
                {
                    activity.historyFragment.onResume();
                }
                break;

            case 5: // server error code in arg1
                int errorCode = message.arg1;

                MessageDialog dialog = new MessageDialog(activity.context);

                if (errorCode == 1000)
                {
                    dialog.setMessage("유효하지 않은 매체입니다. 설정을 다시 확인하시기 바랍니다.");
                }
                else if (errorCode == 1002)
                {
                    dialog.setMessage("유효하지 않은 매체입니다. 설정을 다시 확인하시기 바랍니다.");
                }
                else if (errorCode == 980)
                {
                    dialog.setMessage("회원님의 기기에서 Google 광고 ID를 변경한 이력이 확인되어, AoA 오퍼월 서비스 이용이 제한되었습니다. 이와 관련하여 문의사항이 있으시면 help@support.example로 연락 바랍니다.");
                }

                // Whatever the code, the button only dismisses the dialog and broadcasts
                // ACTION_FINISH; no request is retried.
                dialog.setPositiveButton(new RetryFinishClickListener(this));
                dialog.show();
                break;

            case 91:
                activity.showLoading();
                break;

            case 92:
                activity.hideLoading();
                break;

            case 99: // network error

                MessageDialog dialog2 = new MessageDialog(activity.context);
                dialog2.setMessage("통신중에 문제가 발생되었습니다. 다시 확인해 주세요.");
                dialog2.setPositiveButton(new ErrorFinishClickListener(this));
                dialog2.show();

                break;

            default:
                break;
        }
    }

}

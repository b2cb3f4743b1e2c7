package com.solvatia.aoa_sdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.solvatia.aoa_sdk.api.OfferwallActivity;
import com.solvatia.aoa_sdk.network.AoaHttpClient;

/**
 * Runs one tab's UI steps on the main thread, chosen by message.what: 1 refresh the rows, 2 load
 * the tab's list, 3 check the chosen campaign, 4 open its detail popup (landing URL in obj), 5
 * message dialog (ADS_TYPE_* in arg1), 6 confirm the chosen app's install, 91/92 show or hide
 * loading, 99 communication error.
 */
class UiHandler extends Handler
{
    final OfferwallTabController controller;

    UiHandler(OfferwallTabController controller)
    {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // The history tab's rows exist only once that tab has been opened.
                if (controller.adapter != null)
                    controller.adapter.notifyDataSetChanged();
                break;

            case 2:
                controller.showLoading();
                controller.loadAds(controller.tabTag.equals(OfferwallActivity.TAB_TAG_LIST) ? 101 : 102);
                break;

            case 3:
                controller.showLoading();
                controller.loadAds(AoaHttpClient.REQ_AOA_GET_ADS_CHECK);
                break;

            case 4:
                new DetailPopup(controller.context, controller.selectedAd, (String) msg.obj).show();
                break;

            case 5:
                int dlgType = msg.arg1;
                MessageDialog messageDialog = new MessageDialog(controller.context);
                if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_END) {
                    messageDialog.setMessage("해당 광고는 종료되어 참여가 불가능합니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_DAILY_CAP) {
                    messageDialog.setMessage("해당 광고는 금일 참여 가능 횟수가 모두 소진되어 내일부터 다시 참여가 가능합니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_DUPLICATION) {
                    messageDialog.setMessage("해당 광고는 이미 참여가 완료되었으며, 중복 참여는 불가능합니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_ALREADY_INSTALL) {
                    messageDialog.setMessage("해당 어플리케이션이 이미 설치되어 있습니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_USER) {
                    messageDialog.setMessage("해당 광고의 참여 대상이 아닙니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_AD) {
                    messageDialog.setMessage("유효하지 않은 광고입니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_ERROR_LATE) {
                    messageDialog.setMessage("해당 광고로부터 응답이 지연되고 있으니, 잠시 후에 다시 시도해 주시기 바랍니다.");
                } else if (dlgType == OfferwallTabController.ADS_TYPE_INSTALL_COMPLETE) {
                    messageDialog.setMessage("참여가 완료되었습니다. 네트워크 환경에 따라 아이템 지급은 최대 5분정도 소요될 수도 있습니다.");
                }
                messageDialog.setCancelable(true);
                messageDialog.setPositiveButton(new TabDialogClickListener(this, dlgType));
                messageDialog.show();
                break;

            case 6:
                controller.showLoading();
                controller.loadAds(AoaHttpClient.REQ_AOA_GET_ADS_INSTALL);
                break;

            case 91:
                controller.showLoading();
                break;

            case 92:
                controller.hideLoading();
                break;

            case 99:
                MessageDialog errorDialog = new MessageDialog(controller.context);
                errorDialog.setMessage("통신중에 문제가 발생되었습니다. 다시 확인해 주세요.");
                errorDialog.setPositiveButton(new TabDialogClickListener(this, 99));
                errorDialog.show();
                break;

            default:
                break;
        }
    }
}

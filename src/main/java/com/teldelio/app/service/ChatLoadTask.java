/*
 * Fetches chat messages for the popup's game package in the background, then redraws the popup's
 * list from the shared chat store on the main thread. The single parameter is the request mode.
 * Mode "1" anchors on the first stored message's timestamp, any other mode anchors on the last
 * one, and an empty store sends "0". Afterwards the store is sorted newest first and handed to the
 * adapter, and the pull-to-refresh spinner is released in every branch.
 */
package com.teldelio.app.service;

import android.os.AsyncTask;
import android.view.View;

import com.teldelio.app.R;
import com.teldelio.app.classes.NetworkResult;
import com.teldelio.app.data.NetworkManager;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

import java.util.Collections;

class ChatLoadTask extends AsyncTask<String, Integer, Long> {

    final ChatPopupService chatPopup;
    /**
     * Starts as an empty result so onPostExecute always has an object to read; doInBackground
     * replaces it with the network call's result.
     */
    private NetworkResult chatResponse = new NetworkResult();

    ChatLoadTask(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {

        String appVersion = UtilManager.getInstance().getAppVersionString(chatPopup.getApplicationContext());
        String lastNumStr = "0";
        String lastDateStr = "0";

        //요청 모드가 "1"이면 첫 항목, 아니면 마지막 항목의 시각을 기준으로 요청
        if (ServiceManager.getInstance().getAllChatData().size() > 0) {
            // Requires at least one parameter; with none, reading params[0] throws
            // ArrayIndexOutOfBoundsException.
            if (params[0].contentEquals("1")) {
                lastDateStr = ServiceManager.getInstance().getAllChatData().get(0).timeStamp;
            } else {
                lastDateStr = ServiceManager
                        .getInstance()
                        .getAllChatData()
                        .get(ServiceManager.getInstance().getAllChatData().size() - 1)
                        .timeStamp;
            }
        }

        chatResponse = NetworkManager.getInstance().getChatMessages(chatPopup.gamePackage, appVersion, lastNumStr, lastDateStr, params[0]);
        return 0L;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(Long aLong) {
        // Only network_code 1 counts as success; any other code shows the network error text
        // instead of the list.
        if (chatResponse.network_code == 1) {

            if (ServiceManager.getInstance().getAllChatData().size() > 0) {

                // Sorts the list that getAllChatData returns with the popup's time comparator
                // (newest first) before the adapter receives it.
                Collections.sort(ServiceManager.getInstance().getAllChatData(), chatPopup.timeComparator);

                // 안내 문구를 숨기고 메시지 리스트를 표시
                chatPopup.readyText.setVisibility(View.GONE);
                chatPopup.chatList.setVisibility(View.VISIBLE);

                chatPopup.chatAdapter.clear(); // 클리어해줘야 리스트 초기화 가능
                chatPopup.chatAdapter.addItems(ServiceManager.getInstance().getAllChatData()); // 채팅 데이터들을 리스트에 담아줌
                chatPopup.chatAdapter.notifyDataSetChanged(); // 리스트 변경된 사항 갱신해줌

            } else {
                chatPopup.readyText.setVisibility(View.VISIBLE);
                chatPopup.readyText.setText(R.string.chat_no_message);
            }
        } else {
            chatPopup.readyText.setVisibility(View.VISIBLE);
            chatPopup.readyText.setText(R.string.chat_network_error);
        }

        chatPopup.chatList.onRefreshComplete();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}

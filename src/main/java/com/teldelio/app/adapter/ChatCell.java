/*
 * Renders one chat row: the nickname, the message text and how long ago the message was sent.
 * setData reads the timestamp string as seconds since the epoch and turns it into a Date. It
 * passes that Date to formatTimeString, which reduces the age to a single unit (seconds, minutes,
 * hours, days, or 30-day months and beyond) and returns it with a fixed suffix.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.ChatMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatCell extends RelativeLayout {

    TextView nicknameView, timeView, messageView;

    int position;
    Context context;

    public ChatCell(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tablecell_chat, this, true);

        nicknameView = (TextView) findViewById(R.id.textChatNickname);
        timeView = (TextView) findViewById(R.id.textChatTime);
        messageView = (TextView) findViewById(R.id.textChatMessage);

        Typeface bm = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSans-Medium.otf");
        Typeface noto = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSans-DemiLight.otf");

        nicknameView.setTypeface(bm);

        timeView.setTypeface(noto);
        messageView.setTypeface(noto);
    }

    public void setData(int position, ChatMessage request) {
        this.position = position;

        // The timestamp holds whole seconds and is scaled by 1000 to the milliseconds Date
        // expects; for example, "1000" becomes 1,000,000 ms.
        Date tmp_date = new Date(Long.parseLong(request.timeStamp) * 1000L);
        SimpleDateFormat tmp_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date dateTime = null;

        try {
            // Formatting and then parsing with the same pattern and default time zone gives back
            // the same instant, to the second.
            dateTime = tmp_sdf.parse(tmp_sdf.format(tmp_date));
            timeView.setText(formatTimeString(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            timeView.setText("");
        }

        nicknameView.setText(request.nickname);
        messageView.setText(request.message);
    }

    public static String formatTimeString(Date tmptime) {
        long curTime = System.currentTimeMillis();
        long regTime = tmptime.getTime();
        // Age in whole seconds. A timestamp in the future gives a negative value, which lands in
        // the first branch.
        long diffTime = (curTime - regTime) / 1000;
        String msg = null;
        if (diffTime < 60) {
            msg = "방금 전";
        } else if ((diffTime /= 60) < 60) {
            msg = diffTime + "분 전";
        } else if ((diffTime /= 60) < 24) {
            msg = (diffTime) + "시간 전";
        } else if ((diffTime /= 24) < 30) {
            msg = (diffTime) + "일 전";
        } else if ((diffTime /= 30) < 12) {
            msg = (diffTime) + "달 전";
        } else {
            msg = (diffTime) + "년 전";
        }

        return msg;
    }

    public static ItemSelectedListener listener;

}

/*
 * A ranking row. It inflates the rank cell layout and applies the bundled font. setData gets the
 * entry's level name from a colon-separated preference and picks an icon by keyword. It then shows
 * the rank plus one, the nickname, and the score grouped by thousands.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.RankingEntry;
import com.teldelio.app.data.AppPreferences;

import java.text.DecimalFormat;

public class TopRankView extends RelativeLayout {
	
	ImageView rankIcon;
	TextView rankNumText;
	TextView nicknameText;
	TextView scoreText;
	
	public TopRankView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_toprank, this, true );
		
		rankIcon = (ImageView) findViewById(R.id.imgRankIcon);
		rankNumText = (TextView) findViewById(R.id.textRankNum);
		nicknameText = (TextView) findViewById(R.id.textRankNickname);
		scoreText = (TextView) findViewById(R.id.textRankScore);
		
		// 문구의 글자체 변경을 위해 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		nicknameText.setTypeface(typeFace);
		rankNumText.setTypeface(typeFace);
		scoreText.setTypeface(typeFace);
	}
	
	public void setData(int position, RankingEntry _item) {
		AppPreferences appPrefs = AppPreferences.getInstance();
		// The level names are stored as a single colon-separated string, and the entry's level is
		// an index into it. For example, "A:B:C" with level 2 gives "C". A level outside the
		// array's range throws ArrayIndexOutOfBoundsException.
		String levelNames = appPrefs.getLevelTableNames();
		String[] nameArr = levelNames.split(":");
		String levelName = nameArr[_item.level];
		
		// The order matches TopBonusView but uses the smaller 400 drawables. If nothing matches,
		// the row keeps its previous icon.
		if (levelName.contains("흙수저")) {
			rankIcon.setImageResource(R.drawable.spoon0_400);
		}
		else if (levelName.contains("나무수저")) {
			rankIcon.setImageResource(R.drawable.spoon1_400);
		}
		else if (levelName.contains("돌수저")) {
			rankIcon.setImageResource(R.drawable.spoon2_400);
		}
		else if (levelName.contains("쇠수저")) {
			rankIcon.setImageResource(R.drawable.spoon3_400);
		}
		else if (levelName.contains("동수저")) {
			rankIcon.setImageResource(R.drawable.spoon4_400);
		}
		else if (levelName.contains("은수저")) {
			rankIcon.setImageResource(R.drawable.spoon5_400);
		}
		else if (levelName.contains("금수저")) {
			rankIcon.setImageResource(R.drawable.spoon6_400);
		}
		else if (levelName.contains("루비수저")) {
			rankIcon.setImageResource(R.drawable.spoon7_400);
		}
		else if (levelName.contains("다이아수저")) {
			rankIcon.setImageResource(R.drawable.spoon8_400);
		}
		
		// The stored rank is shown plus one, so rank 0 displays as "1.".
		rankNumText.setText((_item.rank + 1) + ".");
		nicknameText.setText(_item.nickname);
				
		// Groups the score by thousands; for example, 12345 prints as "12,345" with the
		// default-locale separator.
		DecimalFormat formatterRP = new DecimalFormat("###,###");		
		String textRP = formatterRP.format(_item.score);
		scoreText.setText("RP : " + textRP);
	}
}

/*
 * A level-bonus row. It inflates the bonus cell layout, applies the bundled font to every text
 * view, and in setData picks a rank icon by matching keywords in the level name. It then fills in
 * the top-percentage, name, per-minute gameplay coins, reward percentage and per-friend coins.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.LevelInfo;

public class TopBonusView extends RelativeLayout {
	
	ImageView rankIcon;
	TextView percentageText;
	TextView nicknameText;
	TextView gameplayBonusText;
	TextView gameplayBonusLabel;
	TextView rewardBonusText;
	TextView rewardBonusLabel;
	TextView friendBonusText;
	TextView friendBonusLabel;
	
	/**
	 * The context is not kept, since the font and the inflation only need it during construction.
	 */
	public TopBonusView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_topbonus, this, true );
		
		rankIcon = (ImageView) findViewById(R.id.imgRankIcon);
		percentageText = (TextView) findViewById(R.id.textRankPercentage);
		nicknameText = (TextView) findViewById(R.id.textRankNickname);
		gameplayBonusText = (TextView) findViewById(R.id.textBonusGameplay);
		gameplayBonusLabel = (TextView) findViewById(R.id.textBonusGameplayLabel);
		rewardBonusText = (TextView) findViewById(R.id.textBonusReward);
		rewardBonusLabel = (TextView) findViewById(R.id.textBonusRewardLabel);
		friendBonusText = (TextView) findViewById(R.id.textBonusFriend);
		friendBonusLabel = (TextView) findViewById(R.id.textBonusFriendLabel);
		
		// 문구의 글자체 변경을 위해 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		percentageText.setTypeface(typeFace);
		nicknameText.setTypeface(typeFace);
		gameplayBonusText.setTypeface(typeFace);
		gameplayBonusLabel.setTypeface(typeFace);
		rewardBonusText.setTypeface(typeFace);
		rewardBonusLabel.setTypeface(typeFace);
		friendBonusText.setTypeface(typeFace);
		friendBonusLabel.setTypeface(typeFace);		
	}
	
	public void setData(LevelInfo _item) {
		// levelName에 따른 아이콘 => 흙수저 / 나무수저 / 돌수저 / 쇠수저 / 동수저 / 은수저 / 금수저 / 루비수저 / 다이아수저
		if (_item.levelName.contains("흙수저")) {
			rankIcon.setImageResource(R.drawable.spoon0_800);
		}
		else if (_item.levelName.contains("나무수저")) {
			rankIcon.setImageResource(R.drawable.spoon1_800);
		}
		else if (_item.levelName.contains("돌수저")) {
			rankIcon.setImageResource(R.drawable.spoon2_800);
		}
		else if (_item.levelName.contains("쇠수저")) {
			rankIcon.setImageResource(R.drawable.spoon3_800);
		}
		else if (_item.levelName.contains("동수저")) {
			rankIcon.setImageResource(R.drawable.spoon4_800);
		}
		else if (_item.levelName.contains("은수저")) {
			rankIcon.setImageResource(R.drawable.spoon5_800);
		}
		else if (_item.levelName.contains("금수저")) {
			rankIcon.setImageResource(R.drawable.spoon6_800);
		}
		else if (_item.levelName.contains("루비수저")) {
			rankIcon.setImageResource(R.drawable.spoon7_800);
		}
		else if (_item.levelName.contains("다이아수저")) {
			rankIcon.setImageResource(R.drawable.spoon8_800);
		}
		// The percentage is inserted as given; for example, 5 shows "상위 5%".
		percentageText.setText("상위 " + _item.percentage + "%");
		nicknameText.setText(_item.levelName);
		
		// The three bonus values are shown as they are stored, each with its fixed unit text
		// around it.
		gameplayBonusText.setText("1분당 " + _item.gameplayBonus + "코인");
		rewardBonusText.setText("보너스 " + _item.rewardBonus + "%");
		friendBonusText.setText("1명당 " + _item.friendBonus + "코인");
	}
}

/*
 * Shows a login view that, when tapped, works out which login routes to offer and starts a session
 * login. getAuthTypes builds the list from what the installed apps support, then narrows it to the
 * current session's allowed types. A single result opens the session at once. More than one goes
 * to onClickLoginButton, which shows a dialog of choices plus a trailing cancel row. The view's
 * context is cast to Activity for Session.open, so it must be an Activity.
 */
package com.kakao.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kakao.AuthType;
import com.kakao.Session;
import com.kakao.helper.StoryProtocol;
import com.kakao.helper.TalkProtocol;
import com.kakao.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton_forRS7 extends FrameLayout
{
	/**
	 * Guards inflation so that a view detached and attached again does not get a second copy of
	 * the layout added as children.
	 */
	private boolean layoutInflated;

	public LoginButton_forRS7( Context context )
	{
		super( context );
	}

	public LoginButton_forRS7( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public LoginButton_forRS7( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	/**
	 * One dialog row: a string resource, an icon drawable resource (0 for none) and the auth type
	 * to open, where a null auth type marks the cancel row.
	 */
	static class Item
	{
		public final int textId;
		public final int icon;
		public final AuthType authType;

		public Item( int textId, Integer icon, AuthType authType )
		{
			this.textId = textId;
			// Unboxes the icon, so a null icon throws here.
			this.icon = icon.intValue();
			this.authType = authType;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (!layoutInflated)
		{
			inflate( getContext(), R.layout.kakao_login_layout_for_rs7, this );
			layoutInflated = true;
		}

		// Set again on each attach; the new listener replaces the earlier one, so only one is
		// active.
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				List<AuthType> authTypes = getAuthTypes();
				if (authTypes.size() == 1)
				{
					Session.getCurrentSession().open( authTypes.get( 0 ), (Activity) getContext() );
				}
				else
				{
					onClickLoginButton( authTypes );
				}
			}
		});
	}

	/**
	 * The result is never empty and keeps the order Talk, Story, Account. Example: Talk has the
	 * login activity, Story does not, and the session allows only KAKAO_STORY. retainAll drops
	 * both candidates [KAKAO_TALK, KAKAO_ACCOUNT], so the fallback returns [KAKAO_ACCOUNT].
	 */
	final List<AuthType> getAuthTypes()
	{
		List<AuthType> availableLoginTypes = new ArrayList<AuthType>();
		if (TalkProtocol.existCapriLoginActivityInTalk( getContext(), Session.getCurrentSession().isProjectLogin() ))
		{
			availableLoginTypes.add( AuthType.KAKAO_TALK );
		}
		if (StoryProtocol.existCapriLoginActivityInStory( getContext(), Session.getCurrentSession().isProjectLogin() ))
		{
			availableLoginTypes.add( AuthType.KAKAO_STORY );
		}
		// Account login needs no installed app, so it is always a candidate before filtering.
		availableLoginTypes.add( AuthType.KAKAO_ACCOUNT );

		availableLoginTypes.retainAll( Arrays.asList( Session.getCurrentSession().getAuthTypes() ) );
		if (availableLoginTypes.size() == 0)
		{
			availableLoginTypes.add( AuthType.KAKAO_ACCOUNT );
		}
		return availableLoginTypes;
	}

	final void onClickLoginButton( List<AuthType> authTypes )
	{
		final List<Item> itemList = new ArrayList<Item>();

		if (authTypes.contains( AuthType.KAKAO_TALK ))
		{
			itemList.add( new Item( R.string.com_kakao_kakaotalk_account, R.drawable.kakaotalk_icon, AuthType.KAKAO_TALK ) );
		}
		if (authTypes.contains( AuthType.KAKAO_STORY ))
		{
			itemList.add( new Item( R.string.com_kakao_kakaostory_account, R.drawable.kakaostory_icon, AuthType.KAKAO_STORY ) );
		}
		if (authTypes.contains( AuthType.KAKAO_ACCOUNT ))
		{
			itemList.add( new Item( R.string.com_kakao_other_kakaoaccount, R.drawable.kakaoaccount_icon, AuthType.KAKAO_ACCOUNT ) );
		}
		// The cancel row is always added last; getView and the click handler rely on its position
		// and its null auth type.
		itemList.add( new Item( R.string.com_kakao_account_cancel, 0, null ) );

		final Item[] items = itemList.toArray( new Item[itemList.size()] );
		final ArrayAdapter<Item> adapter = new ArrayAdapter<Item>( getContext(), android.R.layout.select_dialog_item, android.R.id.text1, items ) {
			@Override
			public View getView( final int position, View convertView, ViewGroup parent )
			{
				View view = super.getView( position, convertView, parent );
				TextView tv = (TextView) view.findViewById( android.R.id.text1 );
				// Replaces the text the adapter would take from Item.toString with the row's
				// string resource.
				tv.setText( items[position].textId );
				tv.setTextSize( 15 );
				tv.setGravity( Gravity.CENTER );

				// The last position is always the cancel row, so it gets the cancel background.
				if (position == itemList.size() - 1)
				{
					tv.setBackgroundResource( R.drawable.kakao_cancel_button_background );
				}
				else
				{
					tv.setBackgroundResource( R.drawable.kakao_account_button_background );
				}
				tv.setCompoundDrawablesWithIntrinsicBounds( items[position].icon, 0, 0, 0 );
				// Converts 5 dp to pixels, rounded: density 2.0 gives 10.5, truncated to 10;
				// density 1.5 gives 8.
				tv.setCompoundDrawablePadding( (int) (5 * LoginButton_forRS7.this.getResources().getDisplayMetrics().density + 0.5f) );
				return view;
			}
		};

		new AlertDialog.Builder( getContext() ).setAdapter( adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.dismiss();
				// The cancel row has no auth type, so tapping it only dismisses the dialog.
				if (items[which].authType != null)
				{
					Session.getCurrentSession().open( items[which].authType, (Activity) getContext() );
				}
			}
		} ).create().show();
	}
}

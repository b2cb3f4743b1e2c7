/*
 * Lists GameInfo entries as AppCells, each showing the installed app's launcher icon looked up
 * from the PackageManager by package name. If the package cannot be resolved, or the lookup fails
 * in any other way, the row shows this app's own launcher icon instead. sort orders the list by
 * game name, ignoring case; like the add methods, it does not notify the view. A cell tap travels
 * from AppCell.listener through an ItemButtonForwarder to GameAppAdapter.listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.R;
import com.teldelio.app.classes.GameInfo;

import java.util.ArrayList;
import java.util.Collections;

public class GameAppAdapter extends BaseAdapter {

    /**
     * Backing list; the add methods, clear and sort all change it without notifying the view.
     */
    ArrayList<GameInfo> items = new ArrayList<GameInfo>();
    Context context;

    public GameAppAdapter(Context context) {
        super();
        this.context = context;
    }

    public void addItem(GameInfo item) {
        items.add(item);
    }

    public void addItems(ArrayList<GameInfo> mItems) {
        items.addAll(mItems);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GameInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        GameInfo game = items.get(position);
        AppCell cell;

        if (convertView == null) {
            cell = new AppCell(context);
        } else {
            cell = (AppCell) convertView;
        }

        cell.setData(position, game);

        try {
            PackageManager pm = context.getPackageManager();
            // Looked up on every bind, recycled cells included, so each row ends up with either
            // its own icon or the fallback icon.
            Drawable drawable = pm.getApplicationIcon(game.game_package);
            cell.getThumbView().setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            cell.getThumbView().setImageResource(R.mipmap.ic_launcher);
            e.printStackTrace();
        } catch (Exception e) {
            cell.getThumbView().setImageResource(R.mipmap.ic_launcher);
            e.printStackTrace();
        }

        // Installed on the first bind only. The forwarder looks up GameAppAdapter.listener on each
        // tap.
        if (AppCell.listener == null) {
            AppCell.listener = new ItemButtonForwarder(this);
        }

        return cell;
    }

    public static ItemSelectedListener listener;

    /**
     * Sorts in place. Cells still show their old positions until the list is redrawn after the
     * caller notifies it.
     */
    public void sort() {
        Collections.sort(items, new GameNameComparator(this));
    }
}

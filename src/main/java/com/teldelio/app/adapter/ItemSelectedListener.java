/*
 * Callback that receives the list position of a tapped row, as stored by the cell's last setData
 * call.
 */
package com.teldelio.app.adapter;

public interface ItemSelectedListener {
	public void onSelectedItemBtn(int position);
}

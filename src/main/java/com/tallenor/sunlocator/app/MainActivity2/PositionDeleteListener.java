/*
 * Handles a tap on a row's delete button by asking for confirmation and, on yes, removing that
 * row's entry and saving the list.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.tallenor.sunlocator.moon.R;

class PositionDeleteListener implements View.OnClickListener {
	final PositionListActivity.PositionAdapter adapter;
	final int position;

	PositionDeleteListener(PositionListActivity.PositionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// Removes by index from the same list object the activity holds, so savePositions
				// writes the list without this entry; the cast requires the adapter's context to
				// be a PositionListActivity.
				adapter.positions.remove(position);
				((PositionListActivity) adapter.context).savePositions();
			}
			adapter.notifyDataSetChanged();
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		String title = adapter.context.getString(R.string.TagDelete) + " '" + adapter.positions.get(position).name +"'?";
		builder.setMessage(title)
				.setPositiveButton(R.string.TagYes, dialogClickListener)
				.setNegativeButton(adapter.context.getString(R.string.TagNo),dialogClickListener).show();
	}
}

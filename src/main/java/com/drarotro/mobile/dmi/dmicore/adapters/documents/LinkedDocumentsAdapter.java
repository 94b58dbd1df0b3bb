/*
 * Shows a list of Link entries in a ListView, one row per link, with the document name plus an
 * extension derived from its MIME type and an icon tinted by that extension. Rows follow the
 * view-holder pattern: new rows are inflated and their views cached in the tag, while reused rows
 * read the holder back. The context must be an Activity, because inflation goes through the
 * Activity's layout inflater.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Link;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.MimeUtils;

import java.util.List;

public class LinkedDocumentsAdapter extends BaseAdapter {
	Context mContext;
	List<Link> LinkedList;

	public LinkedDocumentsAdapter(Context context, List<Link> linkedDocuments) {
		this.mContext = context;
		this.LinkedList = linkedDocuments;
	}

	@Override
	public int getCount() {
		return LinkedList.size();
	}

	@Override
	public Object getItem(int position) {
		return LinkedList != null ? LinkedList.get(position) : null;
	}

	/**
	 * Typed counterpart of getItem for callers that need the Link itself.
	 */
	public Link getNotificationByposition(int position) {
		return LinkedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot distinguish rows.
		return 0;
	}

	/**
	 * Holds the views of one row so reused rows skip findViewById.
	 */
	static class newHolder {
		TextView itemName;
		CircularContactView icon;
		LinearLayout frontlinearlayout;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		View rowView = row;
		newHolder holder_file = null;
		if (rowView == null) {
			LayoutInflater vi = ((Activity) mContext).getLayoutInflater();
			rowView = vi.inflate(R.layout.linked_document_row, parent, false);
			holder_file = new newHolder();
			holder_file.itemName = (TextView) rowView
					.findViewById(R.id.itemname);
			holder_file.icon = (CircularContactView) rowView
					.findViewById(R.id.itemicon);
			holder_file.frontlinearlayout = (LinearLayout) rowView
					.findViewById(R.id.front);

			rowView.setTag(holder_file);
		} else {
			holder_file = (newHolder) rowView.getTag();
		}

		Link linkedDocument = LinkedList.get(position);
		// The extension shown and used for the icon comes from the link's MIME type through
		// MimeUtils, not from the stored document name.
		String Extension = MimeUtils.extFromMimeType(linkedDocument.getLink().getMimetype());

		holder_file.itemName.setText(linkedDocument.getLink().getDocumentName() + "."
				+ Extension);
		int resIdNotifdoc = Helper.getIconByExtension(Extension);
		holder_file.icon.setImageResource(resIdNotifdoc,
				Helper.getColorByExtension(Extension, mContext));

		return rowView;
	}

}

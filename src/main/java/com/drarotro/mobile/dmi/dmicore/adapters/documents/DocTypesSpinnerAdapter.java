/*
 * Feeds a spinner with document-type names taken from one of two response shapes, DocumentTypes or
 * Types, depending on which constructor was used; each constructor sets only one of the two
 * sources and leaves the other null. Count, item and row lookups check docTypes first and fall
 * back to types. Rows are single TextViews built from the platform dropdown layout, and since
 * BaseAdapter's drop-down view defaults to getView, the same row serves both the closed spinner
 * and its open list.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentType;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentTypes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;

public class DocTypesSpinnerAdapter extends BaseAdapter implements
		SpinnerAdapter {
	Context context;
	DocumentTypes docTypes = null;
	Types types = null;

	public DocTypesSpinnerAdapter(Context context, DocumentTypes doctypes) {
		super();
		this.context = context;
		this.docTypes = doctypes;
	}

	public DocTypesSpinnerAdapter(Context context, Types doctypes) {
		super();
		this.context = context;
		this.types = doctypes;
	}

	@Override
	public int getCount() {
		// Returns 0 when neither source is set, for example when the chosen constructor received
		// null.
		return docTypes != null ? docTypes.getDocumentTypes().size() : this.types != null ? this.types.getTypes().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return docTypes != null ? docTypes.getDocumentTypes().get(position) : this.types.getTypes().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only identifies a type while the list order
		// stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView rowTv;
		// Stays empty when neither source is set, so the row shows no text.
		String docTypeName = "";
		if (this.docTypes != null) {
			docTypeName = ((DocumentType) this.docTypes.getDocumentTypes().get(position)).getDocumentTypeName();
		} else if (this.types != null) {
			// Types entries wrap the named object one level deeper, hence the extra getType()
			// before getName().
			docTypeName = ((Type) this.types.getTypes().get(position)).getType().getName();
		}
		if (convertView != null) { // reuse the recycled view
			rowTv = (TextView) convertView;
		} else {
			// create new view from the default dropdown layout
			rowTv = (TextView) inflater.inflate(
					android.R.layout.simple_spinner_dropdown_item, parent,
					false);
		}
		// Applied to new and reused rows alike, so every row gets the same fixed 25-pixel height
		// and black text whatever the inflated layout defines.
		rowTv.setHeight(25);
		rowTv.setPadding(20, -20, 20, 0);
		rowTv.setTextColor(Color.BLACK);
		rowTv.setText(docTypeName);
		return rowTv;
	}

}

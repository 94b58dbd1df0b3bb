/*
 * Binds a RecyclerView of explorer entries in which each ExploreModel is either a folder (type
 * "1") or a document (type "0"); any other type value leaves the row with the holder's defaults.
 * Folders whose name equals the title passed in are greyed and faded, while documents are always
 * greyed and faded and get an icon chosen by extension and the global view mode. Taps go from each
 * ViewHolder to the shared RecyclerViewClickListener with the adapter position, and callers
 * resolve the entry through getItemByposition. The context sits in a static field because the
 * static ViewHolder reads colours from it, so a constructor must run before any holder is created.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;

public class FoldersListAdapter extends
		RecyclerView.Adapter<FoldersListAdapter.ViewHolder> {
	ArrayList<ExploreModel> data;
	static Context context;
	private RecyclerViewClickListener mListener;
	int level;
	/**
	 * Compared against each folder row's name to decide which folders are shown greyed out.
	 */
	String name;
	private int iconId;

	public FoldersListAdapter(Context context, ArrayList<ExploreModel> data,
			String titleFolder, int level, RecyclerViewClickListener listener) {
		this.data = data;
		FoldersListAdapter.context = context;
		this.level = level;
		this.mListener = listener;
		this.name = titleFolder;

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// create new view
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.row_browse_folder, viewGroup, false);
		return new ViewHolder(v, mListener);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Keeps this holder out of the recycled pool, so the alpha and colours set below are not
		// carried over to rows at other positions; the cost is a fresh inflate for new rows.
		holder.setIsRecyclable(false);

		ExploreModel item = data.get(position);
		String folder = Helper.getAppDirectory(context) + "/documents";

		if (item.getType().equals("1")) {
			holder.title.setText(item.getFolder().getFolder().getName());
			iconId = R.drawable.ic_list_folder;
			holder.icon.setImageResource(
					iconId,
					context.getResources().getColor(
							R.color.color_popup_destination_choice_cercle_folder));

			// Folder rows named exactly like titleFolder get the grey colour and a 20% opacity
			// icon; all other folders get the folder colour.
			if (item.getFolder().getFolder().getName().equals(name)) {
				holder.title.setTextColor(context.getResources().getColor(
						R.color.circle_color_default_gray));
				holder.icon.setAlpha((float) (0.2));
			} else {
				holder.title.setTextColor(context.getResources().getColor(
						R.color.type_color_folder));

			}
		}
		if (item.getType().equals("0")) {
			String extensionDoc = item.getDocument().getDocument()
					.getExtension();
			String nameDoc = item.getDocument().getDocument().getName();

			// Documents are shown as name plus extension, for example a name "report" with
			// extension "pdf" becomes "report.pdf".
			holder.title.setText(nameDoc + "." + extensionDoc);
			holder.title.setTextColor(context.getResources().getColor(
					R.color.circle_color_default_gray));
			holder.icon.setAlpha((float) (0.2));
			int resId;
			// view mode 0 is the list mode
			if (Navigation.getCurrent_mode_view() == 0) {
				resId = com.drarotro.mobile.dmi.dmicore.utils.Helper
						.getIconByExtension(extensionDoc);
			} else {
				resId = com.drarotro.mobile.dmi.dmicore.utils.Helper
						.getIconPreviewtByExtension(extensionDoc);
			}
			// A null or empty extension leaves the icon unset; otherwise a resId of 0 or below
			// falls back to the generic type_list_other drawable, and both cases are tinted with
			// the extension's colour.
			if (extensionDoc != null && !extensionDoc.equals("")) {
				if (resId > 0) {
					holder.icon.setImageResource(
							resId,
							com.drarotro.mobile.dmi.dmicore.utils.Helper
									.getColorByExtension(extensionDoc, context));
				} else {
					holder.icon.setImageResource(
							R.drawable.type_list_other,
							com.drarotro.mobile.dmi.dmicore.utils.Helper
									.getColorByExtension(extensionDoc, context));
				}
			}
		}
	}

	/**
	 * Caches the row's views and forwards row clicks; the constructor sets the folder colour and a
	 * 16sp text size as defaults, which onBindViewHolder then overrides per item type.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private RecyclerViewClickListener mListener;
		TextViewPlus title;
		CircularContactView icon;
		RelativeLayout frontLayout;

		public ViewHolder(View row, RecyclerViewClickListener listener) {
			super(row);

			mListener = listener;
			row.setOnClickListener(this);

			title = (TextViewPlus) row.findViewById(R.id.folder_itemname);
			icon = (CircularContactView) row.findViewById(R.id.folder_itemicon);
			frontLayout = (RelativeLayout) row.findViewById(R.id.front);

			title.setTextColor(context.getResources().getColor(
					R.color.type_color_folder));
			title.setTextSize((float) 16.0);

		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition returns NO_POSITION (-1) when the item is no longer in the
			// adapter at click time, and that value is passed on unchanged.
			mListener.onFolderClick(v, getAdapterPosition());

		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows rather than an exception.
		return (data != null ? data.size() : 0);
	}

	public ExploreModel getItemByposition(int position) {
		return data.get(position);
	}

	/**
	 * Implemented by the screen hosting the list to react to taps; position is the adapter
	 * position of the tapped row.
	 */
	public static interface RecyclerViewClickListener {
		public void onFolderClick(View v, int position);
	}
}

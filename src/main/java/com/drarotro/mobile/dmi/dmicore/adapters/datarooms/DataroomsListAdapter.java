/*
 * Lists datarooms in a RecyclerView with search filtering, a per-row comment badge and a row menu.
 * The constructor stores the full list; a Filter narrows it by name into dataFiltered, which is
 * what the adapter binds and counts. Each bound row builds an action sheet for its dataroom and
 * hands it to the menu listener when the overflow icon is tapped. The inner popup listener offers
 * explore, edit, comments and delete, hiding edit and delete when the current user lacks the
 * matching permission. The adapter's Context is a static field, so the last adapter constructed
 * supplies it to every ViewHolder.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.datarooms;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.datarooms.OBDataroomsActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;

public class DataroomsListAdapter extends RecyclerView.Adapter<DataroomsListAdapter.ViewHolder> implements Filterable {

	private int layoutRankID;
	ArrayList<Dataroom> data;
	ArrayList<Dataroom> dataFiltered;
	private Dataroom item;
	private int position;
	/**
	 * Static and overwritten by each constructor; ViewHolder reads it while inflating rows, so an
	 * adapter must be built before any holder is created.
	 */
	static Context context;
	private RecyclerViewClickListener mListener;
	private OnMenuItemSelectedListener mOnMenuItemSelectedListener;
	ValueFilter valueFilter;

	public interface RecyclerViewClickListener {
		void onClick(View v, int position);
	}

	public interface OnMenuItemSelectedListener {
		void onMenuClick(Context mContext, OBDataroomsActionSheet mActionsSheetsDatarooms);
	}

	public DataroomsListAdapter(Context context, int rankID, ArrayList<Dataroom> data,
								RecyclerViewClickListener listener,
								OnMenuItemSelectedListener menuListener) {
		this.context = context;
		this.data = data;
		// Both fields point at the same list until the filter publishes a result.
		this.dataFiltered = data;
		this.layoutRankID = rankID;
		this.mListener = listener;
		this.mOnMenuItemSelectedListener = menuListener;
	}

	@Override
	public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
		View header;
		header = LayoutInflater.from(parent.getContext()).inflate(layoutRankID, parent, false);
		ViewHolder vh = new ViewHolder(header, mListener);
		return vh;
	}

	@Override
	public void onBindViewHolder (ViewHolder holder,int position){
		// Positions index dataFiltered, not data, so they match what is currently shown after a
		// search.
		item = dataFiltered.get(position);
		String name = item.getName();
		String commentCount = String.valueOf(item.getComment_number());

		String ownerName = null;
		String ownerPicture = null;

		if(item.getOwner() != null){
			ownerName = item.getOwner().getName();
			ownerPicture = item.getOwner().getPhotoLarge();
		}

		// getComment_number() must hold an integer string, or parseInt throws; e.g. "3" shows the
		// badge with text "3", while "0" hides the whole badge container.
		if (Integer.parseInt(item.getComment_number()) > 0){
			holder.commentIconContainer.setVisibility(View.VISIBLE);
			holder.dataroomCount.setText(commentCount);
		}else{
			holder.commentIconContainer.setVisibility(View.GONE);
		}

		String lastEditDate = item.getLast_update();

		holder.dataroomName.setText(name);
		holder.dataroomLastUpdateDate.setText(context.getResources().getString(R.string.DOC_INFO_LAST_UPDATE)+ " "+ lastEditDate);

		if(ownerPicture != null){
			String owenrPhotoSmall = item.getOwner().getPhotoSmall();
		}

		if(ownerName != null){
			holder.dataroomOwnerName.setText(ownerName);
		}

		// A fresh action sheet is created on every bind and captured by the click listener; a null
		// menu listener makes taps on the overflow icon do nothing.
		final OBDataroomsActionSheet mActionsSheetsDatarooms = OBDataroomsActionSheet.newInstance(dataFiltered.get(position));
		holder.menuAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnMenuItemSelectedListener != null) {
					mOnMenuItemSelectedListener.onMenuClick(context, mActionsSheetsDatarooms);
				}
			}
		});
	}

	/**
	 * Compute menu for DMI when click over overflow button
	 */
	public class OnMenuOverflowSelectedListener implements View.OnClickListener{

		private Context mContext;
		private Dataroom mItem;

		public OnMenuOverflowSelectedListener(Context context, Dataroom item){
			mContext = context;
			mItem = item;
		}

		@Override
		public void onClick(final View view) {

			// The popup is anchored to the tapped view, and each action is dispatched by menu item
			// id.
			PopupMenu popupMenu = new PopupMenu(mContext, view);

			// menu on item selected
			popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {

					int id = item.getItemId();

					if (id == R.id.dropdown_explorer) {
						explorerDataroom(context, mItem);

					}else if (id == R.id.dropdown_edit){
						WizardActivity.editDataroom(mContext, mItem);

					} else if (id == R.id.dropdown_comments) {
						addcommentDataroom(mContext);

					} else if (id == R.id.dropdown_delete) {

						String dialogContent = mContext.getResources().getString(R.string.DATAROOMS_POPUP_DELETE);
						// quoteReplacement keeps characters such as '$' or '\' in the dataroom
						// name from being read as group references; e.g. a name "A$1" is inserted
						// literally for the first "%dataroom_name%".
						dialogContent = dialogContent.replaceFirst("%dataroom_name%", Matcher.quoteReplacement(mItem.getName()));
						String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
						String confirmText = mContext.getResources().getString(R.string.DOC_ACTION_DELETE);

						final ConfirmDialog dialog = new ConfirmDialog(mContext, null, dialogContent, cancelText, confirmText);
						dialog.show();

						// On cancel click
						dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						// On accept click
						dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The Handler is bound to the calling thread's looper, so the
								// delete runs on that thread 500 ms after the dialog is dismissed;
								// a MethodNotDefinedException is only printed.
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										try {
											// Delete the dataroom
											deleteDataroom(mContext);
										} catch (CallWebService.MethodNotDefinedException e) {
											e.printStackTrace();
										}
									}
								}, 500);
							}
						});
					}
					// Returning true marks every click as handled, even for ids that match no
					// branch.
					return true;
				}
			});
			// render the menu
			popupMenu.inflate(R.menu.popupmenu_dataroom);

			// Items can only be removed after inflate has added them; users who lack the
			// permission never see the option.
			if (!checkEditPermission(mItem)) {
				popupMenu.getMenu().removeItem(R.id.dropdown_edit);
			}

			if (!checkAdminPermission(mItem)) {
				popupMenu.getMenu().removeItem(R.id.dropdown_delete);
			}


			Helper.setMenuItemColor(popupMenu, mContext.getResources().getColor(R.color.texte_liste));

			// Force icons to show in the popup menu
			try {
				// Reaches the popup's hidden helper through reflection and enables icons; any
				// failure along the way is caught.
				Field fMenuHelper = PopupMenu.class.getDeclaredField("mPopup");
				fMenuHelper.setAccessible(true);
				Object menuHelper = fMenuHelper.get(popupMenu);
				Class[] argTypes = new Class[]{boolean.class};
				menuHelper.getClass().getDeclaredMethod("setForceShowIcon", argTypes).invoke(menuHelper, true);
			} catch (Exception e) {
				// On failure the menu is still shown, only without icons, and the method returns
				// so show is not called twice.
				popupMenu.show();
				return;
			}

			popupMenu.show();
		}

		/**
		 * Explore an dataroom folder
		 */
		private void explorerDataroom(Context context, Dataroom item){
			Navigation.setSelectedDataRoom(item);
			DocumentsActions.setDataroomFolders(context);
		}

		/**
		 * Open the comments of the dataroom folder
		 */
		private void addcommentDataroom(Context context){
			Intent comments_activity = new Intent(context, OBCommentActivity.class);
			comments_activity.putExtra("mISFOLDER", true);
			comments_activity.putExtra("mID", mItem.getId_folder());
			comments_activity.putExtra("mEXTENSION", "");
			comments_activity.putExtra("mNAME", mItem.getName());
			context.startActivity(comments_activity);
		}

		/**
		 * Delete the dataroom
		 */
		private void deleteDataroom(final Context context) throws CallWebService.MethodNotDefinedException{
			// The dataroom id must parse as an integer, or a NumberFormatException is thrown
			// before the request is sent.
			int mId = Integer.parseInt(mItem.getId());
			com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.deleteDataroom(context, "DELETE_DATAROOM", DataroomsListFragment.mProgressBar, mId);

			// Redraws every row from the current dataFiltered list.
			DataroomsListAdapter.this.notifyDataSetChanged();
		}

	}

	@Override
	public int getItemCount () {
		// A null filtered list yields zero rows.
		return (dataFiltered != null) ? dataFiltered.size() : 0;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		private RecyclerViewClickListener mListener;
		TextViewPlus dataroomName;
		TextViewPlus dataroomOwnerName;
		TextViewPlus dataroomLastUpdateDate;
		TextViewPlus dataroomCount;
		RelativeLayout dataroomFrontLayout;
		private RelativeLayout dropDown;
		private RelativeLayout commentIconContainer;
		ImageView menuAction;

		public ViewHolder(View row, RecyclerViewClickListener listener) {
			super(row);
			mListener = listener;
			row.setOnClickListener(this);
			dataroomName = (TextViewPlus)row.findViewById(R.id.dataroom_name);
			dataroomOwnerName = (TextViewPlus)row.findViewById(R.id.dataroom_owner_name);
			dataroomLastUpdateDate = (TextViewPlus)row.findViewById(R.id.dataroom_editDate);
			dataroomCount = (TextViewPlus)row.findViewById(R.id.dataroom_comment_count);
			dataroomFrontLayout = (RelativeLayout)row.findViewById(R.id.front);
			commentIconContainer = (RelativeLayout)row.findViewById(R.id.dataroom_comment_container);
			ImageView commentIcon = (ImageView) row.findViewById(R.id.dataroom_comment_icon);
			// Tints the comment icon using the adapter's static Context.
			commentIcon.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
			menuAction = (ImageView)row.findViewById(R.id.menu_overflow);
			menuAction.setImageResource(R.drawable.list_menu_button);

			dropDown = (RelativeLayout)row.findViewById(R.id.dataroom_menu_layout);
		}

		@Override
		public void onClick(View v) {
			// Forwards the holder's current adapter position, which may be
			// RecyclerView.NO_POSITION (-1) if the row is unbound.
			mListener.onClick(v, getAdapterPosition());
		}
	}

	public Dataroom getItem() {
		return item;
	}
	public void setItem(Dataroom item) {
		this.item = item;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Dataroom getItemByposition(int position) {
		return  dataFiltered.get(position);
	}

	@Override
	public Filter getFilter() {
		// One filter is created lazily and reused on every later call.
		if(valueFilter==null) {
			valueFilter=new ValueFilter();
		}
		return valueFilter;
	}

	private class ValueFilter extends Filter {

		@Override
		protected FilterResults performFiltering (CharSequence constraint){
			FilterResults results = new FilterResults();

			// Matching is a case-insensitive substring test on the name; e.g. "Leg" keeps "Legal"
			// and "College". A null or empty constraint returns the full list.
			if (constraint != null && constraint.length() > 0) {
				ArrayList<Dataroom> tempList = new ArrayList<Dataroom>();

				for (int i = 0; i<data.size();i++) {
					if ((data.get(i).getName().toLowerCase()).contains(constraint.toString().toLowerCase())) {
						tempList.add(data.get(i));
					}
				}
				results.count = tempList.size();
				results.values = tempList;
			} else {
				results.count = data.size();
				results.values = data;
			}
			return results;
		}

		@Override
		protected void publishResults (CharSequence constraint, FilterResults results){
			// Replaces the displayed list, refreshes every row, and shows the fragment's empty
			// view when nothing matched, hiding it otherwise.
			dataFiltered = (ArrayList<Dataroom>) results.values;
			notifyDataSetChanged();
			if (results.count > 0){
				DataroomsListFragment.mObEmptyView.hide();
			}else{
				DataroomsListFragment.mObEmptyView.show();
			}
		}
	}

	private boolean checkEditPermission(Dataroom dataroom){

		boolean edit = false;
		String currentUserId = DMIApplications.getVersion().getUser().getIdUser();

		// The owner always gets true. Otherwise the first entry in getUsers() whose id equals the
		// current user's decides through its "EDIT" permission, and no match gives false; e.g.
		// owner 7, current user "9" listed with EDIT yields true.
		if (dataroom.getOwner().getIdUser() != Integer.parseInt(currentUserId)) {
			for (int i = 0 ; i < dataroom.getUsers().size(); i++){

				User user = (User) dataroom.getUsers().get(i);

				if(user.getUserContent().getIdUser().equals(currentUserId)){
					edit = user.getPermissions().contains("EDIT");
					return edit;
				}
			}
			return false;

		} else return true;
	}

	private boolean checkAdminPermission(Dataroom dataroom){

		boolean admin = false;
		String currentUserId = DMIApplications.getVersion().getUser().getIdUser();

		// Same owner-then-member rule as the edit check, but looking for the "ADMIN" permission;
		// this is what decides whether delete stays in the popup.
		if (dataroom.getOwner().getIdUser() != Integer.parseInt(currentUserId)) {
			for (int i = 0 ; i < dataroom.getUsers().size(); i++){

				User user = (User) dataroom.getUsers().get(i);

				if(user.getUserContent().getIdUser().equals(currentUserId)){
					admin = user.getPermissions().contains("ADMIN");
					return admin;
				}
			}
			return false;

		} else return true;
	}

}

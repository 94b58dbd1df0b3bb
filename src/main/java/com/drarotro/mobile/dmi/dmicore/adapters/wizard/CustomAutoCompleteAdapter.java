/*
 * Backs an auto-complete field with a list of users plus one extra footer row at the end, whose
 * click is forwarded to an OnFooterClickListener. Typed text goes through ArrayFilter on a worker
 * thread: it matches a lowercase prefix against a user's whole name or any space-separated word of
 * it, skips users whose id is in the list of already added users, and publishResults swaps the
 * matches into mObjects on the UI thread. getCount, getItem, getUserItem and the views all treat
 * the last position, mObjects.size(), as the footer.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.wizard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;

import java.util.ArrayList;

/**
 * Filterable adapter of users whose last row is a clickable footer.
 * Users already added are left out of the filtered suggestions.
 */

public class CustomAutoCompleteAdapter extends BaseAdapter implements Filterable {

	/**
	 * Guards the copies of mOriginalValues taken inside performFiltering.
	 */
	private final Object mLock = new Object();

	private ArrayList<User> mObjects;
	/**
	 * Snapshot of mObjects taken on the first filter run; every later filter searches this
	 * snapshot, not the list passed to the constructor.
	 */
	private ArrayList<User> mOriginalValues;

	private ArrayFilter mFilter;

	private LayoutInflater mInflater;
	/**
	 * Users already added; their ids are left out of non-empty filter results.
	 */
	private ArrayList<com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User> mListUserAjouter;
	// The id of the resource used to instantiate drop down views.
	private int mDropDownResource;
	// The id of the resource used to instantiate views.
	private int mResource;
	private String mFooterText;
	private OnFooterClickListener mListener;


	@SuppressWarnings("unchecked")
	public CustomAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<User> users, ArrayList<com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User> listUserAjouter) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDropDownResource = textViewResourceId;
		mResource = textViewResourceId;
		mObjects = users;
		// Never changed afterwards, so the footer row shows an empty string.
		mFooterText =  "";
		mListUserAjouter = listUserAjouter;
	}
	
	public void setOnFooterClickListener(OnFooterClickListener listener) {
		mListener = listener;
	}

	@Override
	public int getCount() {
			// One extra row for the footer: 3 users give a count of 4, with position 3 the footer;
			// an empty list still yields the footer row.
			return mObjects.size() + 1;
	}

	@Override
	public String getItem(int position) {
		if(position == getCount()-1) {
			return mFooterText;
		} else  {
			return mObjects.get(position).getUserContent().getName();
		}
	
	}
	
	/**
	 * Returns null for the footer row, so callers must check before using the user.
	 */
	public User getUserItem(int position) {

		if(position == getCount()-1) {
			return null;
		} else  {
			return mObjects.get(position);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	@SuppressLint("LongLogTag")
	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}


			try {
				// The root of the layout resource must itself be a TextView; anything else ends in
				// IllegalStateException.
				text = (TextView) view;
			} catch (ClassCastException e) {
				Log.e("CustomAutoCompleteAdapter", "Layout XML file is not a text field");
				throw new IllegalStateException("Layout XML file is not a text field", e);
			}

			if (getItem(position) != null) {
				text.setText(getItem(position));
			}


			// Only the footer row gets a click handler.
			if(position == getCount()-1) {
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mListener != null)
							mListener.onFooterClicked();
					}
				});
			} else {
				// A recycled view may have been the footer; setting a listener marks a view
				// clickable, so clickable is reset after clearing the handler and the row no
				// longer consumes the touch.
				view.setOnClickListener(null);
				view.setClickable(false);
			}
		

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mDropDownResource);
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}
	
	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			ArrayList<String> mListIdUser = new ArrayList<>();

			// Collects ids of added users; a null entry fails instanceof and adds "-1", and an
			// entry whose getUserContent throws is logged and skipped.
			if(mListUserAjouter != null && mListUserAjouter.size() > 0) {
				for (int i = 0; i < mListUserAjouter.size(); i++) {

					try {
						if( mListUserAjouter.get(i) instanceof com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User) {
							mListIdUser.add(mListUserAjouter.get(i).getUserContent().getIdUser());
						} else  {
							mListIdUser.add("-1");
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}

			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<User>(mObjects);
				}
			}

			// An empty prefix returns a copy of every original user, without the added-user
			// exclusion.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<User> list;
				synchronized (mLock) {
					list = new ArrayList<User>(mOriginalValues);
				}
				
				results.values = list;
				// The count includes the footer row, matching getCount.
				results.count = list.size() + 1;
				
			} else {
				// Lowercasing both sides makes the match case-insensitive.
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<User> values;
				synchronized (mLock) {
					values = new ArrayList<User>(mOriginalValues);
				}

				final int count = values.size();
				final ArrayList<User> newValues = new ArrayList<User>();

				for (int i = 0; i < count; i++) {
					final String value = values.get(i).getUserContent().getName();
					final String valueText = value.toString().toLowerCase();
					final String valueIdUser = values.get(i).getUserContent().getIdUser().toString().toLowerCase();

					// First match against the whole, non-splitted value
					if (valueText.startsWith(prefixString) && !mListIdUser.contains(valueIdUser) ) {
						newValues.add(values.get(i));
					} else {
						// Word match: for a name "alpha beta" and prefix "be", the whole name
						// fails but the word "beta" matches, and the break keeps the user from
						// being added twice.
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case valueText starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString) && !mListIdUser.contains(valueIdUser)) {
								newValues.add(values.get(i));
								break;
							}
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size() + 1;
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Replaces mObjects rather than editing it, so later calls read the filtered list
			// while mOriginalValues keeps the full one.
			mObjects = (ArrayList<User>) results.values;			
			notifyDataSetChanged();
		}
	}
	
	public interface OnFooterClickListener {
		void onFooterClicked();
	}
}

/*
 * Feeds a list widget with one row per Document version, showing the file name with extension, the
 * formatted modification date, the creator, a version label and the creator's portrait. getView
 * inflates a row once, caches its child views in a NewsHolder stored as the row's tag, and reuses
 * that holder when the widget passes back a recycled row. The Context must be an Activity, since
 * it is cast to one to get the inflater.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.versions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.utils.DateUtils;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.ArrayList;
import java.util.List;

public class VersionsHistoryAdapter extends BaseAdapter {

    Context mContext;
    List<Document> listVersion = new ArrayList<Document>();

    public VersionsHistoryAdapter (Context c, List<Document> data) {

        mContext = c;
        this.listVersion = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView do not check for null, but with a count
        // of 0 they are not asked for rows.
        return this.listVersion != null ? this.listVersion.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return this.listVersion.get(position);
    }

    public Document getItemByPosition(int position) {
        return this.listVersion.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsHolder holder = null;
        View row = convertView;

        // Only a fresh row is inflated and has its views looked up; recycled rows get their holder
        // back from the tag set here.
        if (row == null) {

            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(R.layout.versions_history_row, parent, false);
            holder = new NewsHolder();
            holder.versionDocName = (TextViewPlus) row.findViewById(R.id.doc_name);
            holder.versionModifDate = (TextViewPlus) row.findViewById(R.id.modificationDate);
            holder.versionCreator = (TextViewPlus) row.findViewById(R.id.creator);
            holder.versionNumber = (TextViewPlus) row.findViewById(R.id.version);
            holder.versionUserPicture = (OBUserPortrait) row.findViewById(R.id.picture);
            row.setTag(holder);

        } else {
            holder = (NewsHolder) row.getTag();
        }

        Document version = this.listVersion.get(position);

        holder.versionDocName.setText(version.getDocument().getName()+"."+version.getDocument().getExtension());
        holder.versionModifDate.setText(mContext.getResources().getString(R.string.DOC_PREVIEW_LAST_UPDATE)+" "+ DateUtils.formatDate(DateUtils.parseDate(version.getDocument().getModificationDate()), 10));
        holder.versionCreator.setText("par "+version.getDocument().getCreator());
        // The label comes from list order, not from the document: position 0 shows "Ver. 1",
        // position 2 shows "Ver. 3".
        int versionNbr = position + 1;
        holder.versionNumber.setText("Ver. "+versionNbr);
        // No photo is passed; only the creator name is given to the portrait.
        holder.versionUserPicture.initWithNameAndPhoto(mContext, version.getDocument().getCreator(), "", false);

        return row;

    }

    static class NewsHolder {

        TextViewPlus versionDocName, versionModifDate, versionNumber, versionCreator;
        OBUserPortrait versionUserPicture;
    }
}

/*
 * Shows queued documents as rows with a name, a reformatted creation date and an icon tinted by
 * file extension. Rows are inflated from the layout id given to the constructor and reused through
 * a holder in the row tag. Each getView call overwrites the shared documentQueue field, so
 * getDocument and equals reflect whichever row was bound last, not a fixed item.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.filings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.DocumentQueue;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.views.QueueView;

import java.util.List;

public class FilingListAdapter extends BaseAdapter{

    Context context;
    private int layoutRankID;
    List<DocumentQueue> data;
    /**
     * Shared by all rows, reset on every bind and also settable through setDocument.
     */
    private DocumentQueue documentQueue;
    /**
     * Only read and written through its accessors; getView never touches it.
     */
    private int position;

    public FilingListAdapter(Context context, int layoutResourceId,
                             List<DocumentQueue> data){
        super();
        this.context = context;
        this.data = data;
        this.layoutRankID = layoutResourceId;
    }

    @Override
    public int getCount() {
        return data != null? data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class NewsHolder
    {
        TextViewPlus filingName,filingCreatedDate;
        CircularContactView filingIcon;
        RelativeLayout filingFrontLayout;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View r = convertView;
        NewsHolder holder = null;

        if (r == null) {
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            // The constructor's layout id decides the row, and that layout must contain every id
            // looked up below.
            r = inflater.inflate(layoutRankID, parent, false);

            holder = new NewsHolder();

            holder.filingIcon = (CircularContactView) r.findViewById(R.id.filing_icon);
            holder.filingName = (TextViewPlus) r.findViewById(R.id.filing_name);
            holder.filingCreatedDate = (TextViewPlus) r.findViewById(R.id.filing_createdDate);
            holder.filingFrontLayout = (RelativeLayout) r.findViewById(R.id.front);

            r.setTag(holder);
        } else {
            holder = (NewsHolder) r.getTag();
        }

        documentQueue = data.get(position);

        String DocName = documentQueue.getQueueDocument().getName();
        String DocCreatedDate = documentQueue.getQueueDocument().getDateCreate();
        // Takes the text after the last dot, so scan.pdf gives pdf; a name with no dot gives
        // lastIndexOf -1, start 0, so the whole name is used.
        String singsub =  DocName.substring(DocName.lastIndexOf(".")+1);

        holder.filingName.setText(DocName);
        // Turns a value with a 'T' between date and time into one with a space, using the two
        // patterns passed to Helper.
        holder.filingCreatedDate.setText(Helper.convertDateFormat(DocCreatedDate, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        holder.filingIcon.setImageResource(R.drawable.ic_filing, Helper.getColorByExtension(singsub, context));

        return r;

    }

    /**
     * A QueueView is equal when its document equals the last bound documentQueue; anything else
     * falls back to the default identity check. Before any row is bound the field is null, and a
     * QueueView argument throws NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof QueueView) {
            return this.documentQueue.equals(((QueueView)obj).getDocument());
        }
        else {
            return super.equals(obj);
        }
    }

    public DocumentQueue getDocument() {
        return documentQueue;
    }

    public void setDocument(DocumentQueue documentQueue) {
        this.documentQueue = documentQueue;

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reads straight from the list, independent of the shared field; throws for out-of-range
     * positions.
     */
    public DocumentQueue getDocumentByposition (int position){

        return data.get(position);
    }

}

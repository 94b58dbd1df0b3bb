/*
 * Builds one row of a document queue list by inflating a row layout into this horizontal layout.
 * It then fills in the document's name and an icon chosen from the document's MIME type. The
 * constructor stores the DocumentQueue and position before inflating, so the getters are valid as
 * soon as the view exists. Two rows count as equal when their DocumentQueue objects are equal,
 * whatever their positions.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.DocumentQueue;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.MimeUtils;

public class QueueView extends LinearLayout {
    private DocumentQueue documentQueue;
    private int position;
    ImageView documentIcon;
    TextView  documentName;

    public TextView getDocumentName() {
        return documentName;
    }

    public void setDocumentName(TextView documentName) {
        this.documentName = documentName;
    }

    /**
     * documentQueue must be non-null and hold a queue document, since inflateLayout reads that
     * document's name and MIME type.
     */
    public QueueView(Context context, DocumentQueue documentQueue, int position) {
        super(context);
        setDocument(documentQueue);
        setPosition(position);
        inflateLayout(context, documentQueue,position);
    }

    private void inflateLayout(Context context, DocumentQueue documentQueue,int position) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // With this as root, the row layout is attached to this view and the returned view is this
        // layout itself, so the layout params set below apply to the whole row.
        View convertView = mInflater.inflate(R.layout.queue_row, this);

        // On tablets the row gets list params: full width, with a height that fits its content.
        if (Helper.isTablet(context)) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(5, 5, 10, 5);

        this.documentIcon = (ImageView) convertView.findViewById(R.id.ic_document);
        this.documentName = (TextView) convertView.findViewById(R.id.queue_document_name);

        this.documentName.setText(documentQueue.getQueueDocument().getName());

        String extension = MimeUtils.extFromMimeType(documentQueue.getQueueDocument().getMimeType());
        // getIdentifier returns 0 when no drawable has the given name, so 0 stands for no match
        // here too.
        int indiceRessource = 0;

        if ((extension != null) && !extension.equals("")) {
            // The extension is used as a drawable name: if MimeUtils gives pdf, the lookup is for
            // a drawable called pdf in this package.
            indiceRessource = context.getResources().getIdentifier(extension, "drawable", context.getPackageName());
        }

        if (indiceRessource > 0) {
            this.documentIcon.setImageDrawable(context.getResources().getDrawable(indiceRessource));
        } else {
            // Any type without its own drawable falls back to the generic icon.
            this.documentIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.type_list_other));
        }

        this.documentName.setTextColor(getResources().getColor(R.color.texte_liste));
    }

    public boolean equals(Object o) {
        if (o instanceof QueueView) {
            return documentQueue.equals(((QueueView)o).getDocument());
        }

        // Objects that are not QueueView instances are compared by View's own equals.
        return super.equals(o);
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
}

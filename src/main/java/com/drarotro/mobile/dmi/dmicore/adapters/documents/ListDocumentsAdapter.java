/*
 * Binds folder, server-document and cached-file entries to list or grid rows, and builds each
 * row's popup menu of document actions. getView picks a row layout from Navigation's current view
 * mode and the static grid row type, and caches the row's child views in a documentsHolder. It
 * then styles the row by item type, greying out items that are in Navigation's pending bulk
 * operation. For image documents in grid mode it shows the local copy through Glide, or starts a
 * miniature download when no download task is running. OnMenuOverflowSelectedListener filters a
 * PopupMenu by item type, licences and connectivity, sends each choice to DocumentsActions,
 * Navigation or a web-service call, and writes downloaded bodies into the app's documents
 * directory.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionMenu;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocumentoffline.ListDocumentsOfflineFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.document.OBDocumentActionSheet;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.folder.OBFolderActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

/**
 * Rows are built for each position from listDocuments. Much of the state that shapes a row comes
 * from Navigation and from static fields of ListDocumentsFragment, not from the adapter. The same
 * item can therefore render differently once that shared state changes and the list is redrawn.
 */
public class ListDocumentsAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares one value. Each constructor call overwrites it.
     * getView reads it only when it inflates a new grid row, so recycled rows keep the layout they
     * were first inflated with.
     */
    private static int mGridRowType = 1; // 1: grid row Normal 2: grid row Small
    /**
     * Static slot for the most recently opened overflow popup.
     * OnMenuOverflowSelectedListener.onClick replaces it each time a menu opens, and other code
     * reaches it through the static accessors at the end of the class.
     */
    private static PopupMenu currentPopupMenu;
    /**
     * Has to be an Activity, because getView casts it to Activity for the display and the
     * inflater. The menu click handler also casts it to FragmentActivity to reach the support
     * fragment manager. Any other Context fails there with a ClassCastException, which the catch
     * in getView does not handle.
     */
    private Context mContext;
    /**
     * Layout inflated for new rows. The constructor presets it only for the normal grid size, and
     * getView overwrites it before every inflate whenever the view mode or the grid type matches a
     * known layout.
     */
    private int mLayoutResourceId;
    /**
     * The caller's list is kept by reference, not copied. Changes the caller makes to that list
     * appear here once the view asks the adapter again.
     */
    private ArrayList<ExploreModel> listDocuments;
    /**
     * Working value shared between getView calls. Each folder row rewrites it before use: the
     * small folder icon in list mode, the big one in grid mode.
     */
    private int iconId;
    /**
     * Overwritten with the item of every row getView binds. It therefore holds the last row drawn,
     * which is not necessarily a row the user picked.
     */
    private ExploreModel SelectedExploreModel;
    /**
     * Used by the document action-sheet click handler to record the expected cached-file path
     * before the sheet opens.
     */
    private AppDataManager mAppDataManager;

    /**
     * Small grid size gives row type 2. Otherwise the type is 1 and the layout field is preset to
     * doc_grid_row_2. Because the type is static, building a new adapter also changes which grid
     * layout existing adapters inflate for any new rows.
     */
    public ListDocumentsAdapter(Context mContext, ArrayList<ExploreModel> data) {
        this.mContext = mContext;
        mAppDataManager = new AppDataManager(mContext);
        this.listDocuments = data;

        if (ListDocumentsFragment.useGridSmallSize(mContext)) {
            mGridRowType = 2;
        } else {
            this.mLayoutResourceId = R.layout.doc_grid_row_2;

            // Grid Normal size
            mGridRowType = 1;
        }
    }

    /**
     * Leaves the context, data manager and list null. getCount then returns 0, but getView and
     * isNetworkAvailable need a context, so such an instance can report an empty count and nothing
     * more.
     */
    public ListDocumentsAdapter() {
    }

    /**
     * A null list counts as empty, so the view shows no rows instead of failing on size().
     */
    public int getCount() {
        return (this.listDocuments != null) ? this.listDocuments.size() : 0;
    }

    /**
     * No bounds check is done. A position outside 0..size-1 throws IndexOutOfBoundsException, and
     * a null list throws NullPointerException.
     */
    public Object getItem(int position) {
        return this.listDocuments.get(position);
    }

    /**
     * Every position reports the id 0.
     */
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Returns the item of the most recently bound row, as set in getView.
     */
    public ExploreModel getSelectedExploreModel() {
        return this.SelectedExploreModel;
    }

    public void setSelectedExploreModel(ExploreModel selectedExploreModel) {
        this.SelectedExploreModel = selectedExploreModel;
    }

    /**
     * Binds one row. It reuses convertView's holder when there is one, resets the visibility a
     * previous item may have changed, then styles the row by item type: "1" is a folder, "0" a
     * server document and "2" a cached local file. Only Resources.NotFoundException is caught, and
     * in that case the row is returned partly bound.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        try {
            documentsHolder holder_documents;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            // Both id lists are rebuilt on every call, so a row turns grey as soon as Navigation's
            // bulk operation contains its item. Ids are compared as decimal strings: folder id 42
            // matches only the entry "42".
            final ArrayList<String> listIdBulkFolders = new ArrayList<String>();
            final ArrayList<String> listIdBulkFiles = new ArrayList<String>();
            // Local cache directory for downloaded files. writeToFile builds the same prefix, so
            // paths computed here match the files it writes.
            final String download_directory = Helper.getAppDirectory(this.mContext) + "/documents";

            // When no bulk operation is set, both lists stay empty and no row is greyed out.
            if (Navigation.getNavigationBulkOperation() != null) {
                for (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_ columnDocument : Navigation.getNavigationBulkOperation().getBulkDocuments()) {
                    listIdBulkFiles.add(String.valueOf(columnDocument.getIdDocument()));
                }

                for (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_ columnFolder : Navigation.getNavigationBulkOperation().getBulkFolders()) {
                    listIdBulkFolders.add(String.valueOf(columnFolder.getIdFolder()));
                }
            }

            // Only a new row picks a layout. Mode 0 inflates the list row. Any other mode inflates
            // the grid row for type 1 or 2, and any other type keeps the layout id from the last
            // inflate.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) this.mContext).getLayoutInflater();

                if (Navigation.getCurrent_mode_view() == 0) {
                    this.mLayoutResourceId = R.layout.doc_list_row;
                } else {
                    if (getGridRowType() == 1) {
                        this.mLayoutResourceId = R.layout.doc_grid_row_1;
                    } else if (getGridRowType() == 2) {
                        this.mLayoutResourceId = R.layout.doc_grid_row_2;
                    }
                }
                // attachToRoot is false because the AdapterView adds the returned row itself.
                // Inflating against viewGroup still gives the row's layout parameters their parent
                // type.
                convertView = inflater.inflate(this.mLayoutResourceId, viewGroup, false);
                // The holder looks up each child view once per inflated row. Recycled rows read
                // the holder back from the tag instead of calling findViewById again.
                holder_documents = new documentsHolder();
                holder_documents.title = (TextViewPlus) convertView.findViewById(R.id.doc_itemname);
                holder_documents.favoriteStarIcon = (ImageView) convertView.findViewById(R.id.doc_favorite_check);
                holder_documents.favoriteLayout = (RelativeLayout) convertView.findViewById(R.id.doc_favorite_layout);
                holder_documents.commentIcon = (ImageView) convertView.findViewById(R.id.doc_com_img);
                holder_documents.commentIconShadow = (ImageView) convertView.findViewById(R.id.doc_com_img_shadow);
                holder_documents.commentNumber = (TextViewPlus) convertView.findViewById(R.id.doc_com_text);
                holder_documents.menu = (ImageView) convertView.findViewById(R.id.menu_overflow);
                holder_documents.frontlinearlayout = (LinearLayout) convertView.findViewById(R.id.front);
                holder_documents.menuLayout = (RelativeLayout) convertView.findViewById(R.id.menu_layout);

                // Sets the initial star image, menu image and comment tint. Each of these is set
                // again further down for every bind, so only a freshly inflated row relies on
                // these values.
                holder_documents.favoriteStarIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_list_favorite));
                holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                holder_documents.commentIcon.setColorFilter(this.mContext.getResources().getColor(R.color.colorAccent));

                // List rows hold the icon as a CircularContactView, while grid rows hold a
                // separate set of views. The fields that are not looked up stay null, and later
                // code reads them only under the same view-mode check.
                if (Navigation.getCurrent_mode_view() == 0) {
                    holder_documents.CircularDocView = (CircularContactView) convertView.findViewById(R.id.doc_itemicon);
                } else {
                    holder_documents.gloabalLinearLayout = (LinearLayout) convertView.findViewById(R.id.global_row);
                    holder_documents.dateLastUpdate = (TextViewPlus) convertView.findViewById(R.id.doc_dateUpdate);
                    holder_documents.documentIcon = (ImageView) convertView.findViewById(R.id.doc_itemicon);
                    holder_documents.imageLayout = (RelativeLayout) convertView.findViewById(R.id.imagelayout);
                    holder_documents.iconLayout = (RelativeLayout) convertView.findViewById(R.id.iconlayout);
                    holder_documents.documentMiniature = (ImageView) convertView.findViewById(R.id.doc_miniature);
                    holder_documents.commentConternair = (RelativeLayout) convertView.findViewById(R.id.doc_com_contenair);
                    holder_documents.mProgressBar = (ProgressBarCircularIndeterminate) convertView.findViewById(R.id.progressBar);
                }
                // Stores the holder on the row so the recycling branch below can fetch it.
                convertView.setTag(holder_documents);
            } else {
                holder_documents = (documentsHolder) convertView.getTag();
            }

            // Reset for every bind, because a recycled row may still show the previous item's
            // star. The star becomes visible again only for favorite folders and documents.
            holder_documents.favoriteStarIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_list_favorite));
            holder_documents.favoriteStarIcon.setVisibility(View.INVISIBLE);

            // Grid rows return to the default icon state here: progress hidden, icon shown,
            // miniature hidden and comment container shown. An earlier image item or comment-less
            // item bound to this recycled row may have changed any of them.
            if (Navigation.getCurrent_mode_view() != 0) {
                holder_documents.mProgressBar.setVisibility(View.INVISIBLE);
                holder_documents.iconLayout.setVisibility(View.VISIBLE);
                holder_documents.documentMiniature.setVisibility(View.INVISIBLE);
                holder_documents.commentConternair.setVisibility(View.VISIBLE);
            }
            // Also recorded as the selected model, so after a full redraw that field points at
            // whichever row was bound last.
            final ExploreModel item = listDocuments.get(position);
            setSelectedExploreModel(item);

            // Both action sheets are created for each bind of the item. The click handler shows
            // only the one that matches the item's type.
            final OBDocumentActionSheet mActionsSheetsDocument = OBDocumentActionSheet
                    .newInstance(this.mContext, item);
            final OBFolderActionSheet mActionsSheetsFolder = OBFolderActionSheet.newInstance(this.mContext,
                    item);

            // While ListDocumentsFragment has an action mode open, the menu area is hidden so the
            // overflow menu cannot be used during multi-selection.
            if (ListDocumentsFragment.mActionMode != null) {
                holder_documents.menuLayout.setVisibility(View.INVISIBLE);
            } else {
                holder_documents.menuLayout.setVisibility(View.VISIBLE);
            }

            // in case of network not available we hide the menu button
            if (isNetworkAvailable()) {
                holder_documents.menu.setVisibility(View.VISIBLE);
            } else {
                holder_documents.menu.setVisibility(View.INVISIBLE);
            }

            // The type is read at click time. The isVisible and isAdded checks keep a second quick
            // tap from adding a sheet that is already showing. Rows in the bulk operation lose
            // this listener further down.
            holder_documents.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mType = item.getType();
                    if (mType.equals("1")) {
                        if (!mActionsSheetsFolder.isVisible() && !mActionsSheetsFolder.isAdded()) {
                            mActionsSheetsFolder.show(
                                    ((FragmentActivity) ListDocumentsAdapter.this.mContext).getSupportFragmentManager(),
                                    "FOLDER");
                        }
                    } else if (mType.equals("0")) {
                        // The expected local path is stored before the document sheet opens, using
                        // the name_id<id>.<extension> scheme. For example, name "report", id 42
                        // and extension "pdf" give "<download dir>/report_id42.pdf".
                        ListDocumentsAdapter.this.mAppDataManager
                                .setPathFileCache(Helper.getDocumentsDownloadDirectory(ListDocumentsAdapter.this.mContext)
                                        + "/" + item.getDocument().getDocument().getName() + "_id"
                                        + item.getDocument().getDocument().getIdDocument()
                                        + "." + item.getDocument().getDocument().getExtension());
                        if (!mActionsSheetsDocument.isVisible() && !mActionsSheetsDocument.isAdded()) {
                            mActionsSheetsDocument.show(
                                    ((FragmentActivity) ListDocumentsAdapter.this.mContext).getSupportFragmentManager(),
                                    "DOCUMENT");
                        }
                    }
                }
            });

            // Stays 0 for cached files, which therefore always fall into the no-comments branch
            // below.
            int comments = 0;

            // Folder rows. Favorite state, comment count and name come from the nested folder
            // object.
            if (item.getType().equals("1")) {
                if (item.getFolder().getFolder().isFavorite()) {
                    holder_documents.favoriteStarIcon.setVisibility(View.VISIBLE);
                }

                comments = item.getFolder().getFolder().getComments();
                holder_documents.title.setText(item.getFolder().getFolder().getName());
                // The small folder icon is used for list rows, and grid rows switch to the big one
                // just below.
                iconId = R.drawable.ic_list_folder;

                if (Navigation.getCurrent_mode_view() != 0) {
                    iconId = R.drawable.ic_list_folder_big;

                    // Grid rows show the modification date when it is non-empty, otherwise the
                    // creation date, both formatted by Helper.convertDateFormat1.
                    if (!item.getFolder().getFolder().getModificationDate().equals("")) {
                        holder_documents.dateLastUpdate
                                .setText(Helper.convertDateFormat1(item.getFolder().getFolder().getModificationDate()));
                    } else if (!item.getFolder().getFolder().getCreationDate().equals("")) {
                        holder_documents.dateLastUpdate
                                .setText(Helper.convertDateFormat1(item.getFolder().getFolder().getCreationDate()));
                    }
                }

                // A folder in the pending bulk operation is greyed out. Its menu button shows the
                // folder icon and loses its click listener, so the action sheet cannot open for an
                // item that is already waiting to be moved or copied.
                if (listIdBulkFolders.contains(String.valueOf(item.getFolder().getFolder().getIdFolder()))) {
                    if (Navigation.getCurrent_mode_view() == 0) {
                        holder_documents.CircularDocView.setImageResource(R.drawable.ic_list_folder,
                                this.mContext.getResources().getColor(R.color.type_color_disable));
                    } else {
                        holder_documents.documentIcon.setImageResource(iconId);
                        // Grid rows get 2-pixel padding in this case only.
                        holder_documents.documentIcon.setPadding(2, 2, 2, 2);
                        holder_documents.imageLayout
                                .setBackgroundColor(this.mContext.getResources().getColor(R.color.type_color_disable));
                    }

                    holder_documents.title
                            .setTextColor(this.mContext.getResources().getColor(R.color.type_color_disable));
                    holder_documents.menu.setImageResource(iconId);
                    holder_documents.menu.setOnClickListener(null);
                } else {
                    // Normal folder. The folder colour and the standard menu image are set, and
                    // the click listener set above stays in place.
                    if (Navigation.getCurrent_mode_view() == 0) {
                        holder_documents.CircularDocView.setImageResource(iconId,
                                this.mContext.getResources().getColor(R.color.type_color_folder));
                    } else {
                        holder_documents.documentIcon.setImageResource(iconId);
                        holder_documents.imageLayout
                                .setBackgroundColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                    }

                    holder_documents.title
                            .setTextColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                    holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                }
            } else if (item.getType().equals("0")) {
                if (item.getDocument().getDocument().getFavorite()) {
                    holder_documents.favoriteStarIcon.setVisibility(View.VISIBLE);
                }

                comments = item.getDocument().getDocument().getComments();

                String extensionDoc = item.getDocument().getDocument().getExtension();
                String nameDoc = item.getDocument().getDocument().getName();
                int idDoc = item.getDocument().getDocument().getIdDocument();
                int idDocumentVersion = item.getDocument().getDocument().getRevisionId();

                // A name that already contains a dot is shown unchanged. Otherwise the extension
                // is appended: "notes" with "txt" shows "notes.txt", while "plan v1.2" shows as it
                // is.
                if (nameDoc.contains(".")) {
                    holder_documents.title.setText(nameDoc);
                } else {
                    holder_documents.title.setText(nameDoc + "." + extensionDoc);
                }

                // Grid rows use the same date rule as folders: the modification date first, the
                // creation date when it is empty.
                if (Navigation.getCurrent_mode_view() != 0) {
                    if (!item.getDocument().getDocument().getModificationDate().equals("")) {
                        holder_documents.dateLastUpdate.setText(
                                Helper.convertDateFormat1(item.getDocument().getDocument().getModificationDate()));
                    } else if (!item.getDocument().getDocument().getCreationDate().equals("")) {
                        holder_documents.dateLastUpdate.setText(
                                Helper.convertDateFormat1(item.getDocument().getDocument().getCreationDate()));
                    }
                }

                // List rows use the small icon for the extension and grid rows the preview icon. A
                // value of 0 or less selects the generic "other" icon in the else branch below.
                int resId = 0;

                if (Navigation.getCurrent_mode_view() == 0) {
                    resId = Helper.getIconByExtension(extensionDoc);
                } else {
                    resId = Helper.getIconPreviewtByExtension(extensionDoc);
                }

                // Built with the same naming scheme as the action-sheet path and writeToFile, so
                // all three refer to the same cached file.
                final String filePath = download_directory + "/" + nameDoc + "_id" + idDoc + "." + extensionDoc;
                // Resolves the path canonically. A name containing "../" can point outside the
                // documents directory, and such a path is neither decrypted nor used for a
                // miniature download.
                final boolean filePathInDirectory = isInsideDirectory(download_directory, filePath);

                // FileEnDecryptManager.decrypt is called only for paths that stay inside the
                // documents directory.
                if (filePathInDirectory) {
                    FileEnDecryptManager.decrypt(filePath);
                }

                // A null or empty extension skips all icon, colour and bulk styling. The row keeps
                // whatever icon and colours the recycled view already had.
                if (extensionDoc != null && !extensionDoc.equals("")) {
                    // Known icon. Normal colours are set first so that a recycled row that was
                    // grey is restored before the bulk check below can grey it again.
                    if (resId > 0) {
                        if (Navigation.getCurrent_mode_view() == 0) {
                            holder_documents.CircularDocView.setImageResource(resId,
                                    Helper.getColorByExtension(extensionDoc, this.mContext));
                        } else {
                            holder_documents.documentIcon.setImageResource(resId);
                            holder_documents.imageLayout
                                    .setBackgroundColor(Helper.getColorByExtension(extensionDoc, this.mContext));
                        }

                        holder_documents.title
                                .setTextColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                        holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                        holder_documents.commentIcon
                                .setColorFilter(this.mContext.getResources().getColor(R.color.colorAccent));

                        // A document in the pending bulk operation is greyed out, shows the busy
                        // menu image and loses its click listener, like bulk folders.
                        if (listIdBulkFiles
                                .contains(String.valueOf(item.getDocument().getDocument().getIdDocument()))) {
                            if (Navigation.getCurrent_mode_view() == 0) {
                                holder_documents.CircularDocView.setImageResource(resId, this.mContext.getResources()
                                        .getColor(R.color.type_color_disable));
                            } else {
                                holder_documents.documentIcon.setImageResource(resId);
                                holder_documents.imageLayout.setBackgroundColor(
                                        this.mContext.getResources().getColor(R.color.type_color_disable));
                            }

                            holder_documents.title
                                    .setTextColor(this.mContext.getResources().getColor(R.color.type_color_disable));
                            holder_documents.commentIcon.setColorFilter(
                                    this.mContext.getResources().getColor(R.color.type_color_disable));
                            holder_documents.menu.setImageResource(R.drawable.list_menu_button_busy);
                            holder_documents.menu.setOnClickListener(null);
                        }

                        if (extensionDoc != null && !extensionDoc.equals("")) {
                            // Miniatures are handled only for image extensions in grid mode. The
                            // extension is read back from the built cache path.
                            if (Helper.isIMAGE(FileUtils.getExtension(filePath))
                                    && Navigation.getCurrent_mode_view() != 0) {
                                // When the cached image exists, the spinner, the coloured
                                // background and the type icon give way to the miniature view.
                                File file = new File(filePath);
                                if (file != null && file.exists()) {
                                    holder_documents.mProgressBar.setVisibility(View.GONE);
                                    holder_documents.imageLayout.setBackgroundColor(
                                            this.mContext.getResources().getColor(android.R.color.transparent));
                                    holder_documents.iconLayout.setVisibility(View.INVISIBLE);
                                    holder_documents.documentMiniature.setVisibility(View.VISIBLE);

                                    // Only view mode 1 loads the picture. Glide reads the cached
                                    // file into the miniature view and falls back to the
                                    // menu_documents drawable if the load fails.
                                    if (Navigation.getCurrent_mode_view() == 1) {
                                        if (!ListDocumentsFragment.useGridSmallSize(mContext)) {
                                            Glide
                                            .with(this.mContext)
                                            .load(new File(filePath))
                                            .error(Glide
                                                    .with(this.mContext)
                                                    .load(R.drawable.menu_documents))
                                            .into(holder_documents.documentMiniature);
                                        } else {
                                            Glide
                                            .with(this.mContext)
                                            .load(new File(filePath))
                                            .error(Glide
                                                    .with(this.mContext)
                                                    .load(R.drawable.menu_documents))
                                             .into(holder_documents.documentMiniature);
                                        }

                                    }

                                } else {
                                    // the miniature is not stored locally, download it.
                                    if (filePathInDirectory && (CallWebService.mAsyncTaskDOWNLOAD == null || (CallWebService.mAsyncTaskDOWNLOAD != null && CallWebService.mAsyncTaskDOWNLOAD.getStatus() != AsyncTask.Status.RUNNING))) {
                                        // check last version of miniature
                                        try {
                                            // Reached only when the cached image is missing, the
                                            // path is inside the directory and the shared download
                                            // task is absent or not RUNNING. While another
                                            // download runs, this row is skipped and is tried
                                            // again only the next time it is bound. The download
                                            // starts only if checkIsLastVersion reports false for
                                            // this revision id.
                                            if (!DocumentsActions.checkIsLastVersion(this.mContext, idDoc, nameDoc, extensionDoc, idDocumentVersion)) {
                                                try {
                                                    // Receives the row's progress bar and the cache path
                                                    // for the miniature. Any failure is printed and
                                                    // ignored, and the row keeps its type icon.
                                                    Download.downloadMiniature(this.mContext, "DOWNLOAD_MINIATURE",
                                                            holder_documents.mProgressBar, filePath, idDoc);
                                                } catch (CallWebService.MethodNotDefinedException e) {
                                                    e.printStackTrace();
                                                }
                                            } 
                                        }catch (ListDocumentsException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No known icon for the extension. The generic "other" icon is coloured by
                        // extension, with the same colour reset and bulk greying as the known-icon
                        // branch.
                        if (Navigation.getCurrent_mode_view() == 0) {
                            holder_documents.CircularDocView.setImageResource(R.drawable.type_list_other,
                                    Helper.getColorByExtension(extensionDoc, this.mContext));
                        } else {
                            holder_documents.documentIcon.setImageResource(R.drawable.type_list_other);
                            holder_documents.imageLayout
                                    .setBackgroundColor(Helper.getColorByExtension(extensionDoc, this.mContext));
                        }
                        holder_documents.title
                                .setTextColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                        holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                        holder_documents.commentIcon
                                .setColorFilter(this.mContext.getResources().getColor(R.color.colorAccent));

                        // Same bulk rule as above: grey colours, busy menu image and no click
                        // listener for a document that is waiting in the bulk operation.
                        if (listIdBulkFiles
                                .contains(String.valueOf(item.getDocument().getDocument().getIdDocument()))) {
                            if (Navigation.getCurrent_mode_view() == 0) {
                                holder_documents.CircularDocView.setImageResource(R.drawable.type_list_other,
                                        this.mContext.getResources().getColor(R.color.type_color_disable));
                            } else {
                                holder_documents.documentIcon.setImageResource(R.drawable.type_list_other);
                                holder_documents.imageLayout.setBackgroundColor(
                                        this.mContext.getResources().getColor(R.color.type_color_disable));
                            }

                            holder_documents.title
                                    .setTextColor(this.mContext.getResources().getColor(R.color.type_color_disable));
                            holder_documents.commentIcon.setColorFilter(
                                    this.mContext.getResources().getColor(R.color.type_color_disable));
                            holder_documents.menu.setImageResource(R.drawable.list_menu_button_busy);
                            holder_documents.menu.setOnClickListener(null);
                        }
                    }
                }
            } else if (item.getType().equals("2")) {
                // handle cached files
                String extension = FileUtils.getExtension(item.getFile().getPath());
                // Cached files carry the "_id<id>" suffix of the download naming scheme, which is
                // removed for display. "report_id42.pdf" becomes "report" + ".pdf" = "report.pdf".
                // A name without "_id" is shown as it stands, since both substrings rejoin at the
                // last dot.
                String name = item.getFile().getName();

                // Cached files never show the favorite star. They also get no date, no miniature
                // and no bulk check in this branch.
                holder_documents.favoriteStarIcon.setVisibility(View.INVISIBLE);

                // Both forms need a dot in the name. Without one, lastIndexOf(".") returns -1 and
                // substring throws, which the catch at the end of getView does not handle.
                if (name.contains("_id")) {
                    holder_documents.title
                            .setText(name.substring(0, name.lastIndexOf("_id")) + name.substring(name.lastIndexOf(".")));
                } else {
                    holder_documents.title.setText(
                            name.substring(0, name.lastIndexOf(".")) + name.substring(name.lastIndexOf(".")));
                }

                // Always the list-size icon, even in grid mode, since this branch never calls the
                // preview-icon helper.
                int resId = Helper.getIconByExtension(extension);

                // A null or empty extension leaves the icon and colours from the row's previous
                // use, as in the document branch.
                if (extension != null && !extension.equals("")) {
                    if (resId > 0) {
                        if (Navigation.getCurrent_mode_view() == 0) {
                            holder_documents.CircularDocView.setImageResource(resId,
                                    Helper.getColorByExtension(extension, this.mContext));
                        } else {
                            holder_documents.documentIcon.setImageResource(resId);
                            holder_documents.imageLayout
                                    .setBackgroundColor(Helper.getColorByExtension(extension, this.mContext));
                        }
                        holder_documents.title
                                .setTextColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                        holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                    } else {
                        if (Navigation.getCurrent_mode_view() == 0) {
                            holder_documents.CircularDocView.setImageResource(R.drawable.type_list_other,
                                    Helper.getColorByExtension(extension, this.mContext));
                        } else {
                            holder_documents.documentIcon.setImageResource(R.drawable.type_list_other);
                            holder_documents.imageLayout
                                    .setBackgroundColor(Helper.getColorByExtension(extension, this.mContext));
                        }
                        holder_documents.title
                                .setTextColor(this.mContext.getResources().getColor(R.color.type_color_folder));
                        holder_documents.menu.setImageResource(R.drawable.list_menu_button);
                    }
                }
            }

            // A non-zero count shows the number, icon and shadow. A count of zero hides the whole
            // container in grid rows, or the three views in list rows. The container was made
            // visible again at the top, so a recycled grid row shows it again for an item with
            // comments.
            if (comments != 0) {
                holder_documents.commentNumber.setText(String.valueOf(comments));
                holder_documents.commentNumber.setVisibility(View.VISIBLE);
                holder_documents.commentIcon.setVisibility(View.VISIBLE);
                holder_documents.commentIconShadow.setVisibility(View.VISIBLE);
            } else {
                if (Navigation.getCurrent_mode_view() != 0) {
                    holder_documents.commentConternair.setVisibility(View.GONE);
                } else {
                    holder_documents.commentNumber.setVisibility(View.GONE);
                    holder_documents.commentIcon.setVisibility(View.GONE);
                    holder_documents.commentIconShadow.setVisibility(View.GONE);
                }
            }

            // Highlighting comes from ListDocumentsFragment's state for this position. Other rows
            // are set back to white so a recycled row drops an earlier highlight.
            if (ListDocumentsFragment.isHighlighted(position)) {
                holder_documents.frontlinearlayout
                        .setBackgroundColor(this.mContext.getResources().getColor(android.R.color.darker_gray));
            } else {
                holder_documents.frontlinearlayout.setBackgroundColor(Color.WHITE);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here, and the partly bound row is still returned
            // below.
            e.printStackTrace();
        }
        // The same View is returned even when binding stopped early, since convertView was already
        // inflated or reused before most steps.
        return convertView;
    }

    /**
     * A non-static inner class, so it reaches the adapter's isNetworkAvailable through
     * ListDocumentsAdapter.this. As the documents delegate, it also receives the result of the
     * download request it starts.
     */
    public class OnMenuOverflowSelectedListener implements View.OnClickListener, OBDocumentsWS.OBDocumentsDelegate {
        /**
         * Shadows the adapter's own context. Menu creation, dialogs, resources and the
         * downloaded-file path all use this one.
         */
        private Context mContext;
        private ExploreModel mDoc;

        public OnMenuOverflowSelectedListener(Context mContext, ExploreModel item) {
            this.mContext = mContext;
            mDoc = item;
        }

        /**
         * The popup is anchored to the clicked view and registered as the current popup. Its click
         * listener is set, then the menu is inflated for the network state, filtered by item type
         * and licences, given icons where possible, and shown.
         */
        @Override
        public void onClick(final View v) {
            PopupMenu popupMenu = new PopupMenu(this.mContext, v);
            ListDocumentsAdapter.setCurrentPopupMenu(popupMenu);

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each menu id is handled by item type. Submit and download read the document
                    // without a type check, so they expect a server document. Remove-from-cache
                    // acts only on cached files.
                    int id = item.getItemId();

                    // Adding runs only when the item is not already a favorite. The boolean after
                    // the id is false for documents and true for folders, and the next one is the
                    // new state: true here, false in the removal branch.
                    if (id == R.id.popupmenu_add_favorite) {
                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            int idDocument = popupSelectedDocument.getIdDocument();
                            boolean isfavorite = popupSelectedDocument.getFavorite();

                            if (!isfavorite) {
                                try {
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null,
                                            ListDocumentsFragment.mProgressBar, idDocument, false, true, true, true);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (mDoc.getType().equals("1")) {
                            Folder_ selectedFolder = mDoc.getFolder().getFolder();
                            int idFolder = selectedFolder.getIdFolder();
                            boolean isfavorite = selectedFolder.isFavorite();

                            if (!isfavorite) {
                                try {
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null,
                                            ListDocumentsFragment.mProgressBar, idFolder, true, true, true, true);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (id == R.id.popupmenu_delete_favorite) {
                        // Removing runs only for an item that is currently a favorite, using the
                        // same argument order as adding, with the new state false.
                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            int idDocument = popupSelectedDocument.getIdDocument();
                            boolean isfavorite = popupSelectedDocument.getFavorite();

                            if (isfavorite) {
                                try {
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null,
                                            ListDocumentsFragment.mProgressBar, idDocument, false, false, true, true);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (mDoc.getType().equals("1")) {
                            Folder_ selectedFolder = mDoc.getFolder().getFolder();
                            int idFolder = selectedFolder.getIdFolder();
                            boolean isfavorite = selectedFolder.isFavorite();

                            if (isfavorite) {
                                try {
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null,
                                            ListDocumentsFragment.mProgressBar, idFolder, true, false, true, true);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (id == R.id.popupmenu_rename) {
                        // Documents pass their extension to the rename call. Folders pass true as
                        // the folder flag and null in place of the extension.
                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            try {
                                DocumentsActions.RenameDocumentFolder(mContext, false,
                                        popupSelectedDocument.getIdDocument(), popupSelectedDocument.getName(),
                                        ListDocumentsFragment.mProgressBar, ListDocumentsFragment.gloabalViewContenair,
                                        popupSelectedDocument.getExtension());
                            } catch (DocumentPropertiesException e) {
                                e.printStackTrace();
                            }
                        } else if (mDoc.getType().equals("1")) {
                            Folder_ selectedFolder = mDoc.getFolder().getFolder();
                            try {
                                DocumentsActions.RenameDocumentFolder(mContext, true, selectedFolder.getIdFolder(),
                                        selectedFolder.getName(), ListDocumentsFragment.mProgressBar,
                                        ListDocumentsFragment.gloabalViewContenair, null);
                            } catch (DocumentPropertiesException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (id == R.id.popupmenu_move) {
                        // The floating action menu is closed if open and then hidden. The pending
                        // bulk operation is replaced with a new model holding only this item and
                        // operation 2, while copy below uses 1. Once it is set, getView greys this
                        // item out on the next redraw.
                        if (FloatingActionMenu.isOpened()) {
                            ListDocumentsFragment.mFloatingActionMenu.close(true);
                        }

                        ListDocumentsFragment.mFloatingActionMenu.hide(true);

                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            BulkOperationsModel bulkOperationsModel = new BulkOperationsModel();
                            bulkOperationsModel.getBulkDocuments().add(popupSelectedDocument);
                            bulkOperationsModel.setBulkOperation(2);
                            Navigation.setNavigationBulkOperation(bulkOperationsModel);
                            ListDocumentsFragment.refreshBulkFabview(OnMenuOverflowSelectedListener.this.mContext);
                        } else if (mDoc.getType().equals("1")) {
                            Folder_ selectedFolder = mDoc.getFolder().getFolder();
                            BulkOperationsModel bulkOperationsModel = new BulkOperationsModel();
                            bulkOperationsModel.getBulkFolders().add(selectedFolder);
                            bulkOperationsModel.setBulkOperation(2);
                            Navigation.setNavigationBulkOperation(bulkOperationsModel);
                            ListDocumentsFragment.refreshBulkFabview(OnMenuOverflowSelectedListener.this.mContext);
                        }
                    } else if (id == R.id.popupmenu_copy) {
                        // Same as move, but operation 1 is recorded for the single selected
                        // document or folder.
                        if (FloatingActionMenu.isOpened()) {
                            ListDocumentsFragment.mFloatingActionMenu.close(true);
                        }
                        ListDocumentsFragment.mFloatingActionMenu.hide(true);

                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            BulkOperationsModel bulkOperationsModel = new BulkOperationsModel();
                            bulkOperationsModel.getBulkDocuments().add(popupSelectedDocument);
                            bulkOperationsModel.setBulkOperation(1);
                            Navigation.setNavigationBulkOperation(bulkOperationsModel);
                            ListDocumentsFragment.refreshBulkFabview(OnMenuOverflowSelectedListener.this.mContext);
                        } else if (mDoc.getType().equals("1")) {
                            Folder_ selectedFolder = mDoc.getFolder().getFolder();
                            BulkOperationsModel bulkOperationsModel = new BulkOperationsModel();
                            bulkOperationsModel.getBulkFolders().add(selectedFolder);
                            bulkOperationsModel.setBulkOperation(1);
                            Navigation.setNavigationBulkOperation(bulkOperationsModel);
                            ListDocumentsFragment.refreshBulkFabview(OnMenuOverflowSelectedListener.this.mContext);
                        }
                    } else if (id == R.id.popupmenu_delete) {

                        // A confirmation dialog is built with the document name put into the
                        // message. Matcher.quoteReplacement makes "$" and "\" in the name literal
                        // for replaceFirst, so a name such as "cost$1" is inserted as written
                        // instead of being read as a group reference.
                        if (mDoc.getType().equals("0")) {

                            final Document_ popupSelectedDocument = mDoc.getDocument().getDocument();

                            String dialogContent = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.DOC_POPUP_CONFIRM_DELETE_DOC);

                            dialogContent = dialogContent.replaceFirst("%document_name%", Matcher.quoteReplacement(popupSelectedDocument.getName()));

                            String cancelText = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
                            String confirmText = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.DOC_ACTION_DELETE);

                            final ConfirmDialog dialog = new ConfirmDialog(OnMenuOverflowSelectedListener.this.mContext, null, dialogContent, cancelText, confirmText);

                            dialog.show();

                            dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog. Nothing is sent and the bulk
                                    // state is left unchanged.
                                    dialog.dismiss();
                                }
                            });

                            dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes first. The deletion then runs 500 ms later
                                    // through a Handler created on the click's thread, so it runs
                                    // on that thread's message queue.
                                    dialog.dismiss();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                // Any open action mode is finished first. Its
                                                // exceptions are caught so the deletion still goes
                                                // ahead.
                                                if (ListDocumentsFragment.mActionMode != null) {
                                                    ListDocumentsFragment.mActionMode.finish();
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // The single-file deletion is sent with the folder
                                                // flag false and the document's id, name and
                                                // extension.
                                                DocumentsActions.deleteSingleFile(mContext,
                                                        ListDocumentsFragment.mProgressBar, false, popupSelectedDocument.getIdDocument(),
                                                        popupSelectedDocument.getName(), popupSelectedDocument.getExtension());

                                            } catch (ListDocumentsException e) {
                                                e.printStackTrace();
                                            }

                                            // Afterwards the bulk operation is replaced with an
                                            // empty model and the floating buttons are refreshed.
                                            // This happens whether or not the deletion call threw.
                                            Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                                            ListDocumentsFragment.refreshBulkFabview(mContext);
                                        }
                                    }, 500);
                                }
                            });
                        } else if (mDoc.getType().equals("1")) {
                            final Folder_ selectedFolder = mDoc.getFolder().getFolder();

                            // Folder deletion follows the same dialog, delay and clean-up steps as
                            // documents, with the folder name inserted into the message.
                            String dialogContent = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.DOC_POPUP_CONFIRM_DELETE_FOLDER);

                            dialogContent = dialogContent.replaceFirst("%folder_name%", Matcher.quoteReplacement(selectedFolder.getName()));

                            String cancelText = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
                            String confirmText = OnMenuOverflowSelectedListener.this.mContext.getResources().getString(R.string.DOC_ACTION_DELETE);

                            final ConfirmDialog dialog = new ConfirmDialog(OnMenuOverflowSelectedListener.this.mContext, null, dialogContent, cancelText, confirmText);

                            dialog.show();

                            dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                if (ListDocumentsFragment.mActionMode != null) {
                                                    ListDocumentsFragment.mActionMode.finish();
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // Folders pass the folder flag true and an empty
                                                // extension.
                                                DocumentsActions.deleteSingleFile(mContext,
                                                        ListDocumentsFragment.mProgressBar, true, selectedFolder.getIdFolder(),
                                                        selectedFolder.getName(), "");
                                            } catch (ListDocumentsException e) {
                                                e.printStackTrace();
                                            }

                                            Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                                            ListDocumentsFragment.refreshBulkFabview(mContext);

                                        }
                                    }, 500);
                                }
                            });
                        }
                    } else if (id == R.id.popupmenu_comments) {
                        // Documents always open the comments view. Folders open it only when
                        // functionality 13 is available, which matches the menu filtering below.
                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            try {
                                DocumentsActions.setCommentsView(mContext, false, String.valueOf(popupSelectedDocument.getIdDocument()), popupSelectedDocument.getName(), popupSelectedDocument.getExtension());
                            } catch (DocumentInfosException e) {
                                e.printStackTrace();
                            }
                        } else if (mDoc.getType().equals("1") && Helper.isAvalableFunctionality(13)) {
                            // functionality 13 enables comments on folders
                            Folder_ popupSelectedFolder = mDoc.getFolder().getFolder();
                            try {
                            	DocumentsActions.setCommentsView(mContext, true, String.valueOf(popupSelectedFolder.getIdFolder()), popupSelectedFolder.getName(), "");
							} catch (DocumentInfosException e) {
								e.printStackTrace();
							}
                        }
                    } else if (id == R.id.popupmenu_share) {
                        // Sharing is handled for documents only. The cache path uses the same
                        // name_id<id>.<extension> scheme.
                        if (mDoc.getType().equals("0")) {
                            Document_ popupSelectedDocument = mDoc.getDocument().getDocument();
                            final String filePath = Helper.getDocumentsDownloadDirectory(OnMenuOverflowSelectedListener.this.mContext) + "/" + popupSelectedDocument.getName()
                                    + "_id" + popupSelectedDocument.getIdDocument()
                                    + "." + popupSelectedDocument.getExtension();

                            if (!isInsideDirectory(Helper.getDocumentsDownloadDirectory(OnMenuOverflowSelectedListener.this.mContext), filePath)) {
                                // A path that leaves the download directory ends the click here,
                                // with nothing shared.
                                return true;
                            }

                            // The file is decrypted and the directory is created if missing before
                            // the version check. CheckLastDocVersionToShare then takes the path,
                            // id, name and extension.
                            FileEnDecryptManager.decrypt(filePath);
                            Helper.checkAndCreateDirectory(Helper.getDocumentsDownloadDirectory(OnMenuOverflowSelectedListener.this.mContext));

                            try {
                                DocumentsActions.CheckLastDocVersionToShare(OnMenuOverflowSelectedListener.this.mContext, ListDocumentsFragment.mProgressBar,
                                        filePath, popupSelectedDocument.getIdDocument(), popupSelectedDocument.getName(),
                                        popupSelectedDocument.getExtension(), true);
                            } catch (ListDocumentsException e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (id == R.id.popupmenu_removefromcache) {
                        // Only cached files are removed. The result of File.delete is ignored, and
                        // the offline list is rebuilt afterwards either way.
                        if (mDoc.getType().equals("2")) {
                            File fileToDelete = OnMenuOverflowSelectedListener.this.mDoc.getFile();
                            fileToDelete.delete();
                            ListDocumentsOfflineFragment.RefreshView(OnMenuOverflowSelectedListener.this.mContext);
                        }
                    } else if (id == R.id.popupmenu_submit_document) {
                        // The selected document is wrapped in a Documents object and stored as
                        // Navigation's current documents before SubmitDocumentFragment's view is
                        // opened.
                        Documents mDocuments = new Documents();
                        mDocuments.setDocument(OnMenuOverflowSelectedListener.this.mDoc.getDocument().getDocument());

                        Navigation.setCurrent_documents(mDocuments);
                        SubmitDocumentFragment.setSubmitDocumentView(OnMenuOverflowSelectedListener.this.mContext);
                    } else if (id == R.id.popupmenu_download) {
                        // The toast appears right away. The GET request runs with this listener as
                        // delegate, so the result comes back through getFileSuccessful or
                        // getFileFailedWithError.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.DOC_INFO_DOWNLOAD_BACKGROUND),
                                Toast.LENGTH_LONG).show();

                        Document_ selectedDocument = mDoc.getDocument().getDocument();
                        OBDocumentsWS.getInstance().callGETFile(OnMenuOverflowSelectedListener.this,
                                OnMenuOverflowSelectedListener.this.mContext, selectedDocument.getIdDocument());
                    }
                    // Every item, including ids with no branch above, counts as handled.
                    return true;
                }
            });

            // in case of network not available only the offline menu is shown
            if (ListDocumentsAdapter.this.isNetworkAvailable()) {
                // The menu must be inflated before the colour and the item removals below, since
                // the items exist only afterwards.
                popupMenu.inflate(R.menu.popupmenu_document);
            } else {
                popupMenu.inflate(R.menu.popupmenu_offline);
            }

            Helper.setMenuItemColor(popupMenu, mContext.getResources().getColor(R.color.texte_liste));

            // Folder menus keep only the favorite action that fits the current state. They always
            // drop share and submit, and drop comments unless functionality 13 is available.
            if (mDoc.getType().equals("1")) {
                if (mDoc.getFolder().getFolder().isFavorite()) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_add_favorite);
                } else {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_delete_favorite);
                }

                popupMenu.getMenu().removeItem(R.id.popupmenu_share);

                if (!Helper.isAvalableFunctionality(13)) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_comments);
                }

                popupMenu.getMenu().removeItem(R.id.popupmenu_submit_document);

            } else if (mDoc.getType().equals("0")) {
                // Document menus keep the matching favorite action. Share, submit and download
                // each depend on a licence or the cache setting read from DMIApplications.
                if (mDoc.getDocument().getDocument().getFavorite()) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_add_favorite);
                } else {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_delete_favorite);
                }

                // Remove Share button when the share licence doesn't exist
                boolean enableShare = DMIApplications.SHARELisenceExist();

                if (!enableShare) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_share);
                }

                // Remove Task button when the tasks licence doesn't exist
                if (!DMIApplications.TASKSLisenceExist()) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_submit_document);
                }

                // Without the cache enabled, the download item is removed. Otherwise its icon is
                // tinted, and mutate() keeps the tint from reaching other users of the same
                // drawable resource.
                if (!DMIApplications.IsCacheEnabled()) {
                    popupMenu.getMenu().removeItem(R.id.popupmenu_download);
                } else {
                    Drawable drawable = popupMenu.getMenu().findItem(R.id.popupmenu_download).getIcon();
                    if (drawable != null) {
                        drawable.mutate();
                        drawable.setColorFilter(
                                this.mContext.getResources().getColor(R.color.color_wisard_addcollabname),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }

            // force the popup to show item icons through its hidden helper
            try {
                // Reads PopupMenu's private mPopup helper by reflection and calls its
                // setForceShowIcon(true), so items show their icons.
                Field fMenuHelper = PopupMenu.class.getDeclaredField("mPopup");
                fMenuHelper.setAccessible(true);
                Object menuHelper = fMenuHelper.get(popupMenu);
                Class[] argTypes = new Class[] { boolean.class };
                menuHelper.getClass().getDeclaredMethod("setForceShowIcon", argTypes).invoke(menuHelper, true);
            } catch (Exception e) {
                // icons cannot be forced, the menu is shown without them
            } finally {
                // Placed in finally, so the popup is shown whether or not the reflection step
                // worked.
                popupMenu.show();
            }
        }

        /**
         * Writes the response body to the cache file. A FileNotFoundException is only printed, and
         * the user has no sign of it apart from the earlier toast.
         */
        @Override
        public void getFileSuccessful(ResponseBody responseBody) {
            Log.v("Webservices", "getFileSuccessful()");
            try {
                writeToFile(responseBody);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getFileFailedWithError(final OBErrorV2 error) {
            // The failure is only logged. No message is shown beyond the toast from the download
            // click.
            Log.v("Webservices", "getFileFailedWithError() = " + error.getError().getMessage());
        }

        /**
         * The path is rebuilt with the same naming scheme as the list, and nothing is written when
         * it leaves the documents directory. The body is copied in 4096-byte chunks until read()
         * returns -1. A copy error deletes the partial file and is shown to the user, and the
         * streams are closed in the finally block. The revision check runs in that same finally
         * block, so it happens even when the write failed; without its file that version is not
         * shown as downloaded.
         */
        private void writeToFile(ResponseBody responseBody) throws FileNotFoundException {
            // A null context skips the write entirely.
            if (mContext != null) {
                final String download_directory = Helper.getAppDirectory(this.mContext) + "/documents";
                String filePath = download_directory + "/" + mDoc.getDocument().getDocument().getName() + "_id" + mDoc.getDocument()
                        .getDocument().getIdDocument() + "." + mDoc.getDocument().getDocument().getExtension();
                // The path check uses the same canonical comparison as the list, so a name with
                // "../" leaves nothing written.
                if (!isInsideDirectory(download_directory, filePath)) {
                    Log.v("Document", "file path outside of documents directory");
                    return;
                }
                Helper.checkAndCreateDirectory(download_directory);

                FileEnDecryptManager.doDecrypt(filePath);

                try {
                    File previewFile = new File(filePath);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;

                    try {
                        // Reads into a 4096-byte buffer, and read() may return fewer bytes. A
                        // 10000-byte body arriving in full chunks takes writes of 4096, 4096 and
                        // 1808 bytes, followed by -1.
                        byte[] fileReader = new byte[4096];

                        inputStream = responseBody.byteStream();
                        outputStream = new FileOutputStream(previewFile);

                        while (true) {
                            int read = inputStream.read(fileReader);

                            if (read == -1) {
                                break;
                            }

                            outputStream.write(fileReader, 0, read);
                        }

                        // Flushed before the streams are closed in the finally block.
                        outputStream.flush();

                    } catch (IOException e) {
                        Log.v("Document", "error getLocalizedMessage = " + e.getLocalizedMessage());
                        // The partly written file is deleted so an incomplete copy is not left in
                        // the cache. The error is then shown through
                        // DMIApplications.ErrorsManagement.
                        previewFile.delete();
                        DMIApplications.ErrorsManagement(mContext, null, -1, true);
                    } finally {
                        // The input stream is closed before the output stream. An IOException from
                        // either close goes to the outer catch, where it is only logged.
                        if (inputStream != null) {
                            inputStream.close();
                        }

                        if (outputStream != null) {
                            outputStream.close();
                        }

                        try {
                            // Checks the stored file against the document's revision id. This call
                            // is inside the finally block.
                            DocumentsActions.isLastDocVersion(this.mContext, filePath, this.mDoc.getDocument().getDocument()
                                    .getRevisionId(), true);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException e) {
                    Log.v("Document", "error getLocalizedMessage = " + e.getLocalizedMessage());
                }

            }
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments before comparing. The base gets a trailing
     * separator, so for base "/x/documents" the path "/x/documents2/a" is rejected while
     * "/x/documents/a" is accepted. An IOException counts as outside.
     */
    private static boolean isInsideDirectory(String directory, String path) {
        try {
            String base = new File(directory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when an active network exists and reports itself connected. It drives both the
     * menu button's visibility and the choice between the full and offline popup menus.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * Static, so holders keep no reference to the adapter. Each inflated row fills either the list
     * field CircularDocView or the grid-only fields, never both.
     */
    static class documentsHolder {
        private TextViewPlus title, commentNumber, dateLastUpdate;
        private ImageView favoriteStarIcon, commentIcon, commentIconShadow, menu, documentIcon, documentMiniature;
        private RelativeLayout favoriteLayout, menuLayout, commentConternair, imageLayout, iconLayout;
        private LinearLayout frontlinearlayout, gloabalLinearLayout;
        private CircularContactView CircularDocView;
        private ProgressBarCircularIndeterminate mProgressBar;
    }

    /**
     * @return the mGridRowType
     */
    public static int getGridRowType() {
        // Returns the shared row type, 1 or 2 as set by the constructor, unless the setter stored
        // another value.
        return mGridRowType;
    }

    /**
     * @param mGridRowType the mGridRowType to set
     */
    public static void setGridRowType(int mGridRowType) {
        // Changes the type for every adapter at once. Only rows inflated afterwards use it, and
        // values other than 1 or 2 keep the previous layout.
        ListDocumentsAdapter.mGridRowType = mGridRowType;
    }

    /**
     * @return the currentPopupMenu
     */
    public static PopupMenu getCurrentPopupMenu() {
        // Null until the first overflow menu is opened, and afterwards the most recent one, even
        // once it has been dismissed.
        return currentPopupMenu;
    }

    /**
     * @param currentPopupMenu the currentPopupMenu to set
     */
    public static void setCurrentPopupMenu(PopupMenu currentPopupMenu) {
        // Called by onClick each time a popup is created, replacing the previous reference.
        ListDocumentsAdapter.currentPopupMenu = currentPopupMenu;
    }

}

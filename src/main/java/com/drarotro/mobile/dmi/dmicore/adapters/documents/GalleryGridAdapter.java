/*
 * Binds Media items to RecyclerView grid cells. A cell shows the file at the media's path through
 * Glide, or a placeholder icon while a miniature download is started. Downloads go through the
 * static CallWebService.mAsyncTaskDOWNLOAD task, so a bind starts one only when that task is
 * absent or not running. RecyclerTouchListener is attached to the RecyclerView on its own and
 * reports taps and long presses through ClickListener with the touched child's adapter position.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of media thumbnails. A media already stored at its path is shown from there; otherwise it
 * is downloaded as a gallery miniature (one download at a time), and Download refreshes the
 * gallery's adapter once the file is written.
 */
public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Media> medias;

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Looks up both views once per holder, so binding never searches the view tree. Both ids must
     * exist in gallery_thumbnail.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ProgressBarCircularIndeterminate progressBar;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        }
    }

    public GalleryGridAdapter(Context context, ArrayList<Media> medias) {
        this.mContext = context;
        this.medias = medias;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Media media = medias.get(position);
        String filePath = media.getPathFile();
        // The check runs on every bind, so a file written later shows up the next time its
        // position is bound.
        if (new File(filePath).exists()) {
            // Holders are recycled, and nothing else resets the spinner on this branch, so it is
            // hidden explicitly.
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(new File(filePath))
                    .error(Glide.with(mContext).load(R.drawable.menu_documents))
                    .into(holder.thumbnail);
        } else {
            // Clearing cancels a Glide load still pending on a recycled holder, which could
            // otherwise replace the placeholder with another media's image.
            Glide.with(mContext).clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.menu_documents);
            // While the shared task is running, this bind skips the download entirely. Nothing
            // retries it until the position is bound again.
            if (CallWebService.mAsyncTaskDOWNLOAD == null
                    || CallWebService.mAsyncTaskDOWNLOAD.getStatus() != AsyncTask.Status.RUNNING) {
                try {
                    Download.downloadMiniature(mContext, "DOWNLOAD_MINIATURE_GALLERY", holder.progressBar,
                            filePath, media.getIdFile());
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called, because it indexes
        // the list without a null check.
        return medias == null ? 0 : medias.size();
    }

    /**
     * Turns taps and long presses on the grid's children into ClickListener calls with the
     * child's adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true lets onTouchEvent report the tap-up, which is what fires
                    // onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The detector reports long presses on its own, so the child is found again
                    // from the press coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // The adapter position can be RecyclerView.NO_POSITION if the child is
                        // being laid out or removed.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the && order, the detector only sees events that land on a child while a
            // listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never intercepts, so children and scrolling still receive every
            // event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

/*
 * Lists video statuses from the WhatsApp .Statuses folder in a two-column grid and refreshes them
 * on swipe. loadStatuses clears the list it is given and, for source type 5, keeps files modified
 * in the last 24 hours and drops any whose name already appears in Pictures/Status Downloader; it
 * then sorts with FileComparator and adds a type-2 StatusItem for each file whose guessed MIME
 * type is video. onCreateView and reload run it on the main thread into statusItems; reload then
 * starts LoadStatusesTask, which reruns it on a worker, marks saved items and copies the result
 * into statusItems.
 */
package app.statusview;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.panorama.adapter.PanoramaStatusAdapter;
import app.video.player.status.model.StatusItem;
import app.video.player.status.model.StatusListHost;
import app.statusview.sort.FileComparator;
import app.video.player.status.util.StatusUtils;

import com.zenlavex.hdplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class VideoStatusListFragment extends BaseFragment implements StatusListHost {
    /**
     * Static, so shared by all instances and calls; only source type 5 assigns it, and other types
     * reuse whichever folder a type-5 call set last.
     */
    public static File statusDirectory;
    public PanoramaStatusAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set to 5 in onCreateView; loadStatuses and LoadStatusesTask apply the 24-hour, already-saved
     * and saved-flag steps only for 5.
     */
    public int sourceType;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * This same list object goes to the adapter constructor in onCreateView and reload, and
     * LoadStatusesTask refills it in place.
     */
    public ArrayList<StatusItem> statusItems = new ArrayList<StatusItem>();

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public RefreshListener() {
        }

        @Override
        public void onRefresh() {
            VideoStatusListFragment.reload(VideoStatusListFragment.this);
        }
    }

    class OpenWhatsAppClickListener implements View.OnClickListener {
        public OpenWhatsAppClickListener() {
        }

        @Override
        public void onClick(View v) {
            StatusUtils.openWhatsApp(VideoStatusListFragment.this.getActivity());
        }
    }

    /**
     * Reloads the statuses on a worker thread into its own list, then copies them into
     * statusItems, notifies the adapter and stops the refresh spinner on the main thread.
     */
    class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written only in doInBackground and read in onPostExecute, which AsyncTask runs on the
         * main thread after the background work finishes.
         */
        public final ArrayList<StatusItem> loaded = new ArrayList<StatusItem>();

        public LoadStatusesTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The adapter reads statusItems on the main thread, so the worker fills loaded.
                VideoStatusListFragment.loadStatuses(VideoStatusListFragment.getSourceType(VideoStatusListFragment.this), loaded);
                if (VideoStatusListFragment.getSourceType(VideoStatusListFragment.this) == 5) {
                    Iterator<StatusItem> it = loaded.iterator();
                    while (it.hasNext()) {
                        StatusItem item = it.next();
                        if (StatusUtils.isSaved(new File(item.path).getName())) {
                            item.saved = true;
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are printed and swallowed; onPostExecute still runs and publishes
                // whatever loaded holds by then.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clearing and refilling keeps the same list object that was passed to the adapter.
            VideoStatusListFragment.this.statusItems.clear();
            VideoStatusListFragment.this.statusItems.addAll(loaded);
            VideoStatusListFragment.getAdapter(VideoStatusListFragment.this).notifyDataSetChanged();
            VideoStatusListFragment.getSwipeRefresh(VideoStatusListFragment.this).setRefreshing(false);
        }
    }

    static class RecentFileFilter implements FileFilter {
        public final long cutoff;

        public RecentFileFilter(long cutoff) {
            this.cutoff = cutoff;
        }

        // Accepts files modified within the last 24 hours.
        @Override
        public boolean accept(File file) {
            // cutoff is the filter's creation time: a file modified 86,400,000 ms earlier passes,
            // one 86,400,001 ms earlier fails, and a future timestamp gives a negative difference
            // and passes.
            return this.cutoff - file.lastModified() <= 86400000L;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.panorama_status_fragment_stat, container, false);
        this.sourceType = 5;
        this.recyclerView = root.findViewById(R.id.recyclerViewStatus);
        root.findViewById(R.id.layoutEmpty);
        this.swipeRefresh = root.findViewById(R.id.swipeToRefresh);
        // The first load runs on the main thread; if loadStatuses returns null, the adapter is
        // built with null.
        this.adapter = new PanoramaStatusAdapter(getContext(), loadStatuses(this.sourceType, this.statusItems), this.sourceType);
        // Spans 2, vertical, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener());
        root.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(StatusUtils.getButtonBackground(getActivity()));
        root.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new OpenWhatsAppClickListener());
        return root;
    }

    public static ArrayList<StatusItem> loadStatuses(int sourceType, ArrayList<StatusItem> statusItems) {
        // Clearing comes before every check, so each early exit leaves the caller's list empty.
        statusItems.clear();
        if (sourceType == 5) {
            try {
                statusDirectory = getStatusDirectory();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // A missing folder, a path that is not a directory, or a folder that cannot be listed
        // gives an empty list rather than an error.
        if (statusDirectory.exists() && statusDirectory.isDirectory() && statusDirectory.listFiles() != null) {
            File[] savedFiles;
            ArrayList<File> filesList = new ArrayList<File>();
            if (sourceType == 5) {
                // Each call builds the filter with the current time, so the 24-hour window is
                // measured from now.
                filesList.addAll(Arrays.asList(statusDirectory.listFiles(new RecentFileFilter(System.currentTimeMillis()))));
                File destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
                // Short-circuit order tries mkdirs only when the path does not exist; if it exists
                // as a plain file, listFiles gives null and nothing is excluded.
                if (destinationDirectory.exists() || destinationDirectory.isDirectory() || destinationDirectory.mkdirs()) {
                    savedFiles = destinationDirectory.listFiles();
                } else {
                    savedFiles = null;
                }
                // Statuses that were already saved are left out.
                ArrayList<File> alreadySavedFiles = new ArrayList<File>();
                if (savedFiles != null) {
                    for (File file : filesList) {
                        for (File savedFile : savedFiles) {
                            if (file.getName().equals(savedFile.getName())) {
                                alreadySavedFiles.add(file);
                            }
                        }
                    }
                }
                // Removing after the loops avoids a ConcurrentModificationException from changing
                // filesList while iterating it.
                filesList.removeAll(alreadySavedFiles);
            }
            Collections.sort(filesList, FileComparator.COMPARATOR);
            for (File file : filesList) {
                // Only the name's extension is used: clip.mp4 gives video/mp4 and is kept, while
                // photo.jpg gives image/jpeg and an unknown extension gives null, both skipped.
                String mimetype = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
                // Only video statuses are listed here.
                if (mimetype != null && mimetype.startsWith("video")) {
                    // Type 2 shows as a video in StatusPreviewFragment, which shows an image only
                    // for type 1.
                    statusItems.add(new StatusItem(2, file.getAbsolutePath(), file.getName()));
                }
            }
        }
        return statusItems;
    }

    public static File getStatusDirectory() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
    }

    public static void reload(VideoStatusListFragment fragment) {
        // The list is rebuilt synchronously and a fresh adapter and layout manager are installed
        // before the background task starts; the spinner is switched off here and again in the
        // task's onPostExecute.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.adapter = new PanoramaStatusAdapter(fragment.getContext(), loadStatuses(fragment.sourceType, fragment.statusItems), fragment.sourceType);
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2, GridLayoutManager.VERTICAL, false));
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        fragment.swipeRefresh.setRefreshing(false);
        // fragment.new is required because LoadStatusesTask is an inner class bound to that
        // instance.
        fragment.new LoadStatusesTask().execute();
    }

    public static int getSourceType(VideoStatusListFragment fragment) {
        return fragment.sourceType;
    }

    public static PanoramaStatusAdapter getAdapter(VideoStatusListFragment fragment) {
        return fragment.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(VideoStatusListFragment fragment) {
        return fragment.swipeRefresh;
    }
}

/*
 * Lists recent status images in a two-column grid with swipe-to-refresh. loadStatuses scans the
 * folder from getStatusDirectory for files changed within the last day. It drops those whose names
 * already exist in the Status Downloader folder and keeps image files as StatusItem entries.
 * onCreateView fills items on the main thread. A swipe runs refresh, which reloads at once and
 * then starts LoadStatusesTask to reload in the background, mark saved items and refill items.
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

public class StatusListFragment extends BaseFragment implements StatusListHost {
    public PanoramaStatusAdapter adapter;
    /**
     * Filled by loadStatuses and later refilled by LoadStatusesTask.onPostExecute; the adapter is
     * built from this same list.
     */
    public ArrayList<StatusItem> items = new ArrayList<>();
    public int mode;
    public RecyclerView recyclerView;
    /**
     * Static, so all instances and the background load share it. It is set only when loadStatuses
     * runs with mode 5; other modes use whatever an earlier call left.
     */
    public static File statusDir;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Clears and refills the given list. Returns null if finding the folder throws, and an empty
     * list if the folder is missing or cannot be listed. Only files guessed as images are added.
     */
    public static ArrayList<StatusItem> loadStatuses(int mode, ArrayList<StatusItem> items) {
        items.clear();
        if (mode == 5) {
            try {
                statusDir = getStatusDirectory();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (!statusDir.exists() || !statusDir.isDirectory() || statusDir.listFiles() == null) {
            return items;

        }

        // Stays empty unless mode is 5, so any other mode yields an empty items list.
        ArrayList<File> files = new ArrayList<>();
        if (mode == 5) {
            ArrayList<File> recentFiles = new ArrayList<>(Arrays.asList(statusDir.listFiles(new RecentFileFilter(System.currentTimeMillis()))));
            File downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
            // creates the download folder when it is missing; one that cannot be made holds nothing
            File[] savedFiles = downloadDir.exists() || downloadDir.isDirectory() || downloadDir.mkdirs() ? downloadDir.listFiles() : new File[0];
            // Matches by name only: a recent a.jpg is dropped when Status Downloader holds any
            // file named a.jpg.
            ArrayList<File> alreadySaved = new ArrayList<>();
            Iterator<File> it = recentFiles.iterator();
            while (it.hasNext()) {
                File recentFile = it.next();
                for (File savedFile : savedFiles) {
                    if (recentFile.getName().equals(savedFile.getName())) {
                        alreadySaved.add(recentFile);
                    }
                }
            }
            recentFiles.removeAll(alreadySaved);
            files.addAll(recentFiles);
        }
        // Sorted before the type check, so items keeps the order FileComparator.COMPARATOR gives.
        Collections.sort(files, FileComparator.COMPARATOR);
        boolean isImage = false;
        Iterator<File> it2 = files.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            File file = it2.next();
            // The MIME type is guessed from the file name alone; an unknown extension gives null,
            // and the file is left out.
            String mimeType = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
            if (mimeType == null || !mimeType.startsWith("image")) {
                isImage = false;
            } else {
                isImage = true;
            }
            if (isImage) {
                // Type 1 marks an image; path and name both come from the same file.
                items.add(new StatusItem(1, file.getAbsolutePath(), file.getName()));
            } else {
                String videoMimeType = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
                if (videoMimeType != null) {
                    videoMimeType.startsWith("video");
                }
            }
        }
        return items;
    }

    public static File getStatusDirectory() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
    }

    static class RecentFileFilter implements FileFilter {

        public final long cutoffTime;

        public RecentFileFilter(long cutoffTime) {
            this.cutoffTime = cutoffTime;
        }

        // accepts files modified within the last 24 hours
        @Override
        public boolean accept(File file) {
            // The window is 86,400,000 ms (24 × 60 × 60 × 1000). A missing file reports
            // lastModified 0 and is rejected; a file dated after the cutoff gives a negative
            // difference and is kept.
            return cutoffTime - file.lastModified() <= 86400000L;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.panorama_status_fragment_stat, container, false);
        // Set before loadStatuses, which looks in the status folder only for mode 5.
        mode = 5;
        recyclerView = root.findViewById(R.id.recyclerViewStatus);
        root.findViewById(R.id.layoutEmpty);
        refreshLayout = root.findViewById(R.id.swipeToRefresh);
        // On success loadStatuses returns items itself, so the adapter is given this fragment's
        // list; if finding the folder throws, it is given null.
        adapter = new PanoramaStatusAdapter(getContext(), loadStatuses(mode, items), mode);
        // Two columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        // Both lookups find the same button: StatusUtils supplies its background, and a tap calls
        // StatusUtils.openWhatsApp.
        root.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(StatusUtils.getButtonBackground(getActivity()));
        root.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new OpenWhatsAppClickListener());
        return root;
    }

    public static int getMode(StatusListFragment fragment) {
        return fragment.mode;
    }

    public static PanoramaStatusAdapter getAdapter(StatusListFragment fragment) {
        return fragment.adapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(StatusListFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Runs on the main thread. It reloads items at once, replaces the adapter and layout manager,
     * and shows then hides the refresh spinner within this call.
     */
    public static void refresh(StatusListFragment fragment) {
        fragment.refreshLayout.setRefreshing(true);
        fragment.adapter = new PanoramaStatusAdapter(fragment.getContext(), loadStatuses(fragment.mode, fragment.items), fragment.mode);
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2, GridLayoutManager.VERTICAL, false));
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(false);
        // Started after the adapter is replaced, because onPostExecute notifies whatever
        // getAdapter returns at that point.
        fragment.new LoadStatusesTask().execute();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public RefreshListener() {
        }

        @Override
        public void onRefresh() {
            refresh(StatusListFragment.this);
        }
    }

    class OpenWhatsAppClickListener implements View.OnClickListener {
        public OpenWhatsAppClickListener() {
        }

        @Override
        public void onClick(View view) {
            StatusUtils.openWhatsApp(getActivity());
        }
    }

    class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        // Filled off the main thread; the list the adapter shows changes only in onPostExecute.
        public final ArrayList<StatusItem> loaded = new ArrayList<StatusItem>();

        public LoadStatusesTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadStatuses(getMode(StatusListFragment.this), loaded);
                if (getMode(StatusListFragment.this) == 5) {
                    Iterator<StatusItem> it = loaded.iterator();
                    while (it.hasNext()) {
                        StatusItem next = it.next();
                        // Flags an entry by passing its file name to StatusUtils.isSaved; only
                        // mode 5 loads are checked.
                        if (StatusUtils.isSaved(new File(next.path).getName())) {
                            next.saved = true;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // items is cleared and refilled in place rather than reassigned, so the list object
            // given to the adapter is the one that changes.
            items.clear();
            items.addAll(loaded);
            getAdapter(StatusListFragment.this).notifyDataSetChanged();
            getRefreshLayout(StatusListFragment.this).setRefreshing(false);

        }

    }

}

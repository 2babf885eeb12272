package app.folder.picker;

import android.view.View;

public class AdFailedListener extends b.e.b.a.a.b_2 {
    public final FolderVideoFragment fragment;

    public AdFailedListener(FolderVideoFragment folderVideoFragment) {
        this.fragment = folderVideoFragment;
    }

    /**
     * Any failure code hides the whole ad container, so no empty slot stays on screen.
     */
    @Override
    public void a(int i)
    {
        this.fragment.adContainerLayout.setVisibility(View.GONE);
    }
}

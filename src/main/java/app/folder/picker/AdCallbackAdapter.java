package app.folder.picker;

/**
 * Empty callback. The fragment passed in is not stored.
 */
public class AdCallbackAdapter extends b.e.b.a.a.k.a_2 {
    public AdCallbackAdapter(FolderVideoFragment folderVideoFragment) {
    }

    @Override
    public void a() {
    }
}

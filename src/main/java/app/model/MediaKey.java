package app.model;

public class MediaKey {

    public String path = null;
    public String title;
    public long position = 0;
    public long duration = 0;

    /**
     * Keys are equal when their paths match. Title, position and duration are ignored, and two
     * null paths count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !MediaKey.class.isAssignableFrom(other.getClass())) {
            return false;
        }
        MediaKey b = (MediaKey) other;
        if (this.path != null) {
            return this.path.equals(b.path);
        } else {
            return b.path == null;
        }
    }

}

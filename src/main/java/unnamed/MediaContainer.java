/*
 * Plain data shared by header readers: an entry's start and end positions, and whether numbers are
 * big-endian. It has no behaviour of its own.
 */
package unnamed;

/** The parts of a media container file that its header readers share. */
public class MediaContainer {

    /** An entry that spans from {@code start} to {@code end}. */
    public static class Entry {
        public long start;
        public long end;
    }

    /** How the container's numbers are stored. */
    public static class HeaderInfo {
        public boolean bigEndian;
    }
}

package unnamed;

/** A listener the app may hand to the bucket configuration; the tool module calls none of its members. */
public interface BucketListener {
}

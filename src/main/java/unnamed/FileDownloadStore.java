package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * The basic interface for storing download models and their segments.
 *
 */
public interface FileDownloadStore {

    interface ModelCollection extends Iterable<FileDownloadModel> {
        void addModel(FileDownloadModel model);
        void removeModel(FileDownloadModel model);
        void insertModel(int location, FileDownloadModel model);
        void clearModels();
    }

    /**
     * Insert file downloading model to the store.
     */
    void insert(FileDownloadModel model);

    /**
     * Update the file downloading model in the store.
     */
    void update(FileDownloadModel model);

    /**
     * Pick out the model by the given {@code id}.
     */
    FileDownloadModel findModel(int id);

    void updateSoFar(int id, final long soFarBytes);

    void updateStatus(int id, int state);

    void updateSegment(int id, int segmentIndex, long segmentSoFar);

    void updateTotal(int id, final long totalBytes);

    void updateCompleted(int id, long totalBytes, String resultStatus, String eTag);

    void updateConnected(int id, String etag, long totalBytes, long lastModified, int headerSchemeCursor);

    void markError(int id, Throwable ex);

    void recordError(int id, Throwable ex, long total);

    void deleteModel(final int id);

    /**
     * Retrieval all of {@link ConnectionModel} by the given {@code id}.
     */
    List<ConnectionModel> findSegments(int id);

    /**
     * Insert the {@link ConnectionModel} to the store.
     */
    void insertSegment(ConnectionModel segment);

    void updateSegmentProgress(int id, long value);

    void clearSegments(int id);

    void deleteSegmentsOf(int id);

    ModelCollection allModels();

    void clear();

    /**
     * Remove the model by the given {@code id}
     * @return If success, return true
     */
    boolean remove(int id);
}

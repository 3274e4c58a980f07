package unnamed;

/**
 * 接收进度
 *
 */
public interface ProgressListener {

    /**
     * @param total   总大小
     * @param uploaded  已上传的大小
     */
    void onProgress(long total, long uploaded);

}

package unnamed;

import androidx.annotation.NonNull;

/**
 * 回调接口
 */
public interface ResultCallback {
    /**
     * 返回结果
     */
    void onResult(@NonNull RefreshLayout result);
}

/*
 * Base for this source's loaders. It sets a log tag for each ad, fills an empty error message from
 * a table keyed by error code, and on failure records the code and message before loadNext is
 * called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.xmbranch.app.ResourceStrings;

/**
 * 扩展基类
 * 
 */
public abstract class IqiyiBaseAdLoader extends AdLoader {
	

	public IqiyiBaseAdLoader(Context context, final AdSource adSource, PositionConfigBean.PositionConfigItem codeIdConfig, IAdListener listener, final AdWorkerParams adWorkerParams, String realCodeId) {
		super(context, adSource, codeIdConfig, listener, adWorkerParams, realCodeId);
		// AD_LOG_TAG is a base-class field. Ending it with this ad's sceneAdId tells apart the log
		// lines of different ads.
		AD_LOG_TAG = ResourceStrings.decode("") + sceneAdId;
	}

	/**
	 * 解析错误消息，为空则进行默认填充
	 *
	 * @param errorCode 错误码
	 * @param msg       错误消息
	 * @return 返回错误消息
	 */
	public final String resolveMessage(int errorCode, @Nullable String msg) {
		// A message with text is returned unchanged; only a null or empty one is replaced by a
		// default chosen by its code.
		if (TextUtils.isEmpty(msg)) {
			// Codes 1 to 6 each have their own text. Any other code, including 0 or a negative
			// one, takes the default branch.
			switch (errorCode) {
				case 1:
					msg = ResourceStrings.decode("");
					break;
				case 2:
					msg = ResourceStrings.decode("");
					break;
				case 3:
					msg = ResourceStrings.decode("");
					break;
				case 4:
					msg = ResourceStrings.decode("");
					break;
				case 5:
					msg = ResourceStrings.decode("");
					break;
				case 6:
					msg = ResourceStrings.decode("");
					break;
				default:
					msg = ResourceStrings.decode("");
					break;
			}
		}
		return msg;
	}

	/**
	 * 加载失败
	 *
	 * @param errorCode 错误码
	 * @param msg       错误消息
	 */
	public final void onLoadFailed(int errorCode, @Nullable String msg) {
		msg = resolveMessage(errorCode, msg);
		// The stat string is the numeric code, then a decoded string, then the resolved message,
		// joined in that order.
		String code = errorCode + ResourceStrings.decode("") + msg;
		// The failure is recorded before loadNext hands the position on.
		loadFailStat(code);
		loadNext();
	}
}

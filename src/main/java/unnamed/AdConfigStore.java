package unnamed;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AdConfigStore {
	private final PreferenceStore storage;

	public AdConfigStore() {
		storage = new PreferenceStore(SceneAdSdk.getApplication(), ResourceStrings.decode(""));
	}

	public void saveValue(String value) {
		storage.putString(ResourceStrings.decode(""), value);
	}

	public String getValue() {
		return storage.getString(ResourceStrings.decode(""));
	}
}

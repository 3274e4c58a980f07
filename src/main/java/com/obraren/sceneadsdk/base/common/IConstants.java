package com.obraren.sceneadsdk.base.common;

import unnamed.StoragePaths;

/** The ad SDK's constants. */
public interface IConstants {

    /** Its folders: those of {@link StoragePaths}. */
    interface Path {
        /** The app's folder on the external storage. */
        String ROOT_DIR = StoragePaths.APP_ROOT_DIR;
        /** Its download folder, relative to the external storage (as DownloadManager's public folders are). */
        String DOWNLOAD_DIR = StoragePaths.DOWNLOADS_DIR.substring(StoragePaths.EXTERNAL_STORAGE_ROOT.length() + 1);
    }
}

/*
 * Holds the storage write permission the app asks for and the backup folder path, built under the
 * external storage root with a trailing separator.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

import android.Manifest;
import android.os.Environment;

import java.io.File;

public class Constant {

    public static String[] ALL_REQUIRED_PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String BASE_PATH = Environment.getExternalStorageDirectory().toString() + File.separator;
    public static final String BACKUP_FOLDER = BASE_PATH + "Recover_Deleted_File" + File.separator;
}

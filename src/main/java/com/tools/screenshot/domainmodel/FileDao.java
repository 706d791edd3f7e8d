/*
 * Thin wrapper over java.io and Commons IO that gives the image and video DAOs one place to list,
 * delete and move files.
 */
package com.tools.screenshot.domainmodel;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FileDao {

    List<File> listFiles(String directory, FileFilter filter) {
        // listFiles returns null when the directory is missing, unreadable or not a directory.
        // That null becomes an empty list, so callers never check for null.
        File[] files = new File(directory).listFiles(filter);
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    boolean delete(File file) {
        // Reports failure by returning false, not by throwing.
        return file.delete();
    }

    void move(File source, File destination) throws IOException {
        // moveFile throws if destination already exists. When a plain rename is not possible, for
        // example across storage volumes, it falls back to copying and then deleting.
        FileUtils.moveFile(source, destination);
    }
}

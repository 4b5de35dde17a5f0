/*
 * Declares how scan results are cleared and stored, one path or many.
 */
package com.baidu.netdisk.localfile.scanner;

import java.util.List;

public interface ILocalFileCacheManager {

    void clearCache();

    void addFile(String filePath);

    void addFiles(List<String> filePaths);
}

/*
 * Declares how a phone-side file path maps to a media path, display name and folder name, and how
 * the list of media paths is reported and checked.
 */
package com.baidu.netdisk.backup;

import java.util.ArrayList;
import java.util.List;

public interface IMediaPathHelper {
    public String getMediaPath(String phonePath);

    public String getMediaDisplayName(String phonePath);

    public String getMediaFolderName(String phonePath);

    public boolean hasMediaPaths(List<String> paths);

    public ArrayList<String> getMediaPaths();
}

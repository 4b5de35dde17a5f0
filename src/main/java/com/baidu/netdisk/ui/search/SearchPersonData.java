/*
 * Mutable holder for the people loaded for search; the list starts empty and SearchResultLoader
 * refills it.
 */
package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonData {
    public List<ImagePerson> mPersonItems;

    public SearchPersonData() {
        mPersonItems = new ArrayList<>();
    }

}

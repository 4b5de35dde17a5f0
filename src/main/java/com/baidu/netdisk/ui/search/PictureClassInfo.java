package com.baidu.netdisk.ui.search;

import android.text.TextUtils;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.ui.search.service.SearchResultPerson;
import com.baidu.netdisk.ui.search.service.SearchResultQueryBin;
import com.baidu.netdisk.ui.search.service.SearchResultTimeBin;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture classes a search query names: for each person of the query the known people
 * (ImagePerson) who match it, and the query's time ranges. CloudImageClassQuery turns it into the
 * cloud images' selection (the people of a group ORed, the groups and the times ANDed).
 */
public class PictureClassInfo {

    /** getLabel's bit for a query naming people. */
    public static final int LABEL_PERSON = 1;
    /** getLabel's bit for a query naming times. */
    public static final int LABEL_TIME = 2;

    /** One group per person of the query: the known people matching it. */
    public final List<List<ImagePerson>> mPersonItems = new ArrayList<List<ImagePerson>>();

    public final List<SearchResultTimeBin> mTimeItems = new ArrayList<SearchResultTimeBin>();

    public boolean isEmpty() {
        return mPersonItems.isEmpty() && mTimeItems.isEmpty();
    }

    /** Which classes the info holds: LABEL_PERSON and LABEL_TIME ORed, 0 for none. */
    public int getLabel() {
        int label = 0;
        if (!mPersonItems.isEmpty()) {
            label |= LABEL_PERSON;
        }
        if (!mTimeItems.isEmpty()) {
            label |= LABEL_TIME;
        }
        return label;
    }

    /**
     * Fills out with the classes of bin that the known people in data and the query's times
     * give: a group for each query person matched (by name or relation) by at least one known
     * person, and every time range of the query.
     *
     * @return true when the query is covered: it names people, times or both, and every person it
     * names was matched
     */
    public static boolean intersectInfo(SearchPersonData data, SearchResultQueryBin bin, PictureClassInfo out) {
        if (bin == null || out == null) {
            return false;
        }
        boolean everyPersonMatched = true;
        if (bin.mPeople != null) {
            for (SearchResultPerson person : bin.mPeople) {
                final List<ImagePerson> group = new ArrayList<ImagePerson>();
                if (data != null && data.mPersonItems != null) {
                    for (ImagePerson known : data.mPersonItems) {
                        if (matches(known, person)) {
                            group.add(known);
                        }
                    }
                }
                if (group.isEmpty()) {
                    everyPersonMatched = false;
                } else {
                    out.mPersonItems.add(group);
                }
            }
        }
        if (bin.mTime != null) {
            out.mTimeItems.addAll(bin.mTime);
        }
        return everyPersonMatched && !out.isEmpty();
    }

    private static boolean matches(ImagePerson known, SearchResultPerson person) {
        if (known == null || person == null) {
            return false;
        }
        return (!TextUtils.isEmpty(person.mName) && person.mName.equals(known.name))
                || (!TextUtils.isEmpty(person.relation) && person.relation.equals(known.relation));
    }
}

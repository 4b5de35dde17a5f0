/*
 * Holds the structured parts of an understood query as Gson-mapped lists: people, places, things
 * and time ranges.
 */
package com.baidu.netdisk.ui.search.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultQueryBin implements Serializable {

    @SerializedName("people")
    public ArrayList<SearchResultPerson> mPeople;

    @SerializedName("place")
    public ArrayList<String> mPlace;

    @SerializedName("thing")
    public ArrayList<String> mThing;

    @SerializedName("time")
    public ArrayList<SearchResultTimeBin> mTime;

    /**
     * The lists start empty so getInstance and other callers can add to them directly.
     */
    public SearchResultQueryBin() {
        mPeople = new ArrayList<>();
        mPlace = new ArrayList<>();
        mThing = new ArrayList<>();
        mTime = new ArrayList<>();
    }

    /**
     * Builds a fallback bin that treats the raw text as every kind of entity. For the query
     * "beach" it holds one person whose name and relation are "beach", the place "beach" and the
     * thing "beach"; the time list stays empty.
     */
    public static SearchResultQueryBin getInstance(String query) {
        SearchResultQueryBin queryBin = new SearchResultQueryBin();
        SearchResultPerson person = new SearchResultPerson();
        person.mName = query;
        person.relation = query;
        queryBin.mPeople.add(person);
        queryBin.mPlace.add(query);
        queryBin.mThing.add(query);
        return queryBin;
    }
}

/*
 * Reacts when the user picks a region to show more results from. It first resets the adapter's
 * search display option, then reruns the current search limited to that region. The fragment's
 * mIsLocalSearch chooses between the local and the cloud request. Every other argument comes from
 * the fragment's stored query state, so the rerun repeats the last search except for the region.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.sns.util.Pair;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$6 implements SearchFragment.ShowMoreClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$6(SearchFragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
    }

    @Override // com.baidu.netdisk.ui.cloudfile.SearchFragment.ShowMoreClickListener
    public void onRegionSelected(int region) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeI means the patch handled the selection, so neither the
        // reset nor the rerun happens.
        if (interceptable == null || interceptable.invokeI(1048576, this, region) == null) {
            // The reset happens before either request, so the adapter is switched out of its
            // current display option whichever branch runs.
            this.searchFragment.mCursorAdapter.setSearchDisplayOption(new Pair(false, null));
            if (this.searchFragment.mIsLocalSearch) {
                SearchFragment fragment = this.searchFragment;
                // The local request gets the stored word, terms, categories, parent path and
                // filter flag, plus the new region. The return skips the cloud request.
                fragment.requestLocalSearchByRegion(fragment.mQueryWord, this.searchFragment.mQueryTerms, this.searchFragment.mCategories, this.searchFragment.mParentPath, this.searchFragment.mFilterDir, region);
                return;
            }
            SearchFragment fragment = this.searchFragment;
            // This is reached only when mIsLocalSearch is false. It uses the same stored arguments
            // and the same order as the local call.
            fragment.requestCloudSearchByRegion(fragment.mQueryWord, this.searchFragment.mQueryTerms, this.searchFragment.mCategories, this.searchFragment.mParentPath, this.searchFragment.mFilterDir, region);
        }
    }
}

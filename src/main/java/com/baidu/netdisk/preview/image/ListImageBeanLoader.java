/*
 * Serves preview beans from an in-memory list of URL strings instead of a cursor, one bean per
 * index.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.List;

public class ListImageBeanLoader extends FileImagePreviewBeanLoader {

    public List<String> cloudUrls;

    public ListImageBeanLoader(int position, List<String> cloudUrls) {
        super(position);
        this.cloudUrls = cloudUrls;
    }

    @Override
    public int getCount() {
        return !CollectionUtils2.isEmpty(cloudUrls) ? cloudUrls.size() : 0;
    }

    @Override
    public int loadItem(int position, int count, boolean addFirst) {
        // An empty list or an out-of-range position leaves count unchanged. Otherwise it passes
        // position + 1 and the list size to createFromUrl (for example, 1 and 5 for the first of
        // five URLs) and returns count + 1.
        if ((!CollectionUtils2.isEmpty(cloudUrls)) && position >= 0 && position < cloudUrls.size()) {
            String url = cloudUrls.get(position);
            synchronized (list) {
                ImageBean bean = loaderState.createFromUrl(url, position + 1, cloudUrls.size());
                if (addFirst) {
                    list.add(0, bean);
                } else {
                    list.add(bean);
                }
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isCursorAvailable() {
        return false;
    }
}

// Stand-in for the device identity SDK (com.baidu.helios): the id providers a bridge serves. Device
// identity is not rebuilt: the source holds no provider, so every id is answered with an error.
package com.baidu.helios.ids;

import java.util.ArrayList;
import java.util.List;

public class IdProviderFactory {

    public static class Source {
        public final List<BaseIdProvider> providers = new ArrayList<BaseIdProvider>();
    }

    private final Source source;

    public IdProviderFactory(Source source) {
        this.source = source;
    }

    public List<BaseIdProvider> getProviders() {
        return new ArrayList<BaseIdProvider>(source.providers);
    }
}

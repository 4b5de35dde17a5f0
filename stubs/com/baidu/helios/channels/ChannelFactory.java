// Stand-in for the device identity SDK (com.baidu.helios): the channels through which ids are shared
// with other apps. None is served here.
package com.baidu.helios.channels;

import java.util.ArrayList;
import java.util.List;

public class ChannelFactory {

    public static class Source {
        public final List<Channel> channels = new ArrayList<Channel>();
    }

    private final Source source;

    public ChannelFactory(Source source) {
        this.source = source;
    }

    public List<Channel> getChannels() {
        return new ArrayList<Channel>(source.channels);
    }
}

/*
 * Stand-in for the growth collector's public event builders: GrowthEventBuilder makes a launch
 * report (GrowthManager.report), Builder a record (GrowthManager.reportRecord).
 */
package com.baidu.searchbox.datacollector.growth;

import com.baidu.searchbox.datacollector.growth.event.GrowthRecord;
import com.baidu.searchbox.datacollector.growth.event.GrowthReport;

public class GrowthEvent extends GrowthReport {

    GrowthEvent(String type) {
        this.type = type;
    }

    public static class GrowthEventBuilder {
        private final GrowthEvent event;

        public GrowthEventBuilder(String type) {
            event = new GrowthEvent(type);
        }

        public GrowthEventBuilder setSource(String source) {
            event.source = source;
            return this;
        }

        public GrowthEventBuilder setLaunchChannel(String launchChannel) {
            event.launchChannel = launchChannel;
            return this;
        }

        public GrowthEventBuilder setDownloadChannel(String downloadChannel) {
            event.downloadChannel = downloadChannel;
            return this;
        }

        public GrowthEventBuilder setSchema(String schema) {
            event.schema = schema;
            return this;
        }

        public GrowthEvent build() {
            return event;
        }
    }

    public static class Builder extends GrowthRecord.Builder {
    }
}

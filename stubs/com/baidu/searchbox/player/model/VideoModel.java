// Stand-in for the video player SDK (com.baidu.searchbox.player): what the player remembers of the
// video it plays.
package com.baidu.searchbox.player.model;

public class VideoModel {
    public String videoUrl;
    public int duration;
    public int position;
}

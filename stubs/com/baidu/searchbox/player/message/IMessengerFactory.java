// Stand-in for the video player SDK (com.baidu.searchbox.player): makes the messenger of each new
// playback session.
package com.baidu.searchbox.player.message;

public interface IMessengerFactory {
    Messenger createMessenger();
}

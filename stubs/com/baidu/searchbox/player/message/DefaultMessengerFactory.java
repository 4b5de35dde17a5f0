// Stand-in for the video player SDK (com.baidu.searchbox.player): the messenger factory used when
// the host sets none.
package com.baidu.searchbox.player.message;

public class DefaultMessengerFactory implements IMessengerFactory {
    @Override
    public Messenger createMessenger() {
        return new Messenger();
    }
}

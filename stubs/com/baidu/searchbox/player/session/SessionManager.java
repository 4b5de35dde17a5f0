// Stand-in for the video player SDK (com.baidu.searchbox.player): hands out playback sessions and
// releases them.
package com.baidu.searchbox.player.session;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final List<PlaybackSession> sessions = new ArrayList<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized PlaybackSession obtainSession() {
        PlaybackSession session = new PlaybackSession();
        sessions.add(session);
        return session;
    }

    public synchronized void releaseSession(PlaybackSession session) {
        sessions.remove(session);
        session.release();
    }
}

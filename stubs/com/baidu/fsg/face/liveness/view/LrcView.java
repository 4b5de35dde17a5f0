// Stand-in for the face-liveness SDK (com.baidu.fsg.face.liveness): the scrolling text a user reads
// aloud in a liveness video. Face liveness is not rebuilt: only the listener type of its animations
// is here.
package com.baidu.fsg.face.liveness.view;

public class LrcView {

    public interface AnimationListener {
        void onAnimationFinished();
    }
}
